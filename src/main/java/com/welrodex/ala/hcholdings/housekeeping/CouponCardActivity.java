/*
 * Shows coupon lists in a ViewPager with a TabLayout, one page for each title in a string-array
 * resource, built by CouponPagerAdapter. The order id, product id, amount and type come from the
 * intent and are kept in fields. The public getters expose them, and this activity is passed to
 * the adapter together with the titles.
 */
package com.welrodex.ala.hcholdings.housekeeping;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.adapter.pager.CouponPagerAdapter;
import com.views.tablayout.TabLayout;

public class CouponCardActivity extends NewBaseActivity {

    private String orderId, productId, money, type;

    private int tabIndicatorWidth;
    private String[] tabTitles;
    private AppBarLayout appBarLayout;
    private ImageView backImage;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private CouponPagerAdapter pagerAdapter;
    private View.OnClickListener clickListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_couponcard);

        Intent intent = getIntent();
        orderId = intent.getStringExtra("order_id");
        productId = intent.getStringExtra("product_id");
        money = intent.getStringExtra("money");
        type = intent.getStringExtra("type");

        initAll();
    }

    @Override
    protected void initHandler() {
    }

    @Override
    protected void initUi() {
        // The indicator width and the titles are read from resources here, before initConfigUi
        // uses them to set up the tabs.
        tabIndicatorWidth = getResources().getDimensionPixelSize(R.dimen.viewPager_normal_tabIndicatorWidth);
        tabTitles = getResources().getStringArray(R.array.activity_couponcard_tabLayout_titles);
        appBarLayout = (AppBarLayout) findViewById(R.id.appBarLayout);
        backImage = (ImageView) findViewById(R.id.imageViewBack);
        tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        viewPager = (ViewPager) findViewById(R.id.viewPager);

        initClickListener();
    }

    @Override
    protected void initConfigUi() {
        pagerAdapter = new CouponPagerAdapter(getSupportFragmentManager(), this, tabTitles);
        viewPager.setAdapter(pagerAdapter);
        // Keeps two pages on each side of the current one alive, so switching between nearby tabs
        // does not rebuild them.
        viewPager.setOffscreenPageLimit(2);

        tabLayout.setNeedSwitchAnimation(true);
        tabLayout.setSelectedTabIndicatorWidth(tabIndicatorWidth);
        tabLayout.setupWithViewPager(viewPager);
        // A missing type becomes "0". This happens after the adapter is created, and from then on
        // getType returns "0" instead of null.
        if (type == null)
            type = "0";
    }

    private void initClickListener() {
        clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.imageViewBack:
                        doBack();
                        break;
                }
            }
        };
        backImage.setOnClickListener(clickListener);
    }

    @Override
    protected void initHttp() {
    }

    @Override
    protected void initOther() {
    }

    /**
     * Unlike type, orderId, productId and money get no default and stay null when the intent lacks
     * them.
     */
    public String getOrderId() {
        return orderId;
    }

    public String getProductId() {
        return productId;
    }

    public String getMoney() {
        return money;
    }

    public String getType() {
        return type;
    }

    @Override
    protected void doBack() {
        super.doBack();
        finish();
    }
}
