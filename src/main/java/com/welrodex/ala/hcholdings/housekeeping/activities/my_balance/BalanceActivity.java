/*
 * Shows the user's balance records in a paged RecyclerView inside a SwipeRefreshLayout. onCreate
 * builds a TokenLoader over AccountSource and BalanceFetcher as the presenter, then wires the
 * toolbar, recharge button, adapter and refresh listener. Those listeners read back the presenter,
 * page numbers, refreshLayout and accountNumber fields. A refresh, started from onResume through
 * RefreshRunnable or by a swipe, requests firstPage with a refresh subscriber. The adapter's
 * load-more callback requests nextPage with an addMore subscriber. Refreshes start only while the
 * user is logged in.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.my_balance;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.transition.Slide;
import android.view.Gravity;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welrodex.ala.hcholdings.housekeeping.R;
import com.welrodex.ala.hcholdings.housekeeping.activities.BaseActivity;
import com.welrodex.ala.hcholdings.housekeeping.activities.discount_activity.CouponActivity;
import com.welrodex.ala.hcholdings.housekeeping.activities.logo_selection.SelectLogoActivity;
import com.welrodex.ala.hcholdings.housekeeping.data.businessObjects.AccountLogObject;
import com.welrodex.ala.hcholdings.housekeeping.fetch.AccountSource;
import com.welrodex.ala.hcholdings.housekeeping.loaders.TokenLoader;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.impl.BalanceFetcher;
import com.welrodex.ala.hcholdings.housekeeping.utils.MyApp;

import java.util.ArrayList;

public class BalanceActivity extends BaseActivity {

    RecyclerView recyclerView;
    BalanceAdapter adapter;
    TokenLoader presenter;
    /**
     * Passed by RechargeClickListener to MoneyToAccountActivity; starts empty.
     */
    String accountNumber = "";
    ImageView imageBack;
    Button rechargeButton;
    TextView balanceView, titleView;
    /**
     * Sent to the presenter as strings: refreshes send firstPage and load-more sends nextPage.
     */
    int firstPage = 1;
    int nextPage = 2;
    protected SwipeRefreshLayout refreshLayout;

    public static void start(Context context) {
        Intent starter = new Intent(context, BalanceActivity.class);
        context.startActivity(starter);
    }

    @TargetApi(21)
    private void setupEnterTransition(){
        Slide slide = new Slide();
        slide.setSlideEdge(Gravity.RIGHT);
        slide.setDuration(getResources().getInteger(R.integer.activity_transition_enter_duration));
        getWindow().setEnterTransition(slide);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_balance);

        // Slide and Window.setEnterTransition need API 21, hence this guard around the
        // @TargetApi(21) method.
        if(isLollipopOrLater)
            setupEnterTransition();

        BalanceFetcher fetcher = new BalanceFetcher(MyApp.getHttpClient());
        AccountSource.AccountSourceImpl model = new AccountSource.AccountSourceImpl(this, fetcher);
        presenter = new TokenLoader(model);

        RelativeLayout toolBar = (RelativeLayout) findViewById(R.id.toolbar);
        imageBack = (ImageView) toolBar.findViewById(R.id.imageViewBack);
        imageBack.setOnClickListener(new BackClickListener(this));

        titleView = (TextView) findViewById(R.id.textViewToolBarTitle);
        titleView.setText("我的余额");

        rechargeButton = (Button) findViewById(R.id.buttonRecharge);
        rechargeButton.setOnClickListener(new RechargeClickListener(this));

        balanceView = (TextView) findViewById(R.id.textViewBalance);

        recyclerView = (RecyclerView) findViewById(R.id.consumption_rv);
        // The layout manager must be set before the adapter is built, because BalanceAdapter
        // attaches its scroll listener only when its constructor finds a LinearLayoutManager.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BalanceAdapter(this, new ArrayList<AccountLogObject>(), recyclerView);
        adapter.setLoadMoreCallback(new LoadMoreListener(this));
        // The adapter needs this context to open order details from a row tap.
        adapter.setContext(this);
        recyclerView.setAdapter(adapter);

        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.consumption_rv_container);
        refreshLayout.setOnRefreshListener(new RefreshListener(this));

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Posting defers RefreshRunnable until the refresh layout's message queue runs it, after
        // onResume returns; a logged-out user gets no request.
        if(MyApp.getInstance().userManager.isLogin())
            refreshLayout.post(new RefreshRunnable(this));

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The two checks are independent; any other request code or a result other than RESULT_OK
        // is ignored.
        if(requestCode == 71 && resultCode == RESULT_OK)
            SelectLogoActivity.start(this);

        if(requestCode == 77 && resultCode == RESULT_OK)
            CouponActivity.start(this);
    }

    ArrayList<AccountLogObject> buildSampleRecords() {
        ArrayList<AccountLogObject> items = new ArrayList<>();
        items.add(new AccountLogObject("-110.00", "深度保洁", "2016-03-17 12:00"));
        items.add(new AccountLogObject("-100.00", "住家保姆", "2016-01-27 13:20"));
        items.add(new AccountLogObject("-180.00", "搬家服务", "2016-12-27 14:20"));
        return items;
    }

}
