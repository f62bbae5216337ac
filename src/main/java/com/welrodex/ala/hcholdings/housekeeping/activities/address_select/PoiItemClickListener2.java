/*
 * Item listener for the POI list that returns the chosen place to the calling screen. Until the
 * activity's fullAddress is filled, it shows a long toast and does nothing else. Once it is set,
 * the listener puts the tapped POI, the full address and the district name into a result Intent
 * under addreeToPass, districtToPass and area, sets RESULT_OK and finishes.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.address_select;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

class PoiItemClickListener2 implements PoiListAdapter.PoiItemListener {
    private final AddressLocationActivity activity;

    PoiItemClickListener2(AddressLocationActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        if (this.activity.fullAddress == null) {
            Toast.makeText(this.activity, "请等待返回地图信息", Toast.LENGTH_LONG)
                    .show();
        } else {
            Intent intent = new Intent();
            intent.putExtra("addreeToPass", this.activity.searchResultAdapter.getItem(position));
            intent.putExtra("districtToPass", this.activity.fullAddress);
            intent.putExtra("area", this.activity.districtName);
            this.activity.setResult(Activity.RESULT_OK, intent);
            this.activity.finish();
        }
    }

    /**
     * Long clicks on a POI are ignored.
     */
    @Override
    public void onItemLongClick(View view, int position) {

    }
}
