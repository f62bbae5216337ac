/*
 * Wraps a DrawableSource so each URL load becomes a lazy Observable driven by
 * ImageLoaderSubscriber.
 */
package com.welrodex.ala.hcholdings.housekeeping.fetch;

import android.graphics.drawable.Drawable;

import com.welrodex.ala.hcholdings.housekeeping.drawables.DrawableSource;

import rx.Observable;

public class ImageLoaderImpl implements ImageLoader {

    DrawableSource client;

    public ImageLoaderImpl(DrawableSource client) {
        this.client = client;
    }

    /**
     * Returns true unconditionally, so ImageLoaderSubscriber always goes straight to the fetch.
     */
    final boolean isOnline() {
        return true;
    }

    @Override
    public Observable<Drawable> loadImage(String url) {
        return Observable.create(new ImageLoaderSubscriber(this, url));
    }
}
