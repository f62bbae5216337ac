/*
 * Lays out RecyclerView items in a line and snaps the nearest item to the centre with a
 * LinearSnapHelper attached when the RecyclerView attaches. Each scroll state change is reported
 * to the TimeSelectListener for the item the snap helper picks: dragging as state 1, settling as
 * 2, and idle as 0 followed by onItemSelected with first and last flags. It keeps no last
 * position, unlike PickerLayoutManager, so every stop reports a selection even when the item did
 * not change.
 */
package com.views;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class TimeChooseLayoutManager extends LinearLayoutManager {
    private LinearSnapHelper snapHelper;
    private TimeSelectListener selectListener;
    private RecyclerView recyclerView;

    public TimeChooseLayoutManager(Context context, int orientation, boolean reverseLayout,
                                   int visibleCount, float scaleFactor, boolean applyAlpha) {
        super(context, orientation, reverseLayout);
        snapHelper=new LinearSnapHelper();
    }

    @Override
    public void onAttachedToWindow(RecyclerView recyclerView) {
        super.onAttachedToWindow(recyclerView);
        snapHelper.attachToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        super.onMeasure(recycler, state, widthSpec, heightSpec);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        super.onLayoutChildren(recycler, state);
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return super.scrollHorizontallyBy(dx, recycler, state);
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return super.scrollVerticallyBy(dy, recycler, state);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        switch (state) {
            case RecyclerView.SCROLL_STATE_IDLE:
                // Nothing is reported when there is no snap view, such as in an empty list, or
                // when no listener is set.
                View endView = snapHelper.findSnapView(this);
                if (endView != null) {
                    int position = getPosition(endView);
                    if (selectListener != null) {
                        selectListener.onItemScrollState(endView, position, 0);
                        // With 10 items, stopping on position 9 gives isFirst false and isLast
                        // true; a single item gives both true.
                        boolean isFirst = position == 0, isLast = (position==getItemCount()-1);
                        selectListener.onItemSelected(endView, position, isFirst, isLast);
                    }
                }
                break;
            case RecyclerView.SCROLL_STATE_DRAGGING:
                View startView = snapHelper.findSnapView(this);
                if (startView != null) {
                    int position = getPosition(startView);
                    if (selectListener != null) {
                        selectListener.onItemScrollState(startView, position, 1);
                    }
                }
                break;
            case RecyclerView.SCROLL_STATE_SETTLING:
                View selectView = snapHelper.findSnapView(this);
                if (selectView != null) {
                    int position = getPosition(selectView);
                    if (selectListener != null) {
                        selectListener.onItemScrollState(selectView, position, 2);
                    }
                }
                break;
        }
    }

    /**
     * Can be set at any time; each state change reads the current listener.
     */
    public void setTimeSelectListener(TimeSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    public interface TimeSelectListener {
        /**
         * 选中
         * @param view 选中view
         * @param position 选中位置
         * @param isFirst 是否首位
         * @param isLast 是否尾位
         */
        void onItemSelected(View view, int position, boolean isFirst, boolean isLast);
        /**
         * 滑动状态
         * @param view 当前view
         * @param position 当前位置
         * @param state 滑动状态
         */
        void onItemScrollState(View view, int position, int state);
    }
}
