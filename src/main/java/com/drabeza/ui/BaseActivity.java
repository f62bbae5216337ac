package com.drabeza.ui;

import android.app.Activity;
import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.welrodex.ala.hcholdings.housekeeping.utils.ActivityUtils;
import com.welrodex.ala.hcholdings.housekeeping.utils.AppLog;
import com.welrodex.ala.hcholdings.housekeeping.utils.MyApp;
import com.welrodex.ala.hcholdings.housekeeping.utils.b.RequestRegistry;

/**
 * The other version's screen base, on the program's base (handler, activityKey and the registry).
 * The back key goes to doBack while back is allowed; each screen's doBack closes it. The requests
 * a screen made (kept under its activityKey) are cancelled when it goes.
 */
public class BaseActivity extends com.welrodex.ala.hcholdings.housekeeping.activities.BaseActivity {

    private boolean allowKeyBack = true;

    public static void showShortToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static int getScreenWidth(Activity activity) {
        return MyApp.getScreenWidth(activity);
    }

    /**
     * Type 1 lays the screen under a translucent status bar; the screens then move their top views
     * down by getStatusBarHeight().
     */
    public void setWindowType(int type) {
        if (type == 1) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    public int getStatusBarHeight() {
        int id = getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? getResources().getDimensionPixelSize(id) : 0;
    }

    public void resetStatusBarHeight(View view) {
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + getStatusBarHeight(),
                view.getPaddingRight(), view.getPaddingBottom());
    }

    public void setAllowKeyBack(boolean allowKeyBack) {
        this.allowKeyBack = allowKeyBack;
    }

    public void showSystemErrorLog(String text) {
        AppLog.logError(text);
    }

    /**
     * Hides the soft keyboard; the screens close themselves after calling it.
     */
    protected void doBack() {
        ActivityUtils.hideKeyboard(this);
    }

    @Override
    protected void onDestroy() {
        RequestRegistry.getInstance().cancelAll(activityKey);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (allowKeyBack) {
                doBack();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
