/*
 * Subscriber that receives a StringListRet and hands its string list to the search activity's
 * hot-key adapter, which replaces its keywords and redraws.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.staff_selection;

import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.StringListRet;
import com.welrodex.ala.hcholdings.housekeeping.subscriber.BaseSubscriber;

class CriteriaResultSubscriber extends BaseSubscriber {

    final SearchCriteriaActivity activity;

    CriteriaResultSubscriber(SearchCriteriaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(Object data) {
        // The cast assumes the stream emits only StringListRet; any other type throws
        // ClassCastException.
        StringListRet ret = (StringListRet) data;
        showCriteriaResult(ret);
    }

    public void showCriteriaResult(StringListRet ret) {
        activity.hotKeyAdapter. setKeywords(ret.getData());
    }
}
