/*
 * Whenever any message reaches this handler, whatever its what or payload, it asks the given
 * VpIndicator to redraw through postInvalidate.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.main_activity_v2;

import android.os.Handler;
import android.os.Message;

class IndicatorHandler extends Handler {
    final VpIndicator indicator;

    IndicatorHandler(VpIndicator indicator) {
        this.indicator = indicator;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        indicator.postInvalidate();
    }
}
