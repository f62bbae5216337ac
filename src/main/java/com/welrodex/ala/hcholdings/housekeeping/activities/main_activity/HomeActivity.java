/*
 * Main screen with a navigation drawer (account menu, logout row and user header), six service
 * tiles and a banner pager. onCreate wires the views and listeners, starts the home-data request
 * and then hands the launch intent to onNewIntent, so extras put by the static start methods open
 * the order detail, account or login screen. onNavItemSelected maps a drawer index 0 to 4 or a
 * TYPE_ code to a target activity, and checks login state for most drawer rows. The flags
 * bannersLoaded and requestInFlight gate requestHomeData, which both onCreate and every onResume
 * call. Back presses are handled in onKeyDown, which finishes only on a second press within two
 * seconds.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.main_activity;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.rebound.Spring;
import com.welrodex.ala.hcholdings.housekeeping.R;
import com.welrodex.ala.hcholdings.housekeeping.activities.baomu.ServiceItem;
import com.welrodex.ala.hcholdings.housekeeping.activities.BaseActivity;
import com.welrodex.ala.hcholdings.housekeeping.activities.baby_foster.BabyFosterIntroActivity;
import com.welrodex.ala.hcholdings.housekeeping.activities.baomu.BaomuIntroductionActivity;
import com.welrodex.ala.hcholdings.housekeeping.activities.by_hour_worker.ByHourWorkerIntroductionActivity;
import com.welrodex.ala.hcholdings.housekeeping.activities.by_month_worker.ByMonthWorkerIntroductionActivity;
import com.welrodex.ala.hcholdings.housekeeping.activities.discount_activity.DiscountActivity;
import com.welrodex.ala.hcholdings.housekeeping.activities.guide_activity.GuideImageFragment;
import com.welrodex.ala.hcholdings.housekeeping.activities.guide_activity.GuidePagerAdapter;
import com.welrodex.ala.hcholdings.housekeeping.activities.guide_activity.IndicatorSpring;
import com.welrodex.ala.hcholdings.housekeeping.activities.login_activity.LoginActivity;
import com.welrodex.ala.hcholdings.housekeeping.activities.move_house.MoveHouseIntroductionActivity;
import com.welrodex.ala.hcholdings.housekeeping.activities.my_account.AccountActivity;
import com.welrodex.ala.hcholdings.housekeeping.activities.my_favorites_activity.FavoritesActivity;
import com.welrodex.ala.hcholdings.housekeeping.activities.my_orders_activity.OrdersActivity;
import com.welrodex.ala.hcholdings.housekeeping.activities.my_setting.SettingActivity;
import com.welrodex.ala.hcholdings.housekeeping.activities.nurse.NurseIntroductionActivity;
import com.welrodex.ala.hcholdings.housekeeping.activities.order_detail.OrderDetailActivity;
import com.welrodex.ala.hcholdings.housekeeping.customViews.CircleImageView;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.HomeBanner;
import com.welrodex.ala.hcholdings.housekeeping.analytics.errors.ErrorReporter;
import com.welrodex.ala.hcholdings.housekeeping.events.UIevent;
import com.welrodex.ala.hcholdings.housekeeping.events.UiSignalEvent;
import com.welrodex.ala.hcholdings.housekeeping.fetch.SettingsSource;
import com.welrodex.ala.hcholdings.housekeeping.loaders.SettingsRequest;
import com.welrodex.ala.hcholdings.housekeeping.loaders.ObservableTask;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.impl.HomepageFetcherImpl;
import com.welrodex.ala.hcholdings.housekeeping.transition.ActivityTransitionUtils;
import com.welrodex.ala.hcholdings.housekeeping.utils.ActivityHelper;
import com.welrodex.ala.hcholdings.housekeeping.utils.ImageUtils2;
import com.welrodex.ala.hcholdings.housekeeping.utils.LoadingDialogs;
import com.welrodex.ala.hcholdings.housekeeping.utils.MyApp;

import java.util.ArrayList;
import java.util.List;
import com.welrodex.ala.hcholdings.housekeeping.data.businessObjects.UserStateManager;

public class HomeActivity extends BaseActivity
{
  /**
   * The extras that the start methods put and onNewIntent reads.
   */
  private static final String EXTRA_TO_LOGIN = "to_login";
  private static final String EXTRA_TO_ACCOUNT = "to_account";
  private static final String EXTRA_ORDER_ID = "order_id";
  private static final String EXTRA_ORDER_TYPE_ID = "order_type_id";
  /**
   * Codes that onNavItemSelected treats as service entries. They lie far above the drawer indices
   * 0 to 4, so the switch keeps the two ranges apart. TYPE_NURSE is launched after the switch, not
   * inside it.
   */
  static final int TYPE_BY_HOUR = 78924;
  static final int TYPE_MOVE_HOUSE = 78925;
  static final int TYPE_BAOMU = 78926;
  static final int TYPE_BABY_FOSTER = 78927;
  static final int TYPE_BY_MONTH = 78928;
  static final int TYPE_NURSE = 78929;
  /**
   * View and helper references set in onCreate or showBanners. bannerPager and the indicator
   * fields stay null until showBanners runs, and indicatorHolder also stays null when there is
   * only one banner.
   */
  RecyclerView navRecycler;
  GridLayoutManager gridLayoutManager;
  HomeAdapter gridAdapter;
  CoordinatorLayout coordinatorHolder;
  NavigationView navView;
  LinearLayout navHeaderContainer;
  protected ViewPager bannerPager;
  private ViewPager.OnPageChangeListener pageChangeListener;
  ImageView indicatorImage;
  RelativeLayout indicatorHolder;
  IndicatorSpring indicatorHelper;
  Spring indicatorSpring;
  CircleImageView navAvatar;
  CircleImageView toolbarAvatar;
  TextView accountNameText;
  DrawerLayout drawerLayout;
  NavigationAdapter navMenuAdapter;
  ImageView logoutIcon;
  RelativeLayout logoutItemLayout;
  ObservableTask homePresenter;
  ObservableTask bannerPresenter;
  AppBarLayout homeAppBar;
  TextView titleText;
  private final boolean useTransitions;
  private final boolean allowBackToLogin;
  private final int contentLayoutId;
  /**
   * Overwritten from every intent in onNewIntent, so they hold only the latest intent's extras. A
   * value of 0 or false means that screen was not asked for.
   */
  private boolean pendingLoginRedirect;
  private boolean pendingAccountRedirect;
  private int pendingOrderId;
  private int pendingOrderTypeId;
  protected ArrayList<Fragment> bannerFragments;
  ArrayList<Integer> indicatorPositions;
  /**
   * requestHomeData starts a request only while both flags are false. requestInFlight is set
   * before execute, so a resume during the request does not start a second one.
   */
  boolean bannersLoaded;
  boolean requestInFlight;
  Handler bannerScrollHandler;
  Handler indicatorHandler;
  boolean needsUserRefresh;
  Handler initHandler;
  /**
   * Wall-clock milliseconds of the last back press that showed the exit toast. It starts at 0, so
   * the first press is always more than 2000 ms later and only shows the toast.
   */
  long lastBackPressTime;

  public HomeActivity()
  {
    this.useTransitions = true;
    this.allowBackToLogin = false;
    this.contentLayoutId = R.layout.content_home;
    this.pendingLoginRedirect = false;
    this.pendingAccountRedirect = false;
    this.pendingOrderId = 0;
    this.pendingOrderTypeId = 0;
    this.bannerFragments = new ArrayList<>();
    this.indicatorPositions = new ArrayList<>();
    this.bannersLoaded = false;
    this.requestInFlight = false;
    // Each handler gets this activity. bannerScrollHandler receives message 1 from onCreate, and
    // indicatorHandler receives it from showBanners.
    this.bannerScrollHandler = new ViewHeightHandler(this);
    this.indicatorHandler = new IndicatorHandler(this);
    this.needsUserRefresh = true;
    this.initHandler = new PendingMessageHandler(this);
    this.lastBackPressTime = 0L;
  }

  /**
   * Only UiSignalEvent (login or avatar changed) is acted on; any other UIevent is ignored.
   */
  public void onEventMainThread(UIevent event)
  {
    if ((event instanceof UiSignalEvent))
      refreshUserInfo();
  }

  /**
   * Plain intent with no flags or extras, so onNewIntent reads only defaults and opens no further
   * screen.
   */
  public static Intent intentFor(Context context)
  {
    return new Intent(context, HomeActivity.class);
  }

  public static void startHome(Context context)
  {
    Intent intent = new Intent(context, HomeActivity.class);
    // Activities above an existing HomeActivity in the task are finished. The extras set by the
    // sibling methods are read in onNewIntent, which onCreate also calls on a new start, so they
    // act whether a running instance or a new one receives the intent.
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    context.startActivity(intent);
  }

  /**
   * EXTRA_TO_ACCOUNT makes onNewIntent open AccountActivity without any login check.
   */
  public static void startHomeToAccount(Context context)
  {
    Intent intent = new Intent(context, HomeActivity.class);
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    intent.putExtra(EXTRA_TO_ACCOUNT, true);
    context.startActivity(intent);
  }

  /**
   * EXTRA_TO_LOGIN makes onNewIntent call LoginActivity.startWithPasswordReset with true.
   */
  public static void startHomeToLogin(Context context)
  {
    Intent intent = new Intent(context, HomeActivity.class);
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    intent.putExtra(EXTRA_TO_LOGIN, true);
    context.startActivity(intent);
  }

  /**
   * onNewIntent opens OrderDetailActivity only when both ids are non-zero. For example, (15, 0)
   * opens nothing, while (15, 3) opens the detail screen for order 15 with type 3.
   */
  public static void startHomeWithOrder(Context context, int orderId, int orderTypeId)
  {
    Intent intent = new Intent(context, HomeActivity.class);
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    intent.putExtra(EXTRA_ORDER_ID, orderId);
    intent.putExtra(EXTRA_ORDER_TYPE_ID, orderTypeId);
    context.startActivity(intent);
  }

  @TargetApi(21)
  private void configureTransitions()
  {
  }

  @Override
  protected void onDestroy()
  {
    super.onDestroy();
    // Matches the register call in onCreate, so events stop reaching onEventMainThread once the
    // activity is destroyed.
    de.greenrobot.event.EventBus.getDefault().unregister(this);
    // Dismisses the TYPE_LOAD_VIEW dialog that showLoading opens, so it does not outlive the activity.
    hideLoading();
  }

  void showLoading()
  {
    // Opens the cancelable TYPE_LOAD_VIEW dialog. hideLoading and onDestroy dismiss it by the same
    // type, so all three must use one type constant.
    LoadingDialogs.showCancelableDialogByType(LoadingDialogs.TYPE_LOAD_VIEW, this, "", true);
  }

  void hideLoading()
  {
    LoadingDialogs.dismissDialogByType(LoadingDialogs.TYPE_LOAD_VIEW);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    // Reports the screen density and pixel size, read from the displayMetrics field, through
    // ErrorReporter on each create.
    ErrorReporter.report(this, new StringBuilder().append("density:").append(this.displayMetrics.density).append("   width pix:").append(this.displayMetrics.widthPixels).append("    height pix:").append(this.displayMetrics.heightPixels).toString());
    if (this.isLollipopOrLater)
      configureTransitions();
    // homePresenter must exist before requestHomeData runs near the end of onCreate, because that
    // method calls execute on it.
    this.homePresenter = new SettingsRequest(new SettingsSource.SettingsSourceImpl(this, new HomepageFetcherImpl(MyApp.getHttpClient())));
    setContentView(R.layout.activity_home);
    de.greenrobot.event.EventBus.getDefault().register(this);
    setupToolbar();
    new ActivityHelper(this);
    this.coordinatorHolder = ((CoordinatorLayout)findViewById(R.id.home_coor_holder));
    this.navView = ((NavigationView)findViewById(R.id.nav_view));
    this.navAvatar = ((CircleImageView)findViewById(R.id.nav_circle_iv));
    this.accountNameText = ((TextView)findViewById(R.id.nav_account_name));
    // The header lives inside the NavigationView, so it is looked up through navView instead of
    // the activity.
    this.navHeaderContainer = ((LinearLayout)this.navView.findViewById(R.id.nav_header_container));
    this.drawerLayout = ((DrawerLayout)findViewById(R.id.drawer_layout));
    ((RelativeLayout)findViewById(R.id.drawer_icon_holder)).setOnClickListener(new DrawerToggleListener(this));
    this.toolbarAvatar = ((CircleImageView)findViewById(R.id.toolbar_circle_iv));
    this.homeAppBar = ((AppBarLayout)findViewById(R.id.home_appbar));
    RecyclerView navList = (RecyclerView)findViewById(R.id.nav_rec);
    navList.setLayoutManager(new LinearLayoutManager(this));
    // The five labels pair by index with the five icons given to NavigationAdapter.
    // onNavItemSelected uses the same order 0 to 4 (account, orders, favorites, discount,
    // settings), so reordering one of the three means reordering all of them.
    String[] navLabels = new String[5];
    navLabels[0] = "我的账户";
    navLabels[1] = "我的订单";
    navLabels[2] = "我的收藏";
    navLabels[3] = "获取优惠";
    navLabels[4] = "我的设定";
    navList.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
    this.navMenuAdapter = new NavigationAdapter(new int[] { R.drawable.icon_account, R.drawable.icon_orders, R.drawable.icon_repo, R.drawable.icon_discount, R.drawable.icon_setting }, navLabels);
    this.navMenuAdapter.setListener(new NavigationItemClickAdapter(this));
    navList.setAdapter(this.navMenuAdapter);
    // The logout row sits outside the adapter's list, so its icon and text are set here by hand,
    // using the same icon_nav and text_nav ids as the list rows.
    RelativeLayout logoutItem = (RelativeLayout)findViewById(R.id.logout_item);
    ((ImageView)logoutItem.findViewById(R.id.icon_nav)).setImageResource(R.drawable.icon_logout);
    ((TextView)logoutItem.findViewById(R.id.text_nav)).setText("退出登录");
    logoutItem.setOnClickListener(new DrawerCloseClickListener(this));
    ((RelativeLayout)findViewById(R.id.container_byhour)).setOnClickListener(new ByHourTileClickListener(this));
    TextView byHourText = (TextView)findViewById(R.id.byhour_text);
    // Html.fromHtml turns the br and font color tags into line breaks and colored spans.
    byHourText.setText(Html.fromHtml("一键预约<br/> <font color=#cc0029>3小时</font>起服务<br/>快速上门保洁"));
    ((RelativeLayout)findViewById(R.id.container_baomu)).setOnClickListener(new BaomuTileClickListener(this));
    ((RelativeLayout)findViewById(R.id.container_yuesao)).setOnClickListener(new ByMonthTileClickListener(this));
    ((RelativeLayout)findViewById(R.id.container_baby_care)).setOnClickListener(new BabyFosterTileClickListener(this));
    ((RelativeLayout)findViewById(R.id.container_move)).setOnClickListener(new MoveHouseTileClickListener(this));
    ((RelativeLayout)findViewById(R.id.container_nurse)).setOnClickListener(new NurseTileClickListener(this));
    // Runs here and again in onResume; the two flags stop the later call from starting a duplicate
    // request.
    requestHomeData();
    this.bannerScrollHandler.sendEmptyMessageDelayed(1, 350L);
    // onNewIntent is called only on a fresh create. When the activity is recreated from saved
    // state, the launch extras are not acted on again and those screens do not reopen.
    if (savedInstanceState == null)
      onNewIntent(getIntent());
  }

  private void requestHomeData()
  {
    if ((!this.bannersLoaded) && (!this.requestInFlight))
    {
      // The loading dialog opens before the request starts and is left open when the guard skips
      // the request.
      showLoading();
      this.requestInFlight = true;
      this.homePresenter.execute(new BannerSubscriber(this), null);
    }
  }

  /**
   * Worked example: banners A, B, C (count 3) give the fragments [C, A, B, C, A], and the pager
   * starts at index 1, which is A. A single banner A gives [A] at index 0, with no page listener
   * and no indicator. An empty list leaves the adapter with no fragments.
   */
  void showBanners(List<HomeBanner> banners)
  {
    int count = banners.size();
    boolean severalBanners = count > 1;
    this.bannerPager = ((ViewPager)findViewById(R.id.home_vp));
    // with several banners, copies of the last and first one frame the list so the pager can wrap around
    if (severalBanners)
      this.bannerFragments.add(GuideImageFragment.newInstance(banners.get(count - 1)));
    for (HomeBanner banner : banners)
      this.bannerFragments.add(GuideImageFragment.newInstance(banner));
    if (severalBanners)
      this.bannerFragments.add(GuideImageFragment.newInstance(banners.get(0)));
    this.indicatorImage = ((ImageView)findViewById(R.id.home_vp_indicator));
    this.indicatorHelper = new IndicatorSpring(this.indicatorImage);
    this.indicatorSpring = this.indicatorHelper.getSpring();
    // The listener gets the real banner count (3 in the example), not the padded fragment count of
    // 5.
    if (severalBanners)
      this.pageChangeListener = new BannerPageChangeListener(this, count);
    this.bannerPager.setAdapter(new GuidePagerAdapter(getSupportFragmentManager(), this.bannerFragments));
    if (severalBanners)
      this.bannerPager.setCurrentItem(1);
    else
      this.bannerPager.setCurrentItem(0);
    // With one banner, pageChangeListener has not been assigned in this method, so whatever value
    // the field holds is what gets added.
    this.bannerPager.addOnPageChangeListener(this.pageChangeListener);
    if (severalBanners)
    {
      this.indicatorHolder = ((RelativeLayout)findViewById(R.id.home_vp_indicator_holer));
      this.indicatorHolder.setVisibility(View.VISIBLE);
      this.indicatorHandler.sendEmptyMessageDelayed(1, 300L);
    }
  }

  /**
   * Runs on every resume and on UiSignalEvent, so the drawer shows login changes made on
   * other screens. When logged out, the logout row becomes INVISIBLE and keeps its space. The
   * header stays clickable in both states, and login state picks its listener.
   */
  private void refreshUserInfo()
  {
    ImageUtils2.showCachedLogo(this.navAvatar);
    ImageUtils2.showCachedLogo(this.toolbarAvatar);
    this.accountNameText.setText(MyApp.getInstance().userManager.getAccountString(UserStateManager.FULL_NAME));
    RelativeLayout logoutItem = (RelativeLayout)findViewById(R.id.logout_item);
    if (MyApp.getInstance().userManager.isLogin())
    {
      logoutItem.setVisibility(View.VISIBLE);
      this.navHeaderContainer.setClickable(true);
      this.navHeaderContainer.setOnClickListener(new SelectLogoClickListener(this));
    }
    else
    {
      logoutItem.setVisibility(View.INVISIBLE);
      this.navHeaderContainer.setClickable(true);
      this.navHeaderContainer.setOnClickListener(new LoginClickListener(this));
    }
  }

  @Override
  protected void onResume()
  {
    super.onResume();
    this.needsUserRefresh = true;
    refreshUserInfo();
    ImageUtils2.showCachedLogo(this.toolbarAvatar);
    requestHomeData();
  }

  private Toolbar setupToolbar()
  {
    Toolbar toolbar = (Toolbar)findViewById(R.id.toolbar);
    setSupportActionBar(toolbar);
    return toolbar;
  }

  /**
   * Adds one passive dot at indicatorPositions[index], sized to the active indicator's measured
   * size, which is 0 before the indicator has been laid out. It needs indicatorHolder and
   * indicatorImage from showBanners. An index outside indicatorPositions makes get throw
   * IndexOutOfBoundsException.
   */
  void addIndicatorDot(int index)
  {
    ImageView dot = new ImageView(this);
    dot.setImageResource(R.drawable.circle_passive_indicator);
    this.indicatorHolder.addView(dot, new RelativeLayout.LayoutParams(this.indicatorImage.getMeasuredWidth(), this.indicatorImage.getMeasuredHeight()));
    dot.setX(this.indicatorPositions.get(index).intValue());
    // once the last dot is placed, show the active indicator on top and move it to the first position
    if (index == this.indicatorPositions.size() - 1)
    {
      this.indicatorImage.setVisibility(View.VISIBLE);
      this.indicatorImage.bringToFront();
      this.indicatorSpring.setEndValue(this.indicatorPositions.get(0).intValue());
    }
  }

  @Override
  public void onBackPressed()
  {
    // An open start drawer is closed first. Otherwise the default back handling runs.
    DrawerLayout drawer = (DrawerLayout)findViewById(R.id.drawer_layout);
    if (drawer.isDrawerOpen(Gravity.START))
      drawer.closeDrawer(Gravity.START);
    else
      super.onBackPressed();
  }

  /**
   * Always ends by starting LoginActivity with false, whether or not a user was logged in. When no
   * user was logged in, a toast is shown first and logout is not called.
   */
  final void logout()
  {
    if (MyApp.getInstance().userManager.isLogin())
      MyApp.getInstance().logout("manual logout");
    else
      Toast.makeText(this, "当前没有登陆，请您登陆", Toast.LENGTH_SHORT).show();
    LoginActivity.startNew(this, false);
  }

  /**
   * Cases 1 to 4 need a logged-in user and otherwise open the login screen. Case 0 opens the
   * account screen without that check. Every case returns, so only TYPE_NURSE reaches the nurse launch
   * after the switch. A case added below it without a return would fall into that launch.
   */
  final void onNavItemSelected(int item)
  {
    switch (item)
    {
    default:
      return;
    case 0:
      // On Lollipop or later, the account screen opens with the avatar and the last clicked row
      // text as shared elements. Older versions use a plain start.
      if (this.isLollipopOrLater)
        startWithSharedElements(new Intent(this, AccountActivity.class), this);
      else
        AccountActivity.start(this);
      return;
    // LoginActivity.startNew gets true here and in cases 2 to 4, but false in logout.
    case 1:
      if (MyApp.getInstance().userManager.isLogin())
      {
        if (this.isLollipopOrLater)
          startWithAccountTransition(new Intent(this, OrdersActivity.class), this);
        else
          OrdersActivity.start(this);
      }
      else
        LoginActivity.startNew(this, true);
      return;
    case 2:
      if (MyApp.getInstance().userManager.isLogin())
      {
        if (this.isLollipopOrLater)
          startWithAccountTransition(new Intent(this, FavoritesActivity.class), this);
        else
          FavoritesActivity.start(this);
      }
      else
        LoginActivity.startNew(this, true);
      return;
    case 3:
      if (MyApp.getInstance().userManager.isLogin())
      {
        if (this.isLollipopOrLater)
          startWithAccountTransition(new Intent(this, DiscountActivity.class), this);
        else
          DiscountActivity.start(this);
      }
      else
        LoginActivity.startNew(this, true);
      return;
    case 4:
      if (MyApp.getInstance().userManager.isLogin())
      {
        if (this.isLollipopOrLater)
          startWithAccountTransition(new Intent(this, SettingActivity.class), this);
        else
          SettingActivity.start(this);
      }
      else
        LoginActivity.startNew(this, true);
      return;
    // Both branches of each service case make the same start call, so API level does not change
    // what happens for these codes.
    case TYPE_BY_HOUR:
      if (this.isLollipopOrLater)
        ByHourWorkerIntroductionActivity.start(this);
      else
        ByHourWorkerIntroductionActivity.start(this);
      return;
    case TYPE_BAOMU:
      if (this.isLollipopOrLater)
        BaomuIntroductionActivity.start(this);
      else
        BaomuIntroductionActivity.start(this);
      return;
    case TYPE_BY_MONTH:
      if (this.isLollipopOrLater)
        ByMonthWorkerIntroductionActivity.start(this);
      else
        ByMonthWorkerIntroductionActivity.start(this);
      return;
    case TYPE_BABY_FOSTER:
      if (this.isLollipopOrLater)
        BabyFosterIntroActivity.start(this);
      else
        BabyFosterIntroActivity.start(this);
      return;
    case TYPE_MOVE_HOUSE:
      if (this.isLollipopOrLater)
        MoveHouseIntroductionActivity.start(this);
      else
        MoveHouseIntroductionActivity.start(this);
      return;
    case TYPE_NURSE:
    }
    if (this.isLollipopOrLater)
      NurseIntroductionActivity.start(this);
    else
      NurseIntroductionActivity.start(this);
  }

  /**
   * Uses only the default pairs from createTransitionPairs with true. The two shared-element
   * variants below pass false plus pairs of their own.
   */
  @TargetApi(21)
  void startWithTransition(Intent intent, AppCompatActivity activity)
  {
    activity.startActivity(intent, android.support.v4.app.ActivityOptionsCompat.makeSceneTransitionAnimation(activity, ActivityTransitionUtils.createTransitionPairs(activity, true)).toBundle());
  }

  @TargetApi(21)
  private void startWithSharedElements(Intent intent, AppCompatActivity activity)
  {
    // Pairs navAvatar with home_to_myaccount and the adapter's last clicked text view with
    // title_transition. makeSceneTransitionAnimation matches these names to views in the started
    // activity. getLastClickedText must return the row that was just tapped for the animation to
    // start from it.
    activity.startActivity(intent, android.support.v4.app.ActivityOptionsCompat.makeSceneTransitionAnimation(activity, ActivityTransitionUtils.createTransitionPairs(activity, false, new android.support.v4.util.Pair<View, String>(this.navAvatar, activity.getString(R.string.home_to_myaccount)), new android.support.v4.util.Pair<View, String>(this.navMenuAdapter.getLastClickedText(), activity.getString(R.string.title_transition)))).toBundle());
  }

  @TargetApi(21)
  private void startWithAccountTransition(Intent intent, AppCompatActivity activity)
  {
    // Same as the variant above, but shares only the last clicked row text, under
    // title_transition.
    activity.startActivity(intent, android.support.v4.app.ActivityOptionsCompat.makeSceneTransitionAnimation(activity, ActivityTransitionUtils.createTransitionPairs(activity, false, new android.support.v4.util.Pair<View, String>(this.navMenuAdapter.getLastClickedText(), activity.getString(R.string.title_transition)))).toBundle());
  }

  /**
   * Six entries in a fixed order, each with a drawable, a title and a tagline. The list is rebuilt
   * on every call.
   */
  ArrayList<ServiceItem> buildServiceItems()
  {
    ArrayList<ServiceItem> items = new ArrayList<>();
    items.add(new ServiceItem(R.drawable.home06, "保洁", "我比处女座还挑剔"));
    items.add(new ServiceItem(R.drawable.home05, "月嫂", "坐月子请认准老司机"));
    items.add(new ServiceItem(R.drawable.home01, "保姆", "别动，家务放着我来"));
    items.add(new ServiceItem(R.drawable.home02, "育婴师", "天才宝贝是这样来的"));
    items.add(new ServiceItem(R.drawable.home04, "护理", "家人般的专业呵护"));
    items.add(new ServiceItem(R.drawable.home03, "搬家", "不吃菠菜的大力水手"));
    return items;
  }

  @Override
  protected void onNewIntent(Intent intent)
  {
    super.onNewIntent(intent);
    // The defaults 0 and false mean a plain intent, such as the one from intentFor, starts
    // nothing.
    this.pendingOrderId = intent.getIntExtra(EXTRA_ORDER_ID, 0);
    this.pendingOrderTypeId = intent.getIntExtra(EXTRA_ORDER_TYPE_ID, 0);
    this.pendingAccountRedirect = intent.getBooleanExtra(EXTRA_TO_ACCOUNT, false);
    this.pendingLoginRedirect = intent.getBooleanExtra(EXTRA_TO_LOGIN, false);
    // The three checks are independent. With several extras set, each screen is started in turn:
    // order detail, then account, then login.
    if ((this.pendingOrderId != 0) && (this.pendingOrderTypeId != 0))
      OrderDetailActivity.start(this, this.pendingOrderId, this.pendingOrderTypeId);
    if (this.pendingAccountRedirect)
      AccountActivity.start(this);
    if (this.pendingLoginRedirect)
      LoginActivity.startWithPasswordReset(this, true);
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    // A repeat count of 0 ignores auto-repeat from a held key. Back is
    // consumed here, so an open drawer is closed first and that press does not count toward exit.
    if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0))
    {
      if (this.drawerLayout.isDrawerOpen(Gravity.START))
      {
        this.drawerLayout.closeDrawer(Gravity.START);
        return true;
      }
      // Worked example: last = 0 and a press at 10000 gives a gap of 10000, which is over 2000, so
      // the toast shows and last becomes 10000. A press at 11500 (gap 1500) finishes the activity.
      // A press at 12500 (gap 2500) would show the toast again. A gap of exactly 2000 finishes.
      long now = System.currentTimeMillis();
      if (now - this.lastBackPressTime > 2000L)
      {
        Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
        // The clock is read again here instead of reusing now, so the stored time is taken after
        // the toast call.
        this.lastBackPressTime = System.currentTimeMillis();
        return true;
      }
      finish();
      return true;
    }
    // Other keys, and back events repeated by a held key, go to the default handling.
    return super.onKeyDown(keyCode, event);
  }
}
