/*
 * Receives the result of the login-visit report sent at the end of
 * LoginSubscriber.handleLoginResult. onNext casts each item to BaseResult and handleResponse
 * compares its code with "0000".
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.login_activity;

import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.BaseResult;
import com.welrodex.ala.hcholdings.housekeeping.subscriber.BaseSubscriber2;

/**
 * 登录访问记录上报 Subscriber.
 */
class MemberVisitSubscriber extends BaseSubscriber2 {

    final LoginSubscriber parent;

    MemberVisitSubscriber(LoginSubscriber parent) {
        this.parent = parent;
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
