/*
 * Observable source that clears the image disk cache for the given context on the subscribing
 * thread. It then emits true once and does not signal completion.
 */
package com.welrodex.ala.hcholdings.housekeeping.utils;

import android.content.Context;

import rx.Observable;
import rx.Subscriber;

final class CacheClearOnSubscribe implements Observable.OnSubscribe<Boolean> {

    final Context context;

    CacheClearOnSubscribe(Context context) {
        this.context = context;
    }

    @Override
    public void call(Subscriber<? super Boolean> subscriber) {
        ImageUtils2.clearDiskCache(context);
        subscriber.onNext(true);
    }
}
