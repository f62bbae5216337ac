/*
 * Picasso target used by ShareImageClickListener. A loaded bitmap is compressed to JPEG at quality
 * 85 and the bytes go with the banner to shareToWeixin. A failed load shares with null bytes.
 * Either way the progress dialog opened by the click is dismissed.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.web_view_activity;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.welrodex.ala.hcholdings.housekeeping.utils.LoadingDialogs;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.io.ByteArrayOutputStream;

class ShareImageTarget implements Target {
    final ShareImageClickListener parent;

    ShareImageTarget( ShareImageClickListener parent ) {
        this.parent = parent;
    }

    @Override
    public void onBitmapLoaded( Bitmap bitmap, Picasso.LoadedFrom from ) {
        // A null banner skips the share, but the dialog below is still closed.
        if( parent.banner != null ) {
            ByteArrayOutputStream os = new ByteArrayOutputStream();
            bitmap.compress( Bitmap.CompressFormat.JPEG, 85, os );
            byte[] bytes = os.toByteArray();

            parent.activity.shareToWeixin( parent.banner, bytes );
        }

        // Closed only after compression and the share call have run.
        LoadingDialogs.dismissProgress();
    }

    @Override
    public void onBitmapFailed(Drawable drawable) {
        parent.activity.shareToWeixin( parent.banner, null );
        LoadingDialogs.dismissProgress();
    }

    @Override
    public void onPrepareLoad(Drawable drawable) {
        //do nothing
    }
}
