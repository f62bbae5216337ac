/*
 * Checked-change listener that makes the two interview check boxes act as a pair: checking one
 * unchecks the other and sets the activity's needInterview flag to match.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.staff_selection;

import android.widget.CompoundButton;

import com.welrodex.ala.hcholdings.housekeeping.R;

class InterviewOptionListener implements CompoundButton.OnCheckedChangeListener {
    final PickStaffActivity activity;

    InterviewOptionListener(PickStaffActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // Unchecking is ignored, so the setChecked(false) calls below cannot flip the state back;
        // setChecked(true) on an already checked box fires no new change.
        if (b) {
            switch (compoundButton.getId()) {
                case R.id.interview_needed:
                    activity. interviewNeededCheck.setChecked(true);
                    activity.interviewNotNeededCheck.setChecked(false);
                    activity.needInterview = true;
                    break;
                case R.id.interview_needed_not:
                    activity. interviewNeededCheck.setChecked(false);
                    activity.interviewNotNeededCheck.setChecked(true);
                    activity.needInterview = false;
                    break;
            }
        }
    }
}
