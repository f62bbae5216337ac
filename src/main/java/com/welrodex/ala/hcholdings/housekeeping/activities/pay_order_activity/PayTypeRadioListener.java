package com.welrodex.ala.hcholdings.housekeeping.activities.pay_order_activity;

import android.widget.CompoundButton;

import com.welrodex.ala.hcholdings.housekeeping.R;

/**
 * Makes the three pay radios act as one group and records the choice: radio01 sets 2, radio02 sets
 * 3, radio03 sets 4.
 */
class PayTypeRadioListener implements CompoundButton.OnCheckedChangeListener {

    final PayMoneyToAccountActivity activity;

    PayTypeRadioListener(PayMoneyToAccountActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Unchecking the other radios calls this listener again with isChecked false, which
        // returns at once, so the calls cannot loop.
        if(isChecked){
            switch (buttonView.getId()){
                case R.id.pay_radio01:
                    activity.payTypeSelection = 2;
                    activity.payRadio01.setChecked(true);
                    activity.payRadio02.setChecked(false);
                    activity.payRadio03.setChecked(false);

                    break;
                case R.id.pay_radio02:
                    activity.payTypeSelection = 3;
                    activity.payRadio01.setChecked(false);
                    activity.payRadio02.setChecked(true);
                    activity.payRadio03.setChecked(false);
                    break;
                case R.id.pay_radio03:
                    activity.payTypeSelection = 4;
                    activity.payRadio01.setChecked(false);
                    activity.payRadio02.setChecked(false);
                    activity.payRadio03.setChecked(true);
                    break;
            }
        }
    }
}
