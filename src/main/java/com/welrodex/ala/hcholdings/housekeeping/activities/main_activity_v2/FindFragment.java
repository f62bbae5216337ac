/*
 * Shows the Find list, a swipe-to-refresh RecyclerView whose ContentAdapter is filled page by page
 * through a WalletLoader. Refreshes come from the swipe gesture, from onResume or from the tab
 * being chosen, and they ask for the page held in refreshPage. Load-more asks for loadMorePage,
 * which FindDataSubscriber's callbacks advance through appendItems or reset through onRefreshed.
 * The adapter's loading flag is set by the load-more listeners and cleared only in appendItems, so
 * further load-mores wait until appendItems runs.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.main_activity_v2;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welrodex.ala.hcholdings.housekeeping.R;
import com.welrodex.ala.hcholdings.housekeeping.activities.BaseActivity;
import com.welrodex.ala.hcholdings.housekeeping.data.businessObjects.FindItem;
import com.welrodex.ala.hcholdings.housekeeping.fetch.CommentSource;
import com.welrodex.ala.hcholdings.housekeeping.loaders.ObservableTask;
import com.welrodex.ala.hcholdings.housekeeping.loaders.WalletLoader;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.FindContract;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.impl.CommentListClient;
import com.welrodex.ala.hcholdings.housekeeping.subscriber.SubscriberType;
import com.welrodex.ala.hcholdings.housekeeping.utils.DialogUtils;
import com.welrodex.ala.hcholdings.housekeeping.utils.MyApp;

import java.util.ArrayList;

public class FindFragment extends Fragment {
    ObservableTask fetcher;
    BaseActivity activity;
    SwipeRefreshLayout refreshLayout;

    private RecyclerView recyclerView;
    private ContentAdapter adapter;
    /**
     * refreshPage is never changed, so every refresh requests page 1.
     */
    private int refreshPage = 1;
    /**
     * Starts at 2 because a refresh already loads page 1; each non-empty append moves it on by
     * one.
     */
    private int loadMorePage = 2;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        activity = (BaseActivity) getActivity();

        View rootView = inflater.inflate(R.layout.fragment_find, container, false);
        refreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipeRefreshLayout);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        refreshLayout.setOnRefreshListener(new RefreshListener(this));
        fetcher = new WalletLoader(new CommentSource.CommentSourceImpl(getActivity(), new CommentListClient(MyApp.getHttpClient())));
        setupList();
        return rootView;
    }

    public void setupList() {
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        ArrayList<FindItem> items = new ArrayList<>();
        adapter = new ContentAdapter(items, activity, recyclerView);
        adapter.setLoadMoreListener(new LoadMoreListener(this));
        recyclerView.setAdapter(adapter);
    }

    void onRefreshed(ArrayList<FindItem> list) {
        // Reset to 2 so that the next load-more follows the freshly loaded first page; after three
        // appends it was 5 and goes back to 2.
        loadMorePage = 2;
        adapter.setItems(list);
    }

    void appendItems(ArrayList<FindItem> list) {
        adapter.setLoading(false);
        // A null or empty batch leaves the page number alone, so the same page is asked for again
        // on the next load-more.
        if (list != null && list.size() > 0) {
            loadMorePage++;
            adapter.appendItems(list);
        }
    }

    final void requestRefresh() {
        FindContract.Request commentRequest = new FindContract.Request();
        commentRequest.setPage("" + refreshPage);
        fetcher.execute(new FindDataSubscriber(this, SubscriberType.refresh), commentRequest);
    }

    final void requestMore() {
        FindContract.Request commentRequest = new FindContract.Request();
        commentRequest.setPage("" + loadMorePage);
        fetcher.execute(new FindDataSubscriber(this, SubscriberType.addMore), commentRequest);
    }

    /**
     * Does nothing before the view exists or when the network is down. The work is posted to
     * run later on the UI thread.
     */
    public void autoRefresh() {
        if (refreshLayout != null && DialogUtils.checkNetwork(activity)) {
            refreshLayout.post(new RefreshRunnable(this));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume triggers a refresh, on top of any started by tab selection.
        autoRefresh();
    }
}
