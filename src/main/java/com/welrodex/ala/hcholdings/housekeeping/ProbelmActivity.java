/*
 * Shows the common-questions list. The back button and a swipe-to-refresh listener are wired when
 * the screen is built, and an automatic refresh is started on the shared handler. Each refresh
 * calls ProblemApi.fetchProblems: a parsed result is wrapped item by item into RecyclerItem
 * objects and passed to renderList, while a failure or an error renders an empty list. The adapter
 * field is the state kept across refreshes, because renderList builds the ProblemAdapter once and
 * afterwards only swaps its data.
 */
package com.welrodex.ala.hcholdings.housekeeping;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.adapter.ProblemAdapter;
import com.drabeza.network.ResponseHandler;
import com.drabeza.ui.recyclerviewlibrary.bean.RecyclerItem;
import com.drabeza.ui.recyclerviewlibrary.views.BaseRecyclerViewFromFrameLayout;
import com.api.ProblemApi;
import com.model.response.ApiResponse;
import com.welrodex.ala.hcholdings.housekeeping.data.businessObjects.JobData;

import java.util.ArrayList;
import java.util.List;

/**
 * 常见问题列表界面
 */
public class ProbelmActivity extends NewBaseActivity {

    private ImageView backImage;
    private TextView titleView;
    private BaseRecyclerViewFromFrameLayout recyclerLayout;

    private View.OnClickListener backClickListener;
    private ProblemAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_default);
        initAll();
    }

    @Override
    protected void initHandler() {
        // setupRefresh passes this handler to autoRefresh, so it has to be set before initUi
        // runs.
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
        titleView.setText("常见问题");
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
                // The id check means the listener acts only for the back image, even if it is
                // attached to other views later.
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
                loadProblems();
            }
        };

        TheApplication.setRefreshColors(recyclerLayout.getSwipeRefreshLayout());
        recyclerLayout.setOnRefreshListener(refreshListener);
        // A delay of 0L starts the first load as soon as setup finishes, so the list is fetched
        // without the user having to swipe.
        recyclerLayout.autoRefresh(handler, 0L);
    }

    /**
     * load 问题列表
     */
    private void loadProblems() {
        // Two callbacks are given: the string listener handles transport failure, and the
        // ApiCallback receives the parsed result or an API error message.
        ProblemApi.fetchProblems(this, new ResponseHandler.StringResponseListener<String>() {
            @Override
            public void onSuccess(String s) {

            }

            @Override
            public void onFailure(String s) {
                // A failed request still goes through renderList, so the adapter is built even
                // when the very first load fails.
                renderList(null);
            }
        }, new ApiResponse.ApiCallback() {
            @Override
            public void success(Object o) {
                // The result is cast to a raw List, and renderItems then treats its elements as
                // JobData.
                renderItems((List) o);
            }

            @Override
            public void error(String message) {
                // An API error shows its message and clears the list.
                showShortToast(ProbelmActivity.this, message);
                renderList(null);
            }

            public void renderItems(List<JobData> data) {
                List<RecyclerItem> items = new ArrayList<>();
                // A null result becomes an empty list, so the screen shows no rows instead of
                // keeping old ones. For example, 3 JobData entries become 3 RecyclerItems in the
                // same order.
                if (data == null) data = new ArrayList<>();
                for (int i = 0; i < data.size(); i++) {
                    items.add(new RecyclerItem(2, data.get(i)));
                }
                renderList(items);
            }
        });
    }

    /**
     * 展示问题列表
     */
    private void renderList(List<RecyclerItem> items) {
        // Null is replaced with an empty list, so the adapter is never given null.
        if (items == null) items = new ArrayList<>();
        // The adapter is built once, on the first result; later refreshes replace its data through
        // setAdapterDataWithView.
        if (adapter == null) {
            adapter = new ProblemAdapter(this, recyclerLayout.getRecyclerView(), items, R.layout.normal_more_progress, Integer.MAX_VALUE);
            recyclerLayout.setAdapter(adapter);
        } else {
            TheApplication.setAdapterDataWithView(adapter, items, recyclerLayout.getRecyclerView());
        }
    }

    @Override
    protected void doBack() {
        super.doBack();
        // The screen is closed only after the base doBack has run.
        finish();
    }
}
