package com.adapter.pager;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.welrodex.ala.hcholdings.housekeeping.CouponCardActivity;
import com.welrodex.ala.hcholdings.housekeeping.fragment.CouponFragment;

/**
 * The coupon screen's tabs, one per title: the coupons of status 0 (usable), 1 (used), 2 (expired).
 */
public class CouponPagerAdapter extends FragmentPagerAdapter {
    private final String[] titles;

    public CouponPagerAdapter(FragmentManager fm, CouponCardActivity activity, String[] titles) {
        super(fm);
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return CouponFragment.newInstance(position);
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
