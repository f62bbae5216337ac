/*
 * Rx source that, on each subscription, computes the cache size text for the held context and
 * emits it as one onNext.
 */
package com.welrodex.ala.hcholdings.housekeeping.utils;

import android.content.Context;

final class ContextStringOnSubscribe implements rx.Observable.OnSubscribe<String> {
        final Context context;

        ContextStringOnSubscribe(Context context) {
            this.context = context;
        }

        @Override
        public void call(rx.Subscriber<? super String> sub) {
            String size = ImageUtils2.getCacheSize(context);
            sub.onNext(size);
        }
    }
