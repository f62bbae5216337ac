/*
 * Opens the worker detail screen for a tapped favorite, passing its staff id and a PickStaffInfo
 * built from the row, then finishes the hosting activity; long presses do nothing.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.my_favorites_activity.fragment;

import android.view.View;

import com.welrodex.ala.hcholdings.housekeeping.activities.worker_detail.WorkerDetailActivity;

class ItemClickListener implements FavoritesAdapter.OnItemClickListener {

    final FavoritesFragment fragment;

    ItemClickListener(FavoritesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, int position) {
        WorkerDetailActivity.startFromFavorite(fragment.activity, this.fragment.adapter.getStaffId(position), this.fragment.adapter.getStaffInfo(position));
        fragment.activity.finish();
    }

    @Override
    public void onItemLongClick(View view, int position) {

    }
}
