/*
 * Reports which day row is centered on the wheel. After each scroll it rounds the vertical offset
 * to a whole row, adds three and passes the result to the adapter's setOffset.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.move_house;

import android.support.v7.widget.RecyclerView;

import com.welrodex.ala.hcholdings.housekeeping.activities.by_hour_worker.PlainWheelTextAdapter;

class ScrollOffsetListener extends RecyclerView.OnScrollListener {
    final TimePickerPopup owner;
    final RecyclerView recycler;
    final int itemHeight;
    final int halfItemHeight;
    final PlainWheelTextAdapter adapter;

    ScrollOffsetListener(TimePickerPopup owner, RecyclerView recycler, int itemHeight, int halfItemHeight, PlainWheelTextAdapter adapter) {
        this.owner = owner;
        this.recycler = recycler;
        this.itemHeight = itemHeight;
        this.halfItemHeight = halfItemHeight;
        this.adapter = adapter;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Worked numbers with itemHeight 64 and halfItemHeight 32: offset 100 leaves 36, which is
        // not under 32, so it rounds up to row 2 and 5 is passed; offset 90 leaves 26, so row 1
        // and 4 is passed.
        int offset = recycler.computeVerticalScrollOffset();
        // Round to the nearest item and shift to the row shown in the middle of the wheel
        int partOff = (offset % itemHeight < halfItemHeight) ? (offset / itemHeight + 3) : (offset / itemHeight + 1 + 3);
        adapter.setOffset(partOff);
    }
}
