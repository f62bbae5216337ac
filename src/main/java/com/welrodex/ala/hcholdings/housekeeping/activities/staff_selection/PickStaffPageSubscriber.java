/*
 * Subscriber that fills PickStaffActivity once its page data arrives. It stores the data on the
 * activity, builds a TimeSelectPopup from the service times and wires a CountdownListener to it,
 * shows the deposit amount, and installs a DemandAdapter on the demands list. Later time choices
 * flow back through CountdownListener into the activity's startTime.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.staff_selection;

import android.text.Html;
import android.text.Spanned;

import com.welrodex.ala.hcholdings.housekeeping.activities.by_hour_worker_v2.DemandAdapter;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.PickStaffPageRet;
import com.welrodex.ala.hcholdings.housekeeping.subscriber.BaseSubscriber2;
import com.welrodex.ala.hcholdings.housekeeping.utils.AppLog;
import com.welrodex.ala.hcholdings.housekeeping.utils.schedule.TimeSelectPopup;

class PickStaffPageSubscriber extends BaseSubscriber2 {

    final PickStaffActivity activity;

    PickStaffPageSubscriber(PickStaffActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(Object data) {
        PickStaffPageRet ret = (PickStaffPageRet) data;
        showPickStaffPage(ret);
    }

    public void showPickStaffPage(PickStaffPageRet ret) {
        // Stored first because every step below reads the page data back from the activity.
        activity. pageData = ret.getData();

        AppLog.logLogout(activity. pageData.getService_need().getService_time().toString());

        activity.imageLoader = new TimeSelectPopup(activity, activity.orderItem6Layout, activity. pageData.getService_need().getService_time());
        // The popup starts with a selected time of 0.0 until the user picks a slot.
        activity.imageLoader.setSelectedTime(0.0F);
        activity.imageLoader.setListener(new CountdownListener(this));

        // A black label followed by the deposit value in a second colour, parsed from HTML into
        // styled text.
        final Spanned totalText = Html.fromHtml("<font color=#000000>定金</font>" + "<font color=#f26522> &#65509 " + activity. pageData.getService().getDeposit() + "</font>");
        activity.totalAmountText.setText(totalText);

        activity.workTimeSelector = DemandAdapter.create(activity. pageData.getService_need().getDemand());
        activity.demandsList.setAdapter(activity.workTimeSelector);
    }
}
