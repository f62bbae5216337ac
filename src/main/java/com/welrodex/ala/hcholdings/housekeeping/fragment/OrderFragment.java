package com.welrodex.ala.hcholdings.housekeeping.fragment;

import android.support.v4.app.Fragment;

import com.welrodex.ala.hcholdings.housekeeping.activities.main_activity_v2.cancelorder.OrderChildFragment;
import com.welrodex.ala.hcholdings.housekeeping.activities.main_activity_v2.cancelorder.OrdersFragment;

/**
 * The other version's order tab: the program's order tabs (the user's orders by state, each opening
 * its detail). The city and the unread count are not shown here.
 */
public class OrderFragment extends OrdersFragment {

    public void refresh(boolean force) {
        reload();
    }

    /**
     * Reads the shown order lists again.
     */
    public void reload() {
        if (isAdded()) {
            for (Fragment child : getChildFragmentManager().getFragments()) {
                if (child instanceof OrderChildFragment) {
                    ((OrderChildFragment) child).refreshIfNetworkAvailable();
                }
            }
        }
    }

    public void updateCity(String city) {
    }

    public void updateOrderCount(int count) {
    }
}
