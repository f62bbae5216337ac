/*
 * Backs a ViewPager with a fixed list of prebuilt views: each page adds its list entry to the
 * container and removes it again when destroyed, and the first page fills the pager while every
 * later one is narrower.
 */
package com.welrodex.ala.hcholdings.housekeeping.utils;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Pages over given views: a row's content first, then its side actions (delete, edit), each of
 * those only sideWidth of the pager wide.
 */
public class ImagePagerAdapter extends PagerAdapter {

    private final List<View> views;
    private final float sideWidth;

    public ImagePagerAdapter(List<View> views) {
        this(views, 0.2f);
    }

    public ImagePagerAdapter(List<View> views, float sideWidth) {
        this.views = views;
        this.sideWidth = sideWidth;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Pages are keyed by the views themselves, because instantiateItem returns the same view
        // it added.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = views.get(position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public float getPageWidth(int position) {
        // With the default 0.2, page 0 takes the full pager width and each later page takes a
        // fifth of it.
        return position == 0 ? 1f : sideWidth;
    }
}
