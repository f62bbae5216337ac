/*
 * Countdown that drives the activity's payment-deadline text. Each tick rewrites payTimerView with
 * the minutes and seconds left, and onFinish asks the activity to refresh its pay status.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.order_detail_v2;

import android.os.CountDownTimer;

class PayCountdownTimer extends CountDownTimer {

    final OrderDetailActivity2 activity;

    PayCountdownTimer(OrderDetailActivity2 activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity=activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division drops the remainder; for example, 125900 ms becomes 125 s, which shows
        // as 2 minutes 5 seconds.
        int timeLeftInSeconds = (int)(millisUntilFinished/1000);
        int minutesLeft = timeLeftInSeconds/60;
        int secondsLeft = timeLeftInSeconds%60;
        activity.payTimerView.setText("您的订单将在" + minutesLeft + "分" + secondsLeft + "秒之后关闭，请及时支付");
    }

    @Override
    public void onFinish() {
        //订单支付超时，刷新订单支付状态
        activity.refreshPayStatus();
    }

}
