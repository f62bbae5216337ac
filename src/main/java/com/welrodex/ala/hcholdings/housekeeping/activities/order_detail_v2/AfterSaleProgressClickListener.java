/*
 * Click handler that opens the after-sale progress screen, using the activity held by the given
 * OrderDetailBinder4 as the launch context and passing the stored info on as given.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.order_detail_v2;

import android.view.View;

import com.welrodex.ala.hcholdings.housekeeping.activities.after_sale.CheckAfterSaleProgressActivity;

class AfterSaleProgressClickListener implements View.OnClickListener {

    final OrderDetailBinder4 owner;
    final CheckAfterSaleProgressActivity.AddedInfo info;

    AfterSaleProgressClickListener(OrderDetailBinder4 owner, CheckAfterSaleProgressActivity.AddedInfo info) {
        this.owner = owner;
        this.info = info;
    }

    @Override
    public void onClick(View view) {
        CheckAfterSaleProgressActivity.start(owner.activity, info);
    }
}
