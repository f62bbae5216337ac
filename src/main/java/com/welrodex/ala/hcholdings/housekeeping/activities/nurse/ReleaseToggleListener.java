/*
 * Switches the demand grid between its two display modes and swaps the arrow image to match.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.nurse;

import android.view.View;
import android.widget.ImageView;

import com.welrodex.ala.hcholdings.housekeeping.R;

class ReleaseToggleListener implements View.OnClickListener {
    final HospitalOrderFragment fragment;
    final ImageView toggleView;

    ReleaseToggleListener(HospitalOrderFragment fragment, ImageView toggleView) {
        this.fragment = fragment;
        this.toggleView = toggleView;
    }

    @Override
    public void onClick(View v) {
        // Mode 1 switches to showAll with the release_more_false image, and mode 0 switches to
        // showCollapsed with release_more_true. Any other mode value leaves both untouched.
        if (fragment.demandAdapter.getMode() == 1) {
            toggleView.setImageResource(R.mipmap.release_more_false);
            fragment.demandAdapter.showAll();
        } else if (fragment.demandAdapter.getMode() == 0) {
            toggleView.setImageResource(R.mipmap.release_more_true);
            fragment.demandAdapter.showCollapsed();
        }
    }

}
