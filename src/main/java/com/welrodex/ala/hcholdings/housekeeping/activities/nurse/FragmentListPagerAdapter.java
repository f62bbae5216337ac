/*
 * ViewPager adapter backed by a list of fragments that it returns by index, with the list size as
 * the page count.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.nurse;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class FragmentListPagerAdapter extends FragmentPagerAdapter {

    /**
     * Starts empty, so the one-argument constructor gives a pager with zero pages. The
     * two-argument constructor replaces it with the caller's list by reference.
     */
    private ArrayList<Fragment> fragments=new ArrayList<>();

    public FragmentListPagerAdapter(FragmentManager fm) {
        super(fm);
    }
    public FragmentListPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
        super(fm);
        this.fragments=fragments;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }
    @Override
    public int getItemPosition(Object object) {
        // Delegating keeps the PagerAdapter default of POSITION_UNCHANGED, so existing pages are
        // kept when the adapter is notified of changes.
        return super.getItemPosition(object);
    }
}
