package com.adapter.pager;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * Tabs of fragments, one page per title; a subclass makes the page of a position (getItem).
 */
public abstract class TitledPagerAdapter extends FragmentPagerAdapter {
    private final String[] titles;

    protected TitledPagerAdapter(FragmentManager fm, String[] titles) {
        super(fm);
        this.titles = titles;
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
