package com.welrodex.ala.hcholdings.housekeeping.activities.move_house_v2;

import android.view.View;

import com.welrodex.ala.hcholdings.housekeeping.utils.DialogUtils;

class TabCommentClickListener implements View.OnClickListener {
   final MoveIntroductionActivity_v2 activity;

    TabCommentClickListener(MoveIntroductionActivity_v2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if(activity.currentTab != MoveIntroductionActivity_v2.TAB_COMMENT) {
            // The review tab switches only when DialogUtils.checkNetwork returns true; otherwise
            // tab styling and fragment stay as they are.
            if(DialogUtils.checkNetwork(activity)) {
                activity.updateTabs(MoveIntroductionActivity_v2.TAB_COMMENT);
                activity.showFragment(MoveIntroductionActivity_v2.TAB_COMMENT);
            }
        }
    }
}
