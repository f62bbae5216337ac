package com.welrodex.ala.hcholdings.housekeeping.fragment;

import android.view.View;

import com.drabeza.ui.BaseActivity;
import com.welrodex.ala.hcholdings.housekeeping.TheApplication;

/**
 * Opens a home entry as a banner of this version opens: jump type 1 a service's page by its key,
 * 2 a web page.
 */
class EntryClickListener implements View.OnClickListener {
    final HomeFragment fragment;
    final int jumpType;
    final String link;
    final String title;

    EntryClickListener(HomeFragment fragment, int jumpType, String link, String title) {
        this.fragment = fragment;
        this.jumpType = jumpType;
        this.link = link;
        this.title = title;
    }

    @Override
    public void onClick(View v) {
        TheApplication.handleJumpTarget((BaseActivity) fragment.getActivity(), jumpType, link, title, 0, null);
    }
}
