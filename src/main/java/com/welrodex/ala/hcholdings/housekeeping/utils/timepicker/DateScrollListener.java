/*
 * Keeps the date wheel's highlighted row in step with scrolling. When scrolling stops, it snaps
 * the list so a row boundary lines up again.
 */
package com.welrodex.ala.hcholdings.housekeeping.utils.timepicker;

import android.support.v7.widget.RecyclerView;

class DateScrollListener extends RecyclerView.OnScrollListener {
  final DateTimePicker picker;
  final int itemHeight;
  int scrollOffset;
  final RecyclerView recyclerView;
  final int centerThreshold;
  final DateWheelAdapter dateAdapter;
  int currentIndex = 3;

  DateScrollListener(DateTimePicker dateTimePicker, int height, RecyclerView r, int threshold, DateWheelAdapter adapter) {
    picker = dateTimePicker;
    itemHeight = height;
    recyclerView = r;
    centerThreshold = threshold;
    dateAdapter = adapter;
  }

  @Override
  public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
      int indexOffset = 3;
      // The snap distance is the chosen row's top minus the current offset. Index 6 at offset 200
      // scrolls by 192-200=-8, and index 7 at offset 230 scrolls by 256-230=+26.
      int currentPivot = (currentIndex - indexOffset) * itemHeight;
      int realScroll = currentPivot - scrollOffset;
      this.recyclerView.scrollBy(0, realScroll);
    }
  }

  @Override
  public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
    int scrollOffset2 = this.recyclerView.computeVerticalScrollOffset();
    int index = 0;
    // Rounds the offset to the nearest row. With 64px rows and a 32px threshold, offset 200 leaves
    // remainder 8 and gives 3+3=6. Offset 230 leaves remainder 38 and gives 3+1+3=7.
    if (scrollOffset2 % itemHeight < centerThreshold) {
      index = (scrollOffset2 / itemHeight) + 3;
    } else {
      index = (scrollOffset2 / itemHeight) + 1 + 3;
    }
    dateAdapter.setSelectedPosition(index);
    scrollOffset = scrollOffset2;
    currentIndex = index;
  }
}
