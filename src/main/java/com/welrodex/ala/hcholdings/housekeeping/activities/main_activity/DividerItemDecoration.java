/*
 * Draws divider drawables between RecyclerView items: horizontal bars under each row for VERTICAL,
 * or vertical bars right of each column for HORIZONTAL. getItemOffsets reserves the divider's
 * intrinsic height below, or its width to the right of, every item, and onDraw paints into that
 * gap from each child's edge plus its margin. Both constructors go through setOrientation, and the
 * orientation picks both the offsets and the drawing path.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.main_activity;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.welrodex.ala.hcholdings.housekeeping.R;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private static final int[] ATTRS = new int[]{
            android.R.attr.listDivider
    };
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;
    private Drawable placeholder;
    private Drawable divider;
    /**
     * Holds HORIZONTAL or VERTICAL; setOrientation throws for any other value.
     */
    private int orientation;

    public DividerItemDecoration(Context context, int orientation) {
        // The theme's listDivider is read first, but the assignment after setOrientation replaces
        // it with divider_gray, so that drawable is the one drawn.
        final TypedArray a = context.obtainStyledAttributes(ATTRS);
        divider = a.getDrawable(0);
        a.recycle();
        setOrientation(orientation);
        divider = context.getResources().getDrawable(R.drawable.divider_gray);
    }


    /**
     * Uses the given drawable resource in place of any theme divider.
     */
    public DividerItemDecoration(Context context, int orientation, int dividerId) {

        setOrientation(orientation);
        divider=context.getResources().getDrawable(dividerId);

    }

    public void setOrientation(int orientation) {
        if (orientation != HORIZONTAL && orientation != VERTICAL) {
            throw new IllegalArgumentException("invalid orientation");
        }
        this.orientation = orientation;
    }

    // Draws the dividers for the current orientation
    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (orientation == VERTICAL) {
            drawVertical(c, parent);
        } else {
            drawHorizontal(c, parent);
        }
    }

    public void drawVertical(Canvas c, RecyclerView parent) {
        // Without children there is no first item to place the top divider against.
        if (parent.getChildCount() == 0) {
            return;
        }
        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();
        // This extra divider sits at the first child's top edge, inside the item, since
        // getItemOffsets reserves no space above it.
        final int top = parent.getChildAt(0).getTop();
        final int bottom = top + divider.getIntrinsicHeight();
        divider.setBounds(left, top, right, bottom);
        divider.draw(c);


        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int top2 = child.getBottom() + params.bottomMargin;
            // With a 2-pixel divider and a last child whose bottom plus margin is 500, the last
            // bar covers 498 to 500 instead of 500 to 502.
            final int bottom2 = top2 + divider.getIntrinsicHeight();
            // the last divider is pulled up so it stays inside the last item
            if (i == childCount - 1)
                divider.setBounds(left, top2 - divider.getIntrinsicHeight(), right, bottom2 - divider.getIntrinsicHeight());
            else
                divider.setBounds(left, top2, right, bottom2);
            divider.draw(c);
        }
    }

    public void drawHorizontal(Canvas c, RecyclerView parent) {
        // Each bar spans the parent's padded height; with no children the loop draws nothing.
        final int top = parent.getPaddingTop();
        final int bottom = parent.getHeight() - parent.getPaddingBottom();

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int left = child.getRight() + params.rightMargin;
            final int right = left + divider.getIntrinsicWidth();
            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (orientation == VERTICAL) {
            outRect.set(0, 0, 0, divider.getIntrinsicHeight());
        } else {
            outRect.set(0, 0, divider.getIntrinsicWidth(), 0);
        }
    }
}
