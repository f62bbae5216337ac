/*
 * Shows the user's balance, coupon count, name, avatar and a paged money log. onCreate wires the
 * views and builds a StringKeyLoader over an account source. Listeners run that loader with an
 * AccountDataSubscriber, which writes the results back into this activity's fields: refresh uses
 * currentPage, and load-more uses nextPage. onResume shows the cached logo and name and, when
 * logged in, posts a refresh. onActivityResult continues a login started by a click.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.my_account;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.transition.Slide;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welrodex.ala.hcholdings.housekeeping.R;
import com.welrodex.ala.hcholdings.housekeeping.activities.BaseActivity;
import com.welrodex.ala.hcholdings.housekeeping.activities.discount_activity.CouponActivity;
import com.welrodex.ala.hcholdings.housekeeping.activities.logo_selection.SelectLogoActivity;
import com.welrodex.ala.hcholdings.housekeeping.customViews.CircleImageView;
import com.welrodex.ala.hcholdings.housekeeping.fetch.HomeAccountSource;
import com.welrodex.ala.hcholdings.housekeeping.loaders.StringKeyLoader;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.impl.AccountInfoClient;
import com.welrodex.ala.hcholdings.housekeeping.utils.ImageUtils2;
import com.welrodex.ala.hcholdings.housekeeping.utils.MyApp;

import java.util.ArrayList;
import com.welrodex.ala.hcholdings.housekeeping.data.businessObjects.UserStateManager;

public class AccountActivity extends BaseActivity {

    /**
     * Filled from the server's balance string on each successful refresh; BalanceClickListener
     * passes it to MoneyToAccountActivity. It stays empty until the first refresh succeeds.
     */
    String balanceValue = "";
    /**
     * The page sent by every refresh. Nothing in these listeners or the subscriber changes it.
     */
    int currentPage = 1;
    /**
     * The page the next load-more asks for. A successful refresh resets it to 2, and a non-empty
     * load-more raises it by one.
     */
    int nextPage = 2;


    TextView balanceText;
    TextView couponCountText;
    TextView accountNameText;
    TextView subtitleText;
    ImageView backButton;
    TextView toolbarTitle;

    CircleImageView avatarView;
    /**
     * Runs each account request. The request string is the page number, and the
     * AccountDataSubscriber passed with it receives the result.
     */
    StringKeyLoader accountPresenter;
    AccountRecordAdapter logAdapter;
    RelativeLayout couponContainer;
    /**
     * Protected and read by the subscribers and listeners to stop or start the refresh spinner.
     */
    protected SwipeRefreshLayout refreshLayout;
    RecyclerView consumptionRecycler;

    public static void start(Context context) {
        context.startActivity
                (new Intent(context, AccountActivity.class));
    }

    /**
     * Only called when isLollipopOrLater is true, because Slide and window transitions need API
     * 21.
     */
    @TargetApi(21)
    private void setupEnterTransition() {
        Slide slide = new Slide();
        // Slides the screen in from the right edge, using the duration from the
        // activity_transition_enter_duration resource.
        slide.setSlideEdge(Gravity.RIGHT);
        slide.setDuration(getResources().getInteger(R.integer.activity_transition_enter_duration));
        getWindow().setEnterTransition(slide);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account);

        if (isLollipopOrLater) {
            setupEnterTransition();
        }

        AccountInfoClient accountInfoClient = new AccountInfoClient
                (MyApp.getHttpClient());

        HomeAccountSource.HomeAccountSourceImpl accountSource = new HomeAccountSource
                .HomeAccountSourceImpl(this, accountInfoClient);

        // Built before any listener that executes it is attached, so every refresh or load-more
        // finds it set.
        accountPresenter = new StringKeyLoader(accountSource);

        RelativeLayout toolbarContainer = (RelativeLayout) findViewById(R.id.account_toolbar);
        backButton = (ImageView) toolbarContainer.findViewById(R.id.ret_iv);
        backButton.setOnClickListener(new AccountBackClickListener(this));
        toolbarTitle = (TextView) findViewById(R.id.toolbar_title);
        toolbarTitle.setText("我的账号");

        RelativeLayout balanceContainer = (RelativeLayout) findViewById(R.id.balance_container);
        balanceContainer.setOnClickListener(new BalanceClickListener(this));

        couponCountText = (TextView) findViewById(R.id.coupon_tv);
        balanceText = (TextView) findViewById(R.id.balance_tv);
        accountNameText = (TextView) findViewById(R.id.account_name_tv);
        avatarView = (CircleImageView) findViewById(R.id.account_civ);
        couponContainer = (RelativeLayout) findViewById(R.id.account_coupon);
        couponContainer.setOnClickListener(new CouponClickListener(this));
        consumptionRecycler = (RecyclerView) findViewById(R.id.consumption_rv);
        consumptionRecycler.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with an empty list. The first successful refresh fills it, and
        // load-more appends to it.
        logAdapter = new AccountRecordAdapter(new ArrayList<MoneyLogEntry>(), consumptionRecycler);
        logAdapter.setLoadMoreCallback(new LoadMoreListener(this));
        logAdapter.setContext(this);
        consumptionRecycler.setAdapter(logAdapter);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.consumption_rv_container);
        // A pull-to-refresh reloads currentPage and resets paging through the subscriber.
        refreshLayout.setOnRefreshListener(new RefreshListener(this));

        avatarView.setOnClickListener(new LogoClickListener(this));
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The name and cached logo are set on every resume, so changes made on other screens show
        // up on return.
        ImageUtils2.showCachedLogo(avatarView);
        accountNameText.setText(MyApp.getInstance().userManager.getAccountString(UserStateManager.FULL_NAME));
        if (MyApp.getInstance().userManager.isLogin()) {
            // Posting defers setRefreshing(true) and the request until the layout has run, rather
            // than calling them during resume.
            refreshLayout.post(new RefreshRunnable(this));
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 71 is the code LogoClickListener uses for login; a successful login continues to logo
        // selection.
        if (requestCode == 71 && resultCode == RESULT_OK) {
            SelectLogoActivity.start(this);
        }

        // 77 is the code CouponClickListener uses for login; a successful login continues to the
        // coupon list.
        if (requestCode == 77 && resultCode == RESULT_OK) {
            CouponActivity.start(this);
        }
    }

    ArrayList<MoneyLogEntry> sampleMoneyLog() {
        ArrayList<MoneyLogEntry> ret = new ArrayList<>();

        ret.add(new MoneyLogEntry("-110.00", "深度保洁", "2016-03-17 12:00"));
        ret.add(new MoneyLogEntry("-100.00", "住家保姆", "2016-01-27 13:20"));
        ret.add(new MoneyLogEntry("-180.00", "搬家服务", "2016-12-27 14:20"));

        return ret;
    }
}
