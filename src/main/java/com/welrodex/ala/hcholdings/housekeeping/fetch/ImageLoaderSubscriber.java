/*
 * Loads one Drawable per subscription from the loader's DrawableSource, emitting it and
 * completing, or mapping any thrown exception to NetworkFailureException.
 */
package com.welrodex.ala.hcholdings.housekeeping.fetch;

import android.graphics.drawable.Drawable;

import com.welrodex.ala.hcholdings.housekeeping.exceptions.NetworkFailureException;
import com.welrodex.ala.hcholdings.housekeeping.exceptions.NoNetworkException;

import rx.Observable;
import rx.Subscriber;

class ImageLoaderSubscriber implements Observable.OnSubscribe<Drawable> {
    final ImageLoaderImpl parent;
    final String url;

    ImageLoaderSubscriber(ImageLoaderImpl parent, String url) {
        this.parent = parent;
        this.url = url;
    }

    @Override
    public void call(Subscriber<? super Drawable> sub) {
        if (parent.isOnline()) {
            try {
                // No result code is checked here, unlike the network subscribers; whatever
                // fetchDrawable returns, null included, is emitted as is.
                Drawable img = parent.client.fetchDrawable(url);
                sub.onNext(img);
                sub.onCompleted();

            } catch (Exception e) {
                // The original exception is only printed.
                e.printStackTrace();
                sub.onError(new NetworkFailureException());
            }
        } else {
            sub.onError(new NoNetworkException());
        }
    }
}
