/*
 * Shows the user's coupons in three tabs: currently usable, used and expired. It can be opened
 * plainly or for a result with code 92, in which case it carries a coupon list and a selected id.
 * When a list is given, the usable tab is built from it through CouponFragment.newInstance.
 * returnCoupon puts the chosen coupon in the result and finishes. The pager adapter maps tab
 * positions to the fragment list in order.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.discount_activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.maps.LocationSource;
import com.welrodex.ala.hcholdings.housekeeping.R;
import com.welrodex.ala.hcholdings.housekeeping.activities.BaseActivity;
import com.welrodex.ala.hcholdings.housekeeping.data.businessObjects.Coupon;
import com.welrodex.ala.hcholdings.housekeeping.fetch.CouponSource;
import com.welrodex.ala.hcholdings.housekeeping.loaders.CouponLoader;
import com.welrodex.ala.hcholdings.housekeeping.loaders.ObservableTask;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.impl.OkHttpCouponFetcher;
import com.welrodex.ala.hcholdings.housekeeping.utils.MyApp;

import java.util.ArrayList;
import java.util.List;

public class CouponActivity extends BaseActivity {

    TextView titleView;
    TextView subtitleView;
    private LocationSource.OnLocationChangedListener onLocationChangedListener;

    private static final String SINGLE_ID_EXTRA = "single_id_key";
    private static final String COUPONS_TO_USE_EXTRA = "coupons_to_use";
    /**
     * Null when the activity is opened through start(), which sets no coupon extra; setupTabs
     * checks for that case.
     */
    ArrayList<Coupon> coupons;

    private CouponFragment usableFragment;
    private UnusedCouponFragment usedFragment;
    private ExpiredCouponFragment expiredFragment;
    ObservableTask presenter;

    private TabLayout tabLayout;
    private ViewPager viewPager;
    private FragmentPagerAdapter pagerAdapter;

    private List<Fragment> fragments;
    private List<String> tabTitles;
    private List<String> pendingIds = new ArrayList<>();
    private List<String> usedIds = new ArrayList<>();
    private List<String> expiredIds = new ArrayList<>();

    ImageView backButton;
    /**
     * Falls back to 0 when the extra is absent.
     */
    int selectedId = 0;

    public static final int REQUEST_CODE_COUPON = 92;
    public static final String EXTRA_NEED_COUPON = "i_need_coupon";

    /**
     * Plain launch with no extras, so coupons stays null and the usable tab gets a default
     * CouponFragment.
     */
    public static void start(Context context) {
        Intent i = new Intent(context, CouponActivity.class);
        context.startActivity(i);
    }

    /**
     * Opens the list for a result. The ArrayList goes in as a Serializable extra, so each Coupon
     * must be Serializable too.
     */
    public static void startForResult(BaseActivity context, ArrayList<Coupon> coupons, int selectedId) {
        Intent i = new Intent(context, CouponActivity.class);
        i.putExtra(COUPONS_TO_USE_EXTRA, coupons);
        i.putExtra(SINGLE_ID_EXTRA, selectedId);
        context.startActivityForResult(i, REQUEST_CODE_COUPON);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Extras are read before setupTabs runs, because it picks the usable fragment based on
        // coupons.
        coupons = (ArrayList<Coupon>) getIntent().getSerializableExtra(COUPONS_TO_USE_EXTRA);
        selectedId = getIntent().getIntExtra(SINGLE_ID_EXTRA, 0);
        setContentView(R.layout.activity_coupon);

        backButton = (ImageView) findViewById(R.id.imageViewBack);
        backButton.setOnClickListener(new BackClickListener(this));
        titleView = (TextView) findViewById(R.id.textViewToolBarTitle);
        titleView.setText("我的优惠券");

        setupTabs();
        presenter = new CouponLoader(new CouponSource.CouponSourceImpl(this,
                new OkHttpCouponFetcher(MyApp.getHttpClient())));
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Hands the chosen coupon back under EXTRA_NEED_COUPON with RESULT_OK and closes; the caller
     * sees it in onActivityResult for REQUEST_CODE_COUPON.
     */
    protected void returnCoupon(Coupon coupon) {
        Intent i = new Intent();
        i.putExtra(EXTRA_NEED_COUPON, coupon);
        setResult(Activity.RESULT_OK, i);
        finish();
    }

    private void setupTabs() {
        tabLayout = (TabLayout) findViewById(R.id.tab_FindFragment_title);
        viewPager = (ViewPager) findViewById(R.id.vp_FindFragment_pager);

        if (coupons == null) {
            usableFragment = new CouponFragment();
        } else {
            usableFragment = CouponFragment.newInstance(coupons);
        }
        usedFragment = new UnusedCouponFragment();
        expiredFragment = new ExpiredCouponFragment();
        fragments = new ArrayList<>();
        // The order here fixes the page order: position 0 is usable, 1 is used and 2 is expired,
        // matching tabTitles.
        fragments.add(usableFragment);
        fragments.add(usedFragment);
        fragments.add(expiredFragment);

        tabTitles = new ArrayList<>();
        tabTitles.add("当前可用");
        tabTitles.add("已使用");
        tabTitles.add("已过期");

        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        tabLayout.addTab(tabLayout.newTab().setText(tabTitles.get(0)));
        tabLayout.addTab(tabLayout.newTab().setText(tabTitles.get(1)));
        tabLayout.addTab(tabLayout.newTab().setText(tabTitles.get(2)));

        pagerAdapter = new CouponPagerAdapter(getSupportFragmentManager(), fragments, tabTitles);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * Serves the fragments list by position. The page count comes from titles, so both lists must
     * be the same length or getItem goes out of range.
     */
    class CouponPagerAdapter extends FragmentPagerAdapter {
        private List<Fragment> fragments;
        private List<String> titles;

        public CouponPagerAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
            super(fm);
            this.fragments = fragments;
            this.titles = titles;
        }

        @Override
        public Fragment getItem(int position){
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return titles.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The modulo keeps the index inside titles; with three titles, position 4 would give
            // title 1.
            return titles.get(position % titles.size());
        }
    }
}
