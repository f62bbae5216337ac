/*
 * Dialog button handler whose click does nothing. A standard dialog button closes the dialog by
 * itself, and the stored activity is never read here.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.order_detail_v2;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnClickListener{

    final OrderDetailActivity2 activity;

    DialogDismissListener(OrderDetailActivity2 activity){
        this.activity=activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
       //无需处理
    }
}
