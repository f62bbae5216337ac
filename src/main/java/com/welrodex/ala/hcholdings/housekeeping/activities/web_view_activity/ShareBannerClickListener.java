/*
 * Click handler that shares the banner through activity.shareToWeixinCircle. If the banner has a
 * share image URL, it shows a progress dialog and has Picasso load the image into a
 * ShareBannerImageTarget, which finishes the share. Otherwise it shares at once with no image. In
 * both cases the share popup is dismissed right after the click.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.web_view_activity;

import android.view.View;

import com.welrodex.ala.hcholdings.housekeeping.R;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.HomeBanner;
import com.welrodex.ala.hcholdings.housekeeping.utils.LoadingDialogs;
import com.welrodex.ala.hcholdings.housekeeping.utils.MyApp;
import com.squareup.picasso.Picasso;

class ShareBannerClickListener implements View.OnClickListener {
    final WebviewActivity activity;
    final HomeBanner banner;

    ShareBannerClickListener(  WebviewActivity activity, HomeBanner banner ) {
        this.activity = activity;
        this.banner = banner;
    }

    @Override
    public void onClick( View view ) {
        if( banner != null && banner.getShare_image() != null ) {
            // Picasso rejects an empty path, so an empty URL is swapped for "error" and the
            // request reaches the target callbacks instead of throwing here.
            if( banner.getShare_image().equals( "" ) ) {
                banner.setShare_image( "error" );
            }

            LoadingDialogs.showCancelableProgress( activity, "正在跳转", false );
            ShareBannerImageTarget target = new ShareBannerImageTarget( this );
            Picasso.with( MyApp.getInstance() )
                    .load( banner.getShare_image() )
                    .placeholder( MyApp.getInstance().getResources().getDrawable( R.mipmap.defualt_icon ) )
                    .into( target );
        } else {
            // Also reached when banner itself is null, which is passed on unchanged.
            activity.shareToWeixinCircle( banner, null );
        }
        // The popup closes before the image load finishes; the progress dialog stays up until the
        // target's callback dismisses it.
        activity.sharePopup.dismiss();
    }
}
