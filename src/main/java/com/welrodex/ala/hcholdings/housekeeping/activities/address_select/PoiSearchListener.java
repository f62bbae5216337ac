/*
 * Receives AMap keyword-search results for the search screen. Results that match the activity's
 * current query are stored and their places are shown in the list.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.address_select;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;

import java.util.ArrayList;

class PoiSearchListener implements PoiSearch.OnPoiSearchListener{
    final SearchAddressActivity activity;
    PoiSearchListener(SearchAddressActivity activity){
        this.activity = activity;
    }

    @Override
    public void onPoiSearched(PoiResult result, int rCode) {
        // Failure codes and null results are dropped silently, leaving the previous list on
        // screen.
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            if (result != null && result.getQuery() != null) {// 搜索poi的结果
                // Replies to an older query are ignored, so a slow earlier search cannot overwrite
                // a newer one.
                if (result.getQuery().equals(activity.query)) {// 是否是同一条
                    activity.poiResult = result;
                    ArrayList<PoiItem> poiItems = activity.poiResult.getPois();

                    activity.poiAdapter.setPois(poiItems);
                    // Called after setPois so the empty hint reflects the new list.
                    activity.poiAdapter.setEmptyHintVisible(true);

                }
            }
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }
}
