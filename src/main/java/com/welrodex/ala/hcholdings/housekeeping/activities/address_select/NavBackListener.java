/*
 * Back-navigation click handler whose behaviour depends on the search result list's visibility.
 * When the list is INVISIBLE it performs a normal back press. When it is VISIBLE it empties the
 * result adapter, clears and unfocuses the search field, and hides the list, leaving the screen
 * open.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.address_select;

import android.view.View;

import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;

class NavBackListener implements View.OnClickListener {
    private final AddressLocationActivity activity;

    NavBackListener(AddressLocationActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onClick(View v) {
        if (this.activity.searchResultList.getVisibility() == View.INVISIBLE) {
            this.activity.onBackPressed();
        } else if (this.activity.searchResultList.getVisibility() == View.VISIBLE) {
            this.activity.searchResultAdapter.setPois(new ArrayList<PoiItem>());
            this.activity.searchEdit.setText("");
            this.activity.searchEdit.clearFocus();
            this.activity.searchResultList.setVisibility(View.INVISIBLE);
        }
    }
}
