/*
 * Enables the Next button only while the confirmation field holds exactly six characters. It
 * re-checks on every edit, reading the field itself rather than the callback's text, so a seventh
 * or a deleted character disables the button again.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.pay_password;

import android.text.Editable;
import android.text.TextWatcher;

class ConfirmPasswordWatcher implements TextWatcher {

    final PayPassword_ResetActivity activity;

    ConfirmPasswordWatcher(PayPassword_ResetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (activity.confirmPasswordInput.getEditableText().toString().length() == 6) {
            activity.nextButton.setEnabled(true);
        } else {
            activity.nextButton.setEnabled(false);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
