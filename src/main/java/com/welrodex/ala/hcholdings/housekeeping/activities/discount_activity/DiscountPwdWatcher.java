/*
 * Re-checks the commit button whenever the password field changes, mirroring the card number
 * watcher.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.discount_activity;

import android.text.Editable;
import android.text.TextWatcher;

class DiscountPwdWatcher implements TextWatcher {
    final DiscountActivity outerActivity;
    DiscountPwdWatcher(DiscountActivity activity) {
        outerActivity = activity;
    }


    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The button is enabled only while both fields hold at least one character. For example,
        // card "88" with an empty password leaves it disabled.
        if ((outerActivity.cardInput.getEditableText().toString().length() > 0) &&
                (outerActivity.pwdInput.getEditableText().toString().length() > 0)) {
            outerActivity.commitButton.setEnabled(true);
        } else {
            outerActivity.commitButton.setEnabled(false);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
