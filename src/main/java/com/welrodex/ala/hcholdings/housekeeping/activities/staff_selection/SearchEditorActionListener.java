/*
 * Keyboard action listener for the search box: on the Search action it saves the typed text to
 * history and ends with finishWithSearch(false), consuming the event; any other action returns
 * false so default handling runs.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.staff_selection;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class SearchEditorActionListener implements TextView.OnEditorActionListener {

    final SearchCriteriaActivity activity;

    SearchEditorActionListener(SearchCriteriaActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        if (i == EditorInfo.IME_ACTION_SEARCH) {
            activity.historyProvider.addHistory(activity.searchInput.getText().toString());
            activity.finishWithSearch(false);
            return true;
        }
        return false;
    }
}
