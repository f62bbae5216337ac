/*
 * Lets the user pick a coupon and is opened for a result with request code 343. onCreate reads the
 * CouponInput extra and sets a slide-in transition on newer systems. It then builds the coupon
 * loader and wires the toolbar, the swipe refresh and the list. setupRecyclerView starts with an
 * empty adapter and posts a RefreshRunnable. A swipe-down calls loadCoupons, which sends the same
 * CouponInput through the presenter with a new CouponListSubscriber.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.discount_activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.transition.Slide;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welrodex.ala.hcholdings.housekeeping.R;
import com.welrodex.ala.hcholdings.housekeeping.activities.BaseActivity;
import com.welrodex.ala.hcholdings.housekeeping.fetch.CouponSource;
import com.welrodex.ala.hcholdings.housekeeping.loaders.CouponLoader;
import com.welrodex.ala.hcholdings.housekeeping.loaders.ObservableTask;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.CouponFetcher;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.impl.OkHttpCouponFetcher;
import com.welrodex.ala.hcholdings.housekeeping.utils.MyApp;

import java.util.ArrayList;

public class ChooseCouponActivity extends BaseActivity {

    private TextView titleView;
    private ImageView backButton;

    SwipeRefreshLayout refreshLayout;

    private RecyclerView couponRecycler;
    ObservableTask presenter;
    CouponAdapter couponAdapter;
    private CouponFetcher.CouponInput couponInput;

    private static final String COUPON_EXTRA_KEY = "select_coupon";

    public static final int REQUEST_CODE_CHOOSE = 343;
    public static final String EXTRA_COUPON_SELECTED = "COUPON_SELECTED";
    /**
     * Starts this screen for a result, so the caller handles REQUEST_CODE_CHOOSE in
     * onActivityResult. The input is read back with getSerializableExtra, so it must be
     * Serializable.
     */
    public static void start(BaseActivity activity, CouponFetcher.CouponInput i) {
        Intent intent = new Intent(activity, ChooseCouponActivity.class);
        intent.putExtra(COUPON_EXTRA_KEY, i);
        activity.startActivityForResult(intent, REQUEST_CODE_CHOOSE);
    }

    /**
     * Built during field initialisation, before onCreate runs, so it is ready when the refresh
     * layout is wired.
     */
    private SwipeRefreshLayout.OnRefreshListener refreshListener = new CouponRefreshListener(this);

    /**
     * Slides the window in from the right edge for the configured duration. Slide needs API 21, so
     * onCreate calls this only when isLollipopOrLater is set.
     */
    @TargetApi(21)
    private void setupEnterTransition() {
        Slide enterTransition = new Slide();
        enterTransition.setSlideEdge(Gravity.RIGHT);
        enterTransition.setDuration(getResources().getInteger(R.integer.activity_transition_enter_duration));
        getWindow().setEnterTransition(enterTransition);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_choose_coupon);
        // Read once here; every loadCoupons call sends this same object.
        couponInput = (CouponFetcher.CouponInput) (getIntent().getSerializableExtra(COUPON_EXTRA_KEY));

        if (isLollipopOrLater) {
            setupEnterTransition();
        }

        presenter = new CouponLoader(new CouponSource.CouponSourceImpl(this,
                new OkHttpCouponFetcher(MyApp.getHttpClient())));

        RelativeLayout toolbar = (RelativeLayout) findViewById(R.id.choose_cou_toolbar);

        backButton = (ImageView) toolbar.findViewById(R.id.ret_iv);
        titleView = (TextView) toolbar.findViewById(R.id.toolbar_title);
        backButton.setOnClickListener(new CancelClickListener(this));
        titleView.setText("选择优惠券");

        LinearLayout layout = (LinearLayout) findViewById(R.id.choose_cou_recycle);
        couponRecycler = (RecyclerView) layout.findViewById(R.id.coupon_recycle);
        refreshLayout = (SwipeRefreshLayout) layout.findViewById(R.id.coupon_refresh);
        refreshLayout.setOnRefreshListener(refreshListener);

        setupRecyclerView();
    }

    public void setupRecyclerView() {

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        couponRecycler.setLayoutManager(layoutManager);

        couponRecycler.setItemAnimator(new DefaultItemAnimator());
        couponRecycler.setVerticalScrollBarEnabled(true);
        couponRecycler.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

        // The adapter starts with an empty list, so the screen shows no rows until coupons are
        // loaded into it.
        couponAdapter = new CouponAdapter(new ArrayList(), couponRecycler, this);
        couponAdapter.setItemClickListener(new CouponItemClickListener(this));
        couponRecycler.setAdapter(couponAdapter);

        // Posting runs the runnable on the UI thread after the current pass, once the refresh
        // layout is attached.
        refreshLayout.post(new RefreshRunnable(this));
    }

    /**
     * Called by the swipe listener; each call issues a new request with the same couponInput and a
     * new CouponListSubscriber.
     */
    final void loadCoupons() {
        presenter.execute(new CouponListSubscriber(this), couponInput);
    }

    Handler handler7 = new CouponSelectHandler(this);
}
