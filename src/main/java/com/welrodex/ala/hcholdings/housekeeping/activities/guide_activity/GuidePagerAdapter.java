/*
 * Serves pager pages from a fragment list supplied by the caller. The adapter keeps that same list
 * object, so changes made through either reference show in both. With the one-argument constructor
 * the list starts empty and getCount is 0.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.guide_activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;

import java.util.ArrayList;

public class GuidePagerAdapter extends FragmentPagerAdapter {

    private ArrayList<Fragment> fragments = new ArrayList<Fragment>();
    private final FragmentManager fragmentManager;

    // Constructor
    public GuidePagerAdapter(FragmentManager fm) {

        super(fm);
        this.fragmentManager = fm;

    }

    public GuidePagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {

        super(fm);
        this.fragmentManager = fm;
        this.fragments = fragments;
    }


    @Override
    public int getCount() {
        return this.fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        // position must lie in 0..getCount()-1, or ArrayList.get throws.
        return this.fragments.get(position);
    }


    @Override
    public int getItemPosition(Object object) {
        // Returns the default answer, which treats every page as unchanged.
        return super.getItemPosition(object);
    }

    /**
     * Removes every page fragment from the fragment manager, so that an adapter built after this
     * one creates its pages anew instead of finding the old ones by their tags.
     */
    public void clearFragments() {
        // When the manager reports no fragments (null or empty), only the list is cleared.
        if (fragmentManager.getFragments() != null && !fragmentManager.getFragments().isEmpty()) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            for (Fragment fragment : fragmentManager.getFragments()) {
                if (fragment != null) {
                    // Removes every fragment this manager holds, including any this adapter did
                    // not supply.
                    transaction.remove(fragment);
                }
            }
            // Commits at once, even after the state has been saved, so the next adapter finds no
            // old pages.
            transaction.commitNowAllowingStateLoss();
        }
        // Also empties the caller's list, since it is the same object.
        fragments.clear();
    }


}
