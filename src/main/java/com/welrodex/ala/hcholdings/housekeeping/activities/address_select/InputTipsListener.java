/*
 * Receives typing suggestions from the AMap input-tips service. On success it shows their names as
 * the search box's drop-down choices. On any other code it shows a toast with that code.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.address_select;

import android.widget.ArrayAdapter;
import android.widget.Toast;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.Tip;
import com.welrodex.ala.hcholdings.housekeeping.R;

import java.util.ArrayList;
import java.util.List;

class InputTipsListener implements Inputtips.InputtipsListener{
    final SearchInputHelper outer;
    InputTipsListener(SearchInputHelper outer){
        this.outer = outer;
    }
    @Override
    public void onGetInputtips(List<Tip> tipList, int rCode) {
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {// 正确返回
            List<String> listString = new ArrayList<String>();
            // Only each tip's name is kept, in the order returned. An empty list gives an empty
            // drop-down.
            for (int i = 0; i < tipList.size(); i++) {
                listString.add(tipList.get(i).getName());
            }
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(
                    outer.activity.getApplicationContext(),
                    R.layout.route_inputs, listString);
            // Each reply installs a new adapter, replacing the previous suggestions entirely.
            outer.activity.searchInput.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        } else {
            Toast.makeText(outer.activity, "search hint error code:" + rCode,
                    Toast.LENGTH_SHORT).show();
        }
    }
}
