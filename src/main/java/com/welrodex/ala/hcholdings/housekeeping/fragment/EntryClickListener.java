package com.welrodex.ala.hcholdings.housekeeping.fragment;

import android.view.View;

import com.drabeza.ui.BaseActivity;
import com.welrodex.ala.hcholdings.housekeeping.TheApplication;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.HomeBanner;

/**
 * Opens a home entry as a banner of this version opens: jump type 1 a service's page by its key,
 * 2 a web page. A banner gives its own jump type, link and title bar (navigationBar).
 */
class EntryClickListener implements View.OnClickListener {
    final HomeFragment fragment;
    final int jumpType;
    final String link;
    final String title;
    final HomeBanner banner;

    EntryClickListener(HomeFragment fragment, int jumpType, String link, String title, HomeBanner banner) {
        this.fragment = fragment;
        this.jumpType = jumpType;
        this.link = link;
        this.title = title;
        this.banner = banner;
    }

    @Override
    public void onClick(View v) {
        TheApplication.handleJumpTarget((BaseActivity) fragment.getActivity(), jumpType, link, title,
                banner == null ? 0 : banner.getNavigationBar(), banner);
    }
}
