/*
 * Keeps the commit button's enabled state in step with the card number field as the user types.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.discount_activity;

import android.text.Editable;
import android.text.TextWatcher;

class DiscountCardWatcher implements TextWatcher {
    final DiscountActivity outerActivity;
    DiscountCardWatcher(DiscountActivity activity) {
        outerActivity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Checks both fields, not just this one, so clearing the card number disables the button
        // even when a password is present. Spaces count as text here, although the request trims
        // them.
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
