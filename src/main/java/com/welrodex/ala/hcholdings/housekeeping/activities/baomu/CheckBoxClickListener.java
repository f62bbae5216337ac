/*
 * Saves a check box's new state into the ReleaseBean at the captured position of the adapter's
 * visible list, then swaps the box's background to match.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.baomu;

import android.view.View;

import com.welrodex.ala.hcholdings.housekeeping.R;

class CheckBoxClickListener implements View.OnClickListener {
    final CheckAdapter adapter;
    final int position;
    final CheckAdapter.CheckHolder holder;

    CheckBoxClickListener(CheckAdapter adapter, int position, CheckAdapter.CheckHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // A CheckBox toggles itself before its click listener runs, so isChecked already holds the
        // new state.
        adapter.visibleItems.get(position).setChecked(holder.checkBox.isChecked());
        if(holder.checkBox.isChecked()) {
            holder.checkBox.setBackgroundResource(R.drawable.release_demand_true);
        }
        else {
            holder.checkBox.setBackgroundResource(R.drawable.release_demand_false);
        }
    }
}
