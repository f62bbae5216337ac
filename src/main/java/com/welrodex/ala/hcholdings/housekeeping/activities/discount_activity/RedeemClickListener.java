/*
 * Sends a redemption request when the card field holds non-blank text; otherwise it shows a short
 * toast saying the card number is empty.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.discount_activity;

import android.view.View;
import android.widget.Toast;

class RedeemClickListener implements View.OnClickListener {

    final DiscountActivity outerActivity;
    RedeemClickListener(DiscountActivity activity) {
        outerActivity = activity;
    }

    @Override
    public void onClick(View v) {
        // The password is not checked here; the watchers keep the button disabled while that field
        // is empty.
        if (!outerActivity.cardInput.getText().toString().trim().equals("")) {
            outerActivity.presenter.execute(new RedeemCallback(this),
                    outerActivity.buildRedeemRequest());
        } else {
            Toast.makeText(outerActivity, "卡券号为空", Toast.LENGTH_SHORT).show();
        }
    }
}
