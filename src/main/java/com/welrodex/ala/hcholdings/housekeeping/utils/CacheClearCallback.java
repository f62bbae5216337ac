/*
 * Rx callback that ignores the Boolean it receives and tells the wrapped CacheCallback that
 * clearing is done by calling onCleared.
 */
package com.welrodex.ala.hcholdings.housekeeping.utils;

import rx.functions.Action1;

final class CacheClearCallback implements Action1<Boolean> {

    final ImageUtils2.CacheCallback callback;

    CacheClearCallback(ImageUtils2.CacheCallback callback) {
        this.callback = callback;
    }

    @Override
    public void call(Boolean result) {
        callback.onCleared();
    }
}
