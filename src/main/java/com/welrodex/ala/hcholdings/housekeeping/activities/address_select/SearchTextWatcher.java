/*
 * Turns each edit of the search box on AddressLocationActivity into an asynchronous AMap
 * input-tips request for the trimmed text within activity.cityCode. InputTipsListener2 takes each
 * reply and reaches back through activity for the box and context.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.address_select;

import android.text.Editable;
import android.text.TextWatcher;

import com.amap.api.services.help.Inputtips;

/**
 * Asks for input tips on every change of the search box's text; InputTipsListener2 fills the drop-down.
 */
class SearchTextWatcher implements TextWatcher {
    final AddressLocationActivity activity;

    SearchTextWatcher(AddressLocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String keyword = s.toString().trim();
        // Blank text, such as three spaces trimmed to nothing, sends no request and leaves the
        // drop-down unchanged.
        if (!StringUtils.isBlank(keyword)) {
            new Inputtips(activity, new InputTipsListener2(this)).requestInputtipsAsyn(keyword, activity.cityCode);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
