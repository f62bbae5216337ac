/*
 * Supplies the text and the OK action for the tip popup that ShareDetailsSubscriber shows. The tip
 * text is the content of the reply's data, which the subscriber has already checked is non-null,
 * and OK dismisses the popup and then closes the WXEntryActivity the subscriber holds.
 */
package com.welrodex.ala.hcholdings.housekeeping.wxapi;

import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.DetailResponse;
import com.welrodex.ala.hcholdings.housekeeping.utils.PopupHelper;

class ShareHintCallback implements PopupHelper.OkTipCallback {
    final ShareDetailsSubscriber owner;
    final DetailResponse result;

    ShareHintCallback(ShareDetailsSubscriber shareDetailsSubscriber, DetailResponse response) {
        owner=shareDetailsSubscriber;
        result=response;
    }

    @Override
    public void bindTips(TextView txtTips) {
        txtTips.setText(result.getData().getContent());
    }

    @Override
    public void onOkClick(View v, PopupWindow popupWindow) {
        popupWindow.dismiss();
        owner.activity.finish();
    }
}
