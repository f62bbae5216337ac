/*
 * Builds the account tab's view and keeps the unread badge hidden until something else shows it.
 * Taps on the avatar and on the four entry rows all go to one AccountEntryClickListener built with
 * this fragment. refreshWhenReady fills in the user's obscured name. It runs both when the view is
 * created and on every resume, so a login made on another screen shows once the user comes back.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.main_activity_v2;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welrodex.ala.hcholdings.housekeeping.R;
import com.welrodex.ala.hcholdings.housekeeping.data.businessObjects.UserStateManager;
import com.welrodex.ala.hcholdings.housekeeping.utils.MyApp;

/**
 * Account tab: the user's name and the entries to the account, balance, messages and settings
 * screens. tipsText is the unread message badge.
 */
public class AccountFragment extends Fragment {
    TextView tipsText;
    TextView nameText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_account, container, false);
        nameText = (TextView) view.findViewById(R.id.account_name_tv);
        tipsText = (TextView) view.findViewById(R.id.textViewTips);
        // Starts hidden; UnreadCountSubscriber writes the count into this view and shows it only
        // when the total is above 0.
        tipsText.setVisibility(View.INVISIBLE);
        View.OnClickListener listener = new AccountEntryClickListener(this);
        view.findViewById(R.id.account_civ).setOnClickListener(listener);
        view.findViewById(R.id.relativeLayoutAccount).setOnClickListener(listener);
        view.findViewById(R.id.relativeLayoutBalance).setOnClickListener(listener);
        view.findViewById(R.id.relativeLayoutMessage).setOnClickListener(listener);
        view.findViewById(R.id.relativeLayoutSetting).setOnClickListener(listener);
        refreshWhenReady();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshWhenReady();
    }

    /**
     * Shows the logged-in user's name; does nothing before the view exists.
     */
    public void refreshWhenReady() {
        // When no user is logged in, the text stays as the layout or an earlier call left it.
        if (nameText != null && MyApp.getInstance().userManager.isLogin()) {
            nameText.setText(MyApp.getInstance().userManager.getAccountString(UserStateManager.OBSCURED_NAME));
        }
    }
}
