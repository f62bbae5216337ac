/*
 * Base class for the fetcher implementations in this package, holding the Context used to reach
 * the system connectivity service.
 */
package com.welrodex.ala.hcholdings.housekeeping.fetch;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class BaseSource {

    Context context;

    public BaseSource(Context context) {
        this.context = context;
    }

    /**
     * Returns true while a network is connected or still connecting, and false when Android
     * reports no active network.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

}
