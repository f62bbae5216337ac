/*
 * GridView that measures to the full height of all its rows, for use inside a scrolling parent.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.comment_activity;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class MyGridView extends GridView {
  public MyGridView(Context context) {
    super(context);
  }

  public MyGridView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public MyGridView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // A very large AT_MOST bound lets the grid take all the height its rows need; the shift keeps
    // the size clear of the mode bits held in the top two bits.
    int heightMeasureSpec_custom = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
    super.onMeasure(widthMeasureSpec, heightMeasureSpec_custom);
  }
}
