/*
 * Lists expired coupons. When its view is created it builds a list with a CouponAdapter2 flagged
 * expired, then requests coupons through the host CouponActivity's presenter.
 * ExpiredCouponSubscriber receives the result, stops the refresh spinner and replaces the
 * adapter's list. A swipe to refresh goes through ExpiredRefreshListener back to
 * loadExpiredCoupons.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.discount_activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welrodex.ala.hcholdings.housekeeping.R;
import com.welrodex.ala.hcholdings.housekeeping.data.businessObjects.Coupon;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.CouponFetcher;

import java.util.ArrayList;

public class ExpiredCouponFragment extends Fragment {

    private RecyclerView recyclerView;
    CouponAdapter2 adapter;
    CouponActivity activity ;
    SwipeRefreshLayout refreshLayout;
    private SwipeRefreshLayout.OnRefreshListener refreshListener = new ExpiredRefreshListener(this);

    /**
     * Reads presenter and selectedId from the activity stored in onCreate, so it must not run
     * before onCreate; the request differs from UnusedCouponFragment's only in its third argument.
     */
    final void loadExpiredCoupons(){
        activity.presenter.execute(new ExpiredCouponSubscriber(this), new CouponFetcher.CouponInput(CouponFetcher.CouponInput.TYPE_DEFAULT,0.0f, CouponFetcher.CouponInput.TYPE_TWO,1,activity.selectedId));
    }

    @Override
    public void onCreate( @Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host must be a CouponActivity; any other host throws ClassCastException here.
        activity = (CouponActivity) getActivity();
    }

    @Override
    public
    @Nullable
    View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                      @Nullable Bundle savedInstanceState){
        View rootView = inflater.inflate(R.layout.fragment_coupon, null);
        //获取RecycleView
        recyclerView = (RecyclerView) rootView.findViewById(R.id.coupon_recycle);
        //获取SwipeRefreshLayout
        refreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.coupon_refresh);
        //为刷新监听器赋值
        refreshLayout.setOnRefreshListener(refreshListener);
        // The adapter must exist before the first load, because the subscriber writes into
        // fragment.adapter.
        setUpList();
        loadExpiredCoupons();
        return rootView;
    }

    public void setUpList() {
        //创建default的线性LayoutManager
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        //设置显示垂直滚动条
        recyclerView.setVerticalScrollBarEnabled(true);
        recyclerView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

        // The layout manager is already set, so the adapter's constructor finds a
        // LinearLayoutManager and attaches its scroll listener.
        adapter = new CouponAdapter2(new ArrayList<Coupon>(), recyclerView, getActivity());
        // Makes status 2 coupons render with the expired styling.
        adapter.setExpired(true);
        recyclerView.setAdapter(adapter);
    }
}
