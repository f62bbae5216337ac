package com.welrodex.ala.hcholdings.housekeeping.utils;

import rx.c.c;

/**
 * Passes each received string unchanged to callback.onResult, on the thread that delivers it.
 */
final class StringCallbackAdapter implements c<String> {
        final ImageUtils2.CacheSizeCallback callback;

        StringCallbackAdapter(ImageUtils2.CacheSizeCallback callback) {
            this.callback = callback;
        }

        @Override
        public void a(String string) {
            callback.onResult(string);
        }
    }
