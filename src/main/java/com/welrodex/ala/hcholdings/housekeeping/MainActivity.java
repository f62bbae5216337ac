/*
 * Runs the app's main screen: a bottom bar of three tabs (home, orders, "my"), each showing a
 * lazily created fragment in one container, plus a hotline button that expands on the first tap
 * and dials on the second. Setup hooks load theme colors, bind views, show the cached hotline,
 * then after 100 ms fetch a fresh hotline, an optional ad and a version check, and start a
 * one-shot location request whose city is pushed to every fragment. The order count is reloaded on
 * each resume and fanned out to the fragments as a badge value. Static helpers look up the
 * registered instance through ActivityRegistry so other screens can switch tabs, refresh fragments
 * or close everything above it. Update checks share one flow: compare version codes, show a
 * changelog dialog, download the APK with a progress dialog, then hand it to the system installer.
 */
package com.welrodex.ala.hcholdings.housekeeping;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.FileProvider;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.drabeza.network.DownloadRequest;
import com.drabeza.network.Request;
import com.drabeza.network.ResponseHandler;
import com.drabeza.ui.BaseActivity;
import com.drabeza.ui.utils.RequestManager;
import com.drabeza.ui.image.ImageLoader;
import com.drabeza.ui.views.NetworkImageView;
import com.api.HotlineApi;
import com.api.OrderCountApi;
import com.api.UserApi;
import com.model.config.AppConfig;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.HomeBanner;
import com.model.response.ApiResponse;
import com.util.PhoneExpander;
import com.welrodex.ala.hcholdings.housekeeping.activities.login_activity.LoginActivity;
import com.welrodex.ala.hcholdings.housekeeping.data.businessObjects.MessageListObject;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.HomeConfigResponse;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.VersionInfo;
import com.welrodex.ala.hcholdings.housekeeping.fragment.HomeFragment;
import com.welrodex.ala.hcholdings.housekeeping.fragment.MyFragment;
import com.welrodex.ala.hcholdings.housekeeping.fragment.OrderFragment;
import com.welrodex.ala.hcholdings.housekeeping.uihelp.DialogHelper;
import com.welrodex.ala.hcholdings.housekeeping.utils.ActivityRegistry;
import com.welrodex.ala.hcholdings.housekeeping.utils.CallUtils;
import com.welrodex.ala.hcholdings.housekeeping.utils.MyApp;
import com.welrodex.ala.hcholdings.housekeeping.utils.ImageUtils2;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Also the AMap location listener, so a successful fix arrives in onLocationChanged and is
 * forwarded to the fragments through setCity.
 */
public class MainActivity extends NewBaseActivity implements AMapLocationListener {
    /**
     * Selected tab color, read from the theme's colorPrimary in loadThemeColors; falls back to
     * white if the attribute is missing.
     */
    private int colorPrimary;
    /**
     * Unselected tab text color, read from the theme's mainColorText attribute, also falling back
     * to white.
     */
    private int textColorNormal;
    /**
     * Extra pixels added to the measured hotline text width so the expanded phone bar has some
     * padding.
     */
    private int marginDefault;
    private RelativeLayout rootLayout;
    private LinearLayout homeTab;
    private LinearLayout orderTab;
    private LinearLayout myTab;
    private ImageView homeTabIcon;
    private ImageView orderTabIcon;
    private ImageView myTabIcon;
    private TextView homeTabText;
    private TextView orderTabText;
    private TextView myTabText;

    private LinearLayout phoneLayout;
    private TextView phoneText;
    /**
     * Second copy of the hotline text used only for measuring its natural width, since phoneText
     * may be collapsed when the width is needed.
     */
    private TextView phoneMeasureText;
    /**
     * One listener shared by the three tabs and the phone bar; it branches on the clicked view id.
     */
    private View.OnClickListener tabClickListener;
    private PhoneExpander phoneExpander;
    /**
     * Target width for expanding the phone bar: measured text width plus marginDefault, e.g. 240
     * px text and a 16 px margin give 256. It stays 0 until a hotline is known.
     */
    private int hotlineWidth;

    private FragmentManager fragmentManager;
    private HomeFragment homeFragment;
    private OrderFragment orderFragment;
    private MyFragment myFragment;

    /**
     * Fragment tags let onCreate recover fragments the FragmentManager restored after recreation,
     * so they are reused rather than added twice.
     */
    private final String homeFragmentTag = "mainActivity_Fragment_Home";
    private final String orderFragmentTag = "mainActivity_Fragment_Order";
    private final String myFragmentTag = "mainActivity_Fragment_My";

