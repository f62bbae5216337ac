/*
 * Click handler that asks the activity held by the given OrderDetailRenderer to show its
 * confirm-finish dialog; it keeps only that renderer.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.order_detail_v2;

import android.view.View;

class OrderDetailRendererActionListener implements View.OnClickListener {
    final OrderDetailRenderer holder;

    OrderDetailRendererActionListener(OrderDetailRenderer holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        this.holder.activity.showConfirmFinishDialog();
    }
}
