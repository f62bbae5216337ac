/*
 * Focus listener that shows the activity's search result list when the search field gains focus.
 * Losing focus leaves the list as it is, and NavBackListener hides it.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.address_select;

import android.view.View;

class SearchFocusListener implements View.OnFocusChangeListener {
    private final AddressLocationActivity activity;

    SearchFocusListener(AddressLocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            activity.searchResultList.setVisibility(View.VISIBLE);
        }
    }
}
