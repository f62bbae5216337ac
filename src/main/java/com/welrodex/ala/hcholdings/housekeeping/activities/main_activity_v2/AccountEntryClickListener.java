/*
 * One listener is shared by the account tab's entries. It picks the screen to open from the id of
 * the tapped view and starts that screen with the fragment's activity as context.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.main_activity_v2;

import android.content.Context;
import android.view.View;

import com.welrodex.ala.hcholdings.housekeeping.R;
import com.welrodex.ala.hcholdings.housekeeping.activities.logo_selection.SelectLogoActivity;
import com.welrodex.ala.hcholdings.housekeeping.activities.message_activity.MessageActivity;
import com.welrodex.ala.hcholdings.housekeeping.activities.my_account.AccountActivity;
import com.welrodex.ala.hcholdings.housekeeping.activities.my_balance.BalanceActivity;
import com.welrodex.ala.hcholdings.housekeeping.activities.my_setting.SettingActivity;

/**
 * Opens the screen of the tapped entry on the account tab.
 */
class AccountEntryClickListener implements View.OnClickListener {
    final AccountFragment fragment;

    AccountEntryClickListener(AccountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Context context = fragment.getActivity();
        // getActivity returns null while the fragment is not attached, for example for a tap that
        // arrives after detaching, and then nothing is opened.
        if (context == null) {
            return;
        }
        // A view whose id matches no case does nothing. A new entry therefore needs both this
        // listener set on it and its own case here.
        switch (v.getId()) {
            case R.id.account_civ:
                SelectLogoActivity.start(context);
                break;
            case R.id.relativeLayoutAccount:
                AccountActivity.start(context);
                break;
            case R.id.relativeLayoutBalance:
                BalanceActivity.start(context);
                break;
            case R.id.relativeLayoutMessage:
                MessageActivity.start(context);
                break;
            case R.id.relativeLayoutSetting:
                SettingActivity.start(context);
                break;
        }
    }
}
