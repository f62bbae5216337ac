package com.adapter.pager;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.welrodex.ala.hcholdings.housekeeping.fragment.MapCenterFragment;

/**
 * MapCenterActivity's tabs of nearby places: one MapCenterFragment per title (all, offices,
 * residential areas, schools).
 */
public class MapCenterPagerAdapter extends TitledPagerAdapter {

    public MapCenterPagerAdapter(FragmentManager fm, String[] titles) {
        super(fm, titles);
    }

    @Override
    public Fragment getItem(int position) {
        return MapCenterFragment.newInstance(position);
    }
}
