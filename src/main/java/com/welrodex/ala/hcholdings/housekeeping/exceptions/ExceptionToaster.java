/*
 * Turns a BaseException into a short Toast for the user. Both methods map no-network errors to one
 * fixed settings hint and an UnexpectedCodeException to the msg of its BaseResult, and any other
 * subclass shows nothing. The first method also treats NetworkFailureException like no network and
 * logs the subscriber type. The second special-cases one result code and catches anything thrown
 * while building the toast, so it never propagates.
 */
package com.welrodex.ala.hcholdings.housekeeping.exceptions;

import android.content.Context;
import android.widget.Toast;

import com.welrodex.ala.hcholdings.housekeeping.analytics.errors.ErrorReporter;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.BaseResult;
import com.welrodex.ala.hcholdings.housekeeping.subscriber.SubscriberType;
import com.welrodex.ala.hcholdings.housekeeping.utils.AppLog;
import com.welrodex.ala.hcholdings.housekeeping.utils.AppVersion;
import com.welrodex.ala.hcholdings.housekeeping.utils.MyApp;

public class ExceptionToaster {


    public final static void showNetworkOrUnexpectedError(Context context, BaseException je, SubscriberType type)
    {
        if(je instanceof NoNetworkException | je instanceof NetworkFailureException)
        {
            Toast.makeText(context,"请检查网络设置",Toast.LENGTH_SHORT).show();
        }
        else if(je instanceof UnexpectedCodeException)
        {
            UnexpectedCodeException jos= (UnexpectedCodeException) je;
            BaseResult baseResult=jos.getBaseObject();
            AppLog.logLogout("UnexpectedCodeException   type:" +type+
                    "  "+BaseResult.NO_MORE_ORDERS);
            // A missing BaseResult means no toast at all, only the log line above.
            if(baseResult!=null)
            {
                Toast.makeText(context,baseResult.getMsg(),Toast.LENGTH_SHORT).show();
            }
        }
    }

    public final static void showError(Context context,BaseException je)
    {
        try {
            // NetworkFailureException is not matched here, so this method shows nothing for it.
            if(je instanceof NoNetworkException)
            {
                Toast.makeText(context,"请检查网络设置",Toast.LENGTH_SHORT).show();
            }
            else if(je instanceof UnexpectedCodeException)
            {
                // If the result or its code is null, the NullPointerException lands in the catch
                // below and only a stack trace is printed.
                BaseResult b=((UnexpectedCodeException) je).getBaseObject();
                // code "0004": show the message on the application context and report the logout
                if(b.getCode().equals("0004"))
                {
                    Toast.makeText(MyApp.getInstance(), b.getMsg(), Toast.LENGTH_SHORT).show();

                    UnexpectedCodeException j=(UnexpectedCodeException) je;
                    ErrorReporter.report("0004-logout:" + AppVersion.getVersion(), j.getDetailedMessage());
                }
                else
                {
                    Toast.makeText(context,b.getMsg(),Toast.LENGTH_SHORT).show();
                }
            }
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }


    }

}
