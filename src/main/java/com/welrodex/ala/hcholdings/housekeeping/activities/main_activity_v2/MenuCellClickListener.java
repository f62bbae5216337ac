package com.welrodex.ala.hcholdings.housekeeping.activities.main_activity_v2;

import android.view.View;

/**
 * Reports a tap on one cell of the quick-entry row with the cell's index.
 */
class MenuCellClickListener implements View.OnClickListener {
    final ScrollMenu menu;
    final int index;

    MenuCellClickListener(ScrollMenu menu, int index) {
        this.menu = menu;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        if (menu.listener != null) {
            menu.listener.onMenuItemClick(index);
        }
    }
}
