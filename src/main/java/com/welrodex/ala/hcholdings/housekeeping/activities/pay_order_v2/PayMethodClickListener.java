/*
 * Switches the selected payment method when one of the three method rows is tapped. It writes both
 * the checkbox states and the activity's payMethod, which getPayMethodName, PayButtonClickListener
 * and PayResponseCallback read later.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.pay_order_v2;

import android.view.View;

import com.welrodex.ala.hcholdings.housekeeping.R;

/**
 * Keeps exactly one checkbox checked, with payMethod in step.
 */
class PayMethodClickListener implements View.OnClickListener {
    final PayOrderActivity2 activity;

    PayMethodClickListener(PayOrderActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Rows are matched by view id. A click from any other view falls to default and changes
        // nothing.
        switch (view.getId()) {
            // The account row only receives clicks while refreshAmounts keeps its layout enabled,
            // that is, while the balance covers payAmount.
            case R.id.linearLayoutAccont: {
                activity.wechatCheckBox.setChecked(false);
                activity.aliCheckBox.setChecked(false);
                activity.accountCheckBox.setChecked(true);
                activity.payMethod = PayOrderActivity2.PAY_METHOD_ACCOUNT;
                break;
            }
            case R.id.linearLayoutAli: {
                activity.accountCheckBox.setChecked(false);
                activity.wechatCheckBox.setChecked(false);
                activity.aliCheckBox.setChecked(true);
                activity.payMethod = PayOrderActivity2.PAY_METHOD_ALIPAY;
                break;
            }
            case R.id.linearLayoutWechat: {
                activity.accountCheckBox.setChecked(false);
                activity.aliCheckBox.setChecked(false);
                activity.wechatCheckBox.setChecked(true);
                activity.payMethod = PayOrderActivity2.PAY_METHOD_WECHAT;
                break;
            }
            default: {
                break;
            }
        }
    }
}
