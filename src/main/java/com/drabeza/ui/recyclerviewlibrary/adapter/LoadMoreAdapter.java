package com.drabeza.ui.recyclerviewlibrary.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drabeza.ui.recyclerviewlibrary.bean.RecyclerItem;
import com.welrodex.ala.hcholdings.housekeeping.customViews.RVfooter;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter that loads page by page. While the last page came full (pageSize rows or more), a
 * footer row (footerLayout) ends the list; when the footer comes into view the listener is asked
 * once for the next page, given the last row. setData(page) appends that page; a short page ends
 * the list, and a null page (a failed load) ends it too. setData(list, recyclerView) starts over
 * with a first page. Subclasses build and bind the rows of each view type.
 */
public abstract class LoadMoreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_FOOTER = Integer.MIN_VALUE;

    public interface OnLoadMoreListener {
        void onLoadMore(RecyclerItem lastItem);
    }

    protected final Context context;
    private final RecyclerView recyclerView;
    private final List<RecyclerItem> items = new ArrayList<>();
    private final int footerLayout;
    private final int pageSize;
    private boolean hasMore;
    private boolean loading;
    private OnLoadMoreListener onLoadMoreListener;

    public LoadMoreAdapter(Context context, RecyclerView recyclerView, List<? extends RecyclerItem> firstPage, int footerLayout, int pageSize) {
        this.context = context;
        this.recyclerView = recyclerView;
        this.footerLayout = footerLayout;
        this.pageSize = pageSize;
        addPage(firstPage);
    }

    protected abstract RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType);

    protected abstract void onBindItemViewHolder(RecyclerView.ViewHolder holder, RecyclerItem item, int position);

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        onLoadMoreListener = listener;
    }

    /**
     * Appends the next page; null ends the list.
     */
    public void setData(List<? extends RecyclerItem> page) {
        loading = false;
        addPage(page);
        notifyDataSetChanged();
    }

    /**
     * Replaces the rows with a first page and shows the list from its top.
     */
    public void setData(List<? extends RecyclerItem> firstPage, RecyclerView recyclerView) {
        items.clear();
        setData(firstPage);
        recyclerView.scrollToPosition(0);
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    private void addPage(List<? extends RecyclerItem> page) {
        if (page != null) {
            items.addAll(page);
        }
        hasMore = page != null && page.size() >= pageSize;
    }

    @Override
    public int getItemCount() {
        return items.size() + (hasMore ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        return position == items.size() ? TYPE_FOOTER : items.get(position).getViewType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            return new FooterHolder(LayoutInflater.from(context).inflate(footerLayout, parent, false));
        }
        return onCreateItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof FooterHolder) {
            if (holder.itemView instanceof RVfooter) {
                ((RVfooter) holder.itemView).setState(RVfooter.STATE_LOADING);
            }
            if (!loading && onLoadMoreListener != null) {
                loading = true;
                recyclerView.post(new LoadMore(items.isEmpty() ? null : items.get(items.size() - 1)));
            }
            return;
        }
        onBindItemViewHolder(holder, items.get(position), position);
    }

    private static class FooterHolder extends RecyclerView.ViewHolder {
        FooterHolder(View itemView) {
            super(itemView);
        }
    }

    private class LoadMore implements Runnable {
        private final RecyclerItem lastItem;

        LoadMore(RecyclerItem lastItem) {
            this.lastItem = lastItem;
        }

        @Override
        public void run() {
            onLoadMoreListener.onLoadMore(lastItem);
        }
    }
}
