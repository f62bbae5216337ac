/*
 * Shows one list of messages from the message overview request, with pull-to-refresh and a custom
 * empty-state picture and text. A pull calls loadMessages, whose callback turns each returned
 * message into a row item and hands the list to showMessages. That method creates the adapter on
 * first use and afterwards only swaps its data, so adapter is the state shared between loads.
 * onResume calls refresh, which repeats the recyclerView.a call made during setup.
 */
package com.welrodex.ala.hcholdings.housekeeping;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.adapter.list.MessageAdapter;
import com.api.OrderCountApi;
import com.drabeza.a.w;
import com.drabeza.ui.BaseActivity;
import com.drabeza.ui.recyclerviewlibrary.b.a;
import com.drabeza.ui.recyclerviewlibrary.views.BaseRecyclerViewFromFrameLayout;
import com.entity.response.ApiResponse;
import com.entity.response.OrderCountResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息页面
 */
public class MessageActivity extends NewBaseActivity {
    private ImageView backImage;
    private TextView toolbarTitle;
    private BaseRecyclerViewFromFrameLayout recyclerView;

    private View.OnClickListener backClickListener;
    /**
     * 数据适配器
     */
    private MessageAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_default);
        initAll();
    }

    @Override
    protected void initHandler() {
        handler = new Handler();
    }

    @Override
    protected void initUi() {
        backImage = (ImageView) findViewById(R.id.imageViewBack);
        toolbarTitle = (TextView) findViewById(R.id.textViewToolbarTitle);
        recyclerView = (BaseRecyclerViewFromFrameLayout) findViewById(R.id.baseRecyclerViewFromFrameLayout);
        // setupRecyclerView passes handler to recyclerView, so handler must already exist when
        // this runs.
        setupRecyclerView();
        setupBackButton();
    }

    @Override
    protected void initConfigUi() {
        toolbarTitle.setText("消息");
    }

    //点击事件
    private void setupBackButton() {
        backClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.imageViewBack:
                        doBack();
                        break;
                }
            }
        };
        backImage.setOnClickListener(backClickListener);
    }
    //初始化消息列表
    private void setupRecyclerView() {
        SwipeRefreshLayout.OnRefreshListener listener = new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadMessages();
            }
        };
        TheApplication.setRefreshColors(recyclerView.getSwipeRefreshLayout());
        recyclerView.setOnRefreshListener(listener);
        recyclerView.a(handler, 0L);

        // The empty-state view is filled once here, with a message-specific picture and the text
        // shown when the list has no rows.
        View showView = recyclerView.getFrameLayoutEmpty();
        ImageView imageViewTips = (ImageView) showView.findViewById(R.id.imageViewTips);
        imageViewTips.setImageResource(R.mipmap.normal_nodate_message);
        TextView text = (TextView) showView.findViewById(R.id.textView);
        text.setText("还没有消息哦");
    }

    /**
     * 消息列表
     */
    private void loadMessages() {
        final w.b<String> stringResponseListener = new w.b<String>() {
            @Override
            public void b(String data) {
                // When b is called, the list is replaced with an empty one; a does nothing.
                showMessages(null);
            }

            @Override
            public void a(String s) {

            }
        };

        final ApiResponse.ApiCallback apiCallback = new ApiResponse.ApiCallback() {

            @Override
            public void success(Object data) {
                // The cast assumes the API hands an OrderCountInfo or null to success; any other
                // type throws ClassCastException here.
                handleInfo((OrderCountResponse.OrderCountInfo) data);
            }

            @Override
            public void error(String msg) {
                // On error the message is shown and the list is emptied, so stale rows do not stay
                // on screen.
                BaseActivity.showShortToast(MessageActivity.this, msg);
                showMessages(null);
            }

            public void handleInfo(OrderCountResponse.OrderCountInfo info) {
                List<a> temp = new ArrayList<>();
                // A null info shows a server-communication toast and still falls through to
                // showMessages with an empty list.
                if (info == null) {
                    BaseActivity.showShortToast(MessageActivity.this, "与服务器通信异常,请检查是否有新版本!");
                } else {
                    List<OrderCountResponse.Message> top8 = info.getMessage();
                    // A null message list counts as empty; every message becomes an a built with 2
                    // as its first argument.
                    if (top8 == null) {
                        top8 = new ArrayList<>();
                    }
                    for (int i = 0; i < top8.size(); i++) {
                        OrderCountResponse.Message item = top8.get(i);
                        temp.add(new a(2, item));
                    }
                }
                showMessages(temp);
            }
        };
        OrderCountApi.requestMessageOverview(this, stringResponseListener, apiCallback);
    }

    /**
     * 显示数据列表
     *
     * @param top8 消息列表
     */
    private void showMessages(List<a> top8) {
        // A null list becomes an empty one so the adapter is never given null.
        if (top8 == null) {
            top8 = new ArrayList<>();
        }
        if (adapter == null) {
            // The adapter is built only once, on the first result; MessageChildActivity passes 10
            // where this passes Integer.MAX_VALUE.
            adapter = new MessageAdapter(this, recyclerView.getRecyclerView(), top8, R.layout.normal_more_progress, Integer.MAX_VALUE);
            recyclerView.setAdapter(adapter);
        } else {
            TheApplication.setAdapterDataWithView(adapter, top8, recyclerView.getRecyclerView());
        }
    }

    /**
     * 刷新数据
     */
    public void refresh() {
        recyclerView.a(handler, 0L);
    }

    @Override
    protected void initHttp() {

    }

    @Override
    protected void doBack() {
        super.doBack();
        finish();
    }

    @Override
    protected void onResume() {
        // Runs each time the screen comes back, including the first show, so refresh is repeated
        // every time.
        super.onResume();
        refresh();
    }

    @Override
    protected void initOther() {

    }
}
