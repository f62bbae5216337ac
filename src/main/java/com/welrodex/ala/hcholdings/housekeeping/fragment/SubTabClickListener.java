/*
 * Forwards a click on one sub-tab view to its HomeFragment's showSubTab, with the tab index fixed
 * when the listener is built.
 */
package com.welrodex.ala.hcholdings.housekeeping.fragment;

import android.view.View;

class SubTabClickListener implements View.OnClickListener {
    final HomeFragment fragment;
    final int position;

    SubTabClickListener(HomeFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        fragment.showSubTab(position);
    }
}