    private final String selectKey = "nowSelect_key";
    /**
     * Starts at -1 so the first switchTab call never matches and always runs a real fragment
     * transaction.
     */
    private int currentTab = -1;

    /**
     * Time of the last back press in milliseconds; 0 means the first press is always treated as
     * more than two seconds after the previous one.
     */
    private long lastBackPressTime = 0;
    private String currentCity = "暂无定位";
    /**
     * Badge value handed to fragments. It starts at -2, initHttp sets -1 when nobody is logged in,
     * the order count request sets the server count on success and -1 on failure.
     */
    private int badgeCount = -2;

    private AMapLocationClient locationClient = null;
    private AMapLocationClientOption locationOption = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Tab 0 is the default; a saved bundle overrides it with the tab stored in
        // onSaveInstanceState.
        int tab = 0;//默认首页
        if (savedInstanceState != null) {
            tab = savedInstanceState.getInt(selectKey);
        }
        fragmentManager = getSupportFragmentManager();
        // Null here on a fresh start; after recreation these are the restored fragments, which
        // switchTab then shows or hides instead of creating new ones.
        homeFragment = (HomeFragment) fragmentManager.findFragmentByTag(homeFragmentTag);
        orderFragment = (OrderFragment) fragmentManager.findFragmentByTag(orderFragmentTag);
        myFragment = (MyFragment) fragmentManager.findFragmentByTag(myFragmentTag);

        // 此页面禁用返回键，销毁应用程序
        setAllowKeyBack(false);

