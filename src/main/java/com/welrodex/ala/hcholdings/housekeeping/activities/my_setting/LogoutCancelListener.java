/*
 * Negative-button handler of the logout confirmation dialog; it does nothing, so pressing cancel
 * only lets the AlertDialog dismiss itself.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.my_setting;

import android.content.DialogInterface;

class LogoutCancelListener implements DialogInterface.OnClickListener {
    final SettingClickListener clickListener;

    LogoutCancelListener(SettingClickListener clickListener) {

        this.clickListener = clickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
