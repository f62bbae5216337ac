/*
 * Reads the amount field twice: once parsed into the activity's amount field, and once as raw text
 * for the next screen.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.pay_order_activity;

import android.view.View;

/**
 * Moves on to payment only for input that validateAmount accepts.
 */
class MoneyCommitListener implements View.OnClickListener {
    final MoneyToAccountActivity activity;

    MoneyCommitListener(MoneyToAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.validateAmount()) {
            // validateAmount runs first. Text that Double.parseDouble cannot read would throw
            // NumberFormatException here.
            activity.amount = Double.parseDouble(activity.moneyInput.getText().toString());
            // The raw text is passed on, not the parsed double, so "12.50" arrives exactly as
            // typed.
            PayMoneyToAccountActivity.start(activity, activity.moneyInput.getText().toString());
        }
    }
}
