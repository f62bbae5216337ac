/*
 * Keeps a TextView showing the character count of whatever field this watcher is attached to; only
 * the after-change callback does any work.
 */
package com.welrodex.ala.hcholdings.housekeeping.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

/**
 * Shows in countView how many characters the watched field holds.
 */
public class CounterTextWatcher implements TextWatcher {

    private final TextView countView;

    public CounterTextWatcher(TextView countView) {
        this.countView = countView;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs after every edit, so typing, pasting and deleting all update the count; an emptied
        // field shows 0.
        countView.setText(String.valueOf(s.length()));
    }
}
