/*
 * Dialog button handler that closes the dialog it belongs to, whichever button was pressed, and
 * does nothing else.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.comment_order;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnClickListener {
    final CommentOrderActivity activity;

    DialogDismissListener(CommentOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
