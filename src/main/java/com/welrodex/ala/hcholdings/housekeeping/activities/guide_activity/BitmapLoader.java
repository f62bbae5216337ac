/*
 * RxJava source that decodes the fragment's guide drawable, sampled to the given width and height,
 * then emits that one bitmap and completes.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.guide_activity;

import android.content.res.Resources;
import android.graphics.Bitmap;

import com.welrodex.ala.hcholdings.housekeeping.utils.BitmapUtils;

import rx.Observable;
import rx.Subscriber;

class BitmapLoader implements Observable.OnSubscribe<Bitmap> {
    final GuideImageFragment fragment;

    final int width;
    final int height;

    BitmapLoader(GuideImageFragment fragment, int width, int height) {
        this.fragment = fragment;
        this.width = width;
        this.height = height;
    }

    @Override
    public void call(Subscriber<? super Bitmap> subscriber) {
        Resources resources = fragment.getResources();

        // The fragment's holder must already be set, since the resource id comes from it.
        int  resId = fragment.holder.resId ;
        Bitmap bitmap = BitmapUtils.decodeSampledResource(resources, resId, width, height);

        // Stores the result on the fragment so a later onCreateView shows it without decoding
        // again. This runs on the subscribing thread, which is the computation scheduler in
        // GuideImageFragment.
        fragment.bitmap = bitmap;
        subscriber.onNext(bitmap);
        subscriber.onCompleted();
    }
}
