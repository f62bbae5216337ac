/*
 * Clear button on the search screen. It empties the search box and removes focus from it so the
 * box leaves editing mode.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.address_select;

import android.view.View;

class ClearSearchClickListener implements View.OnClickListener {
    final SearchAddressActivity activity;
    ClearSearchClickListener(SearchAddressActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        activity.searchInput.setText("");
        activity.searchInput.clearFocus();
    }
}
