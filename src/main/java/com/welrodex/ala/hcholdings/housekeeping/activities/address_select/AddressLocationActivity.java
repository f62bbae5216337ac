/*
 * Lets the user pick an address on an AMap view. The map follows the device location, and when the
 * camera settles the map centre is reverse-geocoded within 200 m. The nearby POIs are then sorted
 * into four tabs: all, office buildings, residential compounds and schools. The location client is
 * created in activate, which the map calls because this class is its LocationSource. It is torn
 * down on camera movement, on pause and on destroy, so after the user pans the map no longer
 * follows the device. searchPoi runs an asynchronous keyword PoiSearch using the city code from
 * the last reverse geocode, with results going to PoiSearchListener2. handler2 receives delayed
 * message 1 from onResume, activate and every reverse-geocode result.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.address_select;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatAutoCompleteTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.transition.Slide;
import android.util.Log;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.welrodex.ala.hcholdings.housekeeping.R;
import com.welrodex.ala.hcholdings.housekeeping.activities.BaseActivity;
import com.welrodex.ala.hcholdings.housekeeping.utils.LoadingDialogs;

import java.util.ArrayList;
import java.util.List;

/**
 * One object serves as location source, location listener, camera listener and geocode listener.
 * onCheckedChanged, onGeocodeSearched and the android.location overload of onLocationChanged do
 * nothing.
 */
