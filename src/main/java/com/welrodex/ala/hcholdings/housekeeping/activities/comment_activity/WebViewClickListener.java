/*
 * Opens WebviewActivity from the fragment's host activity, using the fragment's banner, when the
 * clicked view is tapped.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.comment_activity;

import android.view.View;

import com.welrodex.ala.hcholdings.housekeeping.activities.web_view_activity.WebviewActivity;

class WebViewClickListener implements View.OnClickListener{

    final EnlargeImageFragment fragment;

    WebViewClickListener(EnlargeImageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        WebviewActivity.start(fragment.getActivity(), fragment.banner);
    }
}
