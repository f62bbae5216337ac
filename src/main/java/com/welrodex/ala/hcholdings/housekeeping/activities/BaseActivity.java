/*
 * Base activity that the app's screens build on. onCreate locks portrait orientation, sets the
 * analytics scenario, captures the display metrics and reads the session key from SessionManager.
 * It then registers the activity in ActivityRegistry under activityKey. onResume and onPause keep
 * isResumed current and report to MobclickAgent. onDestroy clears the loading dialog and photo
 * picker state, drops pending handler messages and unregisters under the same key. Subclasses must
 * call super.onCreate before they rely on displayMetrics, sessionKey or activityKey.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities;

import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;

import com.welrodex.ala.hcholdings.housekeeping.utils.ActivityRegistry;
import com.welrodex.ala.hcholdings.housekeeping.utils.DeviceIdProvider;
import com.welrodex.ala.hcholdings.housekeeping.utils.LoadingDialogs;
import com.welrodex.ala.hcholdings.housekeeping.utils.PhotoPickerUtil;
import com.welrodex.ala.hcholdings.housekeeping.utils.SessionManager;
import com.umeng.analytics.MobclickAgent;

public class BaseActivity extends AppCompatActivity {

    public static final String promptText1 = "请等待服务器返回数据";
    public static final String promptText2 = "请检查时间设置";
    public static final String promptText3 = "请选择服务时间";
    public static final String promptText4 = "请设置地址";
    public static final String promptText5 = "请设置出发地址";
    public static final String promptText6 = "请设置目的地址";
    public static final String promptText7 = "请输入联系人姓名";
    public static final String promptText8 = "请输入正确的手机号码";
    public static final String promptText9 = "订单已经超时，请重新下单。";
    public static final String promptText10 = "请选择服务时长";


    public static final int successCode = 200;

    public static final String appIdOne = "<APP_ID_1>";
    public static final String appIdTwo = "<APP_ID_2>";
    public static final String appIdThree = "<APP_ID_3>";
    public static final int maxRetryCount = 15;

    public Handler handler;
    public String activityKey = "error";//controller map会管理我们所有的activity
    public String sessionKey;
    /**
     * Set true in onResume and false in onPause; isActivityResumed exposes it.
     */
    protected boolean isResumed = false;

    public DisplayMetrics displayMetrics = new DisplayMetrics();

    private SessionManager cacheHelper;

    public boolean isActivityResumed() {
        return isResumed;
    }

    //<editor-fold desc="不同版本android">
    public boolean isLollipopOrLater = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP);
    public boolean isMarshmallowOrLater = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M);
    public boolean isJellyBeanMr1OrLater = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1);
    //</editor-fold>

    public String manufacturer = Build.MANUFACTURER;
    public String model = Build.MODEL;

    /**
     * Subclasses override this to return false; the base returns true.
     */
    protected boolean shouldShowAppBar() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_UM_NORMAL);
        // Until this fills displayMetrics, its fields hold their default zeros, so the
        // screen-width getters are only meaningful after onCreate.
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        cacheHelper = (new SessionManager.SessionManagerBuilder(this));
        sessionKey = cacheHelper.getSessionKey();
        // key is the class name plus an id, used to register this activity
        activityKey = getClass().getName() + "&&" + DeviceIdProvider.getDeviceId();
        ActivityRegistry.getInstance().register(activityKey, this);
    }

    public int getScreenWidth() {
        return displayMetrics.widthPixels;
    }

    public int getScreenWidthDp() {
        // Converts pixels to dp, rounded to the nearest whole number: 1080 px at density 2.75
        // gives 392.7, plus 0.5 is 393.2, which truncates to 393.
        return (int) (displayMetrics.widthPixels/displayMetrics.density+0.5f);
    }

    @Override
    protected void onResume() {
        super.onResume();
        isResumed = true;
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        isResumed = false;

        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // These static resets run whenever any activity is destroyed, not only the one that used
        // the dialogs or picker.
        LoadingDialogs.resetDialogs();
        PhotoPickerUtil.reset();//清空原来的值
        // Passing null removes every pending callback and message, so nothing queued runs against
        // a destroyed activity.
        if (this.handler != null) {
            this.handler.removeCallbacksAndMessages(null);
        }
        // Uses the same key built in onCreate and runs before super.onDestroy.
        ActivityRegistry.getInstance().unregister(activityKey);
        super.onDestroy();
    }
}
