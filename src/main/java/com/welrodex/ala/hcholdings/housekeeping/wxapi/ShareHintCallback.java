package com.welrodex.ala.hcholdings.housekeeping.wxapi;

import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.ShareDetailsResponse;
import com.welrodex.ala.hcholdings.housekeeping.utils.PopupUtils;

class ShareHintCallback implements PopupUtils.PopupCallback {
    final ShareDetailsSubscriber owner;
    final ShareDetailsResponse result;

    ShareHintCallback(ShareDetailsSubscriber shareDetailsSubscriber, ShareDetailsResponse response) {
        owner=shareDetailsSubscriber;
        result=response;
    }

    @Override
    public void bindTips(TextView txtTips) {
        // getData() is non-null here because this callback is only created when the data is
        // present with status 1.
        txtTips.setText(result.getData().getContent());
    }

    @Override
    public void onOkClick(View v, PopupWindow popupWindow) {
        // Dismiss before finishing so the popup is not left attached to a finishing window.
        popupWindow.dismiss();
        owner.activity.finish();
    }
}
