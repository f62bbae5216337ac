package com.welrodex.ala.hcholdings.housekeeping.activities.guide_activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.al;
import android.support.v4.app.av;

import java.util.ArrayList;

/**
 * Serves pages straight from the list reference it was given, so changing that list changes the
 * pages. The one-argument constructor starts with an empty list.
 */
public class GuidePagerAdapter extends av {

    private ArrayList<Fragment> fragments = new ArrayList<Fragment>();

    // Constructor
    public GuidePagerAdapter(al fm) {

        super(fm);

    }

    public GuidePagerAdapter(al fm, ArrayList<Fragment> fragments) {

        super(fm);
        this.fragments = fragments;
    }


    @Override
    public int b() {
        return this.fragments.size();
    }

    @Override
    public Fragment a(int position) {
        return this.fragments.get(position);
    }


    @Override
    public int a(Object object) {
        return super.a(object);
    }


}
