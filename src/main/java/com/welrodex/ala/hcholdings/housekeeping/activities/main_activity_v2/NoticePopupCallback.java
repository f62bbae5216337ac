package com.welrodex.ala.hcholdings.housekeeping.activities.main_activity_v2;

import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.welrodex.ala.hcholdings.housekeeping.utils.PopupHelper;

/**
 * The popup shown after a registration that comes with an activity; OK closes it.
 */
class NoticePopupCallback implements PopupHelper.OkTipCallback {
    final HomeActivity2 activity;

    NoticePopupCallback(HomeActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onOkClick(View view, PopupWindow window) {
        window.dismiss();
    }

    @Override
    public void bindTips(TextView view) {
        view.setText("\u6ce8\u518c\u6210\u529f");
    }
}
