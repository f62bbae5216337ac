/*
 * Dialog button handler with an empty onClick. Pressing the button only closes the dialog, and the
 * activity field goes unused in this class.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.order_detail_v2;

import android.content.DialogInterface;

class DialogDismissListener2 implements DialogInterface.OnClickListener{

    final OrderDetailActivity2 activity;

    DialogDismissListener2(OrderDetailActivity2 activity){
        this.activity=activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
      //无需处理
    }
}
