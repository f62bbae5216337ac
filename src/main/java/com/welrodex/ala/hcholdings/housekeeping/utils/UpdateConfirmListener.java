/*
 * Dialog button handler that passes the package url it was given to ActivityHelper.download.
 */
package com.welrodex.ala.hcholdings.housekeeping.utils;

import android.content.DialogInterface;

/**
 * Starts the download of the new package.
 */
class UpdateConfirmListener implements DialogInterface.OnClickListener {
    final ActivityHelper helper;
    final String url;

    UpdateConfirmListener(ActivityHelper helper, String url) {
        this.helper = helper;
        this.url = url;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Which button was pressed is not checked, so any button this listener is set on starts
        // the download.
        helper.download(url);
    }
}
