/*
 * Lists the user's coupons in a paged RecyclerView with pull-to-refresh, sending the order,
 * product and amount from the intent as request filters. A pull, including the automatic one at
 * startup, calls loadCoupons(true), which goes back to page 1 and replaces the list through
 * setupAdapter. The adapter's load-more callback calls loadCoupons(false) after a short delay,
 * which adds results through TheApplication.setAdapterData. The page counter is shared by both
 * paths: a refresh resets it and each successful response advances it.
 */
package com.welrodex.ala.hcholdings.housekeeping;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.adapter.list.CouponListAdapter;
import com.drabeza.network.ResponseHandler;
import com.drabeza.ui.BaseActivity;
import com.drabeza.ui.recyclerviewlibrary.adapter.LoadMoreAdapter;
import com.drabeza.ui.recyclerviewlibrary.bean.RecyclerItem;
import com.drabeza.ui.recyclerviewlibrary.views.BaseRecyclerViewFromFrameLayout;
import com.request.CouponRequest;
import com.model.response.ApiResponse;
import com.model.CouponInfo;

import java.util.ArrayList;
import java.util.List;

public class CouponCard2Activity extends NewBaseActivity {

    /**
     * Next page to request. Because it advances only in handleCoupons, after a successful
     * response, a failed load-more asks for the same page again.
     */
    private int page = 1;
    private String selectCouponId, orderId, productId, money, status;

    private ImageView backImage;
    private TextView titleText;
    private BaseRecyclerViewFromFrameLayout recyclerView;
    private View.OnClickListener clickListener;
    private CouponListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_default_padding_default);

        Intent intent = getIntent();
        selectCouponId = intent.getStringExtra("select_coupon_id_key");
        orderId = intent.getStringExtra("order_id");
        productId = intent.getStringExtra("product_id");
        money = intent.getStringExtra("money");
        // status is fixed to "0" and sent with every request.
        status = "0";

        initAll();
    }

    @Override
    protected void initHandler() {
        // This handler is used by autoRefresh and by the delayed load-more below.
        handler = new Handler();
    }

    @Override
    protected void initUi() {
        backImage = (ImageView) findViewById(R.id.imageViewBack);
        titleText = (TextView) findViewById(R.id.textViewToolbarTitle);
        recyclerView = (BaseRecyclerViewFromFrameLayout) findViewById(R.id.baseRecyclerViewFromFrameLayout);

        initRecyclerView();
        initClickListener();
    }

    @Override
    protected void initConfigUi() {
        titleText.setText("优惠券");
    }


    private void initClickListener() {
        clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.imageViewBack:
                        doBack();
                        break;
                }
            }
        };

        backImage.setOnClickListener(clickListener);
    }


    private void initRecyclerView() {
        //设置下拉刷新监听器
        final SwipeRefreshLayout.OnRefreshListener listener = new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadCoupons(true);
            }
        };
        //设置参数
        SwipeRefreshLayout refreshLayout = recyclerView.getSwipeRefreshLayout();
        TheApplication.setRefreshColors(refreshLayout);
        recyclerView.setOnRefreshListener(listener);
        // Starts the first refresh through the handler with a 0 ms delay.
        recyclerView.autoRefresh(handler, 0L);

        // Sets the image and text of the placeholder that shows when the list has no items.
        View empyView = recyclerView.getFrameLayoutEmpty();
        ImageView image = (ImageView) empyView.findViewById(R.id.imageViewTips);
        image.setImageResource(R.mipmap.normal_nodate_card);
        ((TextView) empyView.findViewById(R.id.textView)).setText("没有卡劵哦");
    }

    /**
     * 加载数据
     *
     * @param refresh 是否刷新数据
     */
    private void loadCoupons(final boolean refresh) {
        // A refresh always starts again from page 1; a load-more keeps the current page.
        if (refresh)
            page = 1;

        CouponRequest.getCoupons(this, page, orderId, productId, money, status, "0", new ResponseHandler.StringResponseListener<String>() {
            @Override
            public void onResponse(String response) {

            }

            @Override
            public void onErrorResponse(String string) {
                // On an error, a refresh empties the list, while a load-more goes through postRefresh.
                if (refresh)
                    setupAdapter(null);
                else
                    TheApplication.postRefresh(handler, adapter);
            }
        }, new ApiResponse.ApiCallback() {
            @Override
            public void success(Object object) {
                handleCoupons((List<CouponInfo>) object);
            }

            @Override
            public void error(String string) {
                BaseActivity.showShortToast(CouponCard2Activity.this, string);

                if (refresh)
                    setupAdapter(null);
                else
                    TheApplication.setAdapterData(adapter, null);
            }

            public void handleCoupons(List<CouponInfo> coupons) {
                List<RecyclerItem> items = new ArrayList<RecyclerItem>();

                // A null result counts as an empty list, so the adapter still gets an item list
                // and page still advances.
                if (coupons == null)
                    coupons = new ArrayList<CouponInfo>();

                for (int i = 0; i < coupons.size(); i++) {
                    // Each coupon is wrapped as a RecyclerItem of type 2.
                    items.add(new RecyclerItem(2, coupons.get(i)));
                }

                if (refresh) {
                    setupAdapter(items);
                } else {
                    TheApplication.setAdapterData(adapter, items);
                }

                // Example: a refresh requests page 1 and leaves page at 2; the next load-more
                // requests page 2 and leaves it at 3.
                page++;
            }
        });
    }

    /**
     * 设置adapter
     */
    private void setupAdapter(List<RecyclerItem> items) {
        // null becomes an empty list, so an error during a refresh clears the items instead of
        // keeping the old ones.
        items = items == null ? new ArrayList<RecyclerItem>() : items;

        // The adapter is built once, from the first refresh result, and receives the selected
        // coupon id. Later refreshes replace its data in place.
        if (adapter == null) {
            adapter = new CouponListAdapter(this, recyclerView.getRecyclerView(), selectCouponId, items, R.layout.normal_more_progress, Integer.MAX_VALUE);
            adapter.setOnLoadMoreListener(new LoadMoreAdapter.OnLoadMoreListener() {
                @Override
                public void onLoadMore(RecyclerItem item2) {
                    // A null item only shows a toast; otherwise the next page is requested 200 ms
                    // later through the handler.
                    if (item2 == null) {
                        BaseActivity.showShortToast(CouponCard2Activity.this, "与服务器通信异常,请检查是否有新版本!");
                    } else {
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                loadCoupons(false);
                            }
                        }, 200);
                    }
                }
            });
            recyclerView.setAdapter(adapter);
        } else {
            TheApplication.setAdapterDataWithView(adapter, items, recyclerView.getRecyclerView());
        }
    }

    @Override
    protected void initHttp() {

    }

    @Override
    protected void initOther() {

    }

    @Override
    protected void doBack() {
        super.doBack();
        // Returns result code 0 with an empty intent before finishing.
        setResult(0, new Intent());
        finish();
    }

}
