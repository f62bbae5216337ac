/*
 * Enables the commit view whenever the subject field holds any text and disables it when the field
 * is empty, rechecked on every change; the 10-character minimum is enforced only at submit.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.my_setting;

import android.text.Editable;
import android.text.TextWatcher;

class FeedbackTextWatcher implements TextWatcher {
    final FeedbackActivity feedbackActivity;

    FeedbackTextWatcher(FeedbackActivity feedbackActivity) {

        this.feedbackActivity = feedbackActivity;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // Reads the field's current contents rather than the callback arguments.
        if (feedbackActivity.subjectEditText.getEditableText().toString().length() > 0) {
            feedbackActivity.commitView.setEnabled(true);
        } else {
            feedbackActivity.commitView.setEnabled(false);
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }
}
