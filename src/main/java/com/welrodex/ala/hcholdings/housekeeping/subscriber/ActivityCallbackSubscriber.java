/*
 * Subscriber that closes a held activity when an order-id response succeeds; errors fall through
 * to the toast handling inherited from BaseSubscriber2.
 */
package com.welrodex.ala.hcholdings.housekeeping.subscriber;

import com.welrodex.ala.hcholdings.housekeeping.activities.BaseActivity;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.OrderIdResponse;

public class ActivityCallbackSubscriber extends BaseSubscriber2 {

    BaseActivity activity;

    @Override
    public void onNext(Object o) {
        // Every emitted item must be an OrderIdResponse; the cast throws for anything else.
        handleResult((OrderIdResponse) o);
    }

    // Closes the activity once the server reports success
    public void handleResult(OrderIdResponse result){
        if(result.getCode().equals("0000")){
            activity.finish();
        }
    }

    public ActivityCallbackSubscriber(BaseActivity activity) {
        this.activity = activity;
    }
}
