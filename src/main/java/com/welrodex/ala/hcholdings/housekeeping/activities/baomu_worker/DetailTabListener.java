/*
 * Switches the detail screen's visible fragment when a tab radio button is checked, passing each
 * fragment with its tag from activity.fragmentTags.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.baomu_worker;

import android.widget.RadioGroup;

import com.welrodex.ala.hcholdings.housekeeping.R;

class DetailTabListener implements RadioGroup.OnCheckedChangeListener {
    final BaomuDetailActivity activity;

    DetailTabListener(BaomuDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        switch (i) {
            case R.id.detail_basic:
                activity.switchFragment(activity.basicFragment, activity.fragmentTags[0]);
                break;
            case R.id.detail_manager:
                // Tags do not follow tab order: basic uses index 0, job index 1 and manager index
                // 2, so each fragment keeps its own tag.
                activity.switchFragment(activity.managerFragment, activity.fragmentTags[2]);
                break;
            case R.id.detail_job:
                activity.switchFragment(activity.jobFragment, activity.fragmentTags[1]);
                break;
            // Other ids leave the current fragment in place.
            default:
                break;
        }
    }

}
