/*
 * Starts a place search when the keyboard's search action is pressed in the search box.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.address_select;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

class SearchEditorActionListener implements TextView.OnEditorActionListener{
    final SearchAddressActivity activity;
    SearchEditorActionListener(SearchAddressActivity activity){
        this.activity = activity;
    }
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            activity.searchInput.clearFocus();
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            // toggleSoftInput switches the keyboard between shown and hidden. With the keyboard
            // up, this hides it before the search starts.
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
            activity.startSearch();
            // Returning true marks the search action as handled. Any other action returns false
            // and is left to default handling.
            return true;
        }
        return false;
    }
}
