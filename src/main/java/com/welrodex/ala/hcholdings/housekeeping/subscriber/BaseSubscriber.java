/*
 * Base RxJava subscriber whose only effect is logging completion; items and errors are dropped
 * unless a subclass overrides onNext or onError.
 */
package com.welrodex.ala.hcholdings.housekeeping.subscriber;

import com.welrodex.ala.hcholdings.housekeeping.utils.AppLog;

import rx.Subscriber;

public class BaseSubscriber<T> extends Subscriber<T> {
    @Override
    public void onCompleted() {
        AppLog.logLifecycle("on-complete");
    }

    @Override
    public void onError(Throwable e) {
        // errors are ignored here
    }

    @Override
    public void onNext(T t) {

    }
}
