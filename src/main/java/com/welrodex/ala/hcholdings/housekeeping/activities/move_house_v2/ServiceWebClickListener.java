/*
 * Click handler that opens the move price web page through WebviewActivity.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.move_house_v2;

import android.view.View;

import com.welrodex.ala.hcholdings.housekeeping.activities.web_view_activity.WebviewActivity;

class ServiceWebClickListener implements View.OnClickListener {

    final MoveIntroFragment fragment;

    ServiceWebClickListener(MoveIntroFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // getActivity() is read at click time, so the page opens over whichever activity currently
        // hosts the fragment.
        WebviewActivity.startMovePrice(fragment.getActivity());
    }
}
