/*
 * Gates booking from YueSaoWorkerIntroFragment on state that WorkerDetailSubscriber fills: the
 * click reads fragment.detail and, once every check passes, calls openOrder, which starts the
 * order activity with that detail.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.by_yuesao_worker;

import android.view.View;
import android.widget.Toast;

import com.welrodex.ala.hcholdings.housekeeping.activities.login_activity.LoginActivity;
import com.welrodex.ala.hcholdings.housekeeping.utils.DialogUtils;
import com.welrodex.ala.hcholdings.housekeeping.utils.MyApp;

/**
 * Handles the booking button. Checks run in order: data loaded, user logged in,
 * DialogUtils.checkNetwork, then service status. Status 1 opens the order; any other status shows
 * the server's message.
 */
class SubscribeClickListener implements View.OnClickListener
{
    final YueSaoWorkerIntroFragment fragment;

    SubscribeClickListener(YueSaoWorkerIntroFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view)
    {
        // detail stays null until the detail request's onNext runs, so a tap before the response
        // arrives only shows the wait toast.
        if (fragment.detail != null)
        {
            if(MyApp.getInstance().userManager.isLogin())
            {
                // A false result ends the click here with no further action in this method.
                if(DialogUtils.checkNetwork(fragment.activity))
                {
                    if (fragment.detail.getService().getStatus() == 1)
                    {
                        fragment.openOrder();
                    }
                    else
                    {
                        DialogUtils.showMessage(fragment.activity, fragment.detail.getService().getMsg());
                    }
                }
            }
            else
            {
                // The fragment's host activity starts login; 74 is the request code its result
                // comes back with, and the order is not opened from this path.
                LoginActivity.startForResult(fragment.getActivity(), true, 74);
            }
        }
        else
        {
            Toast.makeText(fragment.activity, "请等待服务器返回数据", Toast.LENGTH_LONG).show();
        }
    }
}
