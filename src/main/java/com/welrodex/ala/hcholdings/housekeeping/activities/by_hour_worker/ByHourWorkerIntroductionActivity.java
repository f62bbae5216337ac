/*
 * Builds the hourly-worker intro page. It creates static content: hint bullets split from a string
 * resource, cleaning sections, area labels, a cached banner and a floating button. It also runs
 * introService with an IntroSubscriber on every onResume. The floating button goes through
 * IntroLoginClickListener. openOrder opens ByHourOrderActivity with depositPerHour and shares the
 * button in a scene transition when isLollipopOrLater holds. A result with request code 72 and
 * RESULT_OK posts message 1 to delayHandler, an IntroHandler bound to this activity.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.by_hour_worker;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.util.Pair;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.BounceInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welrodex.ala.hcholdings.housekeeping.R;
import com.welrodex.ala.hcholdings.housekeeping.transition.ActivityTransitionUtils;
import com.welrodex.ala.hcholdings.housekeeping.activities.BaseActivity;
import com.welrodex.ala.hcholdings.housekeeping.activities.baomu.ServiceItem;
import com.welrodex.ala.hcholdings.housekeeping.fetch.IntroPageService;
import com.welrodex.ala.hcholdings.housekeeping.loaders.EmptyRequestLoader;
import com.welrodex.ala.hcholdings.housekeeping.loaders.ObservableTask;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.impl.HttpRequestClient;
import com.welrodex.ala.hcholdings.housekeeping.utils.ImageUtils2;
import com.welrodex.ala.hcholdings.housekeeping.utils.LoadingDialogs;
import com.welrodex.ala.hcholdings.housekeeping.utils.MyApp;
import com.welrodex.ala.hcholdings.housekeeping.utils.TextFormatter;

import java.util.ArrayList;
import java.util.List;

public class ByHourWorkerIntroductionActivity extends BaseActivity {
    RecyclerView bulletRecycler;
    BulletListAdapter bulletAdapter;
    RecyclerView hintRecycler;
    IntroContentAdapter cleaningAdapter;
    TextView servicePeriodText;
    TextView priceIntroText;
    TextView fabText;
    TextView titleText;
    TextView rightTitleText;
    FloatingActionButton fab;
    FrameLayout fabContainer;
    Animation showAnimation;
    Animation hideAnimation;
    ImageView backButton;
    ImageUtils2.ImageTarget bannerLoader;
    ImageView bannerImage;

    ObservableTask introService;


    /**
     * Starts empty and is passed unchanged to the order screen by openOrder.
     */
    String depositPerHour = "";
    int pendingState = 0;

    /**
     * Receives message 1 from onActivityResult, either at once or after 200 ms.
     */
    Handler delayHandler = new IntroHandler(this);

    public static void start(Context context) {
        Intent intent = new Intent(context, ByHourWorkerIntroductionActivity.class);
        context.startActivity(intent);
    }

    /**
     * Show and dismiss both use TYPE_LOAD_VIEW.
     */
    void callHotline() {
        LoadingDialogs.showDialogByType(LoadingDialogs.TYPE_LOAD_VIEW, this, "");
    }

    void dismissCallDialog() {
        LoadingDialogs.dismissDialogByType(LoadingDialogs.TYPE_LOAD_VIEW);
    }

    private void initAnimations() {
        showAnimation = AnimationUtils.loadAnimation(this, R.anim.simple_grow);
        showAnimation.setInterpolator(new BounceInterpolator());

        hideAnimation = AnimationUtils.loadAnimation(this, R.anim.simple_shrink);
        hideAnimation.setInterpolator(new BounceInterpolator());
    }

    /**
     * Acts only on a change of state, so repeated calls do not restart an animation. Showing sets
     * VISIBLE before the grow animation starts; hiding starts the shrink animation and then sets
     * INVISIBLE. A container in GONE is left untouched.
     */
    final void setFabVisible(boolean visible) {
        if (visible) {
            if (fabContainer.getVisibility() == View.INVISIBLE) {
                fabContainer.setVisibility(View.VISIBLE);
                fabContainer.startAnimation(showAnimation);
            }
        } else {
            if (fabContainer.getVisibility() == View.VISIBLE) {
                fabContainer.startAnimation(hideAnimation);
                fabContainer.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Sets the text of the first and last area labels and leaves the middle two with their layout
     * text. It then passes all four through SuperscriptHelper.appendSuperscriptTwo, the same call
     * PriceAdapter applies to its area cells.
     */
    private void bindAreaLabels() {
        TextView area1 = (TextView) findViewById(R.id.id_area1);
        area1.setText("<80m");
        TextView area2 = (TextView) findViewById(R.id.id_area2);

        TextView area3 = (TextView) findViewById(R.id.id_area3);

        TextView area4 = (TextView) findViewById(R.id.id_area4);
        area4.setText(">150m");

        SuperscriptHelper.appendSuperscriptTwo(area1);
        SuperscriptHelper.appendSuperscriptTwo(area2);
        SuperscriptHelper.appendSuperscriptTwo(area3);
        SuperscriptHelper.appendSuperscriptTwo(area4);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_by_hour_worker_introduction);
        // The loader takes no request body; onResume calls execute with null each time the page
        // resumes.
        introService = new EmptyRequestLoader(new IntroPageService.IntroPageServiceImpl(this, new HttpRequestClient(MyApp.getHttpClient())));
        initToolbar();
        bulletRecycler = (RecyclerView) findViewById(R.id.byhour_intro_text1);
        // With nested scrolling turned off, these lists move with the enclosing NestedScrollView
        // instead of scrolling on their own.
        bulletRecycler.setNestedScrollingEnabled(false);
        priceIntroText = (TextView) findViewById(R.id.price_intro);
        servicePeriodText = (TextView) findViewById(R.id.service_period);

        hintRecycler = (RecyclerView)findViewById(R.id.byhour_service_hint_text);
        hintRecycler.setNestedScrollingEnabled(false);

        // Each line of the hint string resource becomes one row, and BulletListAdapter trims each
        // line when it binds it.
        List<String> mDatas =
                TextFormatter.splitLines(getResources().getString(R.string.byhour_intro_tishi));
        bulletAdapter = new BulletListAdapter(mDatas);
        hintRecycler.setLayoutManager(new LinearLayoutManager(this));
        hintRecycler.setAdapter(bulletAdapter);
        GuaranteeAdapter.setupRecycler((RecyclerView)findViewById(R.id.byhour_intro_guarantee));
        bannerImage = (ImageView)findViewById(R.id.byhour_intro_banner);
        ImageUtils2.showCached(bannerImage, "byhourIntroBanner");
        fabText = (TextView)findViewById(R.id.fab_text);
        fab = (FloatingActionButton) findViewById(R.id.intro_fab);
        fab.setAlpha(0.8f);
        fabContainer = (FrameLayout)findViewById(R.id.fab_container);
        // Must run before any call to setFabVisible, which uses both animations.
        initAnimations();
        fab.setOnClickListener(new IntroLoginClickListener(this));
        bindAreaLabels();
        RecyclerView contentRV = (RecyclerView) findViewById(R.id.byhour_intro_content_rv);
        contentRV.setNestedScrollingEnabled(false);
        contentRV.setLayoutManager(new LinearLayoutManager(this));
        // The cleaning sections come from buildCleaningItems, in the order they are added there.
        cleaningAdapter = new IntroContentAdapter(buildCleaningItems());
        contentRV.setAdapter(cleaningAdapter);
        NestedScrollView scrollView = (NestedScrollView) findViewById(R.id.intro_scroll);
    }
    /**
     * Sets up back navigation and the titles. The right-hand title is made clickable here, but its
     * click listener is attached in onResume.
     */
    private void initToolbar() {
        RelativeLayout toolbar = (RelativeLayout) findViewById(R.id.byhour_intro_toolbar);
        backButton = (ImageView) toolbar.findViewById(R.id.ret_iv);
        backButton.setOnClickListener(new IntroBackClickListener(this));
        titleText = (TextView) findViewById(R.id.toolbar_title);
        titleText.setText("钟点工保洁");
        rightTitleText = (TextView)findViewById(R.id.toolbar_title_right);
        rightTitleText.setText("评论(0)");
        rightTitleText.setClickable(true);
    }
    /**
     * Arguments follow the AreaPrice constructor order (time, area), so "3 h" is the time label
     * and "<80m" the area. PriceAdapter shows area in id_area and time in id_price, one row per
     * entry after its header.
     */
    private ArrayList<AreaPrice> buildPriceItems() {
        ArrayList<AreaPrice> items = new ArrayList<AreaPrice>();
        items.add(new AreaPrice("3 h", "<80m"));
        items.add(new AreaPrice("3-5 h", "80-120m"));
        items.add(new AreaPrice("5-8 h", "120-150m"));
        items.add(new AreaPrice("8 h以上", ">150m"));
        return items;
    }

    /**
     * Pairs each of the four service images with its string resource, in matching order from 01 to
     * 04.
     */
    private ArrayList<ServiceItem> buildServiceItems() {
        ArrayList<ServiceItem> result = new ArrayList<>();
        result.add(new ServiceItem(R.mipmap.assistor_service01,
                getResources().getString(R.string.hour_service01)));
        result.add(new ServiceItem(R.mipmap.assistor_service02,
                getResources().getString(R.string.hour_service02)));
        result.add(new ServiceItem(R.mipmap.assistor_service03,
                getResources().getString(R.string.hour_service03)));
        result.add(new ServiceItem(R.mipmap.assistor_service04,
                getResources().getString(R.string.hour_service04)));
        return result;
    }

    /**
     * Each section passes three values to IntroItem in this order: a bullet text with one line per
     * entry separated by newlines, a short label, and a drawable.
     */
    private ArrayList<IntroItem> buildCleaningItems() {
        ArrayList<IntroItem> result = new ArrayList<>();
        result.add(new IntroItem("• 物品归位整理\n• 无覆盖物地面清洁\n• 家具家电表面清洁\n• 内窗清洁、更换垃圾袋",
                "客厅清洁", R.drawable.byhour_content1));
        result.add(new IntroItem("• 床铺整理\n• 地毯除尘\n• 衣橱整理\n• 物品归位整理",
                "卧室清洁", R.drawable.byhour_content2));
        result.add(new IntroItem("• 油烟机表面除尘\n• 油盒清洗\n• 灶台、水池、墙砖清洁",
                "厨房清洁", R.drawable.byhour_content3));
        result.add(new IntroItem("• 镜面、五金件清洁\n• 浴缸、淋浴房清洁\n• 马桶清洁",
                "卫浴保洁", R.drawable.byhour_content4));

        return result;
    }

    /**
     * Opens the order screen with depositPerHour, which the order screen parses with
     * Float.parseFloat when it builds an order. With isLollipopOrLater set, the floating button is
     * shared under the name fab_transition.
     */
    final void openOrder() {
        if (isLollipopOrLater) {
            Pair<View, String> fabPair = new Pair<>(fab, "fab_transition");
            Pair<View, String>[] transitionPair = ActivityTransitionUtils.createTransitionPairs(this,
                    false,
                    fabPair);
            Intent intent = ByHourOrderActivity.createIntent(this, depositPerHour);
            ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(this, transitionPair);
            // startActivity with an options Bundle is available from API level 16; this check
            // guards that call.
            if (Build.VERSION.SDK_INT >= 16) {
                startActivity(intent, options.toBundle());
            }
        } else {
            // start adds FLAG_ACTIVITY_NO_ANIMATION, so this path opens the order screen without a
            // transition.
            ByHourOrderActivity.start(this, depositPerHour);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Set on every resume, replacing any earlier listener on the right-hand title.
        rightTitleText.setOnClickListener(new CommentClickListener(this));
        // Runs the intro request on every resume, so the page data is reloaded each time the
        // activity returns to the foreground.
        introService.execute(new IntroSubscriber(this), null);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 72 with RESULT_OK posts message 1. The 200 ms delay is used when
        // isLollipopOrLater is set, the same flag that chooses the scene transition in openOrder.
        if (requestCode == 72 && resultCode == RESULT_OK) {
            if (isLollipopOrLater) {
                delayHandler.sendEmptyMessageDelayed(1, 200);
            } else {
                delayHandler.sendEmptyMessage(1);
            }
        }
    }
}
