/*
 * Shows the introduction page for one service type and lets a logged-in user go on to post a
 * demand. onCreate builds the static views and a fixed four-item price grid, and each onResume
 * reloads the service detail through SessionLoader. IntroSubscriber then fills the views, stores
 * demands, deposit and price on this activity, sets dataLoaded and shows the floating button. A
 * button click goes through ReleaseClickListener. It either opens ReleaseDemandActivity through
 * openReleaseDemand, or first sends the user to login with request code 76, and a successful login
 * comes back through onActivityResult and ReleaseHandler to openReleaseDemand.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.by_month_worker;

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
import com.welrodex.ala.hcholdings.housekeeping.transition.ActivityTransitionUtils;
import com.welrodex.ala.hcholdings.housekeeping.activities.BaseActivity;
import com.welrodex.ala.hcholdings.housekeeping.activities.baomu.IntroAdapter;
import com.welrodex.ala.hcholdings.housekeeping.activities.baomu.IntroItem;
import com.welrodex.ala.hcholdings.housekeeping.activities.baomu.ReleaseDemandActivity;
import com.welrodex.ala.hcholdings.housekeeping.activities.baomu.ServiceItem;
import com.welrodex.ala.hcholdings.housekeeping.activities.by_hour_worker.BulletListAdapter;
import com.welrodex.ala.hcholdings.housekeeping.activities.by_hour_worker.GuaranteeAdapter;
import com.welrodex.ala.hcholdings.housekeeping.fetch.DetailSource3;
import com.welrodex.ala.hcholdings.housekeeping.loaders.ObservableTask;
import com.welrodex.ala.hcholdings.housekeeping.loaders.SessionLoader;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.impl.ServiceDetailRemoteFetcher;
import com.welrodex.ala.hcholdings.housekeeping.utils.ImageUtils2;
import com.welrodex.ala.hcholdings.housekeeping.utils.MyApp;
import com.welrodex.ala.hcholdings.housekeeping.utils.TextFormatter;

import java.util.ArrayList;

public class ByMonthWorkerIntroductionActivity extends BaseActivity {
    /**
     * dependencies
     **/
    ObservableTask presenter;

    /**
     * internal data
     **/
    boolean dataLoaded = false;
    /**
     * demands, deposit and price are written only by IntroSubscriber from the server reply and are
     * passed unchanged to ReleaseDemandActivity. price stays empty until then.
     */
    ArrayList<String> demands;
    String deposit;
    String price = "";

    /**
     * views
     **/
    RecyclerView introRecycler, hintRecycler, priceRecycler;
    BulletListAdapter hintAdapter;
    IntroAdapter priceAdapter;
    TextView servicePeriodText, moneyText, pricesText, fabText, toolbarTitle;
    ImageView bannerImage, backButton;
    /**
     * Kept in a field so the image target outlives the Picasso request, because Picasso holds
     * targets only weakly.
     */
    ImageUtils2.ImageTarget bannerTarget;
    FloatingActionButton fab;
    FrameLayout fabContainer;
    /**
     * Both use a bounce interpolator and are loaded once in initAnimations, which initViews calls.
     */
    Animation growAnimation, shrinkAnimation;


    public static void start(Context context) {
        Intent starter = new Intent(context, ByMonthWorkerIntroductionActivity.class);
        context.startActivity(starter);
    }


    private void initAnimations() {
        growAnimation =
                AnimationUtils.loadAnimation(this, R.anim.simple_grow);
        growAnimation.setInterpolator(new BounceInterpolator());
        shrinkAnimation =
                AnimationUtils.loadAnimation(this, R.anim.simple_shrink);
        shrinkAnimation.setInterpolator(new BounceInterpolator());
    }


    /**
     * Animates only on a real change of visibility, so repeated calls with the same value do
     * nothing. A container that is GONE is left as it is by both branches.
     */
    final void toggleFab(boolean show) {
        if (show) {
            if (fabContainer.getVisibility() == View.INVISIBLE) {
                fabContainer.setVisibility(View.VISIBLE);
                fabContainer.startAnimation(growAnimation);
            }
        } else {
            if (fabContainer.getVisibility() == View.VISIBLE) {
                fabContainer.startAnimation(shrinkAnimation);
                fabContainer.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_baomu_introduction);
        // The loader is created once per activity, and onResume reuses it for every reload.
        presenter = new SessionLoader(new DetailSource3.DetailSourceImpl(this, new ServiceDetailRemoteFetcher(MyApp.getHttpClient())));
        initToolbar();
        initViews();

        priceRecycler = (RecyclerView) findViewById(R.id.family_rv_price);
        priceRecycler.setNestedScrollingEnabled(false);
        // Two-column grid holding the four fixed items from buildPriceItems. Nested scrolling is
        // off so the grid scrolls with the enclosing page.
        priceRecycler.setLayoutManager(new GridLayoutManager(this, 2));
        priceAdapter = new IntroAdapter(buildPriceItems());
        priceRecycler.setAdapter(priceAdapter);
    }


    private void initToolbar() {
        RelativeLayout toolbar = (RelativeLayout) findViewById(R.id.family_intro_toolbar);
        backButton = (ImageView) toolbar.findViewById(R.id.ret_iv);
        backButton.setOnClickListener(new BackClickListener(this));

        toolbarTitle = (TextView) findViewById(R.id.toolbar_title);
        // The same title string is passed to ReleaseDemandActivity in openReleaseDemand.
        toolbarTitle.setText("月嫂");
    }


    public void initViews() {
        servicePeriodText = (TextView) findViewById(R.id.service_period);
        hintRecycler = (RecyclerView) findViewById(R.id.yuesao_service_hint_text);
        hintRecycler.setNestedScrollingEnabled(false);
        // The hint list shows one bullet per line of the yuesao_intro_tishi string.
        // IntroSubscriber later highlights its last entry with the hotline from the server.
        hintAdapter = new BulletListAdapter(
                TextFormatter.splitLines(getResources().getString(R.string.yuesao_intro_tishi)));
        hintRecycler.setLayoutManager(new LinearLayoutManager(this));
        hintRecycler.setAdapter(hintAdapter);

        GuaranteeAdapter.setupRecycler(
                (RecyclerView) findViewById(R.id.yuesao_intro_guarantee));

        bannerImage = (ImageView) findViewById(R.id.family_intro_banner);
        // Shows whatever banner is cached under this key. IntroSubscriber downloads a new one
        // under the same key only when no image is cached for the server's banner code.
        ImageUtils2.showCached(bannerImage, "yuesaoIntroBanner");

        fabText = (TextView) findViewById(R.id.fab_text);

        fab = (FloatingActionButton) findViewById(R.id.intro_fab);
        fab.setAlpha(0.8f);

        fabContainer = (FrameLayout) findViewById(R.id.fab_container);

        pricesText = (TextView) findViewById(R.id.family_intro_prices);

        introRecycler = (RecyclerView) findViewById(R.id.family_intro_text1);
        introRecycler.setNestedScrollingEnabled(false);

        moneyText = (TextView) findViewById(R.id.family_money);
        // Placeholder price text shown until IntroSubscriber replaces it with the server price.
        moneyText.setText("7800-18000每月");
        pricesText.setText("(以实际选择月嫂为准)");

        initAnimations();
        fab.setOnClickListener(new ReleaseClickListener(this));

        NestedScrollView scrollView = (NestedScrollView) findViewById(R.id.intro_scroll);
    }

    private ArrayList<IntroItem> buildPriceItems() {
        ArrayList<IntroItem> items = new ArrayList<>();
        items.add(new IntroItem("产妇护理", "", R.drawable.yy1));
        items.add(new IntroItem("婴儿护理", "", R.drawable.yy2));
        items.add(new IntroItem("卫生清洁", "", R.drawable.yy3));
        items.add(new IntroItem("营养膳食", "", R.drawable.baomu_intro2));

        return items;
    }

    private ArrayList<ServiceItem> buildServiceItems() {
        ArrayList<ServiceItem> items = new ArrayList<>();
        items.add(new ServiceItem(R.mipmap.assistor_service01,
                getResources().getString(R.string.family_service01)));

        items.add(new ServiceItem(R.mipmap.assistor_service02,
                getResources().getString(R.string.family_service02)));

        items.add(new ServiceItem(R.mipmap.assistor_service03,
                getResources().getString(R.string.family_service03)));

        items.add(new ServiceItem(R.mipmap.assistor_service04,
                getResources().getString(R.string.family_service04)));

        return items;
    }


    Handler handler6 = new ReleaseHandler(this);

    final void openReleaseDemand() {
        // isLollipopOrLater comes from BaseActivity. When it is set, the fab is shared with the
        // next screen under the name fab_transition; otherwise ReleaseDemandActivity.start opens
        // the screen without a transition.
        if (isLollipopOrLater) {
            Pair<View, String>[] pairs = ActivityTransitionUtils
                    .createTransitionPairs(this, false,
                            new Pair<>(fab, "fab_transition"));

            Intent intent = ReleaseDemandActivity.createIntent(this, "月嫂", deposit, demands, price);
            ActivityOptionsCompat options = ActivityOptionsCompat.
                    makeSceneTransitionAnimation(this, pairs);

            // startActivity with an options bundle exists only from API 16.
            if (Build.VERSION.SDK_INT >= 16) {
                startActivity(intent, options.toBundle());
            }
        } else {
            ReleaseDemandActivity.start(this, "月嫂", deposit, demands, price);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The detail is reloaded on every resume, including after returning from login or from
        // ReleaseDemandActivity, so the views and stored values are refreshed each time.
        presenter.execute(new IntroSubscriber(this), "yuesao");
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
        // 76 is the request code ReleaseClickListener passes to LoginActivity. Only a successful
        // login reopens the flow, by sending message 1 to handler6, which ReleaseHandler answers
        // by calling openReleaseDemand. The message is delayed 200 ms when isLollipopOrLater is
        // set.
        if (requestCode == 76)
            if (resultCode == RESULT_OK) { // login
                if (isLollipopOrLater) {
                    handler6.sendEmptyMessageDelayed(1, 200);
                } else {
                    handler6.sendEmptyMessage(1);
                }
            }
    }
}
