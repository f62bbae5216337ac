/*
 * Rx subscriber that casts each emitted item to Bitmap and shows it in the given ImageView, so
 * items must be Bitmaps. Completion and errors are ignored. Because it touches a view, items must
 * be delivered on the main thread.
 */
package com.welrodex.ala.hcholdings.housekeeping.utils;

import android.graphics.Bitmap;
import android.widget.ImageView;

import rx.Subscriber;

final  class ImageViewSubscriber extends Subscriber {

    final ImageView imageView;

    ImageViewSubscriber(ImageView v) {
        imageView = v;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onNext(Object o) {
        showBitmap((Bitmap) o);
    }

    public void showBitmap(Bitmap bitmap) {
        imageView.setImageBitmap(bitmap);
    }

}
