/*
 * Fills a prompt popup with the server response's message. On OK it leaves the coupon flow for the
 * balance screen.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.discount_activity;

import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.welrodex.ala.hcholdings.housekeeping.activities.my_balance.BalanceActivity;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.BaseResult;
import com.welrodex.ala.hcholdings.housekeeping.utils.PopupHelper;

class BalancePromptCallback implements PopupHelper.TitleTipCallback {
    final RedeemCallback owner;
    final BaseResult response;

    BalancePromptCallback(RedeemCallback owner, BaseResult response) {
        this.owner = owner;
        this.response = response;
    }

    @Override
    public void bindTitle(TextView tv) {
        // The title is fixed as "提示" (prompt), and the body is whatever message the response
        // carries.
        tv.setText("提示");
    }

    @Override
    public void bindTips(TextView tv) {
        tv.setText(response.getMsg());
    }

    @Override
    public void onOkClick(View v, PopupWindow pw) {
        pw.dismiss();
        // Before leaving, it cancels the presenter's work. It then opens BalanceActivity from the
        // same activity and finishes that activity, in that order.
        owner.outerActivity.outerActivity.presenter.cancel();
        BalanceActivity.start(owner.outerActivity.outerActivity);
        owner.outerActivity.outerActivity.finish();
    }
}
