package com.welrodex.ala.hcholdings.housekeeping.utils;

import rx.functions.Action1;

/**
 * Passes each received string unchanged to callback.onCacheSizeCalculated, on the thread that delivers it.
 */
final class StringCallbackAdapter implements Action1<String> {
        final ImageUtils2.CacheSizeCallback callback;

        StringCallbackAdapter(ImageUtils2.CacheSizeCallback callback) {
            this.callback = callback;
        }

        @Override
        public void call(String string) {
            callback.onCacheSizeCalculated(string);
        }
    }
