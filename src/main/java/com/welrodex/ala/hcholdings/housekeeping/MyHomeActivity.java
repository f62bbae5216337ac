/*
 * Shows the user's saved addresses as a paged list with pull-to-refresh. From it the user can
 * switch the list into a manage mode or open MyHomeActivity_Edit to add an address. A swipe or
 * refresh() runs loadData(true), which resets pageNumber to 1 and rebuilds the list through
 * bindAdapter. The adapter's load-more callback runs loadData(false), which appends the next page.
 * pageNumber is the shared paging cursor, and each successful response moves it forward by one.
 * The static refreshCurrent lets the edit screen reload a running instance after it changes an
 * address.
 */
package com.welrodex.ala.hcholdings.housekeeping;

import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.adapter.list.MyHomeAdapter;
import com.drabeza.network.ResponseHandler;
import com.drabeza.ui.BaseActivity;
import com.drabeza.ui.recyclerviewlibrary.adapter.LoadMoreAdapter;
import com.drabeza.ui.recyclerviewlibrary.bean.RecyclerItem;
import com.drabeza.ui.recyclerviewlibrary.views.BaseRecyclerViewFromFrameLayout;
import com.model.response.AddressResponse;
import com.model.response.ApiResponse;
import com.net.HttpApi;

import java.util.ArrayList;
import java.util.List;

public class MyHomeActivity extends NewBaseActivity {

    private int helpColor;
    private int textColor;

    /**
     * Mode taken from the "choose_type_key" extra, and null when the extra is absent. doBack
     * reports a cancel result only when this equals "choose_type_address".
     */
    private String chooseType;
    /**
     * The 1-based page to request next. A full refresh resets it to 1 and every successful load
     * increments it, so it holds 2 once the first page has arrived.
     */
    private int pageNumber = 1;

    private CollapsingToolbarLayout collapsingToolbarLayout;
    private ImageView backImage;
    private Toolbar toolbar;
    private TextView rightTitle;
    private BaseRecyclerViewFromFrameLayout recyclerContainer;
    private Button nextButton;

