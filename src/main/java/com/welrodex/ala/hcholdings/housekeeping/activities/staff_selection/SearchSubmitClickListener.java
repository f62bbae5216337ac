/*
 * Click listener that ends the search screen through finishWithSearch(true); unlike the keyboard
 * and history paths, it adds nothing to history here.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.staff_selection;

import android.view.View;

class SearchSubmitClickListener implements View.OnClickListener {

    final SearchCriteriaActivity activity;

    SearchSubmitClickListener(SearchCriteriaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finishWithSearch(true);
    }
}
