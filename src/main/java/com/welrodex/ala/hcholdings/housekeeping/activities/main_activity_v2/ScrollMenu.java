package com.welrodex.ala.hcholdings.housekeeping.activities.main_activity_v2;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Scroller;

import java.util.List;

/**
 * The home page's quick-entry row: a horizontal strip of ScrollMenuItem cells. A tap on a cell
 * reports its index; when there are more cells than columns, the row slides in from the left.
 */
public class ScrollMenu extends LinearLayout {

    public interface OnMenuItemClickListener {
        void onMenuItemClick(int itemId);
    }

    private static final int COLUMNS = 5;

    Scroller scroller;
    int scrollCount;
    float scrollUnit;
    OnMenuItemClickListener listener;

    public ScrollMenu(Context context) {
        this(context, null);
    }

    public ScrollMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        scroller = new Scroller(context);
    }

    /**
     * Binds entry i to child i; the cells must already be added.
     */
    public void setMenus(List<ScrollMenuItem.MenuEntry> entries) {
        int count = Math.min(entries.size(), getChildCount());
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child instanceof ScrollMenuItem) {
                ((ScrollMenuItem) child).bindItem(entries.get(i));
            }
            child.setOnClickListener(new MenuCellClickListener(this, i));
        }
        scrollCount = Math.max(0, count - COLUMNS);
        if (scrollCount > 0 && getChildAt(0).getLayoutParams() != null) {
            scrollUnit = getChildAt(0).getLayoutParams().width;
            post(new ScrollMenuRunner(this));
        }
    }

    public void setActions(OnMenuItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidate();
        }
    }
}
