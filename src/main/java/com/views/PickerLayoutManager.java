/*
 * Lays out RecyclerView items in a line that snaps the nearest item to the centre and shrinks
 * items by their distance from it, also fading them when applyAlpha is set. On attach it installs
 * a LinearSnapHelper, pads the RecyclerView so the end items can reach the centre, and watches for
 * the finger lifting. Selection reaches the PickerSelectListener through notifySelected. That runs
 * when scrolling goes idle, and 300 ms after a finger lifts if scrolling is still running then. It
 * reports only a position that differs from the last one reported, while dragging and settling are
 * reported through onItemScrollState as states 1 and 2.
 */
package com.views;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.drabeza.R;

public class PickerLayoutManager extends LinearLayoutManager {
    private LinearSnapHelper snapHelper;
    private PickerSelectListener selectListener;
    private RecyclerView recyclerView;
    // 横向，纵向
    private int orientation;
    // 可视的个数
    private int visibleCount;
    // 间隔
    private int itemSpacing;

    /**
     * Scale of an item half the width or height or more away from the centre; the centred item
     * gets scale 1.
     */
    private float scaleFactor;
    private boolean applyAlpha;
    /**
     * Last position reported. It starts at 0, so a first stop on position 0 is not reported by
     * notifySelected.
     */
    private int selectedPosition;
    /**
     * Latest RecyclerView scroll state; the handler reads it to skip its check once scrolling is
     * idle.
     */
    private int scrollState = 0;

    private int normalTextColor = Color.BLACK;
    private int selectedTextColor = 0xff539ccb;

