/*
 * Click handler that only shows a toast saying the worker is already in favorites; it sends no
 * request and changes no state.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.baomu_worker;

import android.view.View;
import android.widget.Toast;

class FavoriteClickListener implements View.OnClickListener {
    final BaomuDetailActivity activity;

    FavoriteClickListener(BaomuDetailActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        Toast.makeText(activity, "该工作人员已在收藏夹中", Toast.LENGTH_SHORT).show();
    }
}
