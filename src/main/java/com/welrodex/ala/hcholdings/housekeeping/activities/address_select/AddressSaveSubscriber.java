package com.welrodex.ala.hcholdings.housekeeping.activities.address_select;

import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.BaseResult;
import com.welrodex.ala.hcholdings.housekeeping.exceptions.BaseException;
import com.welrodex.ala.hcholdings.housekeeping.exceptions.ExceptionToaster;
import com.welrodex.ala.hcholdings.housekeeping.subscriber.BaseSubscriber;
import com.welrodex.ala.hcholdings.housekeeping.utils.MyApp;

/**
 * Handles an address save. On success it hides loading and reloads the list using the view's
 * current request.
 */
class AddressSaveSubscriber extends BaseSubscriber {

    AddressPresenter presenter;
    AddressPresenter.AddressView view;

    @Override
    public void onNext(Object t) {
        BaseResult response = (BaseResult) t;
        handleResponse(response);
    }

    protected AddressSaveSubscriber(AddressPresenter presenter, AddressPresenter.AddressView view) {
        this.view = view;
        this.presenter = presenter;
    }
    @Override
    public void onError(Throwable e) {
        // Every error reaching here must be a BaseException, or this cast throws.
        BaseException baseException = (BaseException) e;
        ExceptionToaster.showError(MyApp.getInstance(),baseException);
        view.showLoading(false);
    }
    public void handleResponse(BaseResult result){
        // Any code other than "0000" neither hides loading nor reloads.
        if (result.getCode().equals("0000")) {
            view.showLoading(false);
            presenter.reload(view.getRequest());
        }
    }

}
