package com.welrodex.ala.hcholdings.housekeeping.activities.main_activity;

import android.support.design.widget.AppBarLayout;

/**
 * Turns offsets into three states and calls onStateChanged only when the state changes, so the
 * stream of offset callbacks during a scroll fires it once per transition.
 */
public abstract class AppBarStateChangeListener
  implements AppBarLayout.OnOffsetChangedListener
{
  private AppBarStateChangeListener.State state = AppBarStateChangeListener.State.IDLE;

  @Override
  public final void onOffsetChanged(AppBarLayout paramAppBarLayout, int paramInt)
  {
    if (paramInt == 0)
    {
      if (this.state != AppBarStateChangeListener.State.EXPANDED)
        onStateChanged(paramAppBarLayout, AppBarStateChangeListener.State.EXPANDED);
      this.state = AppBarStateChangeListener.State.EXPANDED;
      return;
    }
    // The offset runs from 0 when expanded down to minus the total scroll range when fully
    // collapsed.
    if (Math.abs(paramInt) >= paramAppBarLayout.getTotalScrollRange())
    {
      if (this.state != AppBarStateChangeListener.State.COLLAPSED)
        onStateChanged(paramAppBarLayout, AppBarStateChangeListener.State.COLLAPSED);
      this.state = AppBarStateChangeListener.State.COLLAPSED;
      return;
    }
    if (this.state != AppBarStateChangeListener.State.IDLE)
      onStateChanged(paramAppBarLayout, AppBarStateChangeListener.State.IDLE);
    this.state = AppBarStateChangeListener.State.IDLE;
  }

  public abstract void onStateChanged(AppBarLayout paramAppBarLayout, AppBarStateChangeListener.State paramState);

  public static enum State
  {
    EXPANDED,
    COLLAPSED,
    IDLE
  }
}
