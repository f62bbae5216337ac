/*
 * Shows the nanny service introduction page and leads the user on to the order form. onCreate
 * fills the page from fixed resources: a six-item service grid, a guarantee list, bullet hints, a
 * cached banner and fixed price text. It also builds a SessionLoader over a detail source, which
 * each onResume runs with the key "amah" and an IntroResponseSubscriber. The floating button goes
 * through LoginGateClickListener, and goToOrder passes deposit, demands and priceLimit on to
 * BaomuOrderActivity. A successful result for request code 73 posts message 1 to IntroHandler.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.baomu;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.util.Pair;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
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
import com.welrodex.ala.hcholdings.housekeeping.activities.BaseActivity;
import com.welrodex.ala.hcholdings.housekeeping.activities.by_hour_worker.BulletListAdapter;
import com.welrodex.ala.hcholdings.housekeeping.activities.by_hour_worker.GuaranteeAdapter;
import com.welrodex.ala.hcholdings.housekeeping.transition.ActivityTransitionUtils;
import com.welrodex.ala.hcholdings.housekeeping.fetch.DetailSource3;
import com.welrodex.ala.hcholdings.housekeeping.loaders.ObservableTask;
import com.welrodex.ala.hcholdings.housekeeping.loaders.SessionLoader;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.impl.ServiceDetailRemoteFetcher;
import com.welrodex.ala.hcholdings.housekeeping.utils.ImageUtils2;
import com.welrodex.ala.hcholdings.housekeeping.utils.MyApp;
import com.welrodex.ala.hcholdings.housekeeping.utils.TextFormatter;

import java.util.ArrayList;

public class BaomuIntroductionActivity extends BaseActivity {
    TextView priceRequirement;
    ImageView backIcon;
    FloatingActionButton fab;
    RecyclerView priceRecycler, textRecycler;
    IntroAdapter priceAdapter;
    TextView pricesTextView, fabTextView;
    ImageView bannerImage;
    ImageUtils2.ImageTarget bannerLoader;
    TextView toolbarTitle;
    FrameLayout fabContainer;
    ObservableTask accountPresenter;
    BulletListAdapter hintAdapter;
    RecyclerView hintRecycler;
    TextView servicePeriodView;
    TextView familyMoneyView;
    /**
     * deposit, demands and priceLimit are forwarded unchanged by goToOrder, and this class only
     * reads them.
     */
    String deposit;
    ArrayList<String> demands;
    Animation growAnimation, shrinkAnimation;
    /**
     * BaomuOrderActivity splits this value and reads two bounds from it, so it must hold a range
     * by the time goToOrder runs; the empty default does not.
     */
    String priceLimit = "";
    /**
     * Receives message 1 from onActivityResult; the handler is built with a reference to this
     * activity.
     */
    Handler handler5 = new IntroHandler(this);
    public static void start(Context context) {
        Intent intent = new Intent(context, BaomuIntroductionActivity.class);
        context.startActivity(intent);
    }
    /**
     * Six fixed entries with an empty second text; the three-column grid set in onCreate shows
     * them as two rows.
     */
    private ArrayList<IntroItem> buildPriceItems() {
        ArrayList<IntroItem> items = new ArrayList<>();
        items.add(new IntroItem("日常保洁", "", R.drawable.baomu_intro1));
        items.add(new IntroItem("营养膳食", "", R.drawable.baomu_intro2));
        items.add(new IntroItem("照顾老人", "", R.drawable.baomu_intro3));
        items.add(new IntroItem("照顾小孩", "", R.drawable.baomu_intro4));
        items.add(new IntroItem("洗衣熨烫", "", R.drawable.baomu_intro5));
        items.add(new IntroItem("宠物看护", "", R.drawable.baomu_intro6));
        return items;
    }
    private ArrayList<ServiceItem> buildServiceItems() {
        ArrayList<ServiceItem> items = new ArrayList<>();
        items.add(new ServiceItem(R.mipmap.assistor_service01, getResources().getString(R.string.family_service01)));
        items.add(new ServiceItem(R.mipmap.assistor_service02, getResources().getString(R.string.family_service02)));
        items.add(new ServiceItem(R.mipmap.assistor_service03, getResources().getString(R.string.family_service03)));
        items.add(new ServiceItem(R.mipmap.assistor_service04,getResources().getString(R.string.family_service04)));
        return items;
    }
    // Opens the order screen, with a shared-element transition from the FAB where supported
    final void goToOrder() {
        if (isLollipopOrLater) {
            // The FAB is tagged "fab_transition", so the order screen's shared element must use
            // the same transition name for the animation to connect.
            Pair<View, String>[] pairs = ActivityTransitionUtils.createTransitionPairs(this, false, new Pair<>(fab, "fab_transition"));
            Intent intent = BaomuOrderActivity.createIntent(this, BaomuOrderActivity.TYPE_NANNY, deposit, demands, priceLimit);
            ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(this, pairs);
            // The startActivity overload that takes an options Bundle needs API 16 or later.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                startActivity(intent, options.toBundle());
            }
        }
        else BaomuOrderActivity.start(this, BaomuOrderActivity.TYPE_NANNY, deposit, demands, priceLimit);
    }
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_baomu_introduction);
        // Built once per creation and reused by every onResume call.
        accountPresenter = new SessionLoader(new DetailSource3.DetailSourceImpl(this,new ServiceDetailRemoteFetcher(MyApp.getHttpClient())));
        initToolbar();
        initViews();
        priceRecycler = (RecyclerView) findViewById(R.id.family_rv_price);
        priceRecycler.setLayoutManager(new GridLayoutManager(this, 3));
        priceAdapter = new IntroAdapter(buildPriceItems());
        priceRecycler.setAdapter(priceAdapter);
        // Turning off nested scrolling lets the grid move with the page's scroll view instead of
        // scrolling on its own.
        priceRecycler.setNestedScrollingEnabled(false);
    }
    public void initViews() {
        servicePeriodView = (TextView) findViewById(R.id.service_period);
        GuaranteeAdapter.setupRecycler((RecyclerView) findViewById(R.id.yuesao_intro_guarantee));
        hintRecycler = (RecyclerView) findViewById(R.id.yuesao_service_hint_text);
        hintRecycler.setNestedScrollingEnabled(false);
        // Each line of the hint string resource becomes one bullet row.
        hintAdapter = new BulletListAdapter(TextFormatter.splitLines(getResources().getString(R.string.yuesao_intro_tishi)));
        hintRecycler.setLayoutManager(new LinearLayoutManager(this));
        hintRecycler.setAdapter(hintAdapter);
        bannerImage = (ImageView) findViewById(R.id.family_intro_banner);
        // The banner comes from an image cached under the key "baomuIntroBanner".
        ImageUtils2.showCached(bannerImage, "baomuIntroBanner");
        fabTextView = (TextView) findViewById(R.id.fab_text);
        fab = (FloatingActionButton)findViewById(R.id.intro_fab);
        fab.setAlpha(0.8f);
        // The click handler gets this activity, so it can check login before ordering.
        fab.setOnClickListener(new LoginGateClickListener(this));
        fabContainer = (FrameLayout) findViewById(R.id.fab_container);
        pricesTextView = (TextView) findViewById(R.id.family_intro_prices);
        textRecycler = (RecyclerView) findViewById(R.id.family_intro_text1);
        textRecycler.setNestedScrollingEnabled(false);
        familyMoneyView = (TextView) findViewById(R.id.family_money);
        // The price range text is fixed here and does not come from fetched data.
        familyMoneyView.setText("3500-6000/月");
        pricesTextView.setText("(以实际选择阿姨为准)");
        // The animations must be loaded before setFabVisible runs, because it starts them
        // directly.
        initAnimations();
        NestedScrollView introScroller = (NestedScrollView) findViewById(R.id.intro_scroll);
    }
    /**
     * Acts only on a real change between VISIBLE and INVISIBLE, so repeated calls with the same
     * value do not restart the animation; a GONE container is left as it is.
     */
    final void setFabVisible(boolean visible) {
        if (visible) {
            if (fabContainer.getVisibility() == View.INVISIBLE) {
                fabContainer.setVisibility(View.VISIBLE);
                fabContainer.startAnimation(growAnimation);
            }
        }
        else {
            if (fabContainer.getVisibility() == View.VISIBLE) {
                fabContainer.startAnimation(shrinkAnimation);
                fabContainer.setVisibility(View.INVISIBLE);
            }
        }
    }
    private void initAnimations() {
        growAnimation = AnimationUtils.loadAnimation(this, R.anim.simple_grow);
        growAnimation.setInterpolator(new BounceInterpolator());
        shrinkAnimation = AnimationUtils.loadAnimation(this, R.anim.simple_shrink);
        shrinkAnimation.setInterpolator(new BounceInterpolator());
    }
    @Override protected void onResume() {
        super.onResume();
        // Runs on every resume, so coming back from another screen fetches the "amah" details
        // again.
        accountPresenter.execute(new IntroResponseSubscriber(this), "amah");
    }
    @Override protected void onPause() {
        super.onPause();
    }
    @Override protected void onDestroy() {
        super.onDestroy();
    }
    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request code 73 triggers message 1; other results are
        // ignored here.
        if (requestCode == 73 && resultCode == RESULT_OK) {
            // Delay the message slightly when a transition animation is running
            if (isLollipopOrLater) {
                // The message is posted 200 ms later on this path and right away on the other.
                handler5.sendEmptyMessageDelayed(1, 200);
            }
            else handler5.sendEmptyMessage(1);
        }
    }
    private void initToolbar() {
        RelativeLayout toolbar = (RelativeLayout) findViewById(R.id.family_intro_toolbar);
        backIcon = (ImageView) toolbar.findViewById(R.id.ret_iv);
        backIcon.setOnClickListener(new IntroBackClickListener(this));
        toolbarTitle = (TextView) findViewById(R.id.toolbar_title);
        // The title uses TYPE_NANNY, the same string passed as the order type, so both screens
        // show the same label.
        toolbarTitle.setText(BaomuOrderActivity.TYPE_NANNY);
    }
}
