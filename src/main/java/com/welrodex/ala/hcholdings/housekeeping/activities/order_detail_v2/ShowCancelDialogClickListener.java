/*
 * Click handler that opens the activity's cancel dialog by calling showCancelDialog through the
 * renderer it was built with.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.order_detail_v2;

import android.view.View;

class ShowCancelDialogClickListener implements View.OnClickListener{

    final OrderDetailRenderer renderer;

    ShowCancelDialogClickListener(OrderDetailRenderer renderer){
        this.renderer=renderer;
    }

    @Override
    public void onClick(View v) {
        renderer.activity.showCancelDialog();
    }
}
