/*
 * Callback for AMap POI searches started from the location activity. A result is applied only when
 * the code is success, the result and its query are non-null, and the query equals the activity's
 * current poiQuery. A reply to an earlier search is therefore dropped. An applied result is stored
 * on the activity and shown in the result list with its empty hint enabled, and taps on it return
 * the POI.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.address_select;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;

import java.util.ArrayList;

class PoiSearchListener2 implements PoiSearch.OnPoiSearchListener {

    private final AddressLocationActivity activity;

    PoiSearchListener2(AddressLocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPoiSearched(PoiResult result, int rCode) {
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            if (result != null && result.getQuery() != null) {
                if (result.getQuery().equals(this.activity.poiQuery)) {// 是否是同一条
                    this.activity.poiResult = result;
                    ArrayList<PoiItem> poiItems = this.activity.poiResult.getPois();
                    this.activity.searchResultAdapter.setPois(poiItems);
                    this.activity.searchResultAdapter.setEmptyHintVisible(true);
                    // This replaces the adapter's item listener, so taps on search results skip
                    // the fullAddress check used by PoiItemClickListener2 and put no area extra.
                    this.activity.searchResultAdapter.setItemListener(new PoiListAdapter.PoiItemListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            Intent intent = new Intent();
                            intent.putExtra("addreeToPass", activity.searchResultAdapter.getItem(position));
                            // districtToPass is the fixed string "-1" here, not an address from
                            // the map.
                            intent.putExtra("districtToPass", "-1");
                            activity.setResult(Activity.RESULT_OK, intent);
                            activity.finish();
                        }

                        @Override
                        public void onItemLongClick(View view, int position) {
                        }
                    });
                }
            }
        }
    }

    /**
     * Single-POI lookups are ignored.
     */
    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }
}
