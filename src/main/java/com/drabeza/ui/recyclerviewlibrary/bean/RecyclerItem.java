package com.drabeza.ui.recyclerviewlibrary.bean;

/**
 * One row of a LoadMoreAdapter: the view type its adapter builds the row with, and the row's data.
 */
public class RecyclerItem {
    private final int viewType;
    private final Object data;

    public RecyclerItem(int viewType, Object data) {
        this.viewType = viewType;
        this.data = data;
    }

    public int getViewType() {
        return viewType;
    }

    public Object getData() {
        return data;
    }
}
