/*
 * Runs the home screen as four bottom tabs: first page, orders, discover and account. The static
 * starters build intents with FLAG_ACTIVITY_CLEAR_TOP and extras, and onNewIntent reads those
 * extras to open order detail, balance or login screens, switch tab or show a popup. onCreate
 * builds three ObservableTask instances on the shared HTTP client, finds the views, posts
 * HomeStartupRunnable and selects the first page. Tab switches from onNewIntent, child activity
 * results and permission callbacks all call showTab and then mainViewSwitcher.selectItem with the
 * same index, so the icons and the content stay in step.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.main_activity_v2;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.welrodex.ala.hcholdings.housekeeping.R;
import com.welrodex.ala.hcholdings.housekeeping.activities.BaseActivity;
import com.welrodex.ala.hcholdings.housekeeping.activities.login_activity.LoginActivity;
import com.welrodex.ala.hcholdings.housekeeping.activities.my_balance.BalanceActivity;
import com.welrodex.ala.hcholdings.housekeeping.activities.order_detail_v2.OrderDetailActivity2;
import com.welrodex.ala.hcholdings.housekeeping.analytics.errors.ErrorReporter;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.HomeConfigResponse;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.RegisterResult;
import com.welrodex.ala.hcholdings.housekeeping.fetch.ItemSource;
import com.welrodex.ala.hcholdings.housekeeping.fetch.SimpleFetchRequest;
import com.welrodex.ala.hcholdings.housekeeping.fetch.SplashItemSource;
import com.welrodex.ala.hcholdings.housekeeping.loaders.AddressLoader;
import com.welrodex.ala.hcholdings.housekeeping.loaders.SimpleRequest;
import com.welrodex.ala.hcholdings.housekeeping.loaders.ChecklistTask;
import com.welrodex.ala.hcholdings.housekeeping.loaders.ObservableTask;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.impl.GetuiInfoFetcherImpl;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.impl.SplashFetcherImpl;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.impl.StaffDetailFetcherImpl;
import com.welrodex.ala.hcholdings.housekeeping.utils.ActivityHelper;
import com.welrodex.ala.hcholdings.housekeeping.utils.AppLog;
import com.welrodex.ala.hcholdings.housekeeping.utils.DialogUtils;
import com.welrodex.ala.hcholdings.housekeeping.utils.ImageUtils2;
import com.welrodex.ala.hcholdings.housekeeping.utils.MyApp;
import com.welrodex.ala.hcholdings.housekeeping.utils.PopupHelper;
import com.igexin.sdk.PushManager;
import com.squareup.picasso.Picasso;

import java.util.List;

public class HomeActivity2 extends BaseActivity {

    /**
     * 定义访问常量
     *
     **/
    public static final String TO_ORDERS_EXTRA = "to_orders";
    /**
     * onNewIntent reads every one of these extras; the starter methods below set all of them
     * except TO_FIND_EXTRA and TO_MY_EXTRA.
     */
    public static final String TO_FIRST_PAGE_EXTRA = "to_first_page";
    public static final String TO_FIND_EXTRA = "to_find";
    public static final String TO_MY_EXTRA = "to_my";
    public static final String TO_ACCOUNT_EXTRA = "to_account";
    /**
     * These private keys pass order, login and parent values from the starter methods to
     * onNewIntent.
     */
    private static final String ORDER_ID_KEY = "order_id";
    private static final String ORDER_TYPE_ID_KEY = "order_type_id";
    private static final String TO_LOGIN_KEY = "to_login";
    private static final String PARENT_ID_KEY = "parent_id_key";
    /**
     * Written by the two startWithActivityObject starters and read in onNewIntent to decide
     * whether the registration popup is shown.
     */
    private static String GOTO_REGIST_SUCCESS_KEY = "goto_regist_success_key";
    private static String ACTIVITY_OBJECT_KEY = "activityobject_key";
    /**
     * When non-null with status 1, showTab draws the remotely configured tab images; otherwise it
     * uses the built-in mipmap icons.
     */
    HomeConfigResponse homeConfig;
    AMapLocation location;
    ObservableTask homePresenter;
    private ObservableTask accountPresenter;
    ObservableTask configPresenter;
    RelativeLayout rootLayout;
    LinearLayout bottomLayout;
    ImageView backgroundImage;
    private FrameLayout firstLayout;
    private FrameLayout orderLayout;
    private FrameLayout findLayout;
    private FrameLayout myLayout;
    /**
     * Indices 0 to 3 stand for first page, orders, discover and account, in the same order as the
     * MainView.ItemType codes.
     */
    private ImageView[] tabIcons;
    /**
     * One Picasso target per tab, kept in a field so it stays reachable while loading, because
     * Picasso holds targets only weakly.
     */
    private ImageUtils2.ImageTarget[] tabIconTargets;
    private View.OnClickListener tabClickListener;
    int currentTab = 0;
    private int orderId = 0;
    private int orderTypeId = 0;
    private int parentId = 0;
    private boolean toLogin = false;
    private boolean toAccount = false;
    private boolean toOrders = false;
    private boolean toFirstPage = false;
    private boolean toFind = false;
    private boolean toMy = false;
    RegisterResult.ActivityObject activityObject;
    /**
     * Index whose icons are currently drawn; the fallback branch of showTab uses it to skip a
     * redraw when the tab has not changed.
     */
    int displayedTab = 0;
    /**
     * Counts storage-permission retries after denial: denials with the count at 0, 1 and 2 each
     * schedule a retry, and the fourth denial shows a toast instead.
     */
    private int permissionRetryCount = 0;
    private boolean gotoRegistSuccess = false;
    ImageUtils2.ImageTarget selectedImageTarget;
    ImageUtils2.ImageTarget unselectedImageTarget;
    /**
     * Time of the last back press that showed the exit toast; it starts at 0, so the first press
     * is always more than 2000 ms later.
     */
    long lastBackPressTime = 0;
    public int getCurrentTab() {
        return currentTab;
    }

    public void setCurrentTab(int currentTab) {
        this.currentTab = currentTab;
    }

    /**
     * Plain intent with no flags or extras, so onNewIntent would take every default and change
     * nothing.
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, HomeActivity2.class);
    }

    /**
     * CLEAR_TOP removes activities stacked above an existing instance in the task; any extras
     * reach that instance through onNewIntent when it is reused.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, HomeActivity2.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    public static void startFirstPage(Context context) {
        Intent intent = new Intent(context, HomeActivity2.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra(TO_FIRST_PAGE_EXTRA, true);
        context.startActivity(intent);
    }

    /**
     * onNewIntent opens order detail only when both orderId and orderTypeId are non-zero, and then
     * also switches to the orders tab; for example (5, 2, 0) starts detail with parentId 0, then
     * shows orders.
     */
    public static void startWithOrder(Context context, int orderId, int orderTypeId, int parentId) {
        Intent intent = new Intent(context, HomeActivity2.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra(TO_ORDERS_EXTRA, true);
        intent.putExtra(ORDER_ID_KEY, orderId);
        intent.putExtra(ORDER_TYPE_ID_KEY, orderTypeId);
        intent.putExtra(PARENT_ID_KEY, parentId);
        context.startActivity(intent);
    }

    public static void startOrders(Context context) {
        Intent intent = new Intent(context, HomeActivity2.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra(TO_ORDERS_EXTRA, true);
        context.startActivity(intent);
    }

    public static void startAccount(Context context) {
        Intent intent = new Intent(context, HomeActivity2.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra(TO_ACCOUNT_EXTRA, true);
        context.startActivity(intent);
    }

    /**
     * Leads onNewIntent to show the first page and then open login with the password-reset flag
     * set to true.
     */
    public static void startLogin(Context context) {
        Intent intent = new Intent(context, HomeActivity2.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra(TO_LOGIN_KEY, true);
        context.startActivity(intent);
    }

    /**
     * The object travels as a Serializable extra; the popup appears only if it is non-null and its
     * status is 1.
     */
    public static void startWithActivityObject(Context context, RegisterResult.ActivityObject activityObject) {
        Intent intent = new Intent(context, HomeActivity2.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra(GOTO_REGIST_SUCCESS_KEY, true);
        intent.putExtra(ACTIVITY_OBJECT_KEY, activityObject);
        context.startActivity(intent);
    }

    /**
     * Same as startWithActivityObject, but it also selects the first page before the popup check.
     */
    public static void startWithActivityObjectFirstPage(Context context, RegisterResult.ActivityObject activityObject) {
        Intent intent = new Intent(context, HomeActivity2.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra(GOTO_REGIST_SUCCESS_KEY, true);
        intent.putExtra(ACTIVITY_OBJECT_KEY, activityObject);
        intent.putExtra(TO_FIRST_PAGE_EXTRA, true);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Created before the layout is set; fetchHomeData runs it with a HomeMenuSubscriber.
        homePresenter = new ChecklistTask(new SplashItemSource.SplashItemSourceImpl(this,
                new SplashFetcherImpl(MyApp.getHttpClient())));
        setContentView(R.layout.activity_home2);

        /**
         * 当savedInstance不为空的时候
         */
        if (savedInstanceState != null) {

            /**
             * 清空碎片栈内存
             */
            clearFragmentStack();
        }

        // Created after clearFragmentStack has queued the removal of any fragments restored from
        // saved state.
        mainViewSwitcher = MainViewImpl.createInstance(this);

        rootLayout = (RelativeLayout) findViewById(R.id.relativeLayout);
        bottomLayout = (LinearLayout) findViewById(R.id.linearLayoutBootom);
        // Opaque ARGB value, so the bottom bar gets a solid light background.
        bottomLayout.setBackgroundColor(0xfffbfbfb);
        backgroundImage = (ImageView) findViewById(R.id.imageViewBackground);

        /**
         * 定义主页布局，订单列表，发现界面，我的界面
         */
        firstLayout = (FrameLayout) findViewById(R.id.frameLayoutFirst);
        orderLayout = (FrameLayout) findViewById(R.id.frameLayoutOrder);
        findLayout = (FrameLayout) findViewById(R.id.frameLayoutFind);
        myLayout = (FrameLayout) findViewById(R.id.frameLayoutMy);

        tabIcons = new ImageView[4];
        tabIcons[0] = (ImageView) findViewById(R.id.imageViewFirst);
        tabIcons[1] = (ImageView) findViewById(R.id.imageViewOrder);
        tabIcons[2] = (ImageView) findViewById(R.id.imageViewFind);
        tabIcons[3] = (ImageView) findViewById(R.id.imageViewMy);
        tabIconTargets = new ImageUtils2.ImageTarget[4];

        // accountPresenter fetches staff details; fetchUserInfo runs it on each qualifying resume.
        accountPresenter = new SimpleRequest(new SimpleFetchRequest.SimpleFetchRequestImpl(this,
        new StaffDetailFetcherImpl(MyApp.getHttpClient())));
        configPresenter = new AddressLoader(new ItemSource.ItemSourceImpl(this,
        new GetuiInfoFetcherImpl(MyApp.getHttpClient())));


        /**
         * 记录密度
         */
        AppLog.logLogout("getui cid:" + PushManager.getInstance().getClientid(getApplicationContext()));

        // displayMetrics is inherited, and this report is sent on every creation, including
        // recreation after a configuration change.
        String message = "density:" + displayMetrics.density + "   " +
                "width pix:" + displayMetrics.widthPixels + "    " +
                "height pix:" + displayMetrics.heightPixels;
        ErrorReporter.report(getApplicationContext(), message);

        // The posted runnable runs on the main thread after onCreate returns and the view is
        // attached. A new start (no saved state) also hands it the starter's extras.
        rootLayout.post(new HomeStartupRunnable(this, savedInstanceState == null));

        /**
         * 绑定标签点击监听器
         */
        bindTabClickListeners();
        // This second instance replaces the one made earlier and is the one every later call uses;
        // the first page is then selected by default.
        mainViewSwitcher = MainViewImpl.createInstance(this);

        /**
         * 默认选项显示首页
         */
        mainViewSwitcher.selectItem(MainView.ItemType.FirstPage, 0);
    }

    /**
     * 实现获取首页资料方法
     */
    final void fetchHomeData() {
        // The results go to HomeMenuSubscriber; the second argument is passed as null.
        homePresenter.execute(new HomeMenuSubscriber(this), null);
    }

    /**
     * 实现绑定标签点击监听器方法
     */
    private void bindTabClickListeners() {

        //定义标签点击监听器，
        tabClickListener = new HomeTabClickListener(this);
        // One shared listener instance serves all four tab containers.
        firstLayout.setOnClickListener(tabClickListener);
        orderLayout.setOnClickListener(tabClickListener);
        findLayout.setOnClickListener(tabClickListener);
        myLayout.setOnClickListener(tabClickListener);
    }

    /**
     * 实现加载标签图像方法
     * @param url 标签图像链接
     * @param id 标志序列
     */
    private void loadTabImage(String url, int id) {

        //判断标签图像链接是否为空值或者是否为“”。
        if (url != null && !url.equals("")) {

            //获取图像缓冲键值
            String cacheKey = ImageUtils2.cacheKey(url);

            //判断标签图像链接是否与图像目标相同，如果相同，不加载图像
            if (!ImageUtils2.showCached(tabIcons[id], cacheKey)) {

                //创建图像目标
                tabIconTargets[id] = new ImageUtils2.ImageTarget(1, tabIcons[id], cacheKey);

                // Reached only for a non-empty url whose cached image could not be shown; the new
                // target replaces this slot's previous one, and the default_2_1 placeholder shows
                // until the load delivers.
                Picasso.with(MyApp.getInstance())
                        .load(url)
                        .placeholder(ContextCompat.getDrawable(this, R.drawable.default_2_1))
                        .into(tabIconTargets[id]);
            }
        }
    }

    /**
     * 实现显示标签组合的方法
     * @param tabIndex 组合标签位置
     */
    void showTab(int tabIndex) {
        // With a valid config, all four tabs are redrawn on every call, with no displayedTab
        // check; each loadTabImage may be served from cache.
        if (homeConfig != null && homeConfig.getStatus() == 1) {
            // An index outside 0 to 3 is ignored in both branches and leaves displayedTab
            // unchanged.
            if (tabIndex <= 3 && tabIndex >= 0) {
                loadTabImage(homeConfig.getHome_image(), 0);
                loadTabImage(homeConfig.getOrder_image(), 1);
                loadTabImage(homeConfig.getDiscovery_image(), 2);
                loadTabImage(homeConfig.getAccount_image(), 3);
                // The plain image is loaded into every slot first, then the chosen slot is
                // overwritten with its selected image; for tabIndex 2, slots 0 to 3 get the normal
                // images and slot 2 then gets discovery_select_image.
                if (tabIndex == 0) {
                    loadTabImage(homeConfig.getHome_select_image(), 0);
                } else if (tabIndex == 1) {
                    loadTabImage(homeConfig.getOrder_select_image(), 1);
                } else if (tabIndex == 2) {
                    loadTabImage(homeConfig.getDiscovery_select_image(), 2);
                } else {
                    loadTabImage(homeConfig.getAccount_select_image(), 3);
                }
                displayedTab = tabIndex;
            }
        } else {
            if (tabIndex <= 3 && tabIndex >= 0) {
                // Because displayedTab starts at 0, a first call with 0 in this branch draws
                // nothing and leaves the icons the layout set.
                if (tabIndex != displayedTab) {

                    /**
                     * 设置标签页未选择图标
                     */
                    tabIcons[0].setImageResource(R.mipmap.menu1);
                    // All four slots are reset to the inactive icon, and then only the chosen one
                    // gets its active icon.
                    tabIcons[1].setImageResource(R.mipmap.menu2);
                    tabIcons[2].setImageResource(R.mipmap.menu3);
                    tabIcons[3].setImageResource(R.mipmap.menu4);

                    if (tabIndex == 0) {
                        tabIcons[0].setImageResource(R.mipmap.menu1active);
                    } else if (tabIndex == 1) {
                        tabIcons[1].setImageResource(R.mipmap.menu2active);
                    } else if (tabIndex == 2) {
                        tabIcons[2].setImageResource(R.mipmap.menu3active);
                    } else {
                        tabIcons[3].setImageResource(R.mipmap.menu4active);
                    }
                    displayedTab = tabIndex;
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Codes 78 and 79 each show their own tab on RESULT_OK and fall back to the first page on
        // any other result; other codes get no extra handling.
        super.onActivityResult(requestCode, resultCode, data);

        /**
         * 访问账户请求码为78时
         */
        if (requestCode == 78) {

            /**
             * 返回结果码为RESULT_OK
             */
            if (resultCode == RESULT_OK) {
                // showTab before selectItem, with the same index, keeps the icon and the content
                // in step.
                showTab(3);
                mainViewSwitcher.selectItem(MainView.ItemType.Account, 0);
            } else {
                showTab(0);
                mainViewSwitcher.selectItem(MainView.ItemType.FirstPage, 0);
            }
        }

        /**
         * 访问订单请求码为79时
         */
        if (requestCode == 79) {
            if (resultCode == RESULT_OK) {
                showTab(1);
                mainViewSwitcher.selectItem(MainView.ItemType.Orders, 0);
            } else {
                showTab(0);
                mainViewSwitcher.selectItem(MainView.ItemType.FirstPage, 0);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Codes 111 and 132 are handled the same way and differ only in their denial toast; only
        // the first grant result is checked, and an empty result array counts as a denial.
        switch (requestCode) {
            case 111:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    showTab(0);
                    mainViewSwitcher.selectItem(MainView.ItemType.FirstPage, 0);
                    // fragments[0] is the first-page slot and may still be null, so
                    // refreshLocation is called only when the fragment exists.
                    HomeFragment homeFragment = (HomeFragment) mainViewSwitcher.fragments[0];
                    if (homeFragment != null) {
                        homeFragment.refreshLocation();
                    }
                } else {
                    Toast.makeText(this, "\u7f3a\u5c11gps\u5b9a\u4f4d\u6743\u9650", Toast.LENGTH_SHORT).show();
                }
                break;
            case 132:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    showTab(0);
                    mainViewSwitcher.selectItem(MainView.ItemType.FirstPage, 0);
                    HomeFragment homeFragment = (HomeFragment) mainViewSwitcher.fragments[0];
                    if (homeFragment != null) {
                        homeFragment.refreshLocation();
                    }
                } else {
                    Toast.makeText(this, "\u7f3a\u5c11\u7f51\u7edc\u5b9a\u4f4d\u6743\u9650", Toast.LENGTH_SHORT).show();
                }
                break;
            case 222:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // On a grant, an ActivityHelper is constructed for this activity and the
                    // instance is not kept.
                    new ActivityHelper(HomeActivity2.this);
                } else {
                    if (permissionRetryCount > 2) {
                        Toast.makeText(this, "\u7f3a\u5c11\u6587\u4ef6\u5b58\u53d6\u6743\u9650\u65e0\u6cd5\u8fdb\u884c\u4e0b\u8f7d", Toast.LENGTH_SHORT).show();
                    } else {
                        permissionRetryCount++;
                        // A denial with the count at 2 or below re-posts StoragePermissionRunnable
                        // after 2000 ms on the root layout's handler.
                        rootLayout.postDelayed(new StoragePermissionRunnable(this), 2000);
                    }
                }
                break;
        }
        // The super call runs last for every request code, including codes not handled above.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Every extra is read with a default of 0 or false, so a value missing from the new intent
        // clears whatever the previous intent set.
        orderId = intent.getIntExtra(ORDER_ID_KEY, 0);
        orderTypeId = intent.getIntExtra(ORDER_TYPE_ID_KEY, 0);
        parentId = intent.getIntExtra(PARENT_ID_KEY, 0);
        toAccount = intent.getBooleanExtra(TO_ACCOUNT_EXTRA, false);
        toLogin = intent.getBooleanExtra(TO_LOGIN_KEY, false);
        toOrders = intent.getBooleanExtra(TO_ORDERS_EXTRA, false);
        toFirstPage = intent.getBooleanExtra(TO_FIRST_PAGE_EXTRA, false);
        toFind = intent.getBooleanExtra(TO_FIND_EXTRA, false);
        toMy = intent.getBooleanExtra(TO_MY_EXTRA, false);

        gotoRegistSuccess = intent.getBooleanExtra(GOTO_REGIST_SUCCESS_KEY, false);
        // Returns null when the extra is absent; the popup check below guards against that.
        activityObject = (RegisterResult.ActivityObject) intent.getSerializableExtra(ACTIVITY_OBJECT_KEY);

        // These checks are independent and all run in order, so several flags in one intent each
        // take effect, and the last tab switch wins in the order orders, first page, discover,
        // account.
        if (orderId != 0 && orderTypeId != 0) {
            OrderDetailActivity2.start(this, orderId, parentId, orderTypeId);
        }

        if (toAccount) {
            BalanceActivity.start(this);
        }

        if (toLogin) {
            showTab(0);
            mainViewSwitcher.selectItem(MainView.ItemType.FirstPage, 0);
            LoginActivity.startWithPasswordReset(this, true);
        }

        if (toOrders) {
            showTab(1);
            mainViewSwitcher.selectItem(MainView.ItemType.Orders, 0);
        }

        if (toFirstPage) {
            showTab(0);
            mainViewSwitcher.selectItem(MainView.ItemType.FirstPage, 0);
        }

        if (toFind) {
            showTab(2);
            mainViewSwitcher.selectItem(MainView.ItemType.Discover, 0);
        }

        if (toMy) {
            showTab(3);
            mainViewSwitcher.selectItem(MainView.ItemType.Account, 0);
        }

        // Shows the OK popup anchored on rootLayout; NoticePopupCallback receives the result.
        if (gotoRegistSuccess && activityObject != null && activityObject.getStatus() == 1) {
            PopupHelper.showOkTipPopup(this, rootLayout, null, 0, new NoticePopupCallback(this));
        }
    }

    /**
     * 实现获取用户信息方法
     */
    private void fetchUserInfo() {

        //实现用户信息订阅
        accountPresenter.execute(new UnreadCountSubscriber(this), null);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // User info is fetched again on every resume, but only while the network is up and a
        // user is logged in.
        if (DialogUtils.checkNetwork(this) && MyApp.getInstance().userManager.isLogin()) {
            fetchUserInfo();
        }
    }

    /**
     * 实现隐藏徽章方法
     */
    public void hideBadges() {

        /**
         * 定义引用对象，框架Fragment的主页和账号
         */
        HomeFragment homeFragment = (HomeFragment) mainViewSwitcher.getFragment(MainView.ItemType.FirstPage);
        AccountFragment accountFragment = (AccountFragment) mainViewSwitcher.getFragment(MainView.ItemType.Account);

        //判断是否存在home信息，如果存在，则不可见
        if (homeFragment != null && homeFragment.tipsText != null) {
            // INVISIBLE rather than GONE keeps the badge's layout space; the null checks cover a
            // fragment that does not exist yet or a tipsText not yet set.
            homeFragment.tipsText.setVisibility(View.INVISIBLE);
        }

        //判断账户信息是否存在，如果存在，则不可见
        if (accountFragment != null && accountFragment.tipsText != null) {
            accountFragment.tipsText.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //两秒内连按两次返回键退出
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            // Pressing at time t and again at t+1500 finishes the activity, while pressing again
            // at t+2500 shows the toast again and resets the time; the repeat-count check ignores
            // auto-repeat from a held key.
            if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                Toast.makeText(HomeActivity2.this, "\u518d\u6309\u4e00\u6b21\u9000\u51fa\u7a0b\u5e8f", Toast.LENGTH_SHORT).show();
                lastBackPressTime = System.currentTimeMillis();
            } else {
                finish();
            }
            // Returning true consumes the back key, so the default back handling never runs for
            // it.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 实现清空碎片栈方法
     */
    private void clearFragmentStack() {

        /**
         * 定义碎片栈的fragment集合
         */
        List<Fragment> fragments = getSupportFragmentManager().getFragments();

        // Each fragment gets its own transaction, committed asynchronously; null entries in the
        // list are skipped without a commit.
        if (fragments != null && fragments.size() > 0) {
            for (Fragment f : fragments) {
                FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();

                if (f != null) {
                    fragmentTransaction.remove(f).commit();
                }
            }
        }
    }

    protected interface MainView {
        /**
         * typeCode matches the 0 to 3 indices used by tabIcons, showTab and
         * mainViewSwitcher.fragments.
         */
        public enum ItemType {
            FirstPage(0),
            Orders(1),
            Discover(2),
            Account(3);
            protected int typeCode;

            ItemType(int typeCode) {
                this.typeCode = typeCode;
            }
        };

        /**
         * Every selectItem call in this class passes 0 for subItemPosition.
         */
        public void setCount(int count);
        public void selectItem(MainView.ItemType type, int subItemPosition);
        public void setVisible(boolean visible);
    }

    /**
     * Typed as MainViewImpl, not MainView, so this class can reach its fragments array and
     * getFragment directly.
     */
    MainViewImpl mainViewSwitcher;

}
