/*
 * Turns each edit of the address search box on SearchAddressActivity into an asynchronous AMap
 * input-tips request for the trimmed text within activity.city, with a new InputTipsListener built
 * around this helper taking the reply.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.address_select;

import android.text.Editable;
import android.text.TextWatcher;

import com.amap.api.services.help.Inputtips;

/**
 * Asks for input tips on every change of the search box's text; InputTipsListener fills the drop-down.
 */
class SearchInputHelper implements TextWatcher {
    final SearchAddressActivity activity;

    SearchInputHelper(SearchAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String keyword = s.toString().trim();
        // Text that is blank after trimming sends no request, so the drop-down keeps whatever it
        // last showed.
        if (!StringUtils.isBlank(keyword)) {
            new Inputtips(activity, new InputTipsListener(this)).requestInputtipsAsyn(keyword, activity.city);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
