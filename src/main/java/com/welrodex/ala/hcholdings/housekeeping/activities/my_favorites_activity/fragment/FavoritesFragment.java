/*
 * Shows one tab of the favorites list and pages through it. The tab index from the fragment
 * arguments picks a service status string for every request. A refresh always asks for page 1 and
 * replaces the adapter's items. A load-more asks for currentPage and appends. Refreshes start on
 * every resume and on a swipe; load-more starts from the adapter's scroll and footer triggers
 * through LoadMoreListener. onListLoaded and onMoreLoaded apply the results.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.my_favorites_activity.fragment;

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
import com.welrodex.ala.hcholdings.housekeeping.activities.my_favorites_activity.FavoriteStaff;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.StaffRepoListResponseWithNull;
import com.welrodex.ala.hcholdings.housekeeping.fetch.ContractSource2;
import com.welrodex.ala.hcholdings.housekeeping.loaders.ContractDetailTask;
import com.welrodex.ala.hcholdings.housekeeping.loaders.ObservableTask;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.impl.StaffRepoListHttpFetcher;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.ServiceStatusFetcher;
import com.welrodex.ala.hcholdings.housekeeping.subscriber.SubscriberType;
import com.welrodex.ala.hcholdings.housekeeping.utils.MyApp;

import java.util.ArrayList;

public class FavoritesFragment extends Fragment {

	BaseActivity activity;
	SwipeRefreshLayout refreshLayout;
	RecyclerView recyclerView;
	FavoritesAdapter adapter;
	ObservableTask presenter;
	/**
	 * Tab index read from the arguments; values 0 to 3 map to a status, and any other value leaves
	 * the status unset.
	 */
	int selectFragment = 0;
	int refreshPage = 1;
	/**
	 * Next page to request when loading more. A refresh resets it to 2, because page 1 has just
	 * been loaded.
	 */
	int currentPage = 2;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		activity = (BaseActivity) getActivity();
		// Arguments must be supplied; a missing key yields 0, the first tab.
		selectFragment = getArguments().getInt("selectFragment");

		View v = inflater.inflate(R.layout.fragment_favorites, container, false);

		refreshLayout = (SwipeRefreshLayout) v
				.findViewById(R.id.swipeRefreshLayout);
		recyclerView = (RecyclerView) v.findViewById(R.id.recyclerView);
		refreshLayout.setOnRefreshListener(new RefreshListener(this));
		initRecyclerView();
		// Built after initRecyclerView; nothing uses it before the first refresh, which onResume
		// posts.
		presenter = new ContractDetailTask(new ContractSource2.ContractSourceImpl(activity,
				new StaffRepoListHttpFetcher(MyApp.getHttpClient())));
		return v;
	}

	void onListLoaded(StaffRepoListResponseWithNull some) {
		currentPage = 2;
		adapter.setItems(FavoriteStaff.fromDetailBeanList(some.getData()));
	}

	void onMoreLoaded(ArrayList<FavoriteStaff> more) {
		adapter.setLoading(false);
		// A null or empty page leaves currentPage unchanged, so the next load asks for the same
		// page again. For example, page 2 returning 10 items moves currentPage to 3.
		if (more != null && more.size() > 0) {
			currentPage++;
			adapter.appendItems(more);
		}
	}

	/**
	 * 初始化RecyclerView
	 */
	public void initRecyclerView() {

		// The layout manager must be set before the adapter is built, because the adapter's
		// constructor attaches its scroll listener only when it finds a LinearLayoutManager.
		recyclerView.setLayoutManager(new LinearLayoutManager(activity));
		adapter = new FavoritesAdapter(new ArrayList<FavoriteStaff>(), activity,
				recyclerView);
		// Listeners are set before setAdapter, so every holder is created with its clicks wired.
		adapter.setItemClickListener(new ItemClickListener(this));
		adapter.setLoadMoreListener(new LoadMoreListener(this));
		recyclerView.setAdapter(adapter);
	}

	/**
	 * 加载更多
	 */
	final void loadNextPage() {

		ServiceStatusFetcher.ServiceStatusRequest serviceStatusRequest = new ServiceStatusFetcher.ServiceStatusRequest();
		// Same tab-to-status mapping as refreshPage; an index outside 0 to 3 sends no status.
		if (selectFragment == 0) {
			serviceStatusRequest.setServiceStatus("0");
		} else if (selectFragment == 1) {
			serviceStatusRequest.setServiceStatus("3");
		} else if (selectFragment == 2) {
			serviceStatusRequest.setServiceStatus("4");
		} else if (selectFragment == 3) {
			serviceStatusRequest.setServiceStatus("6");
		}

		serviceStatusRequest.setPage(currentPage + "");
		presenter.execute(new FavoritesSubscriber(this, SubscriberType.addMore),
				serviceStatusRequest);
	}

	/**
	 * 刷新
	 */
	final void refreshPage() {
		// 按选中的页签设置服务状态
		ServiceStatusFetcher.ServiceStatusRequest request = new ServiceStatusFetcher.ServiceStatusRequest();
		if (selectFragment == 0) {
			request.setServiceStatus("0");
		} else if (selectFragment == 1) {
			request.setServiceStatus("3");
		} else if (selectFragment == 2) {
			request.setServiceStatus("4");
		} else if (selectFragment == 3) {
			request.setServiceStatus("6");
		}
		// Always page 1, since refreshPage is never changed.
		request.setPage("" + refreshPage);
		presenter.execute(new FavoritesSubscriber(this, SubscriberType.refresh), request);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Posting defers the spinner and the request until the layout's message queue runs them,
		// so each return to this screen reloads the first page.
		refreshLayout.post(new RefreshRunnable(this));
	}

}
