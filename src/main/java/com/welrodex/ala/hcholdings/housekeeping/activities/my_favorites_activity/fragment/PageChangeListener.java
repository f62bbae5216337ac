/*
 * Keeps each favorite's visible pager page on its data item, so a holder bound to that item shows
 * the same page. Scroll callbacks are ignored; only a completed page selection is recorded.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.my_favorites_activity.fragment;

import android.support.v4.view.ViewPager;

import com.welrodex.ala.hcholdings.housekeeping.activities.my_favorites_activity.FavoriteStaff;
import com.welrodex.ala.hcholdings.housekeeping.utils.AppLog;

class PageChangeListener implements ViewPager.OnPageChangeListener {

    final FavoritesAdapter adapter;
    final FavoritesAdapter.ItemViewHolder holder;

    PageChangeListener(FavoritesAdapter adapter, FavoritesAdapter.ItemViewHolder holder){
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onPageScrolled(int i, float v, int i2) {

    }

    @Override
    public void onPageSelected(int i) {
        // holder.getLayoutPosition() is used as the item index. The footer has no pager, so it never reaches this
        // listener.
        FavoriteStaff current = this.adapter.items.get(holder.getLayoutPosition());
        // Storing the index on the item rather than on the holder lets bindItemViewHolder restore
        // it through setCurrentItem after the holder is reused.
        current.setIndex(i);
        AppLog.logLogout("page:"+i+"   item"+holder.getLayoutPosition());
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }
}
