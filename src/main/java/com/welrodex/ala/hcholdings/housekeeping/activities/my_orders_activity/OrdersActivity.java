/*
 * Shows the user's orders as a paged RecyclerView with pull-to-refresh. onCreate builds the
 * loader, the adapter and the package helper listeners, which read and write this activity's
 * package-private fields. Each onResume posts a RefreshTask that reloads page pageIndex.
 * OrdersSubscriber then calls showOrders to replace the list, appendOrders to add a page, or
 * finishRefresh on error.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.my_orders_activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welrodex.ala.hcholdings.housekeeping.R;
import com.welrodex.ala.hcholdings.housekeeping.activities.BaseActivity;
import com.welrodex.ala.hcholdings.housekeeping.fetch.ChildListRequest;
import com.welrodex.ala.hcholdings.housekeeping.loaders.ChildListLoader;
import com.welrodex.ala.hcholdings.housekeeping.loaders.ObservableTask;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.impl.OrderListFetcherImpl;
import com.welrodex.ala.hcholdings.housekeeping.utils.MyApp;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

public class OrdersActivity extends BaseActivity {
	TextView titleView;
	TextView subtitleView;
	ImageView backView;
	OrderListAdapter ordersAdapter;
	SwipeRefreshLayout refreshLayout;
	/**
	 * Created in onCreate; the refresh and load-more helpers call it, so they must not run before
	 * onCreate.
	 */
	ObservableTask orderService;

	public static void start(Context context) {
		Intent intent = new Intent(context, OrdersActivity.class);
		context.startActivity(intent);
	}

	/**
	 * Replaces the whole list and stops the spinner; nextPage is not changed here.
	 */
	void showOrders(List<Order> orders) {
		ordersAdapter.setOrders(orders);
		refreshLayout.setRefreshing(false);
	}

	/**
	 * nextPage is incremented before the rows are added. It starts at 2, so after the first append
	 * it is 3 and the next load-more asks for page 3.
	 */
	void appendOrders(List<Order> orders) {
		nextPage++;
		ordersAdapter.addOrders(orders);
		ordersAdapter.showLoadingFooter(false);
	}

	/**
	 * Error path: it clears both the pull spinner and the load-more footer, since either kind of
	 * request may have failed.
	 */
	void finishRefresh() {
		refreshLayout.setRefreshing(false);
		ordersAdapter.showLoadingFooter(false);
	}

	/**
	 * The field initializer runs before onCreate, so this listener exists, holding this activity,
	 * before the layout is set.
	 */
	private SwipeRefreshLayout.OnRefreshListener refreshListener = new RefreshListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_orders);

		// The loader chains a request wrapper that holds this activity to a fetcher that uses the
		// shared app HTTP client.
		orderService = new ChildListLoader(
				new ChildListRequest.ChildListRequestImpl(
						this, new OrderListFetcherImpl(MyApp.getHttpClient())));

		refreshLayout = (SwipeRefreshLayout) findViewById(R.id.orders_refresh_layout);
		refreshLayout.setOnRefreshListener(refreshListener);

		RelativeLayout toolbar = (RelativeLayout) findViewById(R.id.orders_toolbar);
		backView = (ImageView) toolbar.findViewById(R.id.ret_iv);
		backView.setOnClickListener(new BackListener(this));
		titleView = (TextView) findViewById(R.id.toolbar_title);
		titleView.setText("我的订单");

		RecyclerView rv = (RecyclerView) findViewById(R.id.orders_rv);
		rv.setLayoutManager(new LinearLayoutManager(this));
		ordersAdapter = new OrderListAdapter(new ArrayList<Order>(), rv, this);
		// initServices receives this activity before the listeners are attached and before the
		// adapter is set on the RecyclerView.
		ordersAdapter.initServices(this);
		ordersAdapter.setOnItemClickListener(new OrderDetailOpener(this));
		ordersAdapter.setOnLoadMoreListener(new LoadMoreHandler(this));
		rv.setAdapter(ordersAdapter);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The list reloads on every resume, including a return from the detail screen.
		loadInitialData();
	}

	void loadInitialData() {
		// Posting defers setRefreshing(true) and the request to the refresh layout's message
		// queue, so they run after the current pass.
		refreshLayout.post(new RefreshTask(this));
	}

	private List<Order> createSampleOrders() {
		List<Order> sampleOrders = new ArrayList<>();
		GregorianCalendar calendar = new GregorianCalendar();
		Order order1 = new Order(1232, Order.NANNY_SERVICE, Order.STATUS_AWAIT_PAYMENT, calendar);
		calendar.add(Calendar.MONTH, -1);
		Order order2 = new Order(1223432, Order.MOVING_SERVICE, Order.STATUS_COMPLETED, calendar);
		calendar.add(Calendar.MONTH, -1);
		Order order3 = new Order(123122, Order.NURSING_SERVICE, Order.STATUS_AWAIT_PAYMENT, calendar);
		calendar.add(Calendar.MONTH, -1);
		Order order4 = new Order(12422332, Order.CLEANING_SERVICE, Order.STATUS_IN_SERVICE, calendar);
		sampleOrders.add(order1);
		sampleOrders.add(order2);
		sampleOrders.add(order3);
		sampleOrders.add(order4);
		return sampleOrders;
	}

	/**
	 * pageIndex is the first page that a refresh requests; nextPage, which is 2 at first, is the
	 * page that the next load-more requests.
	 */
	int pageIndex = 1;
	int nextPage = pageIndex + 1;
}
