/*
 * Builds the home tab. It inflates the view, shows the device's city, loads home data once through
 * homeDataLoader, and offers methods that bind four activity tiles and a looping banner and route
 * menu taps. Loading begins in startRefreshTimer, which posts RefreshRunnable2 when the network is
 * up and otherwise retries after a 5-second countdown. The banner pager, BannerPageChangeListener
 * and BannerScrollHandler share userScrolling, currentBannerIndex, bannerCount and loopEnabled.
 * Small listener classes call back into the package-private members. View fields are assigned in
 * onCreateView, so any method that touches them depends on that having run.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.main_activity_v2;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.welrodex.ala.hcholdings.housekeeping.R;
import com.welrodex.ala.hcholdings.housekeeping.activities.BaseActivity;
import com.welrodex.ala.hcholdings.housekeeping.activities.address_select.PermissionHelper;
import com.welrodex.ala.hcholdings.housekeeping.activities.by_baby_worker.ByBabyWorkerActivity;
import com.welrodex.ala.hcholdings.housekeeping.activities.by_baomu_worker.ByBaoMuWorkerActivity;
import com.welrodex.ala.hcholdings.housekeeping.activities.by_hour_worker_v2.ByHourWorkerIntroductionActivityV2;
import com.welrodex.ala.hcholdings.housekeeping.activities.by_nurse_worker.ByNurseWorkerActivity;
import com.welrodex.ala.hcholdings.housekeeping.activities.by_yuesao_worker.ByYueSaoWorkerActivity;
import com.welrodex.ala.hcholdings.housekeeping.activities.guide_activity.GuideImageFragment;
import com.welrodex.ala.hcholdings.housekeeping.activities.guide_activity.GuidePagerAdapter;
import com.welrodex.ala.hcholdings.housekeeping.activities.move_house_v2.MoveIntroductionActivity_v2;
import com.welrodex.ala.hcholdings.housekeeping.activities.web_view_activity.WebviewActivity;
import com.welrodex.ala.hcholdings.housekeeping.analytics.errors.ErrorReporter;
import com.welrodex.ala.hcholdings.housekeeping.customViews.LoadView;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.HomeAct;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.HomeBanner;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.HomeMenu;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.HomePageRet;
import com.welrodex.ala.hcholdings.housekeeping.fetch.SettingsSource;
import com.welrodex.ala.hcholdings.housekeeping.loaders.SettingsRequest;
import com.welrodex.ala.hcholdings.housekeeping.loaders.ObservableTask;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.impl.HomepageFetcherImpl;
import com.welrodex.ala.hcholdings.housekeeping.utils.DialogUtils;
import com.welrodex.ala.hcholdings.housekeeping.utils.ImageUtils;
import com.welrodex.ala.hcholdings.housekeeping.utils.MyApp;
import com.welrodex.ala.hcholdings.housekeeping.utils.ShareLinkBuilder;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends Fragment implements AMapLocationListener {

    /**
     * View states for applyState. Only these three values are handled; any other value leaves
     * visibility unchanged.
     */
    private static final int
            STATE_SUCCESS = 1, STATE_LOADING = 2,
            STATE_NO_NETWORK = 3;

    private static final boolean
            DEBUG = false;

    /**
     * City placeholders: the first is shown when a location result is missing or failed, the
     * second while a fix is being requested.
     */
    private static final String
            NO_LOCATION_TEXT = "暂无定位",
            LOCATING_TEXT = "定位中";

    /**
     * BannerPageChangeListener sets this to 1 while the user drags the banner and back to 0 on
     * idle. BannerScrollHandler postpones advancing while it is 1.
     */
    int userScrolling = 0;
    /**
     * bindBanners sets this when more than one banner is bound. BannerScrollHandler moves pages
     * only while it is true.
     */
    boolean loopEnabled = false;
    /**
     * Pager position of the real banner on screen. When looping it runs from 1 to the banner
     * count, and positions 0 and bannerCount - 1 are the wrap copies.
     */
    int currentBannerIndex = 0;
    /**
     * Number of pager pages: the banner count plus the two wrap copies when looping, otherwise the
     * banner count itself.
     */
    int bannerCount = 0;
    int scrollDelayMs = 5000;

    /**
     * Created during field initialisation, so it binds to the Looper of the thread that constructs
     * the fragment.
     */
    Handler scrollHandler = new BannerScrollHandler(this);

    /**
     * Guards initLocationClient so the client and its option are built only once.
     */
    private boolean locationStarted = false;
    protected ArrayList<Fragment> bannerFragments = new ArrayList<>();
    /**
     * Latch for loadHomeData. Once it is set, later calls do nothing, including those from
     * pull-to-refresh.
     */
    boolean requested = false;
    /**
     * Read by handleMenuItem; it and its data must be non-null before a menu tap is handled.
     */
    protected HomePageRet homeResponse;

    SwipeRefreshLayout swipeRefresh;

    protected ViewPager bannerPager;
    VpIndicator bannerIndicator;

    private ImageView leftImage,
            rightTopImage,
            rightRightImage,
            rightLeftImage;
    /**
     * Picasso holds targets weakly, so these fields keep each tile's target alive until its image
     * arrives.
     */
    private ImageUtils.ImageTarget leftImageTarget,
            rightTopImageTarget,
            rightRightImageTarget,
            rightLeftImageTarget;

    /**
     * Entries that bindActivities finds under the keys L_BIG, R_TOP, R_RIGHT and R_LEFT; the tile
     * click listeners read them back.
     */
    HomeAct bigAct,
            rightTopAct,
            rightRightAct,
            rightLeftAct;

    ObservableTask homeDataLoader;

    ScrollMenu scrollMenu;
    RecyclerView menuRecyclerView;
    LoadView loadView;
    RelativeLayout scrollHolder;

    TextView notNetHint, tipsText;
    HomeActivity2 homeActivity;
    RecommendAdapter menuAdapter;
    ImageView tipsImage;
    TextView locationText;
    AMapLocationClientOption locationOption;
    AMapLocationClient locationClient;
    AMapLocation location;
    /**
     * The last page listener added. It is kept so bindBanners can remove it before adding a new
     * one.
     */
    ViewPager.OnPageChangeListener pageChangeListener;
    /**
     * Countdown whose onFinish calls startRefreshTimer again, forming the offline retry loop.
     */
    RefreshCountdown refreshTimer;

    GuidePagerAdapter bannerAdapter;

    /**
     * Caches the host activity cast to HomeActivity2. If the host is still unavailable, it reports
     * an error and leaves the field null, which is why later lifecycle steps call it again.
     */
    private void ensureHomeActivity() {
        if (homeActivity == null) {
            homeActivity = (HomeActivity2) getActivity();
            if (homeActivity == null) {
                ErrorReporter.report("FRAGMENT_FIRST_PAGE_CANNOT_GET_HOST", "can not get homeActivity2");
            }
        }
    }

    /**
     * Loading and success both hide the holder and the load view and stop the animation. Only the
     * no-network state shows the holder and its hint, and it leaves the animation as it was.
     */
    void applyState(int state) {
        switch (state) {
            case STATE_SUCCESS:
                scrollHolder.setVisibility(View.INVISIBLE);
                loadView.setVisibility(View.INVISIBLE);
                loadView.stopLoadingAnimation();
                break;
            case STATE_LOADING:
                scrollHolder.setVisibility(View.INVISIBLE);
                loadView.setVisibility(View.INVISIBLE);
                loadView.stopLoadingAnimation();
                break;
            case STATE_NO_NETWORK:
                scrollHolder.setVisibility(View.VISIBLE);
                loadView.setVisibility(View.INVISIBLE);
                notNetHint.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void onAttach(Context context) {
        ensureHomeActivity();
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ensureHomeActivity();
        // The loader wraps a settings source that fetches the home page with the HTTP client from
        // MyApp. It is built once per fragment instance.
        homeDataLoader = new SettingsRequest(new SettingsSource.SettingsSourceImpl(getActivity(), new HomepageFetcherImpl(MyApp.getHttpClient())));
    }

    @Override
    public void onResume() {
        super.onResume();
        ensureHomeActivity();
        // Each resume re-checks the network and may post RefreshRunnable2, but the requested latch
        // lets only the first load run.
        startRefreshTimer();
    }

    /**
     * 网络可用时刷新，否则5秒后重试
     */
    public void startRefreshTimer() {
        // Does nothing until onCreateView has set swipeRefresh. Example: while offline, the
        // countdown starts, and after 5000 ms onFinish calls this again, repeating until a network
        // check passes. Calling start on a timer that is already running restarts its window.
        if (swipeRefresh != null) {
            if (DialogUtils.checkNetwork(homeActivity)) {
                swipeRefresh.post(new RefreshRunnable2(this));
            } else {
                if (refreshTimer != null) {
                    refreshTimer.start();
                }else{
                    refreshTimer = new RefreshCountdown(5000, 1000);
                    refreshTimer.start();
                }
            }
        }
    }


    /**
     * Ticks are ignored. As an inner class it holds this fragment, and its finish re-enters
     * startRefreshTimer on it.
     */
    public class RefreshCountdown extends CountDownTimer{
        public RefreshCountdown(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long l) {

        }

        @Override
        public void onFinish() {
            startRefreshTimer();
        }
    }

    /**
     * Returns whatever PermissionHelper answers for the host cast to BaseActivity. refreshLocation
     * only proceeds when the answer is true.
     */
    private boolean checkLocationPermission() {
        return PermissionHelper.requestLocationPermission((BaseActivity) getActivity());
    }

    /**
     * Error code 0 is success: the fix is stored here and on the host activity, and its city is
     * shown. A null result or any other code shows the no-location text and keeps the previous
     * fix.
     */
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (aMapLocation != null) {
            if (aMapLocation.getErrorCode() == 0) {
                location = aMapLocation;
                ((HomeActivity2) getActivity()).location = aMapLocation;
                locationText.setText(location.getCity());
            } else {
                locationText.setText(NO_LOCATION_TEXT);
            }
        } else {
            locationText.setText(NO_LOCATION_TEXT);
        }
    }

    /**
     * Builds the client on the application context with a high-accuracy, one-shot option and this
     * fragment as the listener. Starting a request is left to refreshLocation.
     */
    private void initLocationClient() {
        if (!locationStarted) {
            locationClient = new AMapLocationClient(getActivity().getApplicationContext());
            locationOption = new AMapLocationClientOption();
            locationClient.setLocationListener(this);
            locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            locationOption.setOnceLocation(true);
            locationClient.setLocationOption(locationOption);
            locationStarted = true;
        }
    }

    /**
     * Without a stored fix, it shows the locating text and starts a one-shot request. Once a fix
     * exists, it just shows the city again. Nothing happens when permission is not granted.
     */
    public void refreshLocation() {
        if (checkLocationPermission()) {
            initLocationClient();
            if (location == null) {
                locationText.setText(LOCATING_TEXT);
                locationClient.startLocation();
            } else {
                locationText.setText(location.getCity());
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_fragment_first_page, container, false);
        ensureHomeActivity();
        // Each view gets a fresh countdown, which replaces any timer from an earlier view.
        refreshTimer = new RefreshCountdown(5000, 1000);
        swipeRefresh = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefreshLayout);
        swipeRefresh.setOnRefreshListener(new PullRefreshListener(this));
        locationText = (TextView) view.findViewById(R.id.location_tv);
        notNetHint = (TextView) view.findViewById(R.id.not_net_hint);
        tipsText = (TextView) view.findViewById(R.id.textViewTips);
        // homeActivity must be resolved here or this line throws. Tab 0 hides the tips text, and
        // any other value is shown as its number.
        if (homeActivity.getCurrentTab() == 0) {
            tipsText.setVisibility(View.INVISIBLE);
        } else {
            tipsText.setText(homeActivity.getCurrentTab() + "");
        }
        refreshLocation();
        tipsImage = (ImageView) view.findViewById(R.id.imageViewTips);
        tipsImage.setOnClickListener(new MessageClickListener(this));
        scrollMenu = (ScrollMenu) view.findViewById(R.id.my_scroll_menu);
        loadView = (LoadView) view.findViewById(R.id.loading_view);

        scrollHolder = (RelativeLayout) view.findViewById(R.id.scroll_holder);
        scrollHolder.setOnClickListener(new HolderClickListener(this));

        bannerPager = (ViewPager) view.findViewById(R.id.f1_vp);
        setBannerHeight(bannerPager);
        bannerIndicator = (VpIndicator) view.findViewById(R.id.vp_indicator);

        leftImage = (ImageView) view.findViewById(R.id.left_img);
        rightTopImage = (ImageView) view.findViewById(R.id.right_top_img);
        rightRightImage = (ImageView) view.findViewById(R.id.right_right_img);
        rightLeftImage = (ImageView) view.findViewById(R.id.right_left_img);

        menuRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        setupMenuRecyclerView();
        // Runs last, so every view that applyState and the load touch has already been found.
        startRefreshTimer();
        return view;
    }

    /**
     * Starts with an empty list. The layout manager and adapter use the host activity, so
     * homeActivity must already be set.
     */
    public void setupMenuRecyclerView() {
        menuRecyclerView.setLayoutManager(new LinearLayoutManager(homeActivity));
        menuAdapter = new RecommendAdapter(new ArrayList<>(), homeActivity, menuRecyclerView);
        menuRecyclerView.setAdapter(menuAdapter);
        menuRecyclerView.setNestedScrollingEnabled(false);
        menuRecyclerView.setFocusable(false);
    }

    /**
     * 快捷入口处理
     * 1：搬家，2：钟点工，3：保姆，4：月嫂，5：护工，6：育儿
     */
    void handleMenuItem(int position) {
        // A missing menu or an out-of-range position is ignored.
        boolean available = homeResponse.getData().menu != null
                && position >= 0 && position < homeResponse.getData().menu.size();

        if (!available) {
            return;
        }
        HomeMenu mainLabel = homeResponse.getData().menu.get(position);
        int type = mainLabel.getType();
        // Target 2 opens the entry's URL, with the share-link suffix appended, in WebviewActivity
        // when the network is up. Any other target goes by the service type.
        if (mainLabel.getTarget() == 2) {
            if (DialogUtils.checkNetwork(homeActivity)) {
                ShareLinkBuilder shareLinkBuilder = new ShareLinkBuilder.ShareLinkBuilderImpl();
                HomeBanner homeBanner = new HomeBanner("", mainLabel.getUrl() + shareLinkBuilder.build());
                WebviewActivity.start(getActivity(), homeBanner);
            }
        } else {
            openMenuService(type);
        }
    }

    /**
     * 快捷入口处理
     * 1：搬家，2：钟点工，3：保姆，4：月嫂，5：护工，6：育儿
     */

    void openMenuService(int type) {
        // The district of the last fix, or null when there is none, is passed to the worker
        // screens. The moving screen receives no place.
        String city = null;
        if (location != null) {
            city = location.getDistrict();
        }
        // Each type from 1 to 6 opens its screen only if the network check passes, and passes the
        // type along. Other values do nothing. Example: type 3 with a fix opens
        // ByBaoMuWorkerActivity with the district and 3.
        switch (type) {
            case 1:
                if (DialogUtils.checkNetwork(homeActivity)) {
                    MoveIntroductionActivity_v2.start(getActivity(), 1);
                }
                break;
            case 2:
                if (DialogUtils.checkNetwork(homeActivity)) {
                    ByHourWorkerIntroductionActivityV2.start(getActivity(), city, 2);
                }
                break;
            case 3:
                if (DialogUtils.checkNetwork(homeActivity)) {
                    ByBaoMuWorkerActivity.start(getActivity(), city, 3);
                }
                break;
            case 4:
                if (DialogUtils.checkNetwork(homeActivity)) {
                    ByYueSaoWorkerActivity.start(getActivity(), city, 4);
                }
                break;
            case 5:
                if (DialogUtils.checkNetwork(homeActivity)) {
                    ByNurseWorkerActivity.start(getActivity(), city, 5);
                }
                break;
            case 6:
                if (DialogUtils.checkNetwork(homeActivity)) {
                    ByBabyWorkerActivity.start(getActivity(), city, 6);
                }
                break;
        }
    }

    protected void loadHomeData() {


        // The latch is set and the loading state shown before execute, so a second call made
        // during the request is ignored.
        if (!requested) {
            requested = true;
            applyState(STATE_LOADING);
            homeDataLoader.execute(new HomeDataSubscriber(this), null);
        }
    }

    /**
     * Each key is looked up separately. A tile gets its image and click listener only when its
     * entry is found; a null list changes nothing.
     */
    void bindActivities(List<HomeAct> actList) {
        if (actList != null) {
            bigAct = HomeAct.findItem(actList, "L_BIG");
            if (bigAct != null) {
                loadLeftImage(bigAct.getCover_image());
                leftImage.setOnClickListener(new BannerClickListener3(this));
            }

            rightTopAct = HomeAct.findItem(actList, "R_TOP");
            if (rightTopAct != null) {
                loadRightTopImage(rightTopAct.getCover_image());
                rightTopImage.setOnClickListener(new TopBannerClickListener(this));
            }

            rightRightAct = HomeAct.findItem(actList, "R_RIGHT");
            if (rightRightAct != null) {
                loadRightRightImage(rightRightAct.getCover_image());
                rightRightImage.setOnClickListener(new BottomBannerClickListener(this));
            }

            rightLeftAct = HomeAct.findItem(actList, "R_LEFT");
            if (rightLeftAct != null) {
                loadRightLeftImage(rightLeftAct.getCover_image());
                rightLeftImage.setOnClickListener(new LeftActClickListener(this));
            }
        }
    }

    /**
     * Null or empty URLs are skipped. If ImageUtils can show a cached copy for the URL's key, no
     * download starts; otherwise Picasso loads into a new target with the default placeholder.
     */
    private void loadLeftImage(String url) {
        if (url != null && !url.equals("")) {
            String flag = ImageUtils.cacheKey(url);
            if (!ImageUtils.showCached(leftImage, flag)) {
                leftImageTarget = new ImageUtils.ImageTarget(1, leftImage, flag);
                Picasso.with(getActivity())
                        .load(url)
                        .placeholder(getResources().getDrawable(R.drawable.default_2_1))
                        .into(leftImageTarget);
            }
        }

    }

    /**
     * Follows the same cache-then-download steps as loadLeftImage, for the right-top tile.
     */
    private void loadRightTopImage(String url) {
        if (url != null && !url.equals("")) {
            String flag = ImageUtils.cacheKey(url);
            if (!ImageUtils.showCached(rightTopImage, flag)) {
                rightTopImageTarget = new ImageUtils.ImageTarget(1, rightTopImage, flag);
                Picasso.with(getActivity())
                        .load(url)
                        .placeholder(getResources().getDrawable(R.drawable.default_2_1))
                        .into(rightTopImageTarget);
            }
        }
    }

    /**
     * Follows the same cache-then-download steps as loadLeftImage, for the right-right tile.
     */
    private void loadRightRightImage(String url) {
        if (url != null && !url.equals("")) {
            String flag = ImageUtils.cacheKey(url);
            if (!ImageUtils.showCached(rightRightImage, flag)) {
                rightRightImageTarget = new ImageUtils.ImageTarget(1, rightRightImage, flag);
                Picasso.with(getActivity())
                        .load(url)
                        .placeholder(getResources().getDrawable(R.drawable.default_2_1))
                        .into(rightRightImageTarget);
            }
        }
    }

    /**
     * Follows the same cache-then-download steps as loadLeftImage, for the right-left tile.
     */
    private void loadRightLeftImage(String url) {
        if (url != null && !url.equals("")) {
            String flag = ImageUtils.cacheKey(url);
            if (!ImageUtils.showCached(rightLeftImage, flag)) {
                rightLeftImageTarget = new ImageUtils.ImageTarget(1, rightLeftImage, flag);
                Picasso.with(getActivity())
                        .load(url)
                        .placeholder(getResources().getDrawable(R.drawable.default_2_1))
                        .into(rightLeftImageTarget);
            }
        }
    }

    /**
     * 按屏幕宽度设置banner高度
     */
    private void setBannerHeight(ViewPager viewPager) {
        // Keeps the width-to-height ratio at 750 to 320. Example: a 1080-pixel-wide display gives
        // 1080 / 750 * 320 = 460.8, truncated to 460.
        int height = (int) (getActivity().getWindowManager().getDefaultDisplay().getWidth() / 750f * 320);
        ViewGroup.LayoutParams lp = viewPager.getLayoutParams();
        lp.height = height;
        viewPager.setLayoutParams(lp);
    }

    /**
     * 设置banner数据，多于一张时首尾各加一页用于循环
     */
    void bindBanners(final List<HomeBanner> banners) {

        // banners must be non-null. Example with banners A, B and C: the pages become C, A, B, C,
        // A, bannerCount is 5, and the pager opens on page 1, which shows A.
        int bannerSize = banners.size();
        // Looping needs at least two banners. With one or none, there are no copies, no page
        // listener is added and the indicator is hidden.
        boolean loopEnable = bannerSize > 1;
        // Fragments from a previous bind are cleared from both the list and the old adapter before
        // the new set is built.
        if (bannerAdapter != null) {
            bannerFragments.clear();
            bannerAdapter.clearFragments();
        }

        if (loopEnable) {
            bannerFragments.add(GuideImageFragment.newInstance(banners.get(bannerSize - 1)));
        }

        for (HomeBanner b : banners) {
            bannerFragments.add(GuideImageFragment.newInstance(b));
        }

        if (loopEnable) {
            bannerFragments.add(GuideImageFragment.newInstance(banners.get(0)));
        }
        if (loopEnable) {
            loopEnabled = true;
            bannerCount = bannerSize + 2;
        } else {
            bannerCount = bannerSize;
        }

        // A new adapter is created on every bind, using the child fragment manager because the
        // pages are nested fragments.
        bannerAdapter = new GuidePagerAdapter(getChildFragmentManager(), bannerFragments);
        bannerPager.setAdapter(bannerAdapter);

        setBannerHeight(bannerPager);

        if (loopEnable) {
            bannerIndicator.setVisibility(View.VISIBLE);
            bannerIndicator.setPageCount(bannerSize);
            // Removing the previous listener first keeps a single listener, so index updates are
            // not applied twice.
            if (pageChangeListener != null) {
                bannerPager.removeOnPageChangeListener(pageChangeListener);
            }
            pageChangeListener = new BannerPageChangeListener(this, bannerSize);
            bannerPager.addOnPageChangeListener(pageChangeListener);
        } else {
            bannerIndicator.setVisibility(View.INVISIBLE);
        }

        // Starts on page 1, the first real banner, rather than the leading copy.
        if (loopEnabled) {
            currentBannerIndex = 1;
            bannerPager.setCurrentItem(currentBannerIndex);
        }

        // Drops any pending advance or wait left from a previous bind before posting the first
        // advance, so only one message chain runs.
        scrollHandler.removeCallbacksAndMessages(null);
        scrollHandler.sendEmptyMessageDelayed(0, scrollDelayMs);


    }


    @Override
    public void onDestroy() {
        // Pending banner messages are removed so the handler stops touching this fragment. The
        // location client and the countdown are also shut down.
        if (loadView != null)
            loadView.stopLoadingAnimation();
        if (scrollHandler != null)
            scrollHandler.removeCallbacksAndMessages(null);
        if (locationClient != null) {
            locationClient.onDestroy();
        }
        refreshTimer.cancel();
        super.onDestroy();
    }

}
