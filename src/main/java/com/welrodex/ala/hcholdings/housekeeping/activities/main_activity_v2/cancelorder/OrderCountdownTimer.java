/*
 * Counts down the payment time of one order row. Android calls onTick at each interval to rewrite
 * the row's remaining-time label. It calls onFinish once at the end, which hides both timer views
 * and asks the adapter to cancel the order at the position fixed at construction.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.main_activity_v2.cancelorder;

import android.os.CountDownTimer;
import android.view.View;

class OrderCountdownTimer extends CountDownTimer{

    final OrderListAdapter adapter;

    final OrderListAdapter.OrderViewHolder viewHolder;

    final int position;

    OrderCountdownTimer(OrderListAdapter adapter,long millisInFuture, long countDownInterval,OrderListAdapter.OrderViewHolder viewHolder,int position) {
        super(millisInFuture, countDownInterval);
        this.adapter = adapter;
        this.viewHolder = viewHolder;
        this.position = position;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division drops fractions: 125400 ms gives 125 seconds, which is shown as 2
        // minutes 5 seconds.
        int seconds = (int) (millisUntilFinished / 1000);
        int minutes = seconds / 60;
        seconds = seconds % 60;
        viewHolder.payTimerView.setText("剩余 " + minutes + "分" + seconds + "秒");
    }

    @Override
    public void onFinish() {
        viewHolder.payTimerView.setVisibility(View.INVISIBLE);
        viewHolder.timerIconView.setVisibility(View.INVISIBLE);
        adapter.autoCancelOrder(position);
    }
}
