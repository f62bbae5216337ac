/*
 * Callback passed to PopupHelper.showOkTipPopup by InviteStatusSubscriber. It fills the tip text
 * from the server response's content and closes the popup when OK is tapped.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.web_view_activity;

import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.DetailResponse;
import com.welrodex.ala.hcholdings.housekeeping.utils.PopupHelper;

class InvitePopupCallback implements PopupHelper.OkTipCallback {
    final InviteStatusSubscriber parent;
    final DetailResponse result;

    InvitePopupCallback( InviteStatusSubscriber parent, DetailResponse result ) {
        this.parent = parent;
        this.result = result;
    }

    @Override
    public void bindTips( TextView tv ) {
        // Expects result.getData() to be non-null; InviteStatusSubscriber builds this callback
        // only after checking that.
        tv.setText( result.getData().getContent() );
    }

    @Override
    public void onOkClick(View view, PopupWindow popup) {
        popup.dismiss();
    }
}
