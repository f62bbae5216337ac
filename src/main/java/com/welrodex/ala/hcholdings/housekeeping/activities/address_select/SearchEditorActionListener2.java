/*
 * Editor-action listener that turns the keyboard's search key into a POI search. On
 * IME_ACTION_SEARCH it drops focus from the search field, toggles the soft keyboard and calls the
 * activity's searchPoi. It then returns true, so the editor takes no default action, and every
 * other action returns false.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.address_select;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

class SearchEditorActionListener2 implements TextView.OnEditorActionListener {
    final private AddressLocationActivity activity;
    SearchEditorActionListener2(AddressLocationActivity activity) {
        this.activity=activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean handled = false;
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            this.activity.searchEdit.clearFocus();
            InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            // toggleSoftInput flips the keyboard's state rather than only hiding it, so the result
            // depends on whether it was showing.
            inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
            this.activity.searchPoi();
            handled = true;
        }
        return handled;
    }
}
