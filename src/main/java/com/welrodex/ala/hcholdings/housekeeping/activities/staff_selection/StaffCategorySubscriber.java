/*
 * Subscriber that turns the list of service categories into up to three filter tabs. The list size
 * is stored as selectedFilterCount; the first three items each get a tab title, a visible list and
 * a SelectionAdapter, stored in experienceFilter, moneyFilter and demandFilter in that order.
 * Items past the third are ignored, and the filters are applied once the tabs are set.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.staff_selection;

import android.view.View;

import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.ServiceItem;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.ServiceItemListResponse;
import com.welrodex.ala.hcholdings.housekeeping.subscriber.BaseSubscriber2;

import java.util.ArrayList;

class StaffCategorySubscriber extends BaseSubscriber2 {

    final StaffSelectionActivity activity;

    StaffCategorySubscriber(StaffSelectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(Object data) {
        ServiceItemListResponse ret = (ServiceItemListResponse) data;
        showStaffCategories(ret);
    }

    public void showStaffCategories(ServiceItemListResponse ret) {
        ArrayList<ServiceItem> datas = ret.getData();
        activity.selectedFilterCount = datas.size();

        // The thresholds are cumulative: with 2 categories the first two blocks run and the third
        // tab keeps its earlier visibility and adapter.
        if (activity. selectedFilterCount >= 1) {
            activity.tabTitle0.setText(datas.get(0).getTitle());
            activity.tabTitle0.setVisibility(View.VISIBLE);
            activity.experienceList.setVisibility(View.VISIBLE);

            activity.experienceFilter = SelectionAdapter.fromOptions(datas.get(0));
            activity.experienceList.setAdapter(activity.experienceFilter);
        }
        if (activity. selectedFilterCount >= 2) {
            activity.tabTitle1.setText(datas.get(1).getTitle());
            activity.tabTitle1.setVisibility(View.VISIBLE);
            activity.moneyList.setVisibility(View.VISIBLE);

            activity. moneyFilter = SelectionAdapter.fromOptions(datas.get(1));
            activity.moneyList.setAdapter(activity.moneyFilter);
        }
        if (activity. selectedFilterCount >= 3) {
            activity.tabTitle2.setText(datas.get(2).getTitle());
            activity.tabTitle2.setVisibility(View.VISIBLE);
            activity.demandList.setVisibility(View.VISIBLE);

            activity.demandFilter = SelectionAdapter.fromOptions(datas.get(2));
            activity.demandList.setAdapter(activity.demandFilter);
        }

        // Runs even for an empty list, so filters are applied with whatever adapters the activity
        // already holds.
        activity.applyFilters();
    }
}
