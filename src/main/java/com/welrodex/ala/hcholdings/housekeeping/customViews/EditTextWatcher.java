/*
 * Wraps TextWatcher so that one callback gets the watched EditText together with its new text,
 * which lets it serve several fields; only the on-change event is forwarded.
 */
package com.welrodex.ala.hcholdings.housekeeping.customViews;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

public class EditTextWatcher implements  TextWatcher{
    private final EditText editText;
    private final TextChangeCallback callback;

    public EditTextWatcher(final EditText editText, final TextChangeCallback callback){
        this.editText =editText;
        this.callback = callback;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Runs on each edit and passes the whole current text, while the start, before and count
        // offsets are dropped.
        callback.onTextChanged2(this.editText,s.toString());
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    public interface TextChangeCallback{
        void onTextChanged2(EditText editText, String result);
    }
}
