/*
 * Shows one order's pay records in a swipe-to-refresh list. start() passes the order as a
 * serializable extra, and onCreate builds the fetcher, adapter and listeners. Each onResume posts
 * a reload of page one that RefreshSubscriber applies. Load-more requests ask for nextPage, which
 * LoadMoreSubscriber advances after each non-empty page.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.order_detail;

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
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.OrderDetailBaseObject;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.PaymentRec;
import com.welrodex.ala.hcholdings.housekeeping.fetch.ItemListRequest;
import com.welrodex.ala.hcholdings.housekeeping.loaders.ObservableTask;
import com.welrodex.ala.hcholdings.housekeeping.loaders.ItemListLoader;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.BalanceFetcher;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.impl.OrderPayRecordsFetcherImpl;
import com.welrodex.ala.hcholdings.housekeeping.utils.AppLog;
import com.welrodex.ala.hcholdings.housekeeping.utils.MyApp;

import java.util.ArrayList;

public class PayRecordsActivity extends BaseActivity {
    RecyclerView paymentList;
    ObservableTask paymentFetcher;
    PaymentRecAdapter paymentAdapter;
    int firstPage = 1;
    /**
     * Page the next load-more requests; page one comes from loadPayRecords, so this starts at 2.
     */
    int nextPage = 2;

    private TextView titleView;

    private ImageView backIcon;

    SwipeRefreshLayout refreshLayout;

    private static final String ORDER_KEY = "order_key";

    private OrderDetailBaseObject orderDetail;
    int orderId;

    public static void start(Context context, OrderDetailBaseObject orderDetail) {
        Intent intent = new Intent(context, PayRecordsActivity.class);
        intent.putExtra(ORDER_KEY, orderDetail);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without the extra, orderDetail is null and getId() throws a NullPointerException.
        orderDetail = (OrderDetailBaseObject) getIntent().getSerializableExtra(ORDER_KEY);
        orderId = orderDetail.getId();
        AppLog.logLogout("order id:"+orderId);
        paymentFetcher = new ItemListLoader(new ItemListRequest.ItemListRequestImpl(this, new OrderPayRecordsFetcherImpl(MyApp.getHttpClient())));
        // Must run before initToolbar and the findViewById calls, which find views only in this
        // layout.
        setContentView(R.layout.activity_pay_records);

        initToolbar();

        paymentList = (RecyclerView) findViewById(R.id.payment_rv);
        paymentList.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts empty until the first reload. This constructor adds no scroll
        // listener, so load-more here starts from a footer tap.
        paymentAdapter = new PaymentRecAdapter(new ArrayList<PaymentRec>(), orderDetail, this);
        paymentList.setAdapter(paymentAdapter);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.pay_recs_refresh_layout);
        refreshLayout.setOnRefreshListener(new RefreshListener(this));
        paymentAdapter.setLoadMoreListener(new LoadMoreListener(this));

    }

    private void initToolbar() {
        RelativeLayout toolbar = (RelativeLayout) findViewById(R.id.pay_rec_toolbar);
        backIcon = (ImageView) toolbar.findViewById(R.id.ret_iv);
        backIcon.setOnClickListener(new BackClickListener(this));
        titleView = (TextView) toolbar.findViewById(R.id.toolbar_title);
        titleView.setText("支付记录");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Posting puts RefreshRunnable on the refresh layout's message queue, so the spinner is
        // shown and page one reloaded each time the activity comes back to the foreground.
        refreshLayout.post(new RefreshRunnable(this));
    }

    final void loadPayRecords() {
        // Always asks for firstPage; RefreshSubscriber replaces the adapter's records with the
        // result.
        paymentFetcher.execute(new RefreshSubscriber(this), new BalanceFetcher.BalanceRequest(orderId, firstPage));
    }

}
