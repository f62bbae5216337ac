/*
 * Puts a delivered bitmap into the given image view. GuideImageFragment subscribes it on the main
 * thread after BitmapLoader has decoded the image.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.guide_activity;

import android.graphics.Bitmap;
import android.widget.ImageView;

class BitmapSetter implements rx.functions.Action1<Bitmap> {
    final GuideImageFragment fragment;

    final ImageView imageView;

    BitmapSetter(GuideImageFragment fragment, ImageView imageView) {
        this.fragment = fragment;
        this.imageView = imageView;
    }

    @Override
    public void call(Bitmap bitmap) {
        imageView.setImageBitmap(bitmap);
    }
}