public class AddressLocationActivity extends BaseActivity
        implements RadioGroup.OnCheckedChangeListener, AMapLocationListener,
        AMap.OnCameraChangeListener, LocationSource, LocationSource.OnLocationChangedListener,
        GeocodeSearch.OnGeocodeSearchListener {

    //带页签的查询结果
    private TabLayout tabLayout;
    private ViewPager viewPager;

    private FragmentPagerAdapter pagerAdapter;
    private List<Fragment> fragments;
    private List<String> tabTitles;
    /**
     * Each fragment gets this activity; allFragment receives every reverse-geocoded POI, and the
     * other three receive filtered subsets.
     */
    private AddressListFragment allFragment;
    private AddressListFragment buildingFragment;
    private AddressListFragment communityFragment;
    private AddressListFragment schoolFragment;


    private ImageView backButton;
    //高德地图
    private AMap aMap;
    private MapView mapView;
    /**
     * Non-null only between activate and the next camera change or deactivate; location fixes
     * arriving while it is null are ignored.
     */
    private OnLocationChangedListener locationChangedListener;
    private AMapLocationClient locationClient;
    private AMapLocationClientOption locationOption;
    private GeocodeSearch geocodeSearch;

    RecyclerView searchResultList;
    PoiListAdapter searchResultAdapter;
    AppCompatAutoCompleteTextView searchEdit;
    ImageView clearButton;

    /**
     * Strictly greater than 21, so API 21 itself gets no slide transition.
     */
    public boolean transitionEnabled = android.os.Build.VERSION.SDK_INT > 21;

    PoiResult poiResult;
    PoiSearch.Query poiQuery;
    private PoiSearch poiSearch;


    /**
     * Refilled on each successful reverse geocode by substring match on the POI type description;
     * one POI can appear in several of these lists.
     */
    private List<PoiItem> housingPois = new ArrayList<>();
    private List<PoiItem> communityPois = new ArrayList<>();
    private List<PoiItem> schoolPois = new ArrayList<>();

    /**
     * Replaced with the city code of each successful reverse geocode, so keyword searches stay
     * within the city last under the map centre.
     */
    String cityCode = "";
    /**
     * Reset to zero at the start of every new keyword search.
     */
    private int currentPage = 0;


    /**
     * The picked result goes back to the caller's onActivityResult under the given request code.
     */
    public static void start(Activity activity , int requestCode) {
        Intent intent = new Intent(activity, AddressLocationActivity.class);
        activity.startActivityForResult(intent ,requestCode);
    }

    @TargetApi(21)
    private void setupTransition() {
        Slide transition = new Slide();
        transition.setSlideEdge(Gravity.RIGHT);

        transition
                .setDuration(getResources().getInteger(
                        R.integer.activity_transition_enter_duration));
        getWindow().setEnterTransition(transition);
    }
    /**
     * A blank keyword only shows a toast. Otherwise the search starts at page 0 with 15 results
     * per page and an empty type filter, using a fresh PoiSearch and listener each time.
     */
    final void searchPoi() {
        String keyword = searchEdit.getText().toString().trim();
        if (StringUtils.isBlank(keyword)) {
            Toast.makeText(this, "请输入搜索关键字", Toast.LENGTH_SHORT).show();
        } else {
            currentPage = 0;
            poiQuery = new PoiSearch.Query( keyword, "", cityCode);
            poiQuery.setPageSize( 15 );
            poiQuery.setPageNum(currentPage);
            poiSearch = new PoiSearch(this, poiQuery);
            poiSearch.setOnPoiSearchListener(new PoiSearchListener2(this));
            poiSearch.searchPOIAsyn();
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addresslocation);
        if (transitionEnabled) {
            setupTransition();
        }


        //绑定ui控件
        mapView = (MapView) findViewById(R.id.select_map);
        backButton = (ImageView) findViewById(R.id.title_back);
        searchResultList = (RecyclerView) findViewById(R.id.poi_search_list);

        searchResultList.setLayoutManager(new LinearLayoutManager(this));
        searchResultAdapter = new PoiListAdapter(new ArrayList<>());
        searchResultAdapter.setItemListener(new PoiItemClickListener2(this));
        searchResultList.setAdapter(searchResultAdapter);

        clearButton = (ImageView) findViewById(R.id.clear_text);
        searchEdit = (AppCompatAutoCompleteTextView) findViewById(R.id.select_title);
        searchEdit.setOnFocusChangeListener(new SearchFocusListener(this));
        searchEdit.setOnEditorActionListener(new SearchEditorActionListener2(this));
        clearButton.setOnClickListener(new ClearTextListener(this));
        searchEdit.addTextChangedListener(new SearchTextWatcher(this));
        backButton.setOnClickListener(new NavBackListener(this));

        //配置地图
        mapView.onCreate(savedInstanceState);
        initMap();
        geocodeSearch = new GeocodeSearch(this);
        geocodeSearch.setOnGeocodeSearchListener(this);
        //配置页签
        setupTabs();
        // The progress dialog stays up until onRegeocodeSearched dismisses it, whether that result
        // succeeds or fails.
        LoadingDialogs.showProgress((Context) this, "地图定位中");
    }
    //配置页签和页签页
    private void setupTabs() {
        tabLayout = (TabLayout) findViewById(R.id.tab_FindFragment_title);
        viewPager = (ViewPager) findViewById(R.id.vp_FindFragment_pager);
        //全部
        allFragment = new AddressListFragment();
        allFragment.setActivity(this);
        //写字楼
        buildingFragment = new AddressListFragment();
        buildingFragment.setActivity(this);
        //小区
        communityFragment = new AddressListFragment();
        communityFragment.setActivity(this);
        //学校
        schoolFragment = new AddressListFragment();
        schoolFragment.setActivity(this);

        //添加fragment至页签页
        fragments = new ArrayList<Fragment>();
        fragments.add(allFragment);
        fragments.add(buildingFragment);
        fragments.add(communityFragment);
        fragments.add(schoolFragment);
        // 页签标题
        tabTitles = new ArrayList<String>();
        tabTitles.add("全部");
        tabTitles.add("写字楼");
        tabTitles.add("小区");
        tabTitles.add("学校");

        // setupWithViewPager rebuilds the tabs from the adapter's page titles, so tabTitles must
        // stay in the same order as fragments.
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        tabLayout.addTab(tabLayout.newTab().setText(tabTitles.get(0)));
        tabLayout.addTab(tabLayout.newTab().setText(tabTitles.get(1)));
        tabLayout.addTab(tabLayout.newTab().setText(tabTitles.get(2)));
        tabLayout.addTab(tabLayout.newTab().setText(tabTitles.get(3)));
        //设置适配器
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), fragments, tabTitles);
        viewPager.setAdapter(pagerAdapter);

        tabLayout.setupWithViewPager(viewPager);
    }

    //地图相关
    //初始化地图
    private void initMap() {
        // The null check keeps the map from being configured twice.
        if (aMap == null) {
            aMap = mapView.getMap();
            configureMap();
        }
    }
    //地图配置
    private void configureMap() {
        // As location source, this object has activate and deactivate called by the map once
        // my-location is enabled on the next line.
        aMap.setLocationSource(this);
        aMap.getUiSettings().setMyLocationButtonEnabled(true);
        aMap.setMyLocationEnabled(true);
        aMap.setMyLocationType(AMap.LOCATION_TYPE_LOCATE);
        aMap.setOnCameraChangeListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
        // Every resume schedules message 1 on handler2 after 1200 ms.
        handler2.sendEmptyMessageDelayed(1, 1200);

    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
        // Stops and destroys the location client and clears map overlays, so the next resume
        // depends on the map calling activate again.
        deactivate();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
        if (locationClient != null) {
            locationClient.onDestroy();
        }
    }

    /**
     * 高德地图改变定位回调方法
     *
     * @param amapLocation
     */
    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // Error code 0 is AMap's success value. On success the fix feeds the blue dot, the camera
        // zooms to level 15 and overlays are cleared. On failure the code and info are logged
        // under "AmapErr".
        if (locationChangedListener != null && amapLocation != null) {
            if (amapLocation != null
                    && amapLocation.getErrorCode() == 0) {

                locationChangedListener.onLocationChanged(amapLocation);// 显示系统小蓝点
                // 地图缩放级别设为15
                aMap.moveCamera( CameraUpdateFactory.zoomTo(15));
                aMap.clear();

            } else {
                String errText = "定位失败," + amapLocation.getErrorCode() + ": " + amapLocation.getErrorInfo();
                Log.e("AmapErr", errText);
            }
        }
    }

    @Override
    public void onLocationChanged(Location location) {

    }

    /**
     * cameraPosition:改变之后的地图视角
     *
     * @param cameraPosition
     */
    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
        // Dropping the listener and client as soon as the camera moves stops the map from snapping
        // back to the device position while the user pans.
        locationChangedListener = null;
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        locationClient = null;

        aMap.clear();


    }

    /**
     * cameraPosition:改变之后的地图视角
     *
     * @param cameraPosition
     */
    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        locationChangedListener = null;
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        locationClient = null;
        // The settled camera target becomes the new centre; LatLonPoint takes latitude first, then
        // longitude.
        LatLng latLng = cameraPosition.target;// 获取改变之后的经纬度

        // Sends the new centre to reverseGeocode, which asks GeocodeSearch asynchronously for a
        // 200 m AMap-coordinate query; the answer arrives in onRegeocodeSearched.
        centerPoint = new LatLonPoint(latLng.latitude, latLng.longitude);
        // 更新界面中心坐标信息，搜索周边建筑

        reverseGeocode(centerPoint);
    }

    /**
     * 激活定位
     */
    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        // A new client is built only while none exists, in high-accuracy mode with a 2000 ms
        // interval, so repeated activate calls reuse the running one.
        locationChangedListener = onLocationChangedListener;
        if (locationClient == null) {
            locationClient = new AMapLocationClient(getApplicationContext());
            locationOption = new AMapLocationClientOption();
            // 设置定位监听
            locationClient.setLocationListener(this);
            // 设置为高精度定位模式
            locationOption
                    .setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            // 设置定位参数
            locationClient.setLocationOption(locationOption);
            // 设置定位间隔，单位毫秒
            locationOption.setInterval(2000);
            // 启动定位
            locationClient.startLocation();
            // Schedules message 1 on handler2 after 500 ms once location starts.
            handler2.sendEmptyMessageDelayed(1, 500);
        }
    }

    /**
     * 停止定位
     */
    @Override
    public void deactivate() {
        locationChangedListener = null;
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        locationClient = null;

        aMap.clear();


    }

    /**
     * Centre of the last settled camera.
     */
    LatLonPoint centerPoint;

    /**
     * This field and the two below are set from the latest successful reverse geocode.
     */
    String districtName;
    RegeocodeAddress regeocodeAddress;
    String fullAddress;

    /**
     * 根据中心点地址搜索周围POI信息
     *
     * @param latLonPoint 经纬度位置
     */
    public void reverseGeocode(LatLonPoint latLonPoint) {

        // 第一个参数表示一个Latlng，第二参数表示范围多少米，第三个参数表示是火系坐标系还是GPS原生坐标系
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200f,
                GeocodeSearch.AMAP);
        //异步查询周边poi
        geocodeSearch.getFromLocationAsyn(query);

    }

    /**
     * Only the three filtered lists are cleared; allFragment is handed the geocoder's own POI list
     * directly.
     */
    private void clearPoiLists() {
        housingPois.clear();
        communityPois.clear();
        schoolPois.clear();
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
            //关闭动画
        LoadingDialogs.dismissProgress();
        // Any non-success code is shown as a bare number in a toast.
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            if (result != null && result.getRegeocodeAddress() != null
                    && result.getRegeocodeAddress().getFormatAddress() != null) {
                // Province, city and district are joined without separators, e.g. "广东省" + "深圳市" +
                // "南山区" gives "广东省深圳市南山区".
                fullAddress = result.getRegeocodeAddress().getProvince() + result.getRegeocodeAddress().getCity() + result.getRegeocodeAddress().getDistrict();
                allFragment.updatePois(result.getRegeocodeAddress().getPois(), fullAddress);
                districtName = result.getRegeocodeAddress().getDistrict();
                regeocodeAddress = result.getRegeocodeAddress();
                // Read by the next searchPoi call.
                cityCode = regeocodeAddress.getCityCode();
                //清空各分类
                clearPoiLists();
                // A POI whose type description contains both "小区" and "学校" is added to both the
                // community and school lists.
                for (int i = 0; i < result.getRegeocodeAddress().getPois().size(); i++) {
                    PoiItem poiItem = result.getRegeocodeAddress().getPois().get(i);

                    if (poiItem.getTypeDes().contains("写字楼")) {
                        housingPois.add(poiItem);
                    }
                    if (poiItem.getTypeDes().contains("小区")) {
                        communityPois.add(poiItem);
                    }
                    if (poiItem.getTypeDes().contains("学校")) {
                        schoolPois.add(poiItem);
                    }
                }
                //更新页面
                buildingFragment.updatePois(housingPois, fullAddress);
                communityFragment.updatePois(communityPois, fullAddress);
                schoolFragment.updatePois(schoolPois, fullAddress);
            } else {
                Toast.makeText(this, "无结果", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this, "" + rCode, Toast.LENGTH_SHORT).show();
        }
        // Scheduled after every reverse-geocode result, successful or not.
        handler2.sendEmptyMessageDelayed(1, 500);

    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }

    @Override
    public void onCheckedChanged(RadioGroup group ,int checkedId){
    }





   int selectedTabIndex = 2 ;
    //配置页签适配器
    class TabPagerAdapter extends FragmentPagerAdapter {
        /**
         * Holds the same list objects the activity built, not copies.
         */
        private List<Fragment> fragments; // 每个Fragment对应一个Tab
        private List<String> titles;

        public TabPagerAdapter( FragmentManager fm, List<Fragment> fragments, List<String> tabTitles) {
            super(fm);
            this.fragments = fragments;
            this.titles = tabTitles;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            // The count comes from titles, so titles and fragments must have the same length for
            // getItem to stay in range.
            return titles.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The modulo keeps the title index inside the list for any non-negative position.
            return titles.get(position % titles.size());
        }
    }





    //处理延迟的操作
    Handler handler2 = new LocationHandler(this);

}
