/*
 * Picasso target that receives the downloaded cover image for AccountActivity. It shows the bitmap
 * in the avatar view and saves it under its image id.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.my_account;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.welrodex.ala.hcholdings.housekeeping.utils.ImageUtils2;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

class CoverImageTarget implements Target {

    final AccountDataSubscriber subscriber;
    final AccountActivity activity;
    /**
     * The key parsed from the cover URL; AccountDataSubscriber checks the same key with hasLogo
     * before downloading.
     */
    final int imageId;

    CoverImageTarget(AccountDataSubscriber subscriber, AccountActivity activity, int imageId) {
        this.subscriber = subscriber;
        this.activity = activity;
        this.imageId = imageId;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
        // This uses the activity reference captured when the target was built, not the
        // subscriber's weak reference.
        activity.avatarView.setImageBitmap(bitmap);
        ImageUtils2.saveLogo(bitmap, imageId);
    }

    /**
     * On failure the avatar keeps whatever it was showing, and nothing is saved.
     */
    @Override
    public void onBitmapFailed(Drawable errorDrawable) {

    }

    @Override
    public void onPrepareLoad(Drawable placeHolderDrawable) {

    }
}
