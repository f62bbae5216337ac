/*
 * Contract for loading a Drawable from a URL as an Observable.
 */
package com.welrodex.ala.hcholdings.housekeeping.fetch;

import android.graphics.drawable.Drawable;

import rx.Observable;

public interface ImageLoader {
    Observable<Drawable> loadImage(String url);
}
