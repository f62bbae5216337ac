package com.welrodex.ala.hcholdings.housekeeping.fragment;

import android.view.View;
import android.widget.TextView;

import com.welrodex.ala.hcholdings.housekeeping.MainActivity;
import com.welrodex.ala.hcholdings.housekeeping.R;
import com.welrodex.ala.hcholdings.housekeeping.activities.main_activity_v2.AccountFragment;

/**
 * The other version's "my" tab: the program's account tab (the user, and the account, balance,
 * messages and settings screens), with MainActivity's unread count on its messages entry.
 */
public class MyFragment extends AccountFragment {

    @Override
    public void onResume() {
        super.onResume();
        updateOrderCount(((MainActivity) getActivity()).getBadgeCount());
    }

    public void refresh() {
        refreshWhenReady();
    }

    public void reload() {
        refreshWhenReady();
    }

    public void updateCity(String city) {
    }

    /**
     * None shown for 0, or for -1 (nobody logged in, or no answer).
     */
    public void updateOrderCount(int count) {
        if (getView() != null) {
            TextView tipsText = (TextView) getView().findViewById(R.id.textViewTips);
            tipsText.setText(String.valueOf(count));
            tipsText.setVisibility(count > 0 ? View.VISIBLE : View.INVISIBLE);
        }
    }
}
