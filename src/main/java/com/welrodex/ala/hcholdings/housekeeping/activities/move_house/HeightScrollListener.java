/*
 * Turns a wheel list's scroll position into an index for an OffsetWheelTextAdapter. On each scroll
 * it reads the total vertical offset of the RecyclerView stored at construction, rounds it to a
 * whole item using halfHeight, adds 3 and passes the result to setOffset. Each call also logs both
 * sizes and the popup activity's screen density.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.move_house;

import android.support.v7.widget.RecyclerView;

import com.welrodex.ala.hcholdings.housekeeping.activities.by_hour_worker.OffsetWheelTextAdapter;
import com.welrodex.ala.hcholdings.housekeeping.utils.AppLog;

class HeightScrollListener extends RecyclerView.OnScrollListener {
    final int itemHeight;
    final int halfHeight;
    final RecyclerView recyclerView;
    final OffsetWheelTextAdapter scrollCallback;
    final TimePickerPopup host;
    HeightScrollListener(TimePickerPopup host, int itemHeight, int halfHeight, RecyclerView recyclerView,
                         OffsetWheelTextAdapter adapter) {
        super();


        this.host = host;
        this.itemHeight = itemHeight;
        this.halfHeight = halfHeight;
        this.recyclerView = recyclerView;
        this.scrollCallback = adapter;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int i) {
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        AppLog.logLogout("height:" + itemHeight + "      helfHeight:" + halfHeight + "    density:" + host.activity.displayMetrics.density);

        // Reads the RecyclerView given to the constructor, not the one passed to this callback,
        // and gets its scroll distance from the top.
        int verticalDisplacement = this.recyclerView
                .computeVerticalScrollOffset();
        // Round the scroll offset to the nearest item, then shift the index by 3
        int actualIndex;
        // With itemHeight 100 and halfHeight 50, offset 230 leaves remainder 30, which gives 2 + 3
        // = 5; offset 250 leaves 50, which is not below halfHeight, so it gives 2 + 1 + 3 = 6.
        // itemHeight must not be zero, or the division throws ArithmeticException.
        if (verticalDisplacement % itemHeight < halfHeight) {

            actualIndex = verticalDisplacement / itemHeight + 3;
        } else {
            actualIndex = verticalDisplacement / itemHeight + 1 + 3;
        }
        scrollCallback.setOffset(actualIndex);
    }
}
