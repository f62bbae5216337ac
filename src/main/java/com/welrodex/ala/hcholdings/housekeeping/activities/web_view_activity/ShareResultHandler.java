/*
 * Handler for the messages sent by ShareBannerRouter. what 0 loads the share image into
 * jsInterface.targetWeiXin and what 1 loads it into jsInterface.targetWeiXinCircle, each after
 * showing a progress dialog. Any other what value is ignored.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.web_view_activity;

import android.os.Handler;
import android.os.Message;

import com.welrodex.ala.hcholdings.housekeeping.R;
import com.welrodex.ala.hcholdings.housekeeping.utils.LoadingDialogs;
import com.welrodex.ala.hcholdings.housekeeping.utils.MyApp;
import com.squareup.picasso.Picasso;

class ShareResultHandler extends Handler {
    final JSInterface jsInterface;

    ShareResultHandler( JSInterface jsInterface ) {
        this.jsInterface = jsInterface;
    }

    @Override
    public void handleMessage( Message msg ) {
        switch( msg.what ) {
            case 0:
                LoadingDialogs.showCancelableProgress( jsInterface.baseActivity, "正在跳转", false );
                // msg.obj is null when the request carried no share_image.
                String tmpImageUrl00 = (String)msg.obj;
                // A null or empty URL becomes "error", since Picasso rejects an empty path; the
                // request then reaches the target instead of throwing here.
                if( tmpImageUrl00 == null || tmpImageUrl00.equals( "" ) ) { tmpImageUrl00 = "error"; }
                Picasso.with( MyApp.getInstance() )
                        .load( tmpImageUrl00 )
                        .placeholder( MyApp.getInstance().getResources().getDrawable( R.mipmap.defualt_icon ))
                        .into( jsInterface.targetWeiXin );
                break;

            case 1:
                LoadingDialogs.showCancelableProgress( jsInterface.baseActivity, "正在跳转", false );
                String tmpImageUrl01 = (String)msg.obj;
                if( tmpImageUrl01 == null || tmpImageUrl01.equals( "" ) ) { tmpImageUrl01 = "error"; }
                // Same steps as case 0, but the result goes to the circle target.
                Picasso.with( MyApp.getInstance() )
                        .load( tmpImageUrl01 )
                        .placeholder(MyApp.getInstance().getResources().getDrawable( R.mipmap.defualt_icon ))
                        .into( jsInterface.targetWeiXinCircle );
                break;

            default:
                break;
        }

        // Runs after every case; the base Handler implementation does nothing.
        super.handleMessage( msg );
    }
}
