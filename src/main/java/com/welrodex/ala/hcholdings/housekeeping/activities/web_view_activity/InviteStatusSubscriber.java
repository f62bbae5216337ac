/*
 * Receives the invite-status result from a subscription. When the response succeeded and reports
 * status 1, it shows an OK-tip popup over the activity's webview container, using the response
 * content. Errors go to ExceptionToaster as a toast.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.web_view_activity;

import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.DetailResponse;
import com.welrodex.ala.hcholdings.housekeeping.exceptions.BaseException;
import com.welrodex.ala.hcholdings.housekeeping.exceptions.ExceptionToaster;
import com.welrodex.ala.hcholdings.housekeeping.subscriber.BaseSubscriber2;
import com.welrodex.ala.hcholdings.housekeeping.utils.MyApp;
import com.welrodex.ala.hcholdings.housekeeping.utils.PopupHelper;

class InviteStatusSubscriber extends BaseSubscriber2 {
    final WebviewActivity activity;

    InviteStatusSubscriber( WebviewActivity activity
    ) {
        this.activity = activity;
    }

    @Override
    public void onNext( Object o ) {
        // Each emitted item is cast to DetailResponse, so any other type fails with
        // ClassCastException.
        handleResult( (DetailResponse)o );
    }

    @Override
    public void onError( Throwable e ) {
        // The Throwable is cast to BaseException before it is shown; a Throwable of another type
        // throws here.
        ExceptionToaster.showError( MyApp.getInstance(), (BaseException)e );
    }

    public void handleResult( DetailResponse t ) {
        // Nothing is shown unless the code equals "0000" exactly and data is present; a null code
        // would throw on equals.
        if( t.getCode().equals( "0000" ) &&
                t.getData() != null ) {

            // Any other status value, such as 0, leaves the page without a popup.
            if( t.getData().getStatus() == 1 ) {
                PopupHelper.showOkTipPopup( activity, activity.webviewContainer, null, 0,
                        new InvitePopupCallback( this, t ) );
            }
        }
    }

}
