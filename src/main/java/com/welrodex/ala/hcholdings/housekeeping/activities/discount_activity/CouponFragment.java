/*
 * Shows coupons in a pull-to-refresh list inside CouponActivity, in one of two modes. If
 * newInstance was given a coupon list, that list is shown as selectable with refresh disabled. A
 * tap then hands the chosen coupon to the activity through CouponSelectBridge. Otherwise the list
 * starts empty and loads from the server through the activity's presenter. CouponsLoadSubscriber
 * fills the adapter and stops the spinner, and each pull-to-refresh repeats the same request.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.discount_activity;

import android.os.Bundle;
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

public class CouponFragment extends Fragment {

    CouponActivity couponActivity;
    CouponAdapter2 adapter;
    private ArrayList<Coupon> coupons;
    private boolean needsLoad;
    private RecyclerView recyclerView;
    SwipeRefreshLayout refreshLayout;

    /**
     * The page number sent with each request. Nothing shown here advances it, so every load and
     * refresh asks for the same page.
     */
    private int page = 1;
    int pageSize = 2;
    private SwipeRefreshLayout.OnRefreshListener refreshListener = new CouponRefreshListener2(this);

    private static final String EXTRA_COUPONS = "COUPONS_PASSED_IN";

    public CouponFragment() {
    }

    /**
     * Requests coupons for the current page and the activity's selectedId. The result arrives in
     * CouponsLoadSubscriber, which replaces the adapter contents.
     */
    final void loadCoupons() {
        couponActivity.presenter.execute(new CouponsLoadSubscriber(this), new CouponFetcher.CouponInput(CouponFetcher.CouponInput.TYPE_DEFAULT, 0.0f, CouponFetcher.CouponInput.TYPE_ZERO, page, couponActivity.selectedId));
    }

    public static CouponFragment newInstance(ArrayList<Coupon> coupons) {
        Bundle args = new Bundle();
        args.putSerializable(EXTRA_COUPONS, coupons);
        CouponFragment fragment = new CouponFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@android.support.annotation.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            // The list was stored as a Serializable, so it is cast back here. Missing arguments
            // leave coupons null, which selects load mode.
            coupons = (ArrayList<Coupon>) args.getSerializable(EXTRA_COUPONS);
        }
        // The host must be a CouponActivity, or this cast fails. loadCoupons relies on this field
        // being set.
        couponActivity = (CouponActivity) getActivity();
    }

    @android.support.annotation.Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @android.support.annotation.Nullable ViewGroup container, @android.support.annotation.Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_coupon, null);
        // This must be decided before setupList, because setupList chooses the adapter by it.
        needsLoad = coupons == null;
        recyclerView = (RecyclerView) root.findViewById(R.id.coupon_recycle);
        this.refreshLayout = (SwipeRefreshLayout) root.findViewById(R.id.coupon_refresh);
        this.refreshLayout.setOnRefreshListener(this.refreshListener);
        setupList();
        if (needsLoad) {
            loadCoupons();
        }
        return root;
    }

    public void setupList() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setVerticalScrollBarEnabled(true);
        recyclerView.setScrollBarStyle(0);
        if (needsLoad) {
            this.adapter = new CouponAdapter2(new ArrayList<Coupon>(), recyclerView, getActivity());
        } else {
            // A passed-in list is fixed, so pull-to-refresh is turned off for it.
            refreshLayout.setEnabled(false);
            adapter = CouponAdapter2.createSelectable(coupons, recyclerView, getActivity());
            adapter.setItemClickListener(new CouponSelectBridge(this));
        }
        recyclerView.setAdapter(adapter);
    }

}
