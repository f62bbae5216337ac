/*
 * Subscriber for SettingActivity requests that casts each item to BaseResult and checks for code
 * "0000". No action follows either outcome, and errors are left to BaseSubscriber2.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.my_setting;

import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.BaseResult;
import com.welrodex.ala.hcholdings.housekeeping.subscriber.BaseSubscriber2;

class SettingResultSubscriber extends BaseSubscriber2 {
    final SettingActivity settingActivity;

    SettingResultSubscriber(SettingActivity settingActivity) {

        this.settingActivity = settingActivity;
    }

    @Override
    public void onNext(Object response) {
        onResponse((BaseResult) response);
    }

    public void onResponse(BaseResult response) {
        if (response.getCode().equals("0000")) {
        }
    }
}