        initAll();
        // Runs after initAll, relying on the fragment manager set above and on the tab views and
        // colors bound in initUi.
        switchTab(tab);
    }

    private void loadThemeColors() {
        // Both attributes are read in one call; index 0 is colorPrimary and index 1 is
        // mainColorText, matching the order in the array.
        TypedArray typedArray = getTheme().obtainStyledAttributes(new int[]{R.attr.colorPrimary, R.attr.mainColorText});
        try {
            colorPrimary = typedArray.getColor(0, Color.WHITE);
            textColorNormal = typedArray.getColor(1, Color.WHITE);
        } finally {
            // Recycling in finally returns the TypedArray even if reading a color throws.
            typedArray.recycle();
        }
    }

    @Override
    protected void initHandler() {
        handler = new Handler();
    }

    @Override
    protected void initUi() {
        loadThemeColors();
        marginDefault = getResources().getDimensionPixelSize(R.dimen.view_normal_margin_default);
        rootLayout = (RelativeLayout) findViewById(R.id.relativeLayoutRoot);

        homeTab = (LinearLayout) findViewById(R.id.linearLayoutHomeTab);
        orderTab = (LinearLayout) findViewById(R.id.linearLayoutOrderTab);
        myTab = (LinearLayout) findViewById(R.id.linearLayoutMyTab);

        homeTabIcon = (ImageView) findViewById(R.id.imageViewHomeTab);
        orderTabIcon = (ImageView) findViewById(R.id.imageViewOrderTab);
        myTabIcon = (ImageView) findViewById(R.id.imageViewMyTab);

        homeTabText = (TextView) findViewById(R.id.textViewHomeTab);
        orderTabText = (TextView) findViewById(R.id.textViewOrderTab);
        myTabText = (TextView) findViewById(R.id.textViewMyTab);

        phoneLayout = (LinearLayout) findViewById(R.id.linearLayoutPhone);
        phoneText = (TextView) findViewById(R.id.textViewPhoneNumber);
        phoneMeasureText = (TextView) findViewById(R.id.textViewPhoneNumberMesure);

        // Listeners are attached only after every view above is bound, because the shared click
        // listener reads phoneLayout and phoneText.
        setupTabClicks();
        // 创建热线显示对象
        phoneExpander = new PhoneExpander();
    }

    @Override
    protected void initConfigUi() {
        // Shows the hotline cached in settings right away; loadHotline later replaces it with the
        // server value and recomputes the width.
        String hotline = TheApplication.getSettings().getHotline();
        if (hotline != null) {
            phoneText.setText(hotline);
            phoneMeasureText.setText(hotline);
            // measure(0, 0) passes unspecified width and height specs, so the measured width is
            // the text's full natural width regardless of the layout.
            phoneMeasureText.measure(0, 0);
            hotlineWidth = phoneMeasureText.getMeasuredWidth() + marginDefault;
        }
    }

    @Override
    protected void initHttp() {
        // Not logged in: the badge is -1 and no client id is uploaded. Logged in: the badge is
        // reset to -2 until loadOrderCount returns.
        if (TheApplication.getCurrentUser() == null) {
            badgeCount = -1;
        } else {
            badgeCount = -2;
            LoginActivity.uploadClientId(this);
        }

        // 延迟执行获取热线及版本检查
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadHotline(MainActivity.this);
                AppConfig config = TheApplication.getSettings();
                if (config != null) {
                    // When settings exist, the version check runs only if automatic detection is
                    // on; with no settings at all it always runs.
                    if (config.isAutoDetectionVersion()) {
                        checkUpdate(MainActivity.this, rootLayout, null);
                    }
                } else {
                    checkUpdate(MainActivity.this, rootLayout, null);
                }
            }
        }, 100);

    }

    @Override
    protected void initOther() {
        locationClient = new AMapLocationClient(this.getApplicationContext());
        // 设置定位参数
        locationOption = new AMapLocationClientOption();
        // 设置定位监听
        locationClient.setLocationListener(this);

        // 设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // 设置为单次定位
        locationOption.setOnceLocation(true);
        // 设置定位参数
        locationClient.setLocationOption(locationOption);
        // 请求定位操作
        requestLocation();
    }

    private void setupTabClicks() {
        tabClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.linearLayoutHomeTab: {
                        switchTab(0);
                        break;
                    }
                    case R.id.linearLayoutOrderTab: {
                        switchTab(1);
                        break;
                    }
                    case R.id.linearLayoutMyTab: {
                        switchTab(2);
                        break;
                    }
                    case R.id.linearLayoutPhone: {
                        // 如果不是展开状态，展开，否则调用拨打电话应用程序
                        String tag = (String) phoneLayout.getTag();
                        if (tag == null) {
                            phoneLayout.setTag("expand");
                            // First tap only widens the bar to hotlineWidth; a second tap while
                            // the tag is set dials the number instead.
                            phoneExpander.expand(phoneText, hotlineWidth);
                        } else {
                            // The number is re-read from settings at dial time so a hotline loaded
                            // from the server after startup is used.
                            String hotline = TheApplication.getSettings().getHotline();
                            if (hotline != null) {
                                CallUtils.dial(MainActivity.this, hotline);
                            }
                        }
                        break;
                    }
                }
            }
        };

        homeTab.setOnClickListener(tabClickListener);
        orderTab.setOnClickListener(tabClickListener);
        myTab.setOnClickListener(tabClickListener);
        phoneLayout.setOnClickListener(tabClickListener);
    }

    private void switchTab(int tabType) {
        // 之前界面跟要来的界面不一样才进行切换
        if (currentTab != tabType) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            // 将之前显示的Fragment隐藏掉
            hideAllFragments(transaction);

            switch (tabType) {
                case 0: {
                    // Each fragment is created and added with its tag only on first selection;
                    // later selections only show it, keeping its state.
                    if (homeFragment == null) {
                        homeFragment = new HomeFragment();
                        transaction.add(R.id.frameLayoutContainer, homeFragment, homeFragmentTag);
                    } else {
                        transaction.show(homeFragment);
                    }
                    break;
                }
                case 1: {
                    if (orderFragment == null) {
                        orderFragment = new OrderFragment();
                        transaction.add(R.id.frameLayoutContainer, orderFragment, orderFragmentTag);
                    } else {
                        transaction.show(orderFragment);
                    }
                    break;
                }
                case 2: {
                    if (myFragment == null) {
                        myFragment = new MyFragment();
                        transaction.add(R.id.frameLayoutContainer, myFragment, myFragmentTag);
                    } else {
                        transaction.show(myFragment);
                    }
                    break;
                }
            }
            // commitAllowingStateLoss lets static helpers switch tabs even after state was saved;
            // a switch made then may be lost if the activity is recreated.
            transaction.commitAllowingStateLoss();

            // 切换图标
            updateTabIcons(tabType);
            // 更新当前的值
            currentTab = tabType;
        } else {
            // 已经在的情况下
            switch (tabType) {
                case 0: {
                    refreshTab(0, true);
                    break;
                }
                case 1: {
                    refreshTab(1, true);
                    break;
                }
                case 2: {
                    refreshTab(2, true);
                    break;
                }
            }
        }
    }

    /**
     * Null checks are needed because fragments exist only for tabs that have been opened at least
     * once.
     */
    private void hideAllFragments(FragmentTransaction transaction) {
        if (homeFragment != null)
            transaction.hide(homeFragment);
        if (orderFragment != null)
            transaction.hide(orderFragment);
        if (myFragment != null)
            transaction.hide(myFragment);
    }


    /**
     * Switching first makes sure the home fragment exists (it is created on first selection)
     * before its sub-tab is chosen.
     */
    private void showHomeSubTab(int position) {
        // 切换到主页
        switchTab(0);
        // 切换子项
        if (homeFragment != null) {
            homeFragment.showSubTab(position);
        }
    }

    /**
     * Resets all three tabs to unselected icons and normal text color, then highlights only the
     * tab at index; any other index leaves all three unselected.
     */
    private void updateTabIcons(int index) {
        // 恢复图标
        homeTabIcon.setImageResource(R.mipmap.activity_main_home_unselect);
        orderTabIcon.setImageResource(R.mipmap.activity_main_order_unselect);
        myTabIcon.setImageResource(R.mipmap.activity_main_my_unselect);

        // 恢复文本颜色
        homeTabText.setTextColor(textColorNormal);
        orderTabText.setTextColor(textColorNormal);
        myTabText.setTextColor(textColorNormal);

        // 选中项
        if (index == 0) {
            homeTabIcon.setImageResource(R.mipmap.activity_main_home_select);
            homeTabText.setTextColor(colorPrimary);
        } else if (index == 1) {
            orderTabIcon.setImageResource(R.mipmap.activity_main_order_select);
            orderTabText.setTextColor(colorPrimary);
        } else if (index == 2) {
            myTabIcon.setImageResource(R.mipmap.activity_main_my_select);
            myTabText.setTextColor(colorPrimary);
        }
    }

    /**
     * Safe to call repeatedly, as bindTouchCollapse does on every move: once the tag is null it
     * does nothing.
     */
    public void clearHotlineExpand() {
        // 隐藏电话
        Object obj = phoneLayout.getTag();
        if (obj != null) {
            phoneExpander.collapse(phoneText, hotlineWidth);
            phoneLayout.setTag(null);
        }
    }

    /**
     * Tabs 0 and 1 pass force on to their fragment; tab 2 calls refresh() with no argument, so
     * force has no effect there. Tabs whose fragment was never created are skipped.
     */
    public void refreshTab(int index, boolean force) {
        switch (index) {
            case 0: {
                if (homeFragment != null)
                    homeFragment.refresh(force);
                break;
            }
            case 1: {
                if (orderFragment != null)
                    orderFragment.refresh(force);
                break;
            }
            case 2: {
                if (myFragment != null)
                    myFragment.refresh();
                break;
            }
        }
    }


    /**
     * Result arrives through the ApiCallback; the string listener's callbacks are empty, so errors
     * surface only through error().
     */
    private void loadHotline(final BaseActivity activity) {
        HotlineApi.getHotline(activity, new ResponseHandler.StringResponseListener<String>() {

            @Override
            public void onResponse(String response) {
            }

            @Override
            public void onErrorResponse(String errorMessage) {
            }
        }, new ApiResponse.ApiCallback() {

            @Override
            public void success(Object resultObj) {
                HomeConfigResponse response = (HomeConfigResponse) resultObj;
                handleHotline(response);
            }

            @Override
            public void error(String errorMessage) {
                showShortToast(activity, errorMessage);
            }

            public void handleHotline(final HomeConfigResponse response) {
                // A null result shows a communication error toast asking the user to check for a
                // newer version.
                if (response == null) {
                    showShortToast(activity, "与服务器通信异常,请检查是否有新版本!");
                } else {
                    String hotline = response.getHotline();
                    // The new hotline is stored in settings so both initConfigUi on the next start
                    // and the dial branch of the click listener use it.
                    TheApplication.getSettings().setHotline(hotline);
                    phoneText.setText(hotline);
                    phoneMeasureText.setText(hotline);
                    phoneMeasureText.measure(0, 0);
                    // Same width calculation as initConfigUi, redone because the hotline text may
                    // have changed length.
                    hotlineWidth = phoneMeasureText.getMeasuredWidth() + marginDefault;
                    HomeConfigResponse.AdInfo adInfo = response.getAd();

                    // The ad popup is shown only when an ad is present with status 1; any other
                    // status is ignored.
                    if (adInfo != null && adInfo.getStatus() == 1) {
                        DialogHelper.showAdDialog(activity, rootLayout, null, new DialogHelper.AdDialogListener() {

                            @Override
                            public void onBindViews(PopupWindow window, NetworkImageView iconImageView, ImageView clickImageView) {
                                // The cover image is loaded as a square half the screen wide, e.g.
                                // 540 x 540 px on a 1080 px wide screen.
                                int iconWidth = (int) (getScreenWidth(activity) * .5f);
                                ImageLoader.loadImage(iconImageView, response.getAd().getCover_image(), activity.activityKey, iconWidth, iconWidth, 0, 0);
                            }

                            @Override
                            public void onAdClick(PopupWindow window, View closeLayout) {
                                // 打开详情界面
                                Intent intent = new Intent(activity, WebViewActivity.class);
                                // 内容
                                HomeConfigResponse.AdInfo adInfo = response.getAd();
                                // Ad fields are copied one by one into a HomeBanner, the type the
                                // web view screen reads from the "banner_key" extra.
                                if (adInfo != null) {
                                    HomeBanner bannerData = new HomeBanner();
                                    bannerData.setTitle(adInfo.getTitle());
                                    bannerData.setDesc(adInfo.getDesc());
                                    bannerData.setUrl(adInfo.getUrl());
                                    bannerData.setShare_title(adInfo.getShare_title());
                                    bannerData.setShare_desc(adInfo.getShare_desc());
                                    bannerData.setShare_url(adInfo.getShare_url());
                                    bannerData.setCover_image(adInfo.getCover_image());
                                    bannerData.setShare_image(adInfo.getShare_image());
                                    bannerData.setNavigationBar(adInfo.getNavigationBar());
                                    intent.putExtra("banner_key", bannerData);
                                    activity.startActivity(intent);
                                }
                            }
                        });
                    }
                }
            }
        });
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        // AMap reports success with error code 0; failed fixes are dropped and the city stays at
        // its previous value.
        if (location != null && location.getErrorCode() == 0) {
            String city = location.getCity();
            setCity(city);
        }
    }

    private void setCity(String city) {
        // Stored before notifying so fragments created later can read it through getCity.
        currentCity = city;
        // 通知需要实时刷新带city的地方
        if (homeFragment != null) {
            homeFragment.updateCity(city);
        }
        if (orderFragment != null) {
            orderFragment.updateCity(city);
        }
        if (myFragment != null) {
            myFragment.updateCity(city);
        }
    }

    /**
     * Pushes the count to every fragment that already exists; fragments created later can read the
     * stored value through getBadgeCount.
     */
    private void updateBadgeCount(int count) {
        // 更新
        if (homeFragment != null) {
            homeFragment.updateOrderCount(count);
        }
        if (orderFragment != null) {
            orderFragment.updateOrderCount(count);
        }
        if (myFragment != null) {
            myFragment.updateOrderCount(count);
        }

        badgeCount = count;
    }

    public String getCity() {
        return currentCity;
    }

    public int getBadgeCount() {
        return badgeCount;
    }

    /**
     * 请求定位操作
     */
    public void requestLocation() {
        // Location is requested when either fine or coarse permission is granted; the dialog shows
        // only when both are missing.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // 显示提示，引导用户至设置页面开启定位功能
            DialogHelper.showMenuDialog(this, rootLayout, null, new DialogHelper.MenuDialogListener() {

                @Override
                public void onBindViews(PopupWindow window, FrameLayout menuLayout, TextView textTop, TextView firstMenuText, TextView cancelMenuText, TextView lastMenuText) {
                    textTop.setText("定位服务未开启或异常");
                    firstMenuText.setText("请进入系统“设置”"
                            + " > \"" + "隐私"
                            + "\" > \"" + "定位服务"
                            + "\"中打开开关，并允许" + "示例应用"
                            + "使用定位服务");
                    cancelMenuText.setText("取消");
                    lastMenuText.setText("立即开启");
                }

                @Override
                public void onCancelClick(PopupWindow window, View view) {
                    window.dismiss();
                }

                @Override
                public void onConfirmClick(PopupWindow window, View view) {
                    window.dismiss();
                    try {
                        // Opens this app's details page in system settings so the user can grant
                        // the location permission there.
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + getPackageName()));
                        intent.addCategory(Intent.CATEGORY_DEFAULT);
                        // The 12345 request code has no matching result handling in this class.
                        startActivityForResult(intent, 12345);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } else {
            // 启动定位
            locationClient.startLocation();
        }
    }

    public void loadOrderCount(final BaseActivity activity) {
        // With no logged-in user the request is skipped and the badge keeps its current value.
        if (TheApplication.getCurrentUser() == null) {
            // 还没登入
            return;
        }

        OrderCountApi.getOrderCount(activity, new ResponseHandler.StringResponseListener<String>() {

            @Override
            public void onResponse(String response) {
            }

            @Override
            public void onErrorResponse(String errorMessage) {
                // Both failure paths set the badge to -1 so fragments stop showing a stale count.
                updateBadgeCount(-1);
            }
        }, new ApiResponse.ApiCallback() {

            @Override
            public void success(Object resultObj) {
                MessageListObject info = (MessageListObject) resultObj;
                handleOrderCount(info);
            }

            @Override
            public void error(String errorMessage) {
                showShortToast(activity, errorMessage);
                updateBadgeCount(-1);
            }

            public void handleOrderCount(final MessageListObject info) {
                if (info == null) {
                    showShortToast(activity, "与服务器通信异常,请检查是否有新版本!");
                } else {
                    // Also assigned inside updateBadgeCount; the earlier assignment here makes
                    // getBadgeCount return the new count while fragments are being notified.
                    badgeCount = info.getAll_num();
                    updateBadgeCount(badgeCount);
                }
            }
        });
    }

    public void refreshMyFragment() {
        // 刷新
        if (myFragment != null) {
            myFragment.reload();
        }
    }

    public void refreshOrderFragment() {
        if (orderFragment != null) {
            orderFragment.reload();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saves the visible tab so onCreate can reopen it after recreation.
        outState.putInt(selectKey, currentTab);
        super.onSaveInstanceState(outState);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the down action of Back is handled; the first press shows the exit hint and stamps
        // the time.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            //判断时间的差值间隔, 销毁所有的Activity
            if ((System.currentTimeMillis() - lastBackPressTime) > 2000) {
                // 超过2s，提示再按一次
                showShortToast(this, "再按一次退出程序");
                // Example: a press at 10,000 ms stamps 10,000; a second press at 11,500 ms is
                // 1,500 ms later, not over 2,000, so every registered activity is finished.
                lastBackPressTime = System.currentTimeMillis();
            } else {
                // 所有的Activity退出
                ActivityRegistry.getInstance().finishAll();
            }
            // Returning true consumes Back, so the default finish never runs on this screen.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // locationClient is null if onDestroy runs before initOther created it.
        if (locationClient != null) {
            locationClient.onDestroy();
        }
        // 资源释放
        phoneExpander.release();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 刷新订单数量
        loadOrderCount(this);
    }

    /**
     * Static so other screens can trigger the same check; parent anchors the dialogs and lockView
     * is passed through to them.
     */
    public static void checkUpdate(final BaseActivity activity, final View parent, final View lockView) {
        UserApi.checkVersion(activity, new ResponseHandler.StringResponseListener<String>() {

            @Override
            public void onResponse(String response) {
            }

            @Override
            public void onErrorResponse(String errorMessage) {
            }
        }, new ApiResponse.ApiCallback() {

            @Override
            public void success(Object resultObj) {
                VersionInfo info = (VersionInfo) resultObj;
                handleVersion(info);
            }

            @Override
            public void error(String errorMessage) {
                showShortToast(activity, errorMessage);
            }

            public void handleVersion(final VersionInfo info) {
                if (info == null) {
                    showShortToast(activity, "与服务器通信异常,请检查是否有新版本!");
                } else {
                    int versionCode = MyApp.getVersionCode(activity);
                    // An update is offered only when the server version code is strictly greater
                    // than the installed one; equal or lower codes do nothing.
                    if (info.getVersionCode() > versionCode) {
                        // 需要升级
                        MainActivity.showUpdateDialog(activity, parent, lockView, info, true);
                    }
                }// 没有需要升级的
            }
        });
    }

    /**
     * Does nothing for a null info; canIngored is handed to the dialog helper as is.
     */
    public static void showUpdateDialog(final BaseActivity activity, final View parent, final View lockView, final VersionInfo info, final boolean canIngored) {
        if (info == null) {
            return;
        }
        DialogHelper.showUpdateDialog(activity, parent, lockView, canIngored, new DialogHelper.UpdateDialogListener() {

            @Override
            public void onBindContent(TextView textUpdateLog) {
                List<String> updateLog = info.getContent();
                String log = "";
                if (updateLog != null) {
                    // Each changelog line gets its own trailing newline, e.g. ["Fix A", "Fix B"]
                    // becomes "Fix A\nFix B\n"; a null list shows empty text.
                    for (int index = 0; index < updateLog.size(); index++) {
                        String text = updateLog.get(index);
                        log += text + "\n";
                    }
                }
                textUpdateLog.setText(log);
            }

            @Override
            public void onBindVersion(TextView textTitle) {
                textTitle.setText("V" + info.getVersion());
            }

            @Override
            public void onUpdateClick(View view, PopupWindow window) {
                window.dismiss();
                // The clicked update button is passed as lockView to the progress dialog.
                downloadApk(activity, parent, view, info);
            }

            @Override
            public void onCancelClick(View view, PopupWindow window) {
                // 点击取消
            }
        });
    }

    private static void downloadApk(final BaseActivity activity, final View parent, final View lockView, final VersionInfo info) {
        if (info == null) {
            return;
        }
        // 显示
        DialogHelper.showProgressDialog(activity, parent, lockView, "正在下载", new DialogHelper.UploadDialogListener() {

            @Override
            public void onCancelClick(final PopupWindow window, final View downloadTag) {
                // The tag is set in onStart after the request is queued; if it is still null there
                // is nothing to cancel.
                if (downloadTag.getTag() != null) {
                    RequestManager.getInstance(activity).cancelRequest((Request<?>) downloadTag.getTag(), false);
                }
            }

            @Override
            public void onCloseClick(PopupWindow window, View view) {
            }

            @Override
            public void onStart(final ProgressBar progressBar, final TextView textProgress, final PopupWindow window, final View downloadTag) {
                // Target file lives in the app's external data directory, named from the URL's
                // cache key plus its extension.
                final String path = buildApkPath(activity, info.getUrl());
                Request<String> request = new DownloadRequest(info.getUrl(), path, activity.activityKey, new ResponseHandler.StringResponseListener<String>() {

                    @Override
                    public void onResponse(String response) {
                        // 下载成功
                        window.dismiss();
                        File file = new File(path);
                        if (file.exists()) {
                            // 安装
                            if (android.os.Build.VERSION.SDK_INT > 23) {
                                Uri uri = FileProvider.getUriForFile(activity, "com.welrodex.ala.hcholdings.housekeeping", file);
                                Intent intent = new Intent();
                                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.setAction(android.content.Intent.ACTION_VIEW);
                                intent.setDataAndType(uri, "application/vnd.android.package-archive");
                                activity.startActivity(intent);
                            } else {
                                Intent intent = new Intent();
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.setAction(android.content.Intent.ACTION_VIEW);
                                intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
                                activity.startActivity(intent);
                            }
                        } else {
                            showShortToast(activity, "apk文件不存在");
                        }
                    }

                    @Override
                    public void onErrorResponse(String errorMessage) {
                        // 下载失败
                        showShortToast(activity, "下载请求已取消");
                        window.dismiss();
                    }
                }, 9, null, 8000, 22000, new Request.ProgressListener() {

                    @Override
                    public void onTotalSize(Request<?> task, int total) {
                        progressBar.setMax(total);
                    }

                    @Override
                    public void onProgress(Request<?> task, int current, int total) {
                        progressBar.setProgress(current);
                        // current is widened to long before multiplying so large files do not
                        // overflow, e.g. 30,000,000 of 60,000,000 bytes gives 3,000,000,000 /
                        // 60,000,000 = 50, shown as "50%".
                        int progress = (int) (((current * 100L) / total));
                        String msg = progress + "%";
                        textProgress.setText(msg);
                    }
                });
                request.setShouldCache(true);
                RequestManager.getInstance(activity).add(request);
                // Storing the request on the view's tag is what lets onCancelClick find and cancel
                // this download.
                downloadTag.setTag(request);
            }
        });
    }

    private static String buildApkPath(BaseActivity activity, String apkUrl) {
        if (apkUrl == null) {
            return null;
        }
        String path = TheApplication.getExternalDataPath();
        // 文件保存名及位置
        String name = ImageUtils2.cacheKey(apkUrl);
        if (path != null && name != null) {
            // 保留下载地址中的文件后缀
            String nameSuffix = apkUrl.substring(apkUrl.lastIndexOf("."));
            return path + File.separator + name + nameSuffix;
        } else {
            return null;
        }
    }

    public static void openHomeTab(int position, boolean closeAllActivities) {
        // Static helpers reach the live instance through the activity registry: the first entry
        // whose key starts with this class name is used, and element 1 of that entry holds the
        // activity.
        ArrayList<Object[]> mainActivities = ActivityRegistry.getInstance().findByPrefix(MainActivity.class.getName());
        if (mainActivities != null && mainActivities.size() > 0 && mainActivities.get(0) != null) {
            Object[] top = mainActivities.get(0);
            MainActivity mainActivity = (MainActivity) top[1];
            if (mainActivity != null) {
                // When asked, every other registered activity is finished first so this screen
                // ends up on top.
                if (closeAllActivities) {
                    // 将所有Activity关闭
                    ActivityRegistry.getInstance().finishAllExcept(mainActivity.activityKey);
                }
                // 切换底部选项卡到首页并且选中页面子项 position
                mainActivity.showHomeSubTab(position);
            }
        }
    }

    public static void refreshTabFragment(int index) {
        ArrayList<Object[]> mainActivities = ActivityRegistry.getInstance().findByPrefix(MainActivity.class.getName());
        if (mainActivities != null && mainActivities.size() > 0 && mainActivities.get(0) != null) {
            Object[] top = mainActivities.get(0);
            MainActivity mainActivity = (MainActivity) top[1];
            if (mainActivity != null) {
                // A non-forced refresh, unlike the forced one switchTab does when the tab is
                // already shown.
                mainActivity.refreshTab(index, false);
            }
        }
    }

    public static void switchToTab(int index) {
        ArrayList<Object[]> mainActivities = ActivityRegistry.getInstance().findByPrefix(MainActivity.class.getName());
        if (mainActivities != null && mainActivities.size() > 0 && mainActivities.get(0) != null) {
            Object[] top = mainActivities.get(0);
            MainActivity mainActivity = (MainActivity) top[1];
            if (mainActivity != null) {
                mainActivity.switchTab(index);
                // 关闭所有的Activity
                ActivityRegistry.getInstance().finishAllExcept(mainActivity.activityKey);
            }
        }
    }

    public static void navigateTo(int index, boolean closeAllActivities) {
        ArrayList<Object[]> mainActivities = ActivityRegistry.getInstance().findByPrefix(MainActivity.class.getName());
        if (mainActivities != null && mainActivities.size() > 0 && mainActivities.get(0) != null) {
            Object[] top = mainActivities.get(0);
            MainActivity mainActivity = (MainActivity) top[1];
            if (mainActivity != null) {
                if (closeAllActivities) {
                    // 将所有Activity关闭
                    ActivityRegistry.getInstance().finishAllExcept(mainActivity.activityKey);
                }
                // 刷新订单数量
                mainActivity.loadOrderCount(mainActivity);

                // Index -1 refreshes the order and "my" tabs and opens orders; -2 refreshes the
                // same two and opens "my"; any other index refreshes and opens that tab.
                if (index == -1) {
                    mainActivity.refreshTab(1, false);
                    mainActivity.refreshTab(2, false);
                    // 切换到订单选项卡
                    mainActivity.switchTab(1);
                } else if (index == -2) {
                    mainActivity.refreshTab(1, false);
                    mainActivity.refreshTab(2, false);
                    // 切换到我的选项卡
                    mainActivity.switchTab(2);
                } else {
                    mainActivity.refreshTab(index, false);
                    // 切换到index对应的选项卡
                    mainActivity.switchTab(index);
                }
            }
        }
    }

    public static void refreshAll() {
        ArrayList<Object[]> mainActivities = ActivityRegistry.getInstance().findByPrefix(MainActivity.class.getName());
        if (mainActivities != null && mainActivities.size() > 0 && mainActivities.get(0) != null) {
            Object[] top = mainActivities.get(0);
            MainActivity mainActivity = (MainActivity) top[1];
            if (mainActivity != null) {
                // 刷新个人信息
                mainActivity.refreshMyFragment();
                // 刷新订单数量
                mainActivity.updateBadgeCount(-1);
                // 刷新订单界面
                mainActivity.refreshOrderFragment();
            }
        }
    }

    /**
     * Attach to scrollable content so a drag collapses an expanded hotline bar.
     */
    public static void bindTouchCollapse(final MainActivity activity, View viewContainer) {
        viewContainer.setOnTouchListener(new View.OnTouchListener() {

            private float downY;

            @Override
            public boolean onTouch(View view, MotionEvent v) {
                int eventAction = v.getAction();
                switch (eventAction) {
                    case MotionEvent.ACTION_DOWN: {
                        downY = v.getY();
                        break;
                    }
                    case MotionEvent.ACTION_MOVE: {
                        float moveY = v.getY();
                        // A vertical move of 10 px or more from the down point collapses the bar,
                        // e.g. down at y=200 and move to y=188 gives 12 and collapses.
                        if (Math.abs(downY - moveY) >= 10f) {
                            // 需要收起电话展开
                            activity.clearHotlineExpand();
                        }
                        break;
                    }
                }
                // Returning false leaves the event unconsumed, so the container keeps its normal
                // scrolling and clicks.
                return false;
            }
        });
    }
}
