/*
 * Click handler for one filter option. It logs the holder's position, toggles the selection at
 * that position in the group's SelectionAdapter, and then notifyDataSetChanged rebinds every
 * option in the group. The position is read when the click happens, not when the handler is built.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.staff_selection;

import android.view.View;

import com.welrodex.ala.hcholdings.housekeeping.utils.AppLog;

class FilterClickListener implements View.OnClickListener {
    final SelectionAdapter filterGroup;
    final SelectionAdapter.SelectionViewHolder item;

    FilterClickListener(SelectionAdapter filterGroup, SelectionAdapter.SelectionViewHolder item) {
        this.filterGroup = filterGroup;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        AppLog.logLogout("click--" + item.position);
        filterGroup.toggleSelection(item.position);
        filterGroup.notifyDataSetChanged();
    }
}
