/*
 * Stand-in for the WeChat SDK (com.tencent.mm.sdk), which no registry here serves. There is no
 * WeChat to pay or share with: each request sent through the IWXAPI made here is answered at
 * once through the app's own entry activity, as WeChat answers, by starting
 * <app package>.wxapi.WXPayEntryActivity for a payment and <app package>.wxapi.WXEntryActivity
 * for anything else, with an Intent that carries the response; the activity's
 * IWXAPI.handleIntent reads it back and calls onResp. The answer is ERR_USER_CANCEL (not paid,
 * not shared). Only a test's own call to setNextErrCode sets another code, for the next request.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

public final class WXAPIFactory {
    private static final String TYPE_KEY = "wx_stand_in.type";
    private static final String ERR_CODE_KEY = "wx_stand_in.err_code";
    private static final String TRANSACTION_KEY = "wx_stand_in.transaction";

    private static int nextErrCode = BaseResp.ErrCode.ERR_USER_CANCEL;

    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new StandInApi(context);
    }

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new StandInApi(context);
    }

    /** For tests: the error code that answers the next request (then ERR_USER_CANCEL again). */
    public static synchronized void setNextErrCode(int errCode) {
        nextErrCode = errCode;
    }

    private static synchronized int takeNextErrCode() {
        int code = nextErrCode;
        nextErrCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        return code;
    }

    private static final class StandInApi implements IWXAPI {
        private final Context context;
        private String appId;

        StandInApi(Context context) {
            this.context = context;
        }

        @Override
        public boolean registerApp(String appId) {
            this.appId = appId;
            return true;
        }

        @Override
        public boolean sendReq(BaseReq req) {
            String entry = req.getType() == ConstantsAPI.COMMAND_PAY_BY_WX
                    ? ".wxapi.WXPayEntryActivity" : ".wxapi.WXEntryActivity";
            Intent answer = new Intent()
                    .setClassName(context.getPackageName(), context.getPackageName() + entry)
                    .putExtra(TYPE_KEY, req.getType())
                    .putExtra(ERR_CODE_KEY, takeNextErrCode())
                    .putExtra(TRANSACTION_KEY, req.transaction)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(answer);
            return true;
        }

        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            if (intent == null || !intent.hasExtra(TYPE_KEY)) {
                return false;
            }
            handler.onResp(new BaseResp(intent.getIntExtra(TYPE_KEY, 0),
                    intent.getIntExtra(ERR_CODE_KEY, BaseResp.ErrCode.ERR_USER_CANCEL),
                    intent.getStringExtra(TRANSACTION_KEY)));
            return true;
        }
    }
}
