/*
 * Keeps the three payment radio buttons mutually exclusive and records the choice in payType.
 * radio01 sets 2 and checks the Alipay button, radio02 sets 3 and checks the QQ button, and
 * radio03 sets 4 and checks the WeChat button.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.pay_order_activity;

import android.widget.CompoundButton;

import com.welrodex.ala.hcholdings.housekeeping.R;

class PayTypeRadioListener implements CompoundButton.OnCheckedChangeListener {

    final PayMoneyToAccountActivity activity;

    PayTypeRadioListener(PayMoneyToAccountActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Unchecking the other two buttons calls back here with isChecked false, which this guard
        // ignores, so the updates do not loop.
        if(isChecked){
            switch (buttonView.getId()){
                case R.id.pay_radio01:
                    activity.payType = 2;
                    activity.radioAlipay.setChecked(true);
                    activity.radioQq.setChecked(false);
                    activity.radioWechat.setChecked(false);

                    break;
                case R.id.pay_radio02:
                    activity.payType = 3;
                    activity.radioAlipay.setChecked(false);
                    activity.radioQq.setChecked(true);
                    activity.radioWechat.setChecked(false);
                    break;
                case R.id.pay_radio03:
                    activity.payType = 4;
                    activity.radioAlipay.setChecked(false);
                    activity.radioQq.setChecked(false);
                    activity.radioWechat.setChecked(true);
                    break;
            }
        }
    }
}
