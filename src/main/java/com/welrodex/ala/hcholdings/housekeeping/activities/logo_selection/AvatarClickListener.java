/*
 * Click listener that SelectLogoActivity attaches to its avatar row; each click asks that activity
 * to show its picture-source popup.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.logo_selection;

import android.view.View;

class AvatarClickListener implements View.OnClickListener {
    final SelectLogoActivity activity;

    AvatarClickListener(SelectLogoActivity act) {
        activity = act;
    }

    @Override
    public void onClick(View v) {
        activity.showPopup();
    }
}
