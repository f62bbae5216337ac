package com.adapter.pager;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.welrodex.ala.hcholdings.housekeeping.fragment.MapCenterFragment;

/**
 * MapCenterActivity's tabs of nearby places: one MapCenterFragment per title (all, offices,
 * residential areas, schools).
 */
public class MapCenterPagerAdapter extends FragmentPagerAdapter {
    private final String[] titles;

    public MapCenterPagerAdapter(FragmentManager fm, String[] titles) {
        super(fm);
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return MapCenterFragment.newInstance(position);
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
