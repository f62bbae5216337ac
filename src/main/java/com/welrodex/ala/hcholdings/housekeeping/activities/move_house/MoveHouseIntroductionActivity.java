/*
 * Shows the moving-service introduction screen and lets the user go on to place an order. onCreate
 * inflates the layout, wires the toolbar, lists and floating button, shows any cached banner, and
 * builds a loader from a request and fetcher. Each onResume runs that loader with a subscriber
 * bound to this activity, and showResult fills in the comment count, deposit, intro text, hotline,
 * work hours and banner. The deposit saved there is what startOrder later passes to
 * MoveOrderActivity.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.move_house;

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
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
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
import com.welrodex.ala.hcholdings.housekeeping.activities.baomu.ServiceItem;
import com.welrodex.ala.hcholdings.housekeeping.activities.by_hour_worker.BulletListAdapter;
import com.welrodex.ala.hcholdings.housekeeping.activities.by_hour_worker.GuaranteeAdapter;
import com.welrodex.ala.hcholdings.housekeeping.activities.web_view_activity.WebviewActivity;
import com.welrodex.ala.hcholdings.housekeeping.fetch.MovePageIntroRequest;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.MoveIntroResult;
import com.welrodex.ala.hcholdings.housekeeping.loaders.MovePageIntroLoader;
import com.welrodex.ala.hcholdings.housekeeping.loaders.ObservableTask;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.impl.MovePageFetcherImpl;
import com.welrodex.ala.hcholdings.housekeeping.transition.ActivityTransitionUtils;
import com.welrodex.ala.hcholdings.housekeeping.utils.ImageUtils2;
import com.welrodex.ala.hcholdings.housekeeping.utils.MyApp;
import com.welrodex.ala.hcholdings.housekeeping.utils.TextFormatter;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class MoveHouseIntroductionActivity extends BaseActivity {
  /**
   * Static launcher so callers need not build the Intent themselves.
   */
  public static void start(Context context) {
    Intent starter = new Intent(context, MoveHouseIntroductionActivity.class);
    context.startActivity(starter);
  }

  FloatingActionButton introFab;
  FrameLayout fabContainer;
  /**
   * Holds the comment count from the last result; the toolbar shows 0 until showResult runs.
   */
  int commentCount = 0;
  /**
   * Stays 0 until showResult stores the loaded deposit, so an order started before loading
   * finishes passes 0 to MoveOrderActivity.
   */
  private int deposit = 0;
  Animation growAnimation;
  Animation shrinkAnimation;
  /**
   * Created at field setup with this activity; onActivityResult posts message 1 to it.
   */
  Handler uiHandler = new IntroHandler(this);
  ObservableTask loader;
  TextView pricesText;
  TextView fabText;
  ImageUtils2.ImageTarget bannerTarget;

  /**
   * Both animations use a bounce interpolator; toggleFab plays grow on show and shrink on hide.
   */
  private void initAnimations() {
    growAnimation = AnimationUtils.loadAnimation(this, R.anim.simple_grow);
    growAnimation.setInterpolator(new BounceInterpolator());
    shrinkAnimation = AnimationUtils.loadAnimation(this, R.anim.simple_shrink);
    shrinkAnimation.setInterpolator(new BounceInterpolator());
  }

  TextView titleText;
  TextView commentText;
  ImageView backImage;

  /**
   * The visibility checks make calls idempotent: asking to show an already visible container, or
   * hide an already invisible one, changes nothing and plays no animation.
   */
  void toggleFab(boolean showLogin) {
    if (showLogin) {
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

  /**
   * Takes a View so it can act as a click handler, and opens the move price page in the web view
   * activity.
   */
  public void gotoMovePrice(View view) {
    WebviewActivity.startMovePrice(this);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The layout must be set before initToolbar and initViews, since both look up views by id.
    setContentView(R.layout.activity_by_move_house_introduction);
    initToolbar();
    initViews();
    // The loader is only built here; it runs in onResume, which the activity lifecycle always
    // calls after onCreate.
    loader = new MovePageIntroLoader(new MovePageIntroRequest.MovePageIntroRequestImpl(this, new MovePageFetcherImpl(MyApp.getHttpClient())));
  }

  private void initToolbar() {
    RelativeLayout rl = (RelativeLayout) this.findViewById(R.id.move_intro_toolbar);
    backImage = (ImageView) rl.findViewById(R.id.ret_iv);
    backImage.setOnClickListener(new IntroBackClickListener(this));
    titleText = (TextView) this.findViewById(R.id.toolbar_title);
    titleText.setText("搬家");
    commentText = (TextView) this.findViewById(R.id.toolbar_title_right);
    // Starts at zero; showResult replaces it with the loaded count.
    commentText.setText("评论(" + 0 + ")");
    commentText.setClickable(true);
    commentText.setOnClickListener(new IntroCommentClickListener(this));
  }

  TextView servicePeriodText;
  RecyclerView introRecycler;

  public void initViews() {
    servicePeriodText = (TextView) this.findViewById(R.id.service_period);
    // The guarantee list is set up entirely by GuaranteeAdapter; this activity keeps no reference
    // to it.
    GuaranteeAdapter.setupRecycler((RecyclerView) this.findViewById(R.id.yuesao_intro_guarantee));
    hintRecycler = (RecyclerView) this.findViewById(R.id.yuesao_service_hint_text);
    // Nested scrolling is turned off so the list scrolls with the enclosing scroll view instead of
    // on its own.
    hintRecycler.setNestedScrollingEnabled(false);
    // The hint bullets come from a string resource split into lines; showResult later adds the
    // hotline through this same adapter.
    hintAdapter = new BulletListAdapter(TextFormatter.splitLines(getResources().getString(R.string.move_house_tishia)));
    hintRecycler.setLayoutManager(new LinearLayoutManager(this));
    hintRecycler.setAdapter(hintAdapter);
    bannerImage = (ImageView) this.findViewById(R.id.move_intro_banner);
    // Shows whatever banner was cached under this key, so the screen has an image before the
    // network result arrives.
    ImageUtils2.showCached(bannerImage, "moveIntroBanner");
    introRecycler = (RecyclerView) this.findViewById(R.id.move_intro_text1);
    introRecycler.setNestedScrollingEnabled(false);
    pricesText = (TextView) this.findViewById(R.id.move_intro_prices);
    fabText = (TextView) this.findViewById(R.id.fab_text);
    introFab = (FloatingActionButton) this.findViewById(R.id.intro_fab);
    introFab.setAlpha(0.8f);
    fabContainer = (FrameLayout) this.findViewById(R.id.fab_container);
    initAnimations();
    introFab.setOnClickListener(new IntroLoginClickListener(this));
    NestedScrollView scrollView = (NestedScrollView) this.findViewById(R.id.intro_scroll);
  }

  RecyclerView hintRecycler;
  BulletListAdapter hintAdapter;
  ImageView bannerImage;

  /**
   * Pairs four service icons with their matching text resources, in order.
   */
  private ArrayList<ServiceItem> buildServiceItems() {
    ArrayList<ServiceItem> items = new ArrayList<>();
    items.add(new ServiceItem(R.mipmap.assistor_service01,getResources().getString(R.string.move_service01)));
    items.add(new ServiceItem(R.mipmap.assistor_service02 , getResources().getString(R.string.move_service02)));
    items.add(new ServiceItem(R.mipmap.assistor_service03 , getResources().getString(R.string.move_service03)));
    items.add(new ServiceItem(R.mipmap.assistor_service04 , getResources().getString(R.string.move_service04)));
    return items;
  }

  final void startOrder() {
    // On the transition path, the button is shared under the name "fab_transition"; the other path
    // uses MoveOrderActivity.launch. Both pass the current deposit.
    if (isLollipopOrLater) {
      Pair<View, String>[]pairs = ActivityTransitionUtils.createTransitionPairs(this, false,
        new Pair<>(introFab,"fab_transition"));
      // The intent also carries the deposit, so the order screen sees the same value as the price
      // text.
      Intent intent = MoveOrderActivity.createIntent(this, deposit);
      ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(this, pairs);
      if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN) {
        this.startActivity(intent, options.toBundle());
      }
    }
    else {
      MoveOrderActivity.launch(this,deposit);
    }
  }

  private static final int REQUEST_CODE_PREPARE_RELOAD = 0x004b;

  /**
   * Called with the loaded intro data; it stores the comment count and deposit in fields and
   * updates each view from the result.
   */
  void showResult(MoveIntroResult result) {
    commentCount = result.getComment();
    commentText.setText("评论(" + commentCount + ")");
    deposit = result.getDeposit();
    // Built as HTML so the deposit amount shows in a coloured font; with a deposit of 200 it reads
    // "200元" in that colour.
    String prices= " 以实际情况为准,线上预约<br/>只需支付定金<font color=#cc0029>" + deposit + "元</font>，多退少补";
    pricesText.setText(Html.fromHtml(prices));
    introRecycler.setLayoutManager(new LinearLayoutManager(this));
    // The intro is stripped of HTML tags, then split into lines, so each line becomes one bullet.
    introRecycler.setAdapter(new BulletListAdapter(TextFormatter.splitLines(TextFormatter.stripHtmlTags(result.getIntro()))));
    hintAdapter.highlightLast(result.getHotline());
    servicePeriodText.setText("服务时段" + " " + result.getWorktime());
    String bannerLink = result.getBanner();
    // With no banner link, the image shown in initViews stays in place.
    if (bannerLink == null || bannerLink.equals("")) return;
    // The number parsed from the link's end serves as the cache key, together with the
    // "moveIntroBanner" tag.
    int c = TextFormatter.parseTrailingNumber(bannerLink);
    // skip the download when this banner is already cached
    if (ImageUtils2.isCached(c, "moveIntroBanner")) return;
    // Held in a field so the target object stays referenced while the download is in progress.
    bannerTarget = new ImageUtils2.ImageTarget(c, bannerImage, "moveIntroBanner");
    Picasso.with(MyApp.getInstance())
      .load(bannerLink)
      .placeholder(MyApp.getInstance().getResources().getDrawable(R.drawable.default_3_1))
      .into(bannerTarget);
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Runs on every resume, so the intro data is fetched again each time the screen comes back to
    // the foreground.
    loader.execute(new IntroductionSubscriber(this), null);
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
    // Only a successful result for this request code posts message 1 to uiHandler.
    if (requestCode == REQUEST_CODE_PREPARE_RELOAD && resultCode == Activity.RESULT_OK) {
      if (isLollipopOrLater){
        // When isLollipopOrLater is true, the message is delayed by 200 ms; otherwise it is sent
        // at once.
        uiHandler.sendEmptyMessageDelayed(1,200);
      }
      else {
        uiHandler.sendEmptyMessage(1);
      }
    }
  }
}
