/*
 * Lists the messages of one type, chosen by intent extras, one page at a time. Pull-to-refresh
 * calls loadMessages(true), which resets page to 1 and replaces the list through showMessages.
 * loadMessages(false) runs 200 ms after the adapter reports a non-null item to the listener
 * registered in showMessages, and it passes its rows to TheApplication.setAdapterData. page is the
 * shared cursor: it is read when the request is built and advances only after a successful
 * response.
 */
package com.welrodex.ala.hcholdings.housekeeping;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.adapter.list.MessageChildAdapter;
import com.api.OrderCountApi;
import com.drabeza.a.w;
import com.drabeza.ui.BaseActivity;
import com.drabeza.ui.recyclerviewlibrary.a.c;
import com.drabeza.ui.recyclerviewlibrary.b.a;
import com.drabeza.ui.recyclerviewlibrary.views.BaseRecyclerViewFromFrameLayout;
import com.entity.response.ApiResponse;
import com.entity.response.MessageListResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 某一类型消息列表界面
 */
public class MessageChildActivity extends NewBaseActivity {
    /**
     * page starts at 1; listType picks the row kind, with 1 mapping to items built with 2 and any
     * other value to 3.
     */
    private int listType, page = 1;
    private String type, title;
    private ImageView backImage;
    private TextView toolbarTitle;
    private BaseRecyclerViewFromFrameLayout recyclerView;

    private View.OnClickListener backClickListener;
    private MessageChildAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_default);
        getIntentData();
        initAll();
    }

    /**
     * 获取intent传递进来的数据
     */
    private void getIntentData() {
        Intent intent = getIntent();
        title = intent.getStringExtra("title_key");
        type = intent.getStringExtra("type_key");
        // type is sent with every request; without a list_type_key extra, listType defaults to 1.
        listType = intent.getIntExtra("list_type_key", 1);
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
        setupRecyclerView();
        setupBackButton();
    }

    @Override
    protected void initConfigUi() {
        // The title comes straight from the intent extra and is null when that extra is absent.
        toolbarTitle.setText(title);
    }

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
                loadMessages(true);
            }
        };
        TheApplication.setRefreshColors(recyclerView.getSwipeRefreshLayout());
        recyclerView.setOnRefreshListener(listener);
        // handler is passed here, so it must already be created by the time initUi runs.
        recyclerView.a(handler, 0L);

        View showView = recyclerView.getFrameLayoutEmpty();
        ImageView imageViewTips = (ImageView) showView.findViewById(R.id.imageViewTips);
        imageViewTips.setImageResource(R.mipmap.normal_nodate_message);
        TextView text = (TextView) showView.findViewById(R.id.textView);
        text.setText("还没有消息哦");
    }

    /**
     * 消息列表
     */
    private void loadMessages(final boolean refresh) {
        if (refresh) {
            // A refresh always restarts from the first page, whatever page earlier loads reached.
            page = 1;
        }
        final w.b<String> stringResponseListener = new w.b<String>() {
            @Override
            public void b(String data) {
                // On b, a refresh shows an empty list, while a page load calls
                // TheApplication.postRefresh with the handler and adapter instead.
                if (refresh) {
                    showMessages(null);
                } else {
                    TheApplication.postRefresh(handler, adapter);
                }
            }

            @Override
            public void a(String s) {

            }
        };

        final ApiResponse.ApiCallback apiCallback = new ApiResponse.ApiCallback() {

            @Override
            public void success(Object data) {
                // This unchecked cast assumes success receives a list of MessageInfo or null.
                handleList((List<MessageListResponse.MessageInfo>) data);
            }

            @Override
            public void error(String msg) {
                BaseActivity.showShortToast(MessageChildActivity.this, msg);
                // Errors empty the list on refresh but pass null to setAdapterData on a page load;
                // page is not advanced, so the next load asks for the same page again.
                if (refresh) {
                    showMessages(null);
                } else {
                    TheApplication.setAdapterData(adapter, null);
                }
            }

            public void handleList(List<MessageListResponse.MessageInfo> datas) {
                List<a> temp = new ArrayList<>();
                if (datas == null) {
                    datas = new ArrayList<>();
                }
                for (int i = 0; i < datas.size(); i++) {
                    MessageListResponse.MessageInfo item = datas.get(i);
                    // For example, with listType 2 every message becomes an a built with 3, and
                    // with listType 1 it is built with 2.
                    if (listType == 1) {
                        temp.add(new a(2, item));
                    } else {
                        temp.add(new a(3, item));
                    }
                }
                if (refresh) {
                    showMessages(temp);
                } else {
                    TheApplication.setAdapterData(adapter, temp);
                }
                // Only this success path advances page, even when the page held no rows.
                page++;
            }
        };
        // page is read here when the request is built. Trace: a refresh requests page 1 and leaves
        // page at 2; the next page load requests 2 and leaves 3; another pull resets it to 1.
        OrderCountApi.requestMessageList(this, page, type, stringResponseListener, apiCallback);
    }

    /**
     * 显示数据列表
     *
     * @param top8 消息列表
     */
    private void showMessages(List<a> top8) {
        if (top8 == null) {
            top8 = new ArrayList<>();
        }
        if (adapter == null) {
            // The adapter is built once, on the first result, with 10 where MessageActivity passes
            // Integer.MAX_VALUE, and it gets the listener that drives page loads only here.
            adapter = new MessageChildAdapter(MessageChildActivity.this, recyclerView.getRecyclerView(), top8, R.layout.normal_more_progress, 10);
            adapter.a(new c.a() {
                @Override
                public void a(a item) {
                    // A null item only shows a toast; otherwise the next page is loaded 200 ms
                    // later through handler.
                    if (item == null) {
                        BaseActivity.showShortToast(MessageChildActivity.this, "与服务器通信异常,请检查是否有新版本!");
                    } else {
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                loadMessages(false);
                            }
                        }, 200L);
                    }
                }
            });
            recyclerView.setAdapter(adapter);
        } else {
            // Later refreshes keep the existing adapter and its listener and hand the rows to
            // TheApplication.setAdapterDataWithView.
            TheApplication.setAdapterDataWithView(adapter, top8, recyclerView.getRecyclerView());
        }
    }

    @Override
    protected void initHttp() {

    }

    @Override
    protected void doBack() {
        super.doBack();
        // finish follows the base back handling, so the screen closes.
        finish();
    }

    @Override
    protected void initOther() {

    }
}
