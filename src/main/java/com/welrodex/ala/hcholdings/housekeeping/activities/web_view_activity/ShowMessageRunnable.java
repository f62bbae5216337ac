/*
 * Passes the string received from the page, captured at construction, to CallUtils.dial with the
 * bridge's activity as the context.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.web_view_activity;

import com.welrodex.ala.hcholdings.housekeeping.utils.CallUtils;

class ShowMessageRunnable implements Runnable{

    final JSInterface jsInterface;
    final String message;

    ShowMessageRunnable(JSInterface jsInterface,String message){
        this.jsInterface = jsInterface;
        this.message = message;
    }

    @Override
    public void run() {
        CallUtils.dial(jsInterface.baseActivity,message);
    }
}
