/*
 * Receives the account data response and updates the pay order screen. It shows the available
 * balance, then enables or disables the account payment option by comparing that balance with the
 * computed pay amount. The click listener it installs on the pay container holds this subscriber,
 * which is how it reaches the activity.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.pay_order_activity;

import android.widget.TextView;

import com.welrodex.ala.hcholdings.housekeeping.R;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.AccountDataResponse;
import com.welrodex.ala.hcholdings.housekeeping.subscriber.BaseSubscriber2;

class BalanceSubscriber extends BaseSubscriber2 {
final PayOrderActivity activity;

    BalanceSubscriber(PayOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(Object o) {
        // The cast assumes every emitted item is an AccountDataResponse; any other type throws
        // ClassCastException.
        handleBalance((AccountDataResponse) o);
    }

    //处理账户余额，显示界面，并判断是否选择账户时选择并可点击。
    public void handleBalance(AccountDataResponse type) {
        // A response with any other code leaves the screen unchanged.
        if (type.getCode().equals("0000")) {
            activity.payAmount = (float) type.getData().getAvaliable_money();
            //显示界面
            ((TextView) activity.findViewById(R.id.money_left)).setText(type.getData().getAvaliable_money_Str() + "元");
            // For example, a balance of 50 against a computed amount of 80 unticks and greys the
            // checkbox, and a container click then only shows a toast.
            if (activity.payAmount < activity.computePayAmount()) {
                activity.accountCheckBox.setChecked(false);
                activity.accountCheckBox.setClickable(false);
                activity.accountCheckBox.setBackgroundResource(R.color.Gray200);
                activity.payContainer.setBackgroundResource(R.color.Gray200);
                activity.payContainer.setOnClickListener(new InsufficientBalanceClickListener(this));
            } else {
                activity.accountCheckBox.setBackgroundResource(R.color.white);
                activity.payContainer.setBackgroundResource(R.drawable.corner_white0);
                activity.payContainer.setClickable(true);
                activity.payContainer.setOnClickListener(new BalanceEnabledClickListener(this));
            }
        }
    }
}
