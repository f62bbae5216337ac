/*
 * Lets the user pick a service area on a map and lists nearby points of interest in tabbed pages,
 * sorted into an all-items list plus office-building, residential-community and school lists. The
 * center comes either from a single device location fix or from fixed coordinates passed in the
 * intent. Once a center exists, each finished camera move reverse geocodes the new center, and its
 * POIs refill the four shared lists. A keyword search in the chosen city refills the same lists
 * from a POI search and moves the map to the first hit. Both result callbacks then call
 * refreshData on every attached MapCenterFragment, which can read the lists through the public
 * getters, while the activity's own lifecycle callbacks drive the MapView.
 */
package com.welrodex.ala.hcholdings.housekeeping;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.adapter.pager.MapCenterPagerAdapter;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.UiSettings;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.MyLocationStyle;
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
import com.drabeza.ui.BaseActivity;
import com.welrodex.ala.hcholdings.housekeeping.fragment.MapCenterFragment;
import com.welrodex.ala.hcholdings.housekeeping.uihelp.DialogHelper;
import com.views.tablayout.TabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 地图中心位置Activity
 */
public class MapCenterActivity extends NewBaseActivity implements AMap.OnCameraChangeListener, GeocodeSearch.OnGeocodeSearchListener, PoiSearch.OnPoiSearchListener {
    //是否使用定位中心点
    private boolean useLocation;
    //中心点名称
    private String title;
    //中心点坐标
    private float serviceLng, serviceLat;
    //地图
    private MapView mapView;
    //地图对象,包括地图自身一些设置与地图控件的显示与隐藏
    private AMap map;
    //定位中心点
    private LatLng latLng;
    //中心位置
    private LatLonPoint centerPoint;
    //标记
    private MarkerOptions markerOptions;
    //标记对象
    private Marker marker;
    //布局
    private RelativeLayout rootLayout;
    //返回键
    private ImageView backImage;
    //标题
    private TextView toolbarTitle;
    //城市
    private TextView cityText;
    //搜索内容编辑器
    private EditText searchEdit;
    //搜索按钮
    private ImageView searchImage;
    //清除按钮
    private ImageView clearImage;
    //TabLayout
    private TabLayout tabLayout;
    //ViewPager
    private ViewPager viewPager;
    //ViewPager页面切换监听
    private ViewPager.OnPageChangeListener pageChangeListener;
    //ViewPager配套适配器
    private MapCenterPagerAdapter pagerAdapter;
    //Tab指示器宽度
    private int tabIndicatorWidth;
    //点击事件
    private View.OnClickListener clickListener;
    //tab的标题
    private String[] titles;
    //定位工具类
    public AMapLocationClient locationClient = null;
    //定位的相关参数设置
    public AMapLocationClientOption locationOption = null;

    //地理与经纬度之间的查询
    private GeocodeSearch geocodeSearch;
    //所有的搜索结果
    private final List<PoiItem> allItems = new ArrayList<>();
    //写字楼列表
    private final List<PoiItem> buildingItems = new ArrayList<>();
    //小区列表
    private final List<PoiItem> communityItems = new ArrayList<>();
    //学校列表
    private final List<PoiItem> schoolItems = new ArrayList<>();

