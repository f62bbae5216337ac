/*
 * Immutable description of one share option: an icon resource, a label and the ShareCallback that
 * ShareAdapter calls with its banner when the option's row is tapped.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.web_view_activity;

import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.HomeBanner;

public class ShareItem {
    private int iconRes;
    private ShareCallback callback;
    private String label;

    /**
     * Implementations receive the adapter's shared banner, which is null if the adapter was built
     * with none.
     */
    interface ShareCallback {
         void onShare( HomeBanner homeBanner );
    }

    public ShareItem(int iconRes, ShareCallback callback, String label) {
        this.iconRes = iconRes;
        this.callback = callback;
        this.label = label;
    }

    public int getIconRes() {
        return iconRes;
    }

    public ShareCallback getCallback() {
        return callback;
    }

    public String getLabel() {
        return label;
    }
}
