package com.welrodex.ala.hcholdings.housekeeping.activities.address_select;

import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.BaseResult;
import com.welrodex.ala.hcholdings.housekeeping.exceptions.BaseException;
import com.welrodex.ala.hcholdings.housekeeping.exceptions.ExceptionToaster;
import com.welrodex.ala.hcholdings.housekeeping.subscriber.BaseSubscriber;
import com.welrodex.ala.hcholdings.housekeeping.utils.MyApp;

/**
 * Handles the reply to a row's delete request. On success it hides the row's spinner and removes
 * the row from the list.
 */
class AddressSaveSubscriber extends BaseSubscriber {

    AddressListAdapter presenter;
    AddressListAdapter.ItemViewHolder view;

    @Override
    public void onNext(Object t) {
        BaseResult response = (BaseResult) t;
        handleResponse(response);
    }

    protected AddressSaveSubscriber(AddressListAdapter presenter, AddressListAdapter.ItemViewHolder view) {
        this.view = view;
        this.presenter = presenter;
    }
    @Override
    public void onError(Throwable e) {
        // Every error reaching here must be a BaseException, or this cast throws.
        BaseException baseException = (BaseException) e;
        ExceptionToaster.showError(MyApp.getInstance(),baseException);
        view.setDeleting(false);
    }
    public void handleResponse(BaseResult result){
        // Any code other than "0000" neither hides the spinner nor removes the row.
        if (result.getCode().equals("0000")) {
            view.setDeleting(false);
            presenter.removeItem(view.getAdapterPosition());
        }
    }

}
