/*
 * Left-button handler for status 0. Tapping it only asks the order detail activity to show its
 * cancel dialog.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.order_detail_v2;

import android.view.View;

class CancelOrderClickListener3 implements View.OnClickListener {
    final OrderDetailBinder4 binder;
    CancelOrderClickListener3(OrderDetailBinder4 binder){
        this.binder = binder;
    }


    @Override
    public void onClick(View v) {
        binder.activity.showCancelDialog();
    }
}
