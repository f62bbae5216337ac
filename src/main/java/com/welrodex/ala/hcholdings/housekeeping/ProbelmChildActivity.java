/*
 * Shows the paged list of questions for one category. The category key and the toolbar title
 * arrive as the intent extras type_key and title_key. A swipe refresh, and the automatic one
 * started at setup, call loadData(true), which resets page to 1 and passes the result to
 * renderList. When the adapter reports a load-more, loadData(false) is posted 200 ms later and its
 * result goes to TheApplication.setAdapterData. The page field is the shared cursor: it is reset
 * on a refresh and incremented after each successful response.
 */
package com.welrodex.ala.hcholdings.housekeeping;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.adapter.ChildProblemAdapter;
import com.drabeza.network.ResponseHandler;
import com.drabeza.ui.recyclerviewlibrary.adapter.LoadMoreAdapter;
import com.drabeza.ui.recyclerviewlibrary.bean.RecyclerItem;
import com.drabeza.ui.recyclerviewlibrary.views.BaseRecyclerViewFromFrameLayout;
import com.api.ProblemApi;
import com.model.response.ApiResponse;
import com.welrodex.ala.hcholdings.housekeeping.data.businessObjects.ItemData;

import java.util.ArrayList;
import java.util.List;

/**
 * 问题分类列表界面
 */
public class ProbelmChildActivity extends NewBaseActivity {

    private ImageView backImage;
    private TextView titleView;
    private BaseRecyclerViewFromFrameLayout recyclerLayout;

    private View.OnClickListener backClickListener;
    private ChildProblemAdapter adapter;

    private String typeKey;
    private String title;
    /**
     * Example: a refresh requests page 1 and leaves page at 2, then the next load-more requests
     * page 2 and leaves it at 3.
     */
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_default);
        Intent intent = getIntent();
        // Both extras are read before initAll. title is shown by initConfigUi, and typeKey is sent
        // with every fetch. getStringExtra returns null for a missing extra.
        typeKey = intent.getStringExtra("type_key");
        title = intent.getStringExtra("title_key");
        initAll();
    }

    @Override
    protected void initHandler() {
        handler = new Handler();
    }

    @Override
    protected void initUi() {
        backImage = (ImageView) findViewById(R.id.imageViewBack);
        titleView = (TextView) findViewById(R.id.textViewToolbarTitle);
        recyclerLayout = (BaseRecyclerViewFromFrameLayout) findViewById(R.id.baseRecyclerViewFromFrameLayout);
        setupRefresh();
        setupBackClick();
    }

    @Override
    protected void initConfigUi() {
        titleView.setText(title);
    }

    @Override
    protected void initOther() {

    }

    @Override
    protected void initHttp() {

    }

    private void setupBackClick() {
        backClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getId() == R.id.imageViewBack) {
                    doBack();
                }
            }
        };
        backImage.setOnClickListener(backClickListener);
    }

    private void setupRefresh() {
        SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData(true);
            }
        };

        TheApplication.setRefreshColors(recyclerLayout.getSwipeRefreshLayout());
        recyclerLayout.setOnRefreshListener(refreshListener);
        // A delay of 0L starts loading the first page immediately.
        recyclerLayout.autoRefresh(handler, 0L);
    }

    /**
     * load data
     *
     * @param refresh true 重新加载第一页, false 加载下一页
     */
    private void loadData(final boolean refresh) {
        // This reset makes a pull-to-refresh request page 1 again, however many pages were loaded
        // before.
        if (refresh) page = 1;
        ProblemApi.fetchChildProblems(this, page, this.typeKey, new ResponseHandler.StringResponseListener<String>() {
            @Override
            public void onSuccess(String s) {

            }

            @Override
            public void onFailure(String s) {
                // On a refresh a failure shows an empty list. On a load-more it shows the message
                // and passes null to setAdapterData.
                if (refresh) {
                    renderList(null);
                } else {
                    showShortToast(ProbelmChildActivity.this, s);
                    TheApplication.setAdapterData(adapter, null);
                }
            }
        }, new ApiResponse.ApiCallback() {
            @Override
            public void success(Object o) {
                renderItems((List) o);
            }

            @Override
            public void error(String message) {
                showShortToast(ProbelmChildActivity.this, message);
                if (refresh) {
                    renderList(null);
                } else {
                    // A load-more error hands off to postRefresh and keeps the current
                    // items.
                    TheApplication.postRefresh(handler, adapter);
                }
            }

            // A refresh result replaces the list through renderList. A load-more result is handed
            // to setAdapterData on the existing adapter.
            public void renderItems(List<ItemData> data) {
                List<RecyclerItem> items = new ArrayList<>();
                if (data == null) data = new ArrayList<>();
                for (int i = 0; i < data.size(); i++) {
                    items.add(new RecyclerItem(2, data.get(i)));
                }
                if (refresh) {
                    renderList(items);
                } else {
                    TheApplication.setAdapterData(adapter, items);
                }
                // page advances only after a parsed success, including an empty one. A failure or
                // error leaves it unchanged, so the next attempt asks for the same page.
                page++;
            }
        });
    }

    /**
     * 展示列表
     */
    private void renderList(List<RecyclerItem> items) {
        if (items == null) items = new ArrayList<>();
        if (adapter == null) {
            // The load-more listener is attached only when the adapter is first created. Later
            // refreshes reuse this adapter, so they keep the same listener.
            adapter = new ChildProblemAdapter(this, recyclerLayout.getRecyclerView(), items, R.layout.normal_more_progress, 10);
            adapter.setOnLoadMoreListener(new LoadMoreAdapter.OnLoadMoreListener() {
                @Override
                public void onLoadMore(RecyclerItem listItem) {
                    // A null item from the adapter shows the communication-error message and sends
                    // no request.
                    if (listItem == null) {
                        showShortToast(ProbelmChildActivity.this, "与服务器通信异常,请检查是否有新版本!");
                    } else {
                        // The next-page load runs 200 ms later on the shared handler, outside the
                        // adapter's callback.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                loadData(false);
                            }
                        }, 200L);
                    }
                }
            });
            recyclerLayout.setAdapter(adapter);
        } else {
            // After the first load, refreshes only replace the data shown by the existing adapter.
            TheApplication.setAdapterDataWithView(adapter, items, recyclerLayout.getRecyclerView());
        }
    }

    @Override
    protected void doBack() {
        super.doBack();
        finish();
    }
}
