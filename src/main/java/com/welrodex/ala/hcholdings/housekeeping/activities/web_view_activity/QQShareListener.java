/*
 * Listener for the Tencent share SDK that only logs the outcome through AppLog (complete, error
 * detail or cancel) and touches no UI.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.web_view_activity;

import com.welrodex.ala.hcholdings.housekeeping.utils.AppLog;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

public class QQShareListener implements IUiListener {

    @Override
    public void onComplete(Object response) {
        // The cast to JSONObject throws if the SDK delivers a response of another type.
        AppLog.logLogout( "tx complete:" + (JSONObject) response );
    }

    @Override
    public void onError(UiError uiError) {
        AppLog.logLogout( "tx uiError" + uiError.errorDetail );
    }

    @Override
    public void onCancel() {
        AppLog.logLogout( "cancelled" );
    }
}
