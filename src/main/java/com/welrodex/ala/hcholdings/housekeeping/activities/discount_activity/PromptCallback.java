/*
 * Fills a popup with the title "提示" and the server response's message. Pressing OK only dismisses
 * the popup and does not leave the screen.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.discount_activity;

import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.BaseResult;
import com.welrodex.ala.hcholdings.housekeeping.utils.PopupHelper;

class PromptCallback implements PopupHelper.TitleTipCallback {
    final RedeemCallback owner;
    final BaseResult response;

    PromptCallback(RedeemCallback owner, BaseResult response) {
        this.owner = owner;
        this.response = response;
    }

    @Override
    public void bindTitle(TextView tv) {
        tv.setText("提示");
    }

    @Override
    public void bindTips(TextView tv) {
        tv.setText(response.getMsg());
    }

    @Override
    public void onOkClick(View v, PopupWindow pw) {
        pw.dismiss();
    }
}
