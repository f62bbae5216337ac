/*
 * Checks again after every edit whether the owner's agree indicator should show: the two fields
 * must match and validatePassword(false) must pass.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.pwd_manager;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Shows the agree mark while the password and its confirmation match and are valid.
 */
class PasswordMatchWatcher implements TextWatcher {
    final ChangeLoginPwdActivity owner;

    PasswordMatchWatcher(ChangeLoginPwdActivity owner) {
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
        // passwordsMatch runs first, so validatePassword is not called while the two fields
        // differ.
        owner.setAgreeIndicatorVisible(owner.passwordsMatch() && owner.validatePassword(false));
    }
}
