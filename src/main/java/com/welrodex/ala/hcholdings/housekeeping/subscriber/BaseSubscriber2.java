/*
 * Base RxJava subscriber that logs completion, shows errors through ExceptionToaster and ignores
 * items unless a subclass overrides onNext.
 */
package com.welrodex.ala.hcholdings.housekeeping.subscriber;

import com.welrodex.ala.hcholdings.housekeeping.exceptions.BaseException;
import com.welrodex.ala.hcholdings.housekeeping.exceptions.ExceptionToaster;
import com.welrodex.ala.hcholdings.housekeeping.utils.AppLog;
import com.welrodex.ala.hcholdings.housekeeping.utils.MyApp;

import rx.Subscriber;

public class BaseSubscriber2<T> extends Subscriber<T> {
    @Override
    public void onCompleted() {
        AppLog.logLifecycle("on-complete");
    }

    @Override
    public void onError(Throwable e) {

        // Expects every error to be a BaseException, or the cast throws. The toast uses the
        // application instance rather than an activity.
        BaseException exception = (BaseException)e;
        ExceptionToaster.showError(MyApp.getInstance(),exception);
    }

    @Override
    public void onNext(T t) {

    }

}
