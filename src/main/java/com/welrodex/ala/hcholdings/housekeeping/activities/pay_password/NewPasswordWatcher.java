/*
 * Moves the reset screen from the first password entry to the confirmation step once the
 * new-password field reaches six characters. It hides the first layout, shows the second and moves
 * focus to the confirmation field. Below six characters nothing happens, and this watcher never
 * moves the screen back a step.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.pay_password;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class NewPasswordWatcher implements TextWatcher {

    final PayPassword_ResetActivity activity;

    NewPasswordWatcher(PayPassword_ResetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (activity.newPasswordInput.getEditableText().toString().length() == 6) {
            activity.firstSetLayout.setVisibility(View.INVISIBLE);
            activity.secondSetLayout.setVisibility(View.VISIBLE);
            activity.confirmPasswordInput.requestFocus();
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
