/*
 * Switches the intro activity back to its intro tab on click, restyling the tabs and showing the
 * intro fragment; a click while that tab is already current does nothing.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.move_house_v2;

import android.view.View;

class TabIntroClickListener implements View.OnClickListener {
    final MoveIntroductionActivity_v2 activity;

    TabIntroClickListener(MoveIntroductionActivity_v2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if(activity.currentTab != MoveIntroductionActivity_v2.TAB_INTRO) {
            activity.updateTabs(MoveIntroductionActivity_v2.TAB_INTRO);
            activity.showFragment(MoveIntroductionActivity_v2.TAB_INTRO);
        }
    }
}
