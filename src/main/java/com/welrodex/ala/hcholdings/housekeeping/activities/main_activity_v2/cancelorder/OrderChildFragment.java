/*
 * Shows one tab's order list, paging orders from the server into a RecyclerView and reporting tab
 * badge counts and the unpaid bar to the parent OrdersFragment. Every resume (network permitting)
 * and every swipe loads page 1 through OrdersSubscriber, which replaces the list. A load-more tap
 * sends nextPage through LoadMoreSubscriber, which appends. Both subscribers end with bindOrders,
 * so setParentFragment must be called before a response arrives, because ordersFragment is used
 * there without a null check.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.main_activity_v2.cancelorder;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welrodex.ala.hcholdings.housekeeping.R;
import com.welrodex.ala.hcholdings.housekeeping.fetch.ChildListRequest;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.OrdersRet;
import com.welrodex.ala.hcholdings.housekeeping.loaders.ChildListLoader;
import com.welrodex.ala.hcholdings.housekeeping.loaders.ObservableTask;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.impl.OrderListFetcherImpl;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.ImageUploadContracts;
import com.welrodex.ala.hcholdings.housekeeping.utils.DialogUtils;
import com.welrodex.ala.hcholdings.housekeeping.utils.MyApp;

import java.util.ArrayList;

public class OrderChildFragment extends Fragment {
    public static final String ARG_PAGE = "ARG_PAGE";

    RecyclerView recyclerView;
    /**
     * Order type for this tab, read from ARG_PAGE and sent with every page request.
     */
    private int pageType;
    OrderListAdapter adapter;
    SwipeRefreshLayout swipeRefresh;
    OrdersFragment ordersFragment;
    /**
     * Number of the next page to request; it starts at 2 because the first load always asks for
     * page "1".
     */
    int nextPage = 2;
    ObservableTask task;

    public static OrderChildFragment newInstance(int page) {
        Bundle args = new Bundle();
        args.putInt(ARG_PAGE, page);
        OrderChildFragment fragment = new OrderChildFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public void setParentFragment(OrdersFragment fragment) {
        ordersFragment = fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Relies on the arguments set by newInstance; a fragment built another way has none to
        // read.
        pageType = getArguments().getInt(ARG_PAGE);
        task = new ChildListLoader(new ChildListRequest.ChildListRequestImpl(getActivity(),
                new OrderListFetcherImpl(MyApp.getHttpClient())));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order_list, container, false);
        recyclerView = (RecyclerView) view.findViewById(R.id.orders_list);
        swipeRefresh = (SwipeRefreshLayout) view.findViewById(R.id.refresh_layout);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        // The adapter starts empty, and rows arrive through the first-page subscriber.
        adapter = new OrderListAdapter(new ArrayList(), recyclerView, getActivity());
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OrderItemClickListener(this));
        adapter.setLoadMoreListener(new LoadMoreListener(this));
        swipeRefresh.setOnRefreshListener(new RefreshListener(this));
        return view;
    }
    public void refreshIfNetworkAvailable() {
        // swipeRefresh is null until onCreateView has run, so an earlier call is ignored. post
        // defers the load until the view's message queue runs it.
        if (swipeRefresh != null && DialogUtils.checkNetwork(getActivity())) {
            swipeRefresh.post(new InitialRefreshRunnable(this));
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        refreshIfNetworkAvailable();
    }

    final void loadFirstPage() {
        // Resetting here means a refresh after paging starts the count again at 2; for example,
        // nextPage 4 becomes 2.
        nextPage = 2;
        task.execute(new OrdersSubscriber(this), new ImageUploadContracts.ImageUploadRequest("1", pageType));
    }

    final void loadNextPage() {
        // nextPage is not advanced here; LoadMoreSubscriber increments it only after a non-empty
        // page arrives.
        task.execute(new LoadMoreSubscriber(this), new ImageUploadContracts.ImageUploadRequest("" + nextPage, pageType));
    }

    void bindOrders(OrdersRet o2) {
        // Counts go to tabs 1 to 4 in the order unpay, service, comment, aftersale, while
        // bindCounts always zeroes tab 0.
        bindCounts(o2.getData().unpay, o2.getData().service, o2.getData().comment, o2.getData().aftersale);
        // A non-zero unpaid count expands the parent's message bar, and zero collapses it.
        if(o2.getData().bj.unpay != 0) {
            ordersFragment.showUnpaid(o2.getData().bj);
        } else {
            ordersFragment.hideUnpaid();
        }
    }

    /**
     * Needs at least four values; fewer throws ArrayIndexOutOfBoundsException.
     */
    private void bindCounts(int... counts) {
        ordersFragment.pagerAdapter.setBadgeCount(0, 0);
        ordersFragment.pagerAdapter.setBadgeCount(1, counts[0]);
        ordersFragment.pagerAdapter.setBadgeCount(2, counts[1]);
        ordersFragment.pagerAdapter.setBadgeCount(3, counts[2]);
        ordersFragment.pagerAdapter.setBadgeCount(4, counts[3]);
    }
}
