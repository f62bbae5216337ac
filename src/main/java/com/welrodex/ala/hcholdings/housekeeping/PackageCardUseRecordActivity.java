/*
 * Shows the paged usage records for the card id from the intent extra "scu_id_key", with
 * pull-to-refresh and load-more at the bottom. A refresh resets pageNumber to 1 and replaces the
 * list through showOrders. Reaching the end triggers the adapter's load-more listener, which
 * requests the next page after 200 ms and hands the rows to setAdapterData. Both paths share
 * pageNumber, which grows by one after each successful response, so each request uses whatever
 * page the last success left. A failure empties the list on refresh, but on load-more it only goes
 * back to the adapter.
 */
package com.welrodex.ala.hcholdings.housekeeping;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ui.adapter.PackageCardUseRecordAdapter;
import com.drabeza.network.ResponseHandler;
import com.drabeza.ui.BaseActivity;
import com.drabeza.ui.recyclerviewlibrary.adapter.LoadMoreAdapter;
import com.drabeza.ui.recyclerviewlibrary.bean.RecyclerItem;
import com.drabeza.ui.recyclerviewlibrary.views.BaseRecyclerViewFromFrameLayout;
import com.request.PackageCardUseRecordRequest;
import com.model.response.ApiResponse;
import com.api.model.PackageCardUseRecordResult;

import java.util.ArrayList;
import java.util.List;

/**
 * 套餐卡使用记录
 * intent.putExtra("scu_id_key",cardId);
 */
public class PackageCardUseRecordActivity extends NewBaseActivity {

    private ImageView backButton;
    private TextView toolbarTitle;
    private BaseRecyclerViewFromFrameLayout recyclerView;
    private PackageCardUseRecordAdapter adapter;

    private View.OnClickListener backClickListener;

    private String cardId;
    private RelativeLayout rootLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_package_card_use_record);
        // The id is read before initAll, so the first automatic load already has it; a missing
        // extra sends null.
        cardId = getIntent().getStringExtra("scu_id_key");
        initAll();
    }

    @Override
    protected void initHandler() {
        handler = new Handler();
    }

    @Override
    protected void initUi() {
        rootLayout = (RelativeLayout) findViewById(R.id.relativeLayoutRoot);
        backButton = (ImageView) findViewById(R.id.imageViewBack);
        toolbarTitle = (TextView) findViewById(R.id.textViewToolbarTitle);
        recyclerView = (BaseRecyclerViewFromFrameLayout) findViewById(R.id.baseRecyclerViewFromFrameLayout);
        initRefresh();
        initBackClick();
    }

    @Override
    protected void initConfigUi() {
        toolbarTitle.setText("套餐卡使用记录");
    }

    @Override
    protected void initHttp() {

    }

    @Override
    protected void initOther() {

    }

    private void initBackClick() {
        backClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int id = view.getId();
                if (id == R.id.imageViewBack) {//返回
                    doBack();
                }
            }
        };
        backButton.setOnClickListener(backClickListener);
    }

    private void initRefresh() {
        SwipeRefreshLayout.OnRefreshListener onRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadOrders(true);
            }
        };
        TheApplication.setRefreshColors(recyclerView.getSwipeRefreshLayout());
        recyclerView.setOnRefreshListener(onRefreshListener);
        // The zero-delay auto refresh fires the listener above, so the first page is loaded with
        // refresh set to true.
        recyclerView.autoRefresh(handler, 0L);
        View emptyView = recyclerView.getFrameLayoutEmpty();
        ((ImageView) emptyView.findViewById(R.id.imageViewTips)).setImageResource(R.mipmap.normal_nodate_order);
        ((TextView) emptyView.findViewById(R.id.textView)).setText("还没有订单哦");
    }

    private boolean refreshing = false;
    /**
     * Example: a refresh sends page 1 and its success sets 2; the next load-more sends 2 and its
     * success sets 3.
     */
    private int pageNumber = 1;

    private void loadOrders(final boolean refresh) {
        if (refresh) {
            // Only a refresh resets the page; load-more keeps the current value, so pages are
            // requested in sequence.
            pageNumber = 1;
        }
        PackageCardUseRecordRequest.send(this, pageNumber, cardId, new ResponseHandler.StringResponseListener<String>() {
            @Override
            public void onResponse(String s) {

            }

            @Override
            public void onFailure(String s) {
                if (refresh) {//刷新时显示空列表
                    showOrders(null);
                } else {//加载更多失败
                    // On a transport failure during load-more, the list is not replaced; instead
                    // the handler and adapter go to postRefresh.
                    TheApplication.postRefresh(PackageCardUseRecordActivity.this.handler, adapter);
                }
            }
        }, new ApiResponse.ApiCallback() {
            @Override
            public void success(Object responseData) {
                handleResponse((PackageCardUseRecordResult.Data) responseData);
            }

            @Override
            public void error(String errMsg) {
                BaseActivity.showShortToast(PackageCardUseRecordActivity.this, errMsg);
                if (refresh) {//刷新时显示空列表
                    showOrders(null);
                } else {//加载更多失败
                    // On this path showOrders is not called, so the shown rows are not replaced.
                    // The adapter is given null rather than a page of rows.
                    TheApplication.setAdapterData(adapter, null);
                }
            }

            public void handleResponse(PackageCardUseRecordResult.Data responseData) {
                List<RecyclerItem> list = new ArrayList<>();
                // A null payload or null order list counts as an empty page. On refresh this shows
                // the empty view.
                if (responseData != null && responseData.getOrder() != null) {
                    List<PackageCardUseRecordResult.Order> orders = responseData.getOrder();
                    for (int i = 0; i < orders.size(); i++) {
                        RecyclerItem item = new RecyclerItem(2, orders.get(i));
                        list.add(item);
                    }
                }
                if (refresh) {
                    showOrders(list);
                } else {
                    TheApplication.setAdapterData(adapter, list);
                }
                // This runs after the rows are handed over, for every successful response,
                // including an empty page, so the next load-more asks for the page after this one.
                pageNumber++;
            }
        });
    }

    /**
     * 显示订单列表
     */
    private void showOrders(List<RecyclerItem> orders) {
        List<RecyclerItem> showOrders = null;
        if (orders == null) {
            // Null becomes an empty list, so the adapter never receives null.
            showOrders = new ArrayList<>();
        } else {
            showOrders = orders;
        }
        // Only the first call builds the adapter and registers the load-more listener. Later calls
        // swap the data, so the listener is attached once.
        if (adapter == null) {
            adapter = new PackageCardUseRecordAdapter(this, recyclerView.getRecyclerView(), showOrders, R.layout.normal_more_progress, 10);
            adapter.setOnLoadMoreListener(new LoadMoreAdapter.OnLoadMoreListener() {
                @Override
                public void onLoadMore(RecyclerItem item) {//到最底下层时加载更多
                    // A null item only shows a toast, and no further page is requested.
                    if (item == null) {
                        BaseActivity.showShortToast(PackageCardUseRecordActivity.this, "与服务器通信异常,请检查是否有新版本!");
                    } else {
                        // The next page is requested 200 ms later through the activity handler
                        // with refresh false, so pageNumber is kept and the rows are not replaced
                        // through showOrders.
                        PackageCardUseRecordActivity.this.handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                loadOrders(false);
                            }
                        }, 200);
                    }
                }
            });
            recyclerView.setAdapter(adapter);
        } else {
            TheApplication.setAdapterDataWithView(adapter, showOrders, recyclerView.getRecyclerView());
        }
    }

    @Override
    protected void doBack() {
        // Calling finish after the base back handling closes this screen.
        super.doBack();
        finish();
    }
}
