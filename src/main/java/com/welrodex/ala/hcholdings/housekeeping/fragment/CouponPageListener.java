package com.welrodex.ala.hcholdings.housekeeping.fragment;

import android.support.v4.widget.SwipeRefreshLayout;

import com.drabeza.ui.recyclerviewlibrary.adapter.LoadMoreAdapter;
import com.drabeza.ui.recyclerviewlibrary.bean.RecyclerItem;

/**
 * A pull reads the coupons again from the first page; the list's end asks for the next page.
 */
class CouponPageListener implements SwipeRefreshLayout.OnRefreshListener, LoadMoreAdapter.OnLoadMoreListener {
    final CouponFragment fragment;

    CouponPageListener(CouponFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.loadCoupons(true);
    }

    @Override
    public void onLoadMore(RecyclerItem lastItem) {
        fragment.loadCoupons(false);
    }
}
