/*
 * Mirrors the order screen's salary slider into the price label and into the staff request. For
 * example, handles at 3000 and 5000 show "3000-5000" and set the range to "3000" and "5000".
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.baomu;

import com.welrodex.ala.hcholdings.housekeeping.customViews.RangeSeekBar;

class OrderPriceRangeListener implements RangeSeekBar.OnRangeSeekBarChangeListener<Integer> {
    final BaomuOrderActivity activity;

    OrderPriceRangeListener(BaomuOrderActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onRangeSeekBarValuesChanged(RangeSeekBar<?> bar, Integer minValue, Integer maxValue) {
        activity.priceText.setText(minValue + "-" + maxValue);
        activity.staffRequest.setSalaryRange(""+minValue, ""+maxValue);
    }
}
