/*
 * Shows an intro screen for one service type and lets a logged-in user go on to post a demand for
 * it. onCreate and initViews bind the views, fill the static lists and build the loader. Each
 * onResume asks that loader for the "baby" detail, and IntroDataCallback writes the fetched intro,
 * deposit, price and demand list back into this activity's fields, then reveals the floating
 * button. Tapping the button either calls startRelease directly or goes through login first. In
 * the login case, a successful result reaches startRelease later through handler4.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.baby_foster;

import android.app.Activity;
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
import com.welrodex.ala.hcholdings.housekeeping.transition.ActivityTransitionUtils;
import com.welrodex.ala.hcholdings.housekeeping.utils.ImageUtils2;
import com.welrodex.ala.hcholdings.housekeeping.utils.MyApp;
import com.welrodex.ala.hcholdings.housekeeping.utils.TextFormatter;

import java.util.ArrayList;

public class BabyFosterIntroActivity extends BaseActivity {

  FloatingActionButton fab;
  RecyclerView introTextList;
  RecyclerView priceList;
  ImageView backButton;
  ImageView bannerImage;
  FrameLayout fabContainer;
  IntroAdapter priceAdapter;
  RecyclerView hintList;
  BulletListAdapter hintAdapter;
  TextView fabText;
  TextView titleText;
  TextView subtitleText;
  TextView servicePeriodText;
  ObservableTask dataPresenter;
  Animation growAnimation;
  Animation shrinkAnimation;
  TextView depositText;
  TextView pricesText;
  ImageUtils2.ImageTarget bannerTarget;
  /**
   * Any message sent to this handler ends in startRelease, because ReleaseHandler ignores the
   * message code.
   */
  Handler handler4 = new ReleaseHandler(this);
  /**
   * demandList and deposit stay null until IntroDataCallback fills them, so startRelease called
   * before the fetch completes passes nulls.
   */
  ArrayList<String> demandList;
  String deposit;
  /**
   * price starts empty rather than null, and it is overwritten with the fetched price string.
   */
  String price = "";
  public static void start(Context c) {
    c.startActivity(new Intent(c, BabyFosterIntroActivity.class));
  }

  /**
   * Must run before setFabVisible is first called, because setFabVisible starts these animations
   * unguarded; initViews calls it during onCreate.
   */
  private void initAnimations() {
    growAnimation = AnimationUtils.loadAnimation(this, R.anim.simple_grow);
    growAnimation.setInterpolator(new BounceInterpolator());
    shrinkAnimation = AnimationUtils.loadAnimation(this, R.anim.simple_shrink);
    shrinkAnimation.setInterpolator(new BounceInterpolator());
  }

  /**
   * The visibility checks make repeated calls harmless: showing an already visible container does
   * not restart the grow animation. A container that is GONE matches neither branch and is left
   * unchanged.
   */
  final void setFabVisible (boolean visible) {
    if (visible) {
      if (fabContainer.getVisibility() == View.INVISIBLE) {
        fabContainer.setVisibility(View.VISIBLE);
        fabContainer.startAnimation(growAnimation);
      }
    } else {
      if (fabContainer.getVisibility() == View.VISIBLE) {
        // The shrink animation is started before hiding, so it plays on the view while it becomes
        // invisible.
        fabContainer.startAnimation(shrinkAnimation);
        fabContainer.setVisibility(View.INVISIBLE);
      }
    }
  }
  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_baby_foster_intro);
    // The loader is built once here and reused by every onResume.
    dataPresenter = new SessionLoader(new DetailSource3.DetailSourceImpl(this, new ServiceDetailRemoteFetcher(MyApp.getHttpClient())));
    RelativeLayout toolbarLayout = (RelativeLayout) findViewById(R.id.family_intro_toolbar);
    backButton = (ImageView) toolbarLayout.findViewById(R.id.ret_iv);
    backButton.setOnClickListener(new BackClickListener(this));
    titleText = (TextView) findViewById(R.id.toolbar_title);
    titleText.setText("育婴师");
    // initViews must run before IntroDataCallback can arrive, because the callback writes to
    // hintAdapter, servicePeriodText, depositText and introTextList, all bound in initViews.
    // onCreate always precedes onResume, which keeps that order.
    initViews();
    priceList = (RecyclerView) findViewById(R.id.family_rv_price);
    priceList.setNestedScrollingEnabled(false);
    // Two columns, so the four fixed intro items form a 2 by 2 grid.
    priceList.setLayoutManager(new GridLayoutManager(this, 2));
    priceAdapter = new IntroAdapter(buildIntroItems());
    priceList.setAdapter(priceAdapter);
  }

  public void initViews() {
    servicePeriodText = (TextView) findViewById(R.id.service_period);
    hintList = (RecyclerView) findViewById(R.id.yuesao_service_hint_text);
    hintList.setNestedScrollingEnabled(false);
    // The tip resource is split into one bullet per line. Its last entry is later highlighted with
    // the hotline by IntroDataCallback.
    hintAdapter = new BulletListAdapter(TextFormatter.splitLines(getResources().getString(R.string.yuesao_intro_tishi)));
    hintList.setLayoutManager(new LinearLayoutManager(this));
    hintList.setAdapter(hintAdapter);
    GuaranteeAdapter.setupRecycler((RecyclerView)
            findViewById(R.id.yuesao_intro_guarantee));
    bannerImage = (ImageView) findViewById(R.id.baby_care_intro_banner);
    // Shows whatever banner is cached under this key. IntroDataCallback downloads into the same
    // key only when nothing is cached.
    ImageUtils2.showCached(bannerImage, "babycareIntroBanner");
    fabText = (TextView) findViewById(R.id.fab_text);
    fab = (FloatingActionButton) findViewById(R.id.intro_fab);
    fab.setAlpha((float) 0.8);
    fabContainer = (FrameLayout) findViewById(R.id.fab_container);
    pricesText = (TextView) findViewById(R.id.family_intro_prices);
    introTextList = (RecyclerView) findViewById(R.id.family_intro_text1);
    introTextList.setNestedScrollingEnabled(false);
    depositText = (TextView) findViewById(R.id.family_dingjin);
    // Placeholder text that IntroDataCallback replaces with the fetched price.
    depositText.setText("-/月");
    pricesText.setText("(以实际选择育婴师为准)");
    initAnimations();
    fab.setOnClickListener(new FabClickListener(this));
    NestedScrollView scrollView = (NestedScrollView) findViewById(R.id.intro_scroll);
  }

  /**
   * Four fixed items, each with an empty second field and a local drawable. Nothing here depends
   * on the fetched detail.
   */
  private ArrayList<IntroItem> buildIntroItems() {
    ArrayList<IntroItem> result = new ArrayList<>();
    result.add(new IntroItem("婴幼儿生活照料", "", R.drawable.baby_care_1));
    result.add(new IntroItem("婴幼儿护理", "", R.drawable.baby_care_2));
    result.add(new IntroItem("婴幼儿早期教育", "", R.drawable.baby_care_3));
    result.add(new IntroItem("婴幼儿行为习惯培养", "", R.drawable.baby_care_4));
    return result;
  }

  private ArrayList<ServiceItem> buildServiceItems() {
    ArrayList<ServiceItem> result = new ArrayList<>();
    result.add(new ServiceItem(R.mipmap.assistor_service01,
            getResources().getString(R.string.family_service01)));
    result.add(new ServiceItem(R.mipmap.assistor_service02,
            getResources().getString(R.string.family_service02)));
    result.add(new ServiceItem(R.mipmap.assistor_service03,
            getResources().getString(R.string.family_service03)));
    result.add(new ServiceItem(R.mipmap.assistor_service04,
            getResources().getString(R.string.family_service04)));
    return result;
  }
  final void startRelease() {
    // With transitions available, the button is shared into the next screen under the name
    // "fab_transition". Otherwise the plain start method is used with the same title, deposit,
    // demand list and price.
    if (isLollipopOrLater) {
      Pair<View, String>[] pairs = ActivityTransitionUtils.createTransitionPairs(this, false,
              new Pair<>(fab,
                      "fab_transition"));
      Intent i = ReleaseDemandActivity.createIntent(this, "育婴师", deposit,
              demandList, price);
      ActivityOptionsCompat options = ActivityOptionsCompat.
              makeSceneTransitionAnimation(this, pairs);
      if (Build.VERSION.SDK_INT >= 16) {
        startActivity(i, options.toBundle());
      }
    } else {
      ReleaseDemandActivity.start(this, "育婴师", deposit,
              demandList, price);
    }
  }
  @Override protected void onResume() {
    super.onResume();
    // Runs on every resume, so coming back from the release or login screen fetches the detail
    // again and reapplies it.
    dataPresenter.execute(new IntroDataCallback(this), "baby");
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // 73 is the request code FabClickListener gives to LoginActivity, so this branch handles only
    // a login that completed with RESULT_OK.
    if (requestCode == 73 && resultCode == Activity.RESULT_OK) {
        if (isLollipopOrLater) {
          // With transitions, the release screen starts 200 ms later through handler4. Without
          // them, it starts as soon as the message is handled.
          handler4.sendEmptyMessageDelayed(1, 200);
        } else {
          handler4.sendEmptyMessage(1);
        }
    }
  }
}
