/*
 * Shows one status tab of coupons as a paged list inside a BaseRecyclerViewFromFrameLayout. Each
 * request sends the order, product, money and type taken from the hosting CouponCardActivity. A
 * pull or reaching the end goes through CouponPageListener into loadCoupons. CouponPageCallback
 * hands the page to showCoupons, or null on failure. The adapter is built on the first result and
 * fed afterwards. page is the shared state: loadCoupons resets it on refresh, and showCoupons
 * advances it only after a successful page.
 */
package com.welrodex.ala.hcholdings.housekeeping.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.adapter.list.CouponListAdapter;
import com.drabeza.ui.recyclerviewlibrary.bean.RecyclerItem;
import com.drabeza.ui.recyclerviewlibrary.views.BaseRecyclerViewFromFrameLayout;
import com.model.CouponInfo;
import com.request.CouponRequest;
import com.welrodex.ala.hcholdings.housekeeping.CouponCardActivity;
import com.welrodex.ala.hcholdings.housekeeping.R;
import com.welrodex.ala.hcholdings.housekeeping.TheApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * A tab of the coupon screen: the user's coupons of one status (0 usable, 1 used, 2 expired), page
 * by page, for the order, product and money the screen was started with.
 */
public class CouponFragment extends Fragment {
    /**
     * The argument key under which newInstance stores the status and loadCoupons reads it back.
     */
    private static final String STATUS_KEY = "status_key";
    /**
     * Only passed to CouponListAdapter; the request itself does not send a page size.
     */
    private static final int PAGE_SIZE = 10;

    /**
     * The fragment's own handler, given to autoRefresh so that onDestroyView can drop whatever was
     * posted through it.
     */
    private final Handler handler = new Handler();
    private BaseRecyclerViewFromFrameLayout listView;
    private CouponListAdapter adapter;
    /** The next page to ask for. */
    private int page = 1;

    public static CouponFragment newInstance(int status) {
        CouponFragment fragment = new CouponFragment();
        Bundle args = new Bundle();
        args.putInt(STATUS_KEY, status);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        listView = new BaseRecyclerViewFromFrameLayout(getActivity());
        TheApplication.setRefreshColors(listView.getSwipeRefreshLayout());
        listView.setOnRefreshListener(new CouponPageListener(this));
        View empty = listView.getFrameLayoutEmpty();
        ((ImageView) empty.findViewById(R.id.imageViewTips)).setImageResource(R.mipmap.normal_nodate_card);
        ((TextView) empty.findViewById(R.id.textView)).setText("没有卡劵哦");
        listView.autoRefresh(handler, 0L);
        return listView;
    }

    @Override
    public void onDestroyView() {
        // A null token removes every pending callback and message of this handler, so nothing
        // queued runs against a destroyed view.
        handler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    void loadCoupons(boolean refresh) {
        CouponCardActivity activity = (CouponCardActivity) getActivity();
        // Null once the fragment is detached; a late refresh or load-more then does nothing.
        if (activity == null) {
            return;
        }
        // Only the page number is reset here; the old rows are replaced when the first page
        // arrives in showCoupons.
        if (refresh) {
            page = 1;
        }
        // The status goes out as text, so tab 2 sends "2".
        CouponRequest.getCoupons(activity, page, activity.getOrderId(), activity.getProductId(), activity.getMoney(),
                String.valueOf(getArguments().getInt(STATUS_KEY)), activity.getType(), null, new CouponPageCallback(this, refresh));
    }

    /**
     * A page read (null: none); the first page starts the list over.
     */
    void showCoupons(List<CouponInfo> coupons, boolean refresh) {
        // Stays null on failure; the adapter helpers below receive that null.
        List<RecyclerItem> items = null;
        if (coupons != null) {
            items = new ArrayList<RecyclerItem>();
            for (CouponInfo coupon : coupons) {
                items.add(new RecyclerItem(2, coupon));
            }
            // Advances even for an empty page. Example: refresh sets page 1, page 1 succeeds, page
            // becomes 2, and the next load-more asks for 2. After a failure page is unchanged, so
            // the next load-more asks for the same page again.
            page++;
        }
        // The first result builds the adapter, using an empty list if that first request failed.
        // The load-more listener is attached only here, once.
        if (adapter == null) {
            adapter = new CouponListAdapter(getActivity(), listView.getRecyclerView(), null,
                    items == null ? new ArrayList<RecyclerItem>() : items, R.layout.normal_more_progress, PAGE_SIZE);
            adapter.setOnLoadMoreListener(new CouponPageListener(this));
            listView.setAdapter(adapter);
        } else if (refresh) {
            TheApplication.setAdapterDataWithView(adapter, items, listView.getRecyclerView());
        } else {
            TheApplication.setAdapterData(adapter, items);
        }
    }
}
