/*
 * Click handler put on the pay container when the balance covers the amount; a click ticks the
 * activity's account checkbox, reached through the balance subscriber.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.pay_order_activity;

import android.view.View;

class BalanceEnabledClickListener implements View.OnClickListener {
final BalanceSubscriber balanceListener;

    BalanceEnabledClickListener(BalanceSubscriber balanceListener) {
        this.balanceListener = balanceListener;
    }

    @Override
    public void onClick(View v) {
        balanceListener.activity.accountCheckBox.setChecked(true);
    }
}
