/*
 * Right-button handler for status 3. Tapping it only asks the detail activity to show its
 * confirm-finish dialog.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.order_detail_v2;

import android.view.View;

class FinishServiceClickListener3 implements View.OnClickListener {
    final OrderDetailBinder4 binder;
    FinishServiceClickListener3(OrderDetailBinder4 binder){
        this.binder = binder;
    }


    @Override
    public void onClick(View v) {
        binder.activity.showConfirmFinishDialog();
    }
}