    /**
     * Intent extras are read before any view setup so that useLocation and the service coordinates
     * are in place first; the AMap MapView needs onCreate with the saved state before its map can
     * be used.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_map_center);
        getIntentData();
        mapView = (MapView) findViewById(R.id.mapView);
        // 此方法必须重写
        mapView.onCreate(savedInstanceState);
        initAll();
    }

    //得到要显示的地图中心点信息
    private void getIntentData() {
        Intent intent = getIntent();
        // When the extras are missing, the screen uses location mode and each service coordinate
        // is 0.0.
        useLocation = intent.getBooleanExtra("useLocation_key", true);
        title = intent.getStringExtra("title_key");
        serviceLng = intent.getFloatExtra("service_lng_key", 0.0F);
        serviceLat = intent.getFloatExtra("service_lat_key", 0.0F);
        latLng = new LatLng(serviceLng, serviceLat);
    }

    @Override
    protected void initHandler() {
        handler = new Handler();
    }

    @Override
    protected void initUi() {
        // The indicator width and the tab titles come from resources, and the titles are later
        // handed to the pager adapter.
        tabIndicatorWidth = getResources().getDimensionPixelSize(R.dimen.viewPager_normal_tabIndicatorWidth);
        titles = getResources().getStringArray(R.array.activity_map_center_titles);
        rootLayout = (RelativeLayout) findViewById(R.id.relativeLayoutRoot);
        backImage = (ImageView) findViewById(R.id.imageViewBack);
        toolbarTitle = (TextView) findViewById(R.id.textViewToolbarTitle);
        cityText = (TextView) findViewById(R.id.textViewCity);
        searchEdit = (EditText) findViewById(R.id.editTextSearch);
        searchImage = (ImageView) findViewById(R.id.imageViewSearch);
        clearImage = (ImageView) findViewById(R.id.imageViewClear);
        tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        // All three page callbacks are empty, so registering this listener changes nothing about
        // paging.
        pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        };
        viewPager.addOnPageChangeListener(pageChangeListener);
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action starts a search and is reported as handled;
                // any other action returns false so the editor keeps its default behaviour.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                    return true;
                }
                return false;
            }
        });
        setupClickListeners();
    }

    @Override
    protected void initConfigUi() {
        toolbarTitle.setText("详细地址");

        // 初始化地图控制器对象
        if (map == null) {
            //通过mapView.getMap()调用成功后，会获取一个AMap地图对象。
            map = mapView.getMap();
            //地图状态发生变化时，响应此回调函数
            map.setOnCameraChangeListener(this);
            //使用定位,显示定位蓝点
            if (useLocation) {
                // In location mode centerPoint stays null until the first good fix, so camera
                // moves before then trigger no reverse geocoding.
                initLocation();
            } else {
                //服务中心固定点
                centerPoint = new LatLonPoint(serviceLat, serviceLng);
                // Fixed mode sets centerPoint at once from the intent's latitude and longitude,
                // which lets every later finished camera move re-run reverse geocoding; latLng is
                // set here because addCenterMarker places the marker at it.
                latLng = new LatLng(serviceLat, serviceLng);
                moveMapTo(latLng);
                addCenterMarker();
            }
        }
        // All reverse geocoding goes through this one instance, and its answers come back to
        // onRegeocodeSearched because this activity is the registered listener.
        geocodeSearch = new GeocodeSearch(this);
        geocodeSearch.setOnGeocodeSearchListener(this);
        pagerAdapter = new MapCenterPagerAdapter(getSupportFragmentManager(), titles);
        viewPager.setAdapter(pagerAdapter);
        // Keeping up to four pages on each side alive keeps their fragments attached, so
        // notifyFragments can reach them when the lists change.
        viewPager.setOffscreenPageLimit(4);
        tabLayout.setNeedSwitchAnimation(true);
        tabLayout.setSelectedTabIndicatorWidth(tabIndicatorWidth);
        tabLayout.setupWithViewPager(viewPager);
    }

    //添加控件点击事件加载至界面
    private void setupClickListeners() {
        clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // One listener serves four views and dispatches on the view id; any other id is
                // ignored.
                switch (view.getId()) {
                    case R.id.imageViewBack:
                        doBack();
                        break;
                    case R.id.imageViewSearch:
                        search();
                        break;
                    case R.id.imageViewClear:
                        // Clearing only empties the field; the current result lists stay until the
                        // next search or geocode.
                        searchEdit.setText("");
                        break;
                    case R.id.textViewCity:
                        DialogHelper.showCityPopup(MapCenterActivity.this, rootLayout, cityText, new DialogHelper.OnCitySelectedListener() {
                            @Override
                            public void onCitySelected(PopupWindow popupWindow, String provinceName, String cityName, String adName, String cityCode, String longitude, String latitude) {
                                // Only the city name is kept; search reads it back from cityText
                                // as the city restriction, and the province, district, code and
                                // coordinates passed here are not used.
                                cityText.setText(cityName);
                            }
                        });
                        break;
                }
            }
        };
        backImage.setOnClickListener(clickListener);
        searchImage.setOnClickListener(clickListener);
        clearImage.setOnClickListener(clickListener);
        cityText.setOnClickListener(clickListener);
    }

    //初始化当前界面所使用的相关定位接口设置,并启动定位服务
    private void initLocation() {
        //地图UI设置
        UiSettings uiSettings = map.getUiSettings();
        // The built-in locate button is hidden and the accuracy circle is drawn fully transparent,
        // so only the custom center icon marks the device position.
        uiSettings.setMyLocationButtonEnabled(false);
        //定位蓝点样式
        MyLocationStyle locationStyle = new MyLocationStyle();
        locationStyle.strokeColor(Color.argb(0, 0, 0, 0));//设置透明的边框颜色
        locationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));//设置透明的精度圆圈填充颜色
        //设置定位蓝点的图标
        locationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.mipmap.activity_map_location_center));
        locationStyle.myLocationType(1);//定位一次，且将视角移动到地图中心点。
        locationStyle.interval(2000);//设置定位间隔,单位为毫秒。
        map.setMyLocationStyle(locationStyle);//设置定位蓝点的Style
        // 设置为true表示启动显示定位蓝点，false表示隐藏定位蓝点并不进行定位，默认是false
        map.setMyLocationEnabled(true);
        //定位客户端
        locationClient = new AMapLocationClient(getApplicationContext());
        //向定位客户端对象注册定位监听器以回调定位结果
        locationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation amapLocation) {
                // A null result or a nonzero error code is dropped without feedback; a good fix
                // sets centerPoint, which from then on lets finished camera moves trigger reverse
                // geocoding, and the fix itself is reverse geocoded right away.
                if (amapLocation != null) {
                    if (amapLocation.getErrorCode() == 0) {
                        //设置用户当前定位的位置
                        centerPoint = new LatLonPoint(amapLocation.getLatitude(), amapLocation.getLongitude());
                        //地图移动到指定点
                        latLng = new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude());
                        moveMapTo(latLng);
                        //逆地理编码当前位置
                        reverseGeocode(centerPoint);
                    }
                }
            }
        });
        //初始化定位参数
        locationOption = new AMapLocationClientOption();
        //定位模式
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
        //是否只定位一次
        locationOption.setOnceLocation(true);
        //设置是否返回地址信息
        locationOption.setNeedAddress(true);
        //给定位客户端对象设置定位参数
        locationClient.setLocationOption(locationOption);
        //启动定位
        locationClient.startLocation();
    }

    //在地图中心增加一个标记用来表示当前已选择的服务位置
    private void addCenterMarker() {
        // The marker uses hue 210 on the 0 to 360 colour wheel and opens its info window at once,
        // with the fixed label as title and the intent's title as snippet; it is added only in
        // fixed-coordinate mode.
        markerOptions = new MarkerOptions().icon(BitmapDescriptorFactory.defaultMarker(210.0F)).position(latLng).title("服务中心点").snippet(title).draggable(true);
        marker = map.addMarker(markerOptions);
        marker.showInfoWindow();
    }

    @Override
    protected void initHttp() {
    }

    @Override
    protected void initOther() {

    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onResume() {
        super.onResume();
        // AMap's MapView needs each activity lifecycle callback forwarded to it; resume, pause,
        // save and destroy are all passed on here and below.
        mapView.onResume();
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Map state goes into the same bundle that onCreate later hands to mapView.onCreate.
        mapView.onSaveInstanceState(outState);
    }


    //移动结束后
    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        // Any null along the way ends the handler quietly. While centerPoint is null, meaning
        // location mode before its first fix, camera moves are ignored; afterwards the new target
        // replaces both centerPoint and latLng and is reverse geocoded, so panning the map
        // reselects the area whose places are listed.
        if (cameraPosition != null) {
            if (cameraPosition.target != null) {
                LatLng target = cameraPosition.target;
                if (centerPoint != null) {
                    centerPoint = new LatLonPoint(target.latitude, target.longitude);
                    latLng = new LatLng(target.latitude, target.longitude);
                    reverseGeocode(centerPoint);
                }
            }
        }
    }

    public void onCameraChange(CameraPosition cameraPosition) {

    }

    //地理编码查询回调
    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }

    //逆地理编码查询回调
    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {
        // The lists are replaced only for a success code with a non-null address, POI list and
        // formatted address. A missing part shows a no-results toast and any other code shows the
        // code; in both cases the previous lists stay as they were.
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            if (regeocodeResult != null && regeocodeResult.getRegeocodeAddress() != null
                    && regeocodeResult.getRegeocodeAddress().getPois() != null && regeocodeResult.getRegeocodeAddress().getFormatAddress() != null) {
                // The four lists are cleared together so that no tab mixes results from two
                // different centers.
                allItems.clear();
                buildingItems.clear();
                communityItems.clear();
                schoolItems.clear();
                RegeocodeAddress regeocodeAddress = regeocodeResult.getRegeocodeAddress();
                List<PoiItem> temp = regeocodeResult.getRegeocodeAddress().getPois();
                for (int i = 0; i < temp.size(); i++) {
                    PoiItem item = temp.get(i);
                    // Each POI gets the address's province, city and district copied in, then its
                    // type description is tested against three substrings independently, so one
                    // item can land in several category lists; for example a description
                    // containing both 写字楼 and 小区 joins both. Items with a null type description
                    // still go into allItems but into no category.
                    if (item != null && item.getTypeDes() != null) {
                        item.setProvinceName(regeocodeAddress.getProvince());
                        item.setCityName(regeocodeAddress.getCity());
                        item.setAdName(regeocodeAddress.getDistrict());
                        if (item.getTypeDes().contains("写字楼")) {
                            buildingItems.add(item);
                        }
                        if (item.getTypeDes().contains("小区")) {
                            communityItems.add(item);
                        }
                        if (item.getTypeDes().contains("学校")) {
                            schoolItems.add(item);
                        }
                    }
                    allItems.add(item);
                }
                // Fragments are notified only after all four lists are refilled, so each one reads
                // a complete result.
                notifyFragments();
            } else {
                BaseActivity.showShortToast(this, "暂无搜索结果");
            }
        } else {
            BaseActivity.showShortToast(this, "搜索错误码:" + rCode);
        }
    }

    //poi查询
    @Override
    public void onPoiSearched(PoiResult result, int rCode) {
        // The success checks and sorting match the reverse geocode path, except that no province,
        // city or district is copied into the items.
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            if (result != null && result.getPois() != null) {
                allItems.clear();
                buildingItems.clear();
                communityItems.clear();
                schoolItems.clear();
                List<PoiItem> temp = result.getPois();
                for (int i = 0; i < temp.size(); i++) {
                    PoiItem item = temp.get(i);
                    if (item != null && item.getTypeDes() != null) {
                        if (item.getTypeDes().contains("写字楼")) {
                            buildingItems.add(item);
                        }
                        if (item.getTypeDes().contains("小区")) {
                            communityItems.add(item);
                        }
                        if (item.getTypeDes().contains("学校")) {
                            schoolItems.add(item);
                        }
                    }
                    allItems.add(item);
                }
                // An empty result leaves the camera where it is; otherwise the camera jumps to the
                // first item at zoom 14. The lists are still emptied and the fragments notified,
                // so an empty search clears every tab.
                if (temp.size() > 0) {
                    PoiItem first = temp.get(0);
                    if (first != null) {
                        LatLng latLng = new LatLng(first.getLatLonPoint().getLatitude(), first.getLatLonPoint().getLongitude());
                        moveMapTo(latLng);
                    }
                }
                notifyFragments();
            } else {
                BaseActivity.showShortToast(this, "暂无搜索结果");
            }
        } else {
            BaseActivity.showShortToast(this, "搜索错误码:" + rCode);
        }
    }

    public void onPoiItemSearched(PoiItem item, int rCode) {

    }

    //逆地理编码
    private void reverseGeocode(final LatLonPoint latLonPoint) {
        //这里的200是要在定位点多大的范围内搜索（多大范围内的附属地址）
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200, GeocodeSearch.AMAP);
        // The query runs asynchronously with AMap-type coordinates; nothing comes back here, and
        // the result arrives later in onRegeocodeSearched.
        geocodeSearch.getFromLocationAsyn(query);
    }

    //搜索相关地址
    protected void search() {
        String keyWord = searchEdit.getText().toString();
        String city = cityText.getText().toString();
        // Only a completely empty keyword is rejected with a toast; text made of spaces is sent as
        // typed.
        if (keyWord.equals("")) {
            BaseActivity.showShortToast(this, "请输入要搜索的地址");
        } else {
            // The city is whatever cityText shows, and setCityLimit keeps hits inside it; a single
            // page 0 of at most 99 items is requested, and the results reach onPoiSearched because
            // this activity is the listener.
            PoiSearch.Query query = new PoiSearch.Query(keyWord, "", city);
            //设置每页最多返回多少条POIItem
            query.setPageSize(99);
            //设置查询页码
            query.setPageNum(0);
            query.setCityLimit(true);
            PoiSearch search = new PoiSearch(this, query);
            search.setOnPoiSearchListener(this);
            search.searchPOIAsyn();
        }
    }

    //移动地图到指定点
    private void moveMapTo(LatLng centerPoint) {
        if (centerPoint != null) {
            // A null point is ignored; otherwise the camera jumps without animation to the point
            // at a fixed zoom of 14, replacing whatever zoom the user had set.
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(centerPoint, 14));
        }
    }

    //通知列表页面刷新数据
    public void notifyFragments() {
        // getFragments can return null in the support library, hence the check; null slots and
        // fragments of other types are skipped, and each MapCenterFragment has refreshData called.
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        if (fragments != null) {
            for (int i = 0; i < fragments.size(); i++) {
                Fragment fragment = fragments.get(i);
                if (fragment != null) {
                    if (fragment instanceof MapCenterFragment) {
                        MapCenterFragment mapCenterFragment = (MapCenterFragment) fragment;
                        mapCenterFragment.refreshData();
                    }
                }
            }
        }
    }

    /**
     * 获取所有搜索的结果
     */
    public List<PoiItem> getAllItems() {
        // Each getter returns the live list, not a copy; every search callback clears and refills
        // it in place, so a caller holding it sees the new contents once notifyFragments runs.
        return allItems;
    }

    /**
     * 获取写字楼搜索结果
     */
    public List<PoiItem> getBuildingItems() {
        return buildingItems;
    }

    /**
     * 获取小区搜索结果
     */
    public List<PoiItem> getCommunityItems() {
        return communityItems;
    }

    /**
     * 获取学校搜索结果
     */
    public List<PoiItem> getSchoolItems() {
        return schoolItems;
    }

    @Override
    protected void doBack() {
        // finish follows the base class's back handling, so the screen closes.
        super.doBack();
        finish();
    }

    //退出
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // locationClient exists only in location mode, hence the null check; it is stopped before
        // it is destroyed, and the map view is torn down last.
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        mapView.onDestroy();
    }
}
