/*
 * Maps a tap on one of the four tab frames to its index, 0 for all through 3 for image. It
 * repaints the owning CommentFragment's tabs before switching the visible child, and taps on any
 * other view do nothing.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.by_hour_worker_v2;

import android.view.View;

import com.welrodex.ala.hcholdings.housekeeping.R;

class TabClickListener implements View.OnClickListener {
    final CommentFragment fragment;

    TabClickListener(CommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.frameLayoutAll:
                fragment.highlightTab(0);
                fragment.showFragment(0);
                break;
            case R.id.frameLayoutGood:
                fragment.highlightTab(1);
                fragment.showFragment(1);
                break;
            case R.id.frameLayoutBad:
                fragment.highlightTab(2);
                fragment.showFragment(2);
                break;
            case R.id.frameLayoutImage:
                fragment.highlightTab(3);
                fragment.showFragment(3);
                break;
        }
    }
}
