/*
 * Rechecks the reset-password form after each edit and passes the result to
 * ResetPwdActivity.updateAgreeIndicator.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.forget_pass_activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Shows the agree mark while the password and its confirmation match and are valid.
 */
class PasswordTextWatcher implements TextWatcher {
    final ResetPwdActivity owner;

    PasswordTextWatcher(ResetPwdActivity owner) {
        this.owner = owner;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Because && short-circuits, validatePassword runs only when the two entries match. false
        // is passed to both checks unchanged.
        owner.updateAgreeIndicator(owner.checkPasswordsMatch(false) && owner.validatePassword(false));
    }
}
