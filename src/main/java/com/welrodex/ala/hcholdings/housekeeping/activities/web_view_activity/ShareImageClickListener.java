/*
 * Click handler that shares the banner through activity.shareToWeixin. If the banner has a share
 * image URL, it shows a progress dialog and has Picasso load the image into a ShareImageTarget,
 * which finishes the share. Otherwise it shares straight away without image bytes. The share popup
 * is dismissed on every click.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.web_view_activity;

import android.view.View;

import com.welrodex.ala.hcholdings.housekeeping.R;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.HomeBanner;
import com.welrodex.ala.hcholdings.housekeeping.utils.LoadingDialogs;
import com.welrodex.ala.hcholdings.housekeeping.utils.MyApp;
import com.squareup.picasso.Picasso;

class ShareImageClickListener implements View.OnClickListener {
    final WebviewActivity activity;
    final HomeBanner banner;

    ShareImageClickListener( WebviewActivity activity, HomeBanner banner ) {
        this.activity = activity;
        this.banner = banner;
    }

    @Override
    public void onClick( View view ) {
        if( banner != null && banner.getShare_image() != null ) {
            // An empty URL becomes "error" because Picasso rejects an empty path; the request then
            // ends in one of the target's callbacks instead of throwing here.
            if( banner.getShare_image().equals( "" ) ) {
                banner.setShare_image( "error" );
            }

            LoadingDialogs.showCancelableProgress( activity, "正在跳转", false );
            ShareImageTarget target = new ShareImageTarget( this );

            Picasso.with( MyApp.getInstance() )
                    .load( banner.getShare_image() )
                    .placeholder( MyApp.getInstance().getResources().getDrawable( R.mipmap.defualt_icon ) )
                    .into( target );
        } else {
            // This branch also covers a null banner, which shareToWeixin receives as is.
            activity.shareToWeixin( banner, null );
        }

        // The popup closes at once, while any image load and its progress dialog carry on until
        // the target responds.
        activity.sharePopup.dismiss();
    }
}
