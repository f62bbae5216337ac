/*
 * Wraps a vertical RecyclerView in a SwipeRefreshLayout and switches an empty view on or off from
 * the adapter's row count. setAdapter moves one shared observer from the old adapter to the new
 * one, and each change that observer hears, like setAdapter itself, goes through showData.
 * autoRefresh posts a task that starts the spinner and calls the stored refresh listener, so
 * setOnRefreshListener has to come first for it to load anything.
 */
package com.drabeza.ui.recyclerviewlibrary.views;

import android.content.Context;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.welrodex.ala.hcholdings.housekeeping.R;

/**
 * A pull-to-refresh list: a SwipeRefreshLayout around a vertical RecyclerView, and an empty view
 * (imageViewTips, textView) shown while the adapter has no rows. Each change of the adapter's
 * data ends the refresh.
 */
public class BaseRecyclerViewFromFrameLayout extends FrameLayout {
    private final SwipeRefreshLayout swipeRefreshLayout;
    private final RecyclerView recyclerView;
    private final View frameLayoutEmpty;
    /**
     * One observer for the view's whole life, so setAdapter can unregister exactly the instance it
     * registered on the previous adapter.
     */
    private final RecyclerView.AdapterDataObserver dataObserver = new DataObserver();
    /**
     * Kept here as well as handed to the SwipeRefreshLayout because AutoRefresh calls it directly;
     * setRefreshing(true) alone does not fire the listener.
     */
    private SwipeRefreshLayout.OnRefreshListener onRefreshListener;

    public BaseRecyclerViewFromFrameLayout(Context context) {
        this(context, null);
    }

    public BaseRecyclerViewFromFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflated with this view as the root, so the lookups below search its children; the
        // layout must hold all three ids.
        LayoutInflater.from(context).inflate(R.layout.view_base_recyclerview, this, true);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        frameLayoutEmpty = findViewById(R.id.frameLayoutEmpty);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
    }

    public SwipeRefreshLayout getSwipeRefreshLayout() {
        return swipeRefreshLayout;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public View getFrameLayoutEmpty() {
        return frameLayoutEmpty;
    }

    public void setOnRefreshListener(SwipeRefreshLayout.OnRefreshListener listener) {
        onRefreshListener = listener;
        swipeRefreshLayout.setOnRefreshListener(listener);
    }

    /**
     * After the delay, shows the refresh spinner and runs the refresh listener, as a pull does.
     */
    public void autoRefresh(Handler handler, long delayMillis) {
        handler.postDelayed(new AutoRefresh(), delayMillis);
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        RecyclerView.Adapter old = recyclerView.getAdapter();
        // Without this, a replaced adapter's changes would still stop the spinner and flip the
        // empty view of the list now shown.
        if (old != null) {
            old.unregisterAdapterDataObserver(dataObserver);
        }
        recyclerView.setAdapter(adapter);
        // adapter must not be null; the observer is registered on it right away.
        adapter.registerAdapterDataObserver(dataObserver);
        // RecyclerView.setAdapter does not notify observers, so the empty view is set here
        // directly.
        showData();
    }

    private void showData() {
        swipeRefreshLayout.setRefreshing(false);
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        // For example, an adapter reporting 0 rows shows the empty view, and one reporting 3 hides
        // it.
        frameLayoutEmpty.setVisibility(adapter == null || adapter.getItemCount() == 0 ? VISIBLE : GONE);
    }

    private class AutoRefresh implements Runnable {
        @Override
        public void run() {
            swipeRefreshLayout.setRefreshing(true);
            if (onRefreshListener != null) {
                onRefreshListener.onRefresh();
            }
        }
    }

    /**
     * Only a full change, an insert or a removal updates the view; a range changed or moved leaves
     * the empty view as it was.
     */
    private class DataObserver extends RecyclerView.AdapterDataObserver {
        @Override
        public void onChanged() {
            showData();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            showData();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            showData();
        }
    }
}
