/*
 * Receives AMap input-tip results and turns them into autocomplete suggestions for the search
 * field, which it reaches through the SearchTextWatcher's activity. On success it copies each
 * tip's name into a string list, wraps the list in an ArrayAdapter using the route_inputs row
 * layout, and installs that adapter on the field. Any other result code shows a short toast with
 * that code.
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

class InputTipsListener2 implements Inputtips.InputtipsListener {
    private final SearchTextWatcher watcher;

    InputTipsListener2(SearchTextWatcher watcher) {

        this.watcher = watcher;
    }


    @Override
    public void onGetInputtips(List<Tip> out_tips, int rCode) {
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            List<String>  mList = new ArrayList<>();
            for (int i = 0; i < out_tips.size(); i++) {
                mList.add(out_tips.get(i).getName());
            }

            // A new adapter is built on every successful callback, so the suggestions replace the
            // previous ones instead of adding to them.
            ArrayAdapter<String> aAdapter = new ArrayAdapter<String>( watcher.activity.getApplicationContext(), R.layout.route_inputs, mList);
            watcher.activity.searchEdit.setAdapter(aAdapter);
            aAdapter.notifyDataSetChanged();
        } else {
            Toast.makeText(this.watcher.activity, "search hint error code:"
                    + rCode, Toast.LENGTH_SHORT).show();
        }
    }
}
