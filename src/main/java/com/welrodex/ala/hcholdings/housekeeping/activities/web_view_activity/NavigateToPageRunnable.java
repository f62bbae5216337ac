/*
 * Turns a page-name string from the web bridge into an Intent and starts it from the bridge's
 * activity. Four names reuse the home screen and pick its tab with a boolean extra. One name opens
 * the message list, and six open a service screen carrying a serverType number from 1 to 6.
 * FLAG_ACTIVITY_CLEAR_TOP is added to every intent, so an instance already in the task is brought
 * forward and the activities above it are closed.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.web_view_activity;

import android.content.Intent;

import com.welrodex.ala.hcholdings.housekeeping.activities.by_baby_worker.ByBabyWorkerActivity;
import com.welrodex.ala.hcholdings.housekeeping.activities.by_baomu_worker.ByBaoMuWorkerActivity;
import com.welrodex.ala.hcholdings.housekeeping.activities.by_hour_worker_v2.ByHourWorkerIntroductionActivityV2;
import com.welrodex.ala.hcholdings.housekeeping.activities.by_nurse_worker.ByNurseWorkerActivity;
import com.welrodex.ala.hcholdings.housekeeping.activities.by_yuesao_worker.ByYueSaoWorkerActivity;
import com.welrodex.ala.hcholdings.housekeeping.activities.main_activity_v2.HomeActivity2;
import com.welrodex.ala.hcholdings.housekeeping.activities.message_activity.MessageActivity;
import com.welrodex.ala.hcholdings.housekeeping.activities.move_house_v2.MoveIntroductionActivity_v2;

class NavigateToPageRunnable implements Runnable{

    final JSInterface jsInterface;

    final String target;

    NavigateToPageRunnable(JSInterface jsInterface,String target){
        this.jsInterface = jsInterface;
        this.target = target;
    }

    @Override
    public void run() {
        // This is the default. A name that matches none of the branches, such as "SETTINGS", opens
        // the home screen with no tab extra.
        Intent intent = new Intent(jsInterface.baseActivity, HomeActivity2.class);
        // Matching is exact and case-sensitive, so "home" falls through to the default. target
        // must be non-null, or equals throws NullPointerException.
        if (target.equals("HOME")) {
            intent = new Intent(jsInterface.baseActivity, HomeActivity2.class);
            // The home screen reads one of four boolean extras to choose its tab. Only one of them
            // is set per intent.
            intent.putExtra("to_first_page", true);
        } else if (target.equals("ORDER")) {
            intent = new Intent(jsInterface.baseActivity, HomeActivity2.class);
            intent.putExtra("to_orders", true);
        } else if (target.equals("DISCOVERY")) {
            intent = new Intent(jsInterface.baseActivity, HomeActivity2.class);
            intent.putExtra("to_find", true);
        } else if (target.equals("ACCOUNT")) {
            intent = new Intent(jsInterface.baseActivity, HomeActivity2.class);
            intent.putExtra("to_my", true);
        } else if (target.equals("MESSAGE")) {
            intent = new Intent(jsInterface.baseActivity, MessageActivity.class);
        } else if (target.equals("MOVEHOUSE")) {
            intent = new Intent(jsInterface.baseActivity, MoveIntroductionActivity_v2.class);
            // Each service screen receives its own serverType: MOVEHOUSE gets 1 and the numbers
            // rise in branch order up to BABY with 6.
            intent.putExtra("serverType", 1);
        } else if (target.equals("CLOCK_WORKER")) {
            intent = new Intent(jsInterface.baseActivity, ByHourWorkerIntroductionActivityV2.class);
            intent.putExtra("serverType", 2);
        } else if (target.equals("AMAH")) {
            intent = new Intent(jsInterface.baseActivity, ByBaoMuWorkerActivity.class);
            intent.putExtra("serverType", 3);
        } else if (target.equals("YUESAO")) {
            intent = new Intent(jsInterface.baseActivity, ByYueSaoWorkerActivity.class);
            intent.putExtra("serverType", 4);
        } else if (target.equals("NURSE")) {
            intent = new Intent(jsInterface.baseActivity, ByNurseWorkerActivity.class);
            intent.putExtra("serverType", 5);
        } else if (target.equals("BABY")) {
            intent = new Intent(jsInterface.baseActivity, ByBabyWorkerActivity.class);
            intent.putExtra("serverType", 6);
        }
        // With CLEAR_TOP, choosing HOME while the home screen sits below this web page closes the
        // web page and every screen above the home screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        jsInterface.baseActivity.startActivity(intent);

    }
}