    /**
     * Created by the first bindAdapter call, so it stays null until the first full refresh answers
     * or fails. Code that touches it checks for null first.
     */
    private MyHomeAdapter adapter;
    private View.OnClickListener clickListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_home);

        // Read before initAll() so that the init hooks can already see the mode.
        chooseType = getIntent().getStringExtra("choose_type_key");

        initAll();
    }

    private void loadThemeColors() {
        // Index 0 and index 1 of the result follow the order of the two attributes in this array.
        // -1 is the fallback color when the theme does not define one.
        TypedArray typedArray = getTheme().obtainStyledAttributes(new int[]{R.attr.mainColorHelp, R.attr.mainColorText});
        try {
            helpColor = typedArray.getColor(0, -1);
            textColor = typedArray.getColor(1, -1);
        } finally {
            typedArray.recycle();
        }
    }

    @Override
    protected void initHandler() {
        handler = new Handler();
    }

    @Override
    protected void initUi() {
        loadThemeColors();

        collapsingToolbarLayout = (CollapsingToolbarLayout) findViewById(R.id.collapsingToolbarLayout);
        backImage = (ImageView) findViewById(R.id.imageViewBack);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        rightTitle = (TextView) findViewById(R.id.textViewToolbarRightTitle);
        recyclerContainer = (BaseRecyclerViewFromFrameLayout) findViewById(R.id.baseRecyclerViewFromFrameLayout);
        nextButton = (Button) findViewById(R.id.buttonNext);

        // initRefresh starts an automatic refresh using handler, so initHandler must already have
        // set handler by the time initUi runs.
        initRefresh();
        initListeners();
    }

    @Override
    protected void initHttp() {

    }

    @Override
    protected void initOther() {

    }

    @Override
    protected void initConfigUi() {
        setSupportActionBar(toolbar);
        collapsingToolbarLayout.setTitle("我的房子");
        collapsingToolbarLayout.setCollapsedTitleTextColor(textColor);
        collapsingToolbarLayout.setExpandedTitleColor(Color.BLACK);
        rightTitle.setText("打开管理");
    }

    private void initListeners() {
        clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.imageViewBack:
                        doBack();
                        break;
                    case R.id.textViewToolbarRightTitle:
                        // Manage mode can only be toggled once a list has been bound. The label
                        // shows the action the next tap will perform, and refresh() then reloads
                        // from page 1 so the rows are redrawn in the new mode.
                        if (adapter != null) {
                            boolean editState;
                            if (!adapter.isManageMode()) {
                                editState = true;

                                rightTitle.setText("收起管理");
                            } else {
                                editState = false;

                                rightTitle.setText("打开管理");
                            }

                            adapter.setManageMode(editState);

                            refresh();
                        }

                        break;
                    case R.id.buttonNext:
                        Intent intent = new Intent(MyHomeActivity.this, MyHomeActivity_Edit.class);
                        startActivity(intent);
                        break;
                    default:
                        break;
                }
            }
        };

        backImage.setOnClickListener(clickListener);
        rightTitle.setOnClickListener(clickListener);
        nextButton.setOnClickListener(clickListener);
    }

    private void initRefresh() {
        SwipeRefreshLayout.OnRefreshListener onRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData(true);
            }
        };

        TheApplication.setRefreshColors(recyclerContainer.getSwipeRefreshLayout());

        recyclerContainer.setOnRefreshListener(onRefreshListener);
        // Starts loading with no delay, so the first page is fetched as soon as the screen opens,
        // without the user having to swipe.
        recyclerContainer.autoRefresh(handler, 0L);

        // Customises the empty-state view that appears when the list has no rows, giving it an
        // address image and hint text.
        View frameLayoutEmpty = recyclerContainer.getFrameLayoutEmpty();

        ImageView imageView = (ImageView) frameLayoutEmpty.findViewById(R.id.imageViewTips);
        imageView.setImageResource(R.mipmap.normal_nodate_address);

        TextView tipsText = (TextView) frameLayoutEmpty.findViewById(R.id.textView);
        tipsText.setText("还没有地址哦");
    }

    /**
     * When reset is true, this is a full reload that replaces the list. When it is false, this is
     * a load-more that appends the next page.
     */
    private void loadData(final boolean reset) {
        if (reset) {
            pageNumber = 1;
        }

        HttpApi.getAddressList(MyHomeActivity.this, pageNumber, new ResponseHandler.StringResponseListener<String>() {

            @Override
            public void onErrorResponse(String s) {
                // A transport error during a full reload binds an empty list so that the empty
                // state shows. During a load-more it hands the adapter to
                // TheApplication.postRefresh and keeps the rows already loaded.
                if (reset) {
                    bindAdapter(null);
                } else {
                    TheApplication.postRefresh(handler, adapter);
                }
            }

            @Override
            public void onResponse(String s) {

            }
        }, new ApiResponse.ApiCallback() {
            @Override
            public void success(Object object) {
                // Unchecked cast: a success object that is not a List<AddressResponse.Address> throws
                // ClassCastException.
                onListLoaded((List<AddressResponse.Address>) object);
            }

            @Override
            public void error(String msg) {
                BaseActivity.showShortToast(MyHomeActivity.this, msg);

                // Follows the same split as the transport error path, after showing the server's
                // message.
                if (reset) {
                    bindAdapter(null);
                } else {
                    TheApplication.postRefresh(handler, adapter);
                }
            }

            // Wraps each address in a RecyclerItem of view type 2 and treats a null list as empty.
            // Example: a full reload that returns 3 addresses binds 3 rows and moves pageNumber
            // from 1 to 2.
            public void onListLoaded(List<AddressResponse.Address> dataSource) {
                List<RecyclerItem> data = new ArrayList<>();

                if (dataSource == null) {
                    dataSource = new ArrayList<>();
                }

                for (int i = 0; i < dataSource.size(); i++) {
                    data.add(new RecyclerItem(2, dataSource.get(i)));
                }

                if (reset) {
                    bindAdapter(data);
                } else {
                    TheApplication.setAdapterData(adapter, data);
                }

                // Also runs when the page is empty, so the cursor advances after every successful
                // response.
                pageNumber += 1;
            }
        });
    }

    /**
     * The first call creates the adapter with a page size of 10 and a progress footer layout, then
     * attaches it to the container. Later calls replace the adapter's data in place through
     * TheApplication.
     */
    private void bindAdapter(List<RecyclerItem> data) {
        if (data == null) {
            data = new ArrayList<>();
        }

        if (adapter == null) {
            adapter = new MyHomeAdapter(MyHomeActivity.this, recyclerContainer.getRecyclerView(), data,
                    R.layout.normal_more_progress, 10);

            adapter.setOnLoadMoreListener(new LoadMoreAdapter.OnLoadMoreListener() {
                @Override
                public void onLoadMore(RecyclerItem o) {
                    // A non-null trigger item schedules the next page 200 ms later. A null item
                    // shows a communication error toast instead of loading.
                    if (o != null) {
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                loadData(false);
                            }
                        }, 200);
                    } else {
                        BaseActivity.showShortToast(MyHomeActivity.this, "与服务器通信异常,请检查是否有新版本!");
                    }
                }
            });

            recyclerContainer.setAdapter(adapter);
        } else {
            TheApplication.setAdapterDataWithView(adapter, data, recyclerContainer.getRecyclerView());
        }
    }

    /**
     * Returns the mode extra exactly as it was passed, or null when the screen was opened without
     * it.
     */
    public String getChooseType() {
        return chooseType;
    }

    /**
     * Follows the same refresh path as a user swipe, which ends in loadData(true).
     */
    public void refresh() {
        recyclerContainer.autoRefresh(handler, 0L);
    }

    @Override
    protected void doBack() {
        super.doBack();

        // Checking for null first means an absent mode skips the result. Only the address-choosing
        // mode reports RESULT_CANCELED to its caller.
        if (chooseType != null && chooseType.equals("choose_type_address")) {
            setResult(RESULT_CANCELED, new Intent());
        }

        finish();
    }

    // Refreshes the list of a running MyHomeActivity instance, if there is one.
    public static void refreshCurrent() {
        // Looks up registered activities whose key starts with this class name. Each entry is read
        // as an Object[] whose element 1 is the activity instance. Only the first match is
        // refreshed, and nothing happens when there is no match or the match is null.
        ArrayList currentTaskArray = com.welrodex.ala.hcholdings.housekeeping.utils.ActivityRegistry.getInstance().findByPrefix(MyHomeActivity.class.getName());

        if (currentTaskArray != null && currentTaskArray.size() > 0 && currentTaskArray.get(0) != null) {
            Object[] currentObj = (Object[]) currentTaskArray.get(0);

            MyHomeActivity myHomeActivity = (MyHomeActivity) currentObj[1];

            if (myHomeActivity != null) {
                myHomeActivity.refresh();
            }
        }
    }
}
