/*
 * Toggles the tapped path in the adapter's picked list and then redraws the grid, so the check
 * marks follow the list.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.chooseimgs;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;


/**
 * Picks or unpicks the tapped picture, up to the room left among the chosen pictures.
 */
class AlbumItemClickListener implements AdapterView.OnItemClickListener {

    final AlbumActivity activity;

    AlbumItemClickListener(AlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        AlbumAdapter adapter = activity.adapter;
        String path = adapter.paths.get(position);
        // Unpicking is always allowed, even when no room is left.
        if (adapter.picked.contains(path)) {
            adapter.picked.remove(path);
        } else if (adapter.picked.size() < activity.roomLeft()) {
            adapter.picked.add(path);
        } else {
            Toast.makeText(activity, "最多选择" + AlbumActivity.MAX_IMAGES + "张图片", Toast.LENGTH_SHORT).show();
        }
        adapter.notifyDataSetChanged();
    }
}
