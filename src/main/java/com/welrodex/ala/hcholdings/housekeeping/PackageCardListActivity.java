/*
 * Shows the package cards for the card id passed in the intent extra "scc_id_key", under a
 * full-width cover image. The UI setup wires a swipe-to-refresh list, and each refresh calls
 * loadPackageCards, which sends one request for that id. On success the cover image goes into the
 * header and every returned card becomes a list row; on failure the list is emptied. showCards
 * builds the adapter on its first call and afterwards only swaps that adapter's data, so the
 * adapter field is shared by all refreshes.
 */
package com.welrodex.ala.hcholdings.housekeeping;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ui.adapter.PackageCardListAdapter;
import com.drabeza.network.ResponseHandler;
import com.drabeza.ui.BaseActivity;
import com.drabeza.ui.image.ImageLoader;
import com.drabeza.ui.recyclerviewlibrary.bean.RecyclerItem;
import com.drabeza.ui.recyclerviewlibrary.views.BaseRecyclerViewFromFrameLayout;
import com.drabeza.ui.views.NetworkImageView;
import com.request.PackageCardListRequest;
import com.model.response.ApiResponse;
import com.api.model.PackageCardListResult;

import java.util.ArrayList;
import java.util.List;

/**
 * 套餐卡列表
 * intent.putExtra("scc_id_key",cardId);
 * */
public class PackageCardListActivity extends NewBaseActivity {

    private ImageView backButton;
    private TextView toolbarTitle;
    private NetworkImageView backgroundImage;
    private BaseRecyclerViewFromFrameLayout recyclerView;
    private PackageCardListAdapter adapter;

    private View.OnClickListener backClickListener;

    private String cardId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_package_card_list);
        // The id is read before initAll so every request made from the refresh listener uses it; a
        // missing extra leaves it null, and null is passed to the request unchanged.
        cardId = getIntent().getStringExtra("scc_id_key");
        initAll();
    }

    @Override
    protected void initHandler() {
        handler = new Handler();
    }

    @Override
    protected void initUi() {
        backButton = (ImageView) findViewById(R.id.imageViewBack);
        toolbarTitle = (TextView) findViewById(R.id.textViewToolbarTitle);
        backgroundImage = (NetworkImageView) findViewById(R.id.networkImageViewBackground);
        recyclerView = (BaseRecyclerViewFromFrameLayout) findViewById(R.id.baseRecyclerViewFromFrameLayout);
        initRefresh();
        initBackClick();
    }

    @Override
    protected void initConfigUi() {
        normalMargin = getResources().getDimensionPixelSize(R.dimen.view_normal_margin_default);
        itemHeight = getResources().getDimensionPixelSize(R.dimen.activity_package_card_item_height);
        toolbarTitle.setText("套餐卡");
        screenWidth = BaseActivity.getScreenWidth(this);
        // The header keeps a fixed 0.57 aspect ratio; for example, a 1080 px wide screen gives
        // (int) 615.6 = 615 px.
        headerHeight = (int) (screenWidth * 0.57f);
        TheApplication.setViewSize(backgroundImage, screenWidth, headerHeight);
        // The top padding stops half an item short of the header's bottom, so the first row
        // overlaps the cover image. With a 615 px header and a 200 px item, the padding is 615 -
        // 100 = 515 px.
        recyclerView.getRecyclerView().setPadding(0, headerHeight - itemHeight / 2, 0, 0);
    }

    private int screenWidth;
    private int headerHeight;
    private int normalMargin;
    private int itemHeight;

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
                // The id check means only clicks coming from the back image lead to doBack.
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
                loadPackageCards();
            }
        };
        TheApplication.setRefreshColors(recyclerView.getSwipeRefreshLayout());
        recyclerView.setOnRefreshListener(onRefreshListener);
        // A zero-delay auto refresh goes through the listener set just above, so it makes the
        // first load itself and initHttp needs no request.
        recyclerView.autoRefresh(handler, 0L);
        View emptyView = recyclerView.getFrameLayoutEmpty();
        ((ImageView) emptyView.findViewById(R.id.imageViewTips)).setImageResource(R.mipmap.normal_nodate_card);
        ((TextView) emptyView.findViewById(R.id.textView)).setText("没有卡劵哦");
    }

    private void loadPackageCards() {
        PackageCardListRequest.send(this, cardId, new ResponseHandler.StringResponseListener<String>() {
            @Override
            public void onResponse(String s) {

            }

            @Override
            public void onFailure(String s) {
                // A transport failure shows an empty list, so the empty view with its "no cards"
                // tip appears.
                showCards(null);
            }
        }, new ApiResponse.ApiCallback() {
            @Override
            public void success(Object responseData) {
                handleResponse((PackageCardListResult.Data) responseData);
            }

            @Override
            public void error(String errMsg) {
                BaseActivity.showShortToast(PackageCardListActivity.this, errMsg);
                showCards(null);
            }

            public void handleResponse(PackageCardListResult.Data responseData) {
                List<RecyclerItem> list = new ArrayList<>();
                // A null payload only shows a toast; showCards is not called on this branch, so
                // the rows already shown are not replaced.
                if (responseData == null) {
                    BaseActivity.showShortToast(PackageCardListActivity.this, "与服务器通信异常,请检查是否有新版本!");
                } else {
                    ImageLoader.loadImage(PackageCardListActivity.this.backgroundImage, responseData.getCover_image(), PackageCardListActivity.this.activityKey, screenWidth, headerHeight, 0, 0);
                    List<PackageCardListResult.Card> cardList = responseData.getList();
                    // A null card list is treated as empty, so showCards still runs and the empty
                    // view is shown.
                    if (cardList == null) {
                        cardList = new ArrayList<>();
                    }
                    for (int i = 0; i < cardList.size(); i++) {
                        // Every card is wrapped with the same first argument, 2, so all rows share
                        // one item kind in the adapter.
                        RecyclerItem item = new RecyclerItem(2, cardList.get(i));
                        list.add(item);
                    }
                    showCards(list);
                }
            }
        });
    }

    /**
     * 显示套餐卡列表
     */
    private void showCards(List<RecyclerItem> cards) {
        List<RecyclerItem> showCards;
        // Null becomes an empty list, so the adapter is never given null.
        if (cards == null) {
            showCards = new ArrayList<>();
        } else {
            showCards = cards;
        }
        // The first call creates the adapter and attaches it. Later calls replace its data in
        // place, so the same adapter instance serves every refresh.
        if (adapter == null) {
            adapter = new PackageCardListAdapter(this, recyclerView.getRecyclerView(), showCards, R.layout.normal_more_progress, Integer.MAX_VALUE);
            recyclerView.setAdapter(adapter);
        } else {
            TheApplication.setAdapterDataWithView(adapter, showCards, recyclerView.getRecyclerView());
        }
    }

    @Override
    protected void doBack() {
        // Calling finish after the base back handling closes this screen.
        super.doBack();
        finish();
    }
}
