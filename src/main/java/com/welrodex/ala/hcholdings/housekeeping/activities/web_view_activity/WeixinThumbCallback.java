/*
 * The chat counterpart of the Moments thumbnail target. It compresses the loaded bitmap to JPEG at
 * quality 50 and hands the bytes, with the bridge's bannerWeiXin, to shareToWeixin. On failure it
 * shares with null bytes, so the default icon is used. The loading dialog is closed in both cases.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.web_view_activity;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.welrodex.ala.hcholdings.housekeeping.utils.LoadingDialogs;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.io.ByteArrayOutputStream;

class WeixinThumbCallback implements Target {

    final JSInterface jsInterface;

    WeixinThumbCallback(JSInterface jsInterface){
        this.jsInterface = jsInterface;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom loadedFrom) {
        // A null bannerWeiXin skips the share on success, while the dialog below still closes.
        if(jsInterface.bannerWeiXin!=null) {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 50, baos);
            byte[] thumbData = baos.toByteArray();
            jsInterface.baseActivity.shareToWeixin(jsInterface.bannerWeiXin,thumbData);
        }
        LoadingDialogs.dismissProgress();
    }

    @Override
    public void onBitmapFailed(Drawable drawable) {
        jsInterface.baseActivity.shareToWeixin(jsInterface.bannerWeiXin,null);
        LoadingDialogs.dismissProgress();
    }

    @Override
    public void onPrepareLoad(Drawable drawable) {

    }
}