    /**
     * Message 0 checks the selection while a scroll is still running, so a fling reports its snap
     * target before it stops; once idle, onScrollStateChanged has already done the check.
     */
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0){
                if (scrollState != RecyclerView.SCROLL_STATE_IDLE)
                    notifySelected();
            }
            super.handleMessage(msg);
        }
    };

    public PickerLayoutManager(Context context, int orientation, boolean reverseLayout,
                               int visibleCount, int itemSpacing, float scaleFactor, boolean applyAlpha) {
        super(context, orientation, reverseLayout);
        this.orientation=orientation;
        this.visibleCount=visibleCount;
        this.itemSpacing=itemSpacing;
        this.scaleFactor=scaleFactor;
        this.applyAlpha=applyAlpha;
        snapHelper=new LinearSnapHelper();
    }

    @Override
    public void onAttachedToWindow(RecyclerView recyclerView) {
        super.onAttachedToWindow(recyclerView);
        snapHelper.attachToRecyclerView(recyclerView);
        this.recyclerView=recyclerView;
        // Each finger lift drops any earlier delayed check and sets a new one 300 ms out.
        // Returning false leaves the touch to the RecyclerView's normal handling.
        this.recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    handler.removeCallbacksAndMessages(null);
                    handler.sendEmptyMessageDelayed(0, 300);
                }
                return false;
            }
        });
        // With clipToPadding off, the padding lets the first and last items scroll to the centre
        // while items still draw inside the padded area.
        this.recyclerView.setClipToPadding(false);
        if (visibleCount > 1) {
            if (orientation == HORIZONTAL) {
                // (visibleCount - 1) / 2 is integer division: visibleCount 5 with itemSpacing 40
                // gives 80 px on each side, and visibleCount 4 gives 40.
                int padding = ((visibleCount - 1) / 2) * itemSpacing;
                this.recyclerView.setPadding(padding, 0, padding, 0);
            } else if (orientation == VERTICAL) {
                int padding = ((visibleCount - 1) / 2) * itemSpacing;
                this.recyclerView.setPadding(0, padding, 0, padding);
            }
        }
        // A listener set before attach is told position 0 is selected, with a null view and
        // isFirst true.
        if (selectListener != null){
            selectListener.onItemSelected(null, 0, true, false);
            selectedPosition = 0;
        }
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        super.onDetachedFromWindow(view, recycler);
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        super.onLayoutChildren(recycler, state);
        // Pre-layout children serve only change animations, so scaling waits for the real pass.
        if (state.isPreLayout()) {
            return;
        }
        if (orientation == HORIZONTAL) {
            scaleHorizontally();
        } else if (orientation == VERTICAL) {
            scaleVertically();
        }
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Scaling runs before the super call, so it reflects positions before this step's offset;
        // the next step or layout pass catches up.
        scaleHorizontally();
        return super.scrollHorizontallyBy(dx, recycler, state);
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        scaleVertically();
        return super.scrollVerticallyBy(dy, recycler, state);
    }

    /**
     * Colours the snapped item's R.id.textView with selectedTextColor and all others with
     * normalTextColor, then scales each child by the distance of its centre from the middle. With
     * width 1000, scaleFactor 0.6 and a child centred at 750, the distance 250 gives 1 - 0.4 * 250
     * / 500 = 0.8. Distances of 500 or more are capped and give 0.6.
     */
    private void scaleHorizontally() {
        View snapView = snapHelper.findSnapView(this);
        float mid = getWidth() / 2f;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            TextView textView;
            if ((textView=(TextView)child.findViewById(R.id.textView))!=null) {
                if (child == snapView) {
                    textView.setTextColor(selectedTextColor);
                } else {
                    textView.setTextColor(normalTextColor);
                }
            }
            float childMid = (getDecoratedLeft(child) + getDecoratedRight(child)) / 2f;
            float scale = 1 - (1 - scaleFactor) * (Math.min(mid, Math.abs(mid - childMid))) / mid;
            child.setScaleX(scale);
            child.setScaleY(scale);
            // Alpha follows the scale, so a child at scale 0.8 is drawn 80% opaque.
            if (applyAlpha) {
                child.setAlpha(scale);
            }
        }
    }

    /**
     * Same steps as scaleHorizontally, measured from top and bottom against half the height.
     */
    private void scaleVertically() {
        View snapView = snapHelper.findSnapView(this);
        float mid = getHeight() / 2f;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            TextView textView;
            if ((textView=(TextView)child.findViewById(R.id.textView))!=null) {
                if (child == snapView) {
                    textView.setTextColor(selectedTextColor);
                } else {
                    textView.setTextColor(normalTextColor);
                }
            }
            float childMid = (getDecoratedTop(child) + getDecoratedBottom(child)) / 2f;
            float scale = 1 - (1 - scaleFactor) * (Math.min(mid, Math.abs(mid - childMid))) / mid;
            child.setScaleX(scale);
            child.setScaleY(scale);
            if (applyAlpha) {
                child.setAlpha(scale);
            }
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        // Stored first, so a pending handler message sees the newest state.
        scrollState = state;
        super.onScrollStateChanged(state);
        switch (state) {
            case RecyclerView.SCROLL_STATE_IDLE:
                notifySelected();
                break;
            case RecyclerView.SCROLL_STATE_DRAGGING:
                // The item nearest the centre when dragging starts; the raw values 1 and 2 here
                // equal SCROLL_STATE_DRAGGING and SCROLL_STATE_SETTLING.
                View startView = snapHelper.findSnapView(this);
                if (startView != null) {
                    int position = getPosition(startView);
                    if (selectListener != null){
                        selectListener.onItemScrollState(startView, position, 1);
                    }
                }
                break;
            case RecyclerView.SCROLL_STATE_SETTLING:
                View endView = snapHelper.findSnapView(this);
                if (endView != null) {
                    int position = getPosition(endView);
                    if (selectListener != null){
                        selectListener.onItemScrollState(endView, position, 2);
                    }
                }
                break;
        }
    }

    /**
     * Finds the item nearest the centre. If its position differs from selectedPosition and a
     * listener is set, it reports the idle state and then the selection with first and last flags.
     * selectedPosition is updated only when a listener is present.
     */
    private void notifySelected(){
        View selectedView = snapHelper.findSnapView(this);
        if (selectedView != null) {
            int position = getPosition(selectedView);
            if (selectedPosition != position) {
                if (selectListener != null){
                    selectListener.onItemScrollState(selectedView, position, RecyclerView.SCROLL_STATE_IDLE);
                    boolean isFirst = position == 0, isLast = (position == getItemCount() - 1);
                    selectListener.onItemSelected(selectedView, position, isFirst, isLast);
                    selectedPosition = position;
                }
            }
        }
    }

    public void setSelectListener(PickerSelectListener listener){
        selectListener = listener;
    }

    public interface PickerSelectListener {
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
