/*
 * Click handler for the sort options sort1 to sort4. It clears the sort icons, marks the tapped
 * one as checked, shows its label and passes its index (sort1 gives 0, sort4 gives 3) to
 * updateServiceType, then collapses the sort panel.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.staff_selection;

import android.view.View;

import com.welrodex.ala.hcholdings.housekeeping.R;

class SortOptionClickListener implements View.OnClickListener {

    final StaffSelectionActivity activity;

    SortOptionClickListener(StaffSelectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // Icons are reset before the switch so only the tapped option ends up checked; an unknown
        // id leaves them all cleared but still collapses the panel.
        activity.resetSortIcons();

        switch (viewId) {
            case R.id.sort1:
                activity.sortIcon1.setImageResource(R.drawable.checked);
                activity.sortText.setText("综合排序");
                activity.updateServiceType(0);
                break;
            case R.id.sort2:
                activity.updateServiceType(1);
                activity.sortIcon2.setImageResource(R.drawable.checked);
                activity.sortText.setText("评价");
                break;
            case R.id.sort3:
                activity.updateServiceType(2);
                activity.sortIcon3.setImageResource(R.drawable.checked);
                activity.sortText.setText("月薪从高到低");
                break;
            case R.id.sort4:
                activity.updateServiceType(3);
                activity.sortIcon4.setImageResource(R.drawable.checked);
                activity.sortText.setText("月薪从低到高");
                break;
            default:
                break;
        }
        activity.sortPanel.collapse();
    }
}
