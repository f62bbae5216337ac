/*
 * Stand-in for the QQ SDK (com.tencent.tauth), which no registry here serves. There is no QQ to
 * share with: shareToQQ answers cancelled (IUiListener.onCancel) on the main looper, as the
 * user's leaving QQ's share screen would, and a result that reaches onActivityResultData for
 * QQ's share request codes (10103 QQ, 10104 Qzone) is answered cancelled the same way.
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public class Tencent {
    private static final int SHARE_TO_QQ_REQUEST = 10103;
    private static final int SHARE_TO_QZONE_REQUEST = 10104;

    private final String appId;

    private Tencent(String appId) {
        this.appId = appId;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        answerCancelled(listener);
    }

    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        if (requestCode != SHARE_TO_QQ_REQUEST && requestCode != SHARE_TO_QZONE_REQUEST) {
            return false;
        }
        answerCancelled(listener);
        return true;
    }

    private static void answerCancelled(final IUiListener listener) {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onCancel();
            }
        });
    }
}
