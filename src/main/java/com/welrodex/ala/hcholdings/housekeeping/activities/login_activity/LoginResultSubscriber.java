/*
 * Receives the result of the push client-id upload started by LoginActivity.registerPush. onNext
 * casts each emitted item to BaseResult and passes it to handleResponse, which compares its code
 * with "0000".
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.login_activity;

import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.BaseResult;
import com.welrodex.ala.hcholdings.housekeeping.subscriber.BaseSubscriber2;

/**
 * 上报个推 clientId 的 <code>Subscriber</code>
 * LoginResultSubscriber.
 */
class LoginResultSubscriber extends BaseSubscriber2 {

    final LoginActivity activity;

    LoginResultSubscriber(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(Object t) {
        BaseResult ret = (BaseResult) t;
        handleResponse(ret);
    }

    public void handleResponse(BaseResult t) {
        if (t.getCode().equals("0000")) {//请求成功
        }
    }

}
