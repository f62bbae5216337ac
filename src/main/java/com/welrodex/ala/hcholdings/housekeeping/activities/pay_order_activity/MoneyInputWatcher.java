package com.welrodex.ala.hcholdings.housekeeping.activities.pay_order_activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Rewrites the amount field whenever trimLeadingZeros returns text of a different length.
 */
class MoneyInputWatcher implements TextWatcher {
    final MoneyToAccountActivity activity;

    MoneyInputWatcher(MoneyToAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        String str1 = activity.moneyInput.getText().toString();
        String str = activity.trimLeadingZeros(str1);
        // setText triggers this watcher again. The length check ends that loop once trimLeadingZeros
        // returns text of the same length.
        if (str.length() != str1.length()) {
            if (str.length() > str1.length()) {
                activity.moneyInput.setText(str);
            } else {
                activity.moneyInput.setText(str);
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
