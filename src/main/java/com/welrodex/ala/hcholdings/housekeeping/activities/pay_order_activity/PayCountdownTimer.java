/*
 * Countdown that writes the remaining payment time into the text view on each tick and finishes
 * the given activity when the time runs out.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.pay_order_activity;

import android.app.Activity;
import android.os.CountDownTimer;
import android.widget.TextView;

public class PayCountdownTimer extends CountDownTimer{
    TextView countdownView;
    Activity activity;
    public final boolean finished =false;

    public PayCountdownTimer(long millisInFuture, long countDownInterval, TextView view, Activity activity) {
        super(millisInFuture, countDownInterval);
        countdownView = view;
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        activity.finish();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division truncates, so 125999 ms left shows 2 minutes and 5 seconds.
        long minutes=millisUntilFinished / 1000 / 60;
        long second = millisUntilFinished / 1000 % 60;
        countdownView.setText("支付剩余时间："+minutes+"分"+second+"秒");
    }
}
