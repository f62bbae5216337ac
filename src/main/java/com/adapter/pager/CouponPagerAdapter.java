package com.adapter.pager;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.welrodex.ala.hcholdings.housekeeping.CouponCardActivity;
import com.welrodex.ala.hcholdings.housekeeping.fragment.CouponFragment;

/**
 * The coupon screen's tabs, one per title: the coupons of status 0 (usable), 1 (used), 2 (expired).
 */
public class CouponPagerAdapter extends TitledPagerAdapter {

    public CouponPagerAdapter(FragmentManager fm, CouponCardActivity activity, String[] titles) {
        super(fm, titles);
    }

    @Override
    public Fragment getItem(int position) {
        return CouponFragment.newInstance(position);
    }
}
