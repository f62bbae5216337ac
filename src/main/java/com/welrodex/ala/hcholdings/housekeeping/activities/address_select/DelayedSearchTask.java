/*
 * Second step of the delayed refresh. It runs 500 ms after DelayedRefreshTask and reaches the
 * activity through that task. It fetches the user's address list through the presenter.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.address_select;

import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.AddressFetcher2;
import com.welrodex.ala.hcholdings.housekeeping.utils.MyApp;
import com.welrodex.ala.hcholdings.housekeeping.data.businessObjects.UserStateManager;

class DelayedSearchTask implements Runnable {
    final DelayedRefreshTask task;
    DelayedSearchTask(DelayedRefreshTask task){
        this.task = task;
    }
    @Override
    public void run() {
        String accountString = MyApp.getInstance().userManager.getAccountString(UserStateManager.FULL_NAME);

        // This is the same request a pull-to-refresh sends, so both paths end in
        // AddressListSubscriber.
        task.activity.presenter.execute(
                new ChooseAddressActivity.AddressListSubscriber(task.activity),
                new AddressFetcher2.AddressListRequest(accountString,1));
    }
}
