/*
 * Turns the AppBarLayout's continuous vertical offset into three states: EXPANDED at offset 0,
 * COLLAPSED once the offset reaches the total scroll range, and IDLE in between. onStateChanged is
 * called only when the new state differs from the one stored in the field.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.main_activity;

import android.support.design.widget.AppBarLayout;

public abstract class AppBarStateChangeListener
  implements AppBarLayout.OnOffsetChangedListener
{
  /**
   * Starts at IDLE, so a first offset that lands between the two ends reports nothing, while a
   * first offset of 0 reports EXPANDED.
   */
  private AppBarStateChangeListener.State state = AppBarStateChangeListener.State.IDLE;

  @Override
  public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset)
  {
    if (verticalOffset == 0)
    {
      if (this.state != AppBarStateChangeListener.State.EXPANDED)
        onStateChanged(appBarLayout, AppBarStateChangeListener.State.EXPANDED);
      this.state = AppBarStateChangeListener.State.EXPANDED;
      return;
    }
    if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange())
    {
      if (this.state != AppBarStateChangeListener.State.COLLAPSED)
        onStateChanged(appBarLayout, AppBarStateChangeListener.State.COLLAPSED);
      this.state = AppBarStateChangeListener.State.COLLAPSED;
      return;
    }
    if (this.state != AppBarStateChangeListener.State.IDLE)
      onStateChanged(appBarLayout, AppBarStateChangeListener.State.IDLE);
    this.state = AppBarStateChangeListener.State.IDLE;
  }

  public abstract void onStateChanged(AppBarLayout appBarLayout, AppBarStateChangeListener.State state);

  public static enum State
  {
    EXPANDED,
    COLLAPSED,
    IDLE
  }
}
