/*
 * Click handler put on the pay container when the balance is below the amount. Each click only
 * shows a short toast asking the user to top up or choose another payment method.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.pay_order_activity;

import android.view.View;
import android.widget.Toast;

class InsufficientBalanceClickListener implements View.OnClickListener {
final BalanceSubscriber balanceListener;

    InsufficientBalanceClickListener(BalanceSubscriber balanceListener) {
        this.balanceListener = balanceListener;
    }

    @Override
    public void onClick(View v) {
        Toast.makeText(balanceListener.activity, "余额不足，请您先充值或者使用其他支付方式", Toast.LENGTH_SHORT).show();
    }
}
