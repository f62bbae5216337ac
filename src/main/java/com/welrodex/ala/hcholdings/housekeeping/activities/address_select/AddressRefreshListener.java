/*
 * Pull-to-refresh handler on the address-choosing screen. It clears focus from the address list,
 * then asks the presenter to fetch the user's address list again, with a new AddressListSubscriber
 * taking the reply.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.address_select;

import android.support.v4.widget.SwipeRefreshLayout;

import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.AddressFetcher2;
import com.welrodex.ala.hcholdings.housekeeping.utils.MyApp;
import com.welrodex.ala.hcholdings.housekeeping.data.businessObjects.UserStateManager;

class AddressRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final ChooseAddressActivity activity;
    AddressRefreshListener(ChooseAddressActivity activity){
        this.activity = activity;
    }
    @Override
    public void onRefresh() {
        activity.addressRecyclerView.clearFocus();

        String accountString = MyApp.getInstance().userManager.getAccountString(UserStateManager.FULL_NAME);

        // The request is built from the account's full-name string and 1, the same request
        // DelayedSearchTask sends.
        activity.presenter.execute(
                new ChooseAddressActivity.AddressListSubscriber(activity),
                new AddressFetcher2.AddressListRequest(accountString,1));
    }
}
