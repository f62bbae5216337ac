/*
 * Application subclass that builds the shared services in onCreate and hands them out through
 * static getters and public fields. These are the preference store, scheduler provider, HTTP
 * client, token manager, user-state manager and bitmap memory cache. A getter creates a default
 * object if onCreate has not set one yet, and onCreate then replaces it. Logout clears the login
 * state, saved token, cached images and WebView cookies; onCreate calls it itself when a stored
 * login has expired. requestTokenSynchronously makes callers wait while the token manager marks a
 * refresh as running.
 */
package com.welrodex.ala.hcholdings.housekeeping.utils;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.support.multidex.MultiDex;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.Toast;

import com.welrodex.ala.hcholdings.housekeeping.cache.BitmapCache;
import com.welrodex.ala.hcholdings.housekeeping.cache.Cache;
import com.welrodex.ala.hcholdings.housekeeping.components.ComponentRegistry;
import com.welrodex.ala.hcholdings.housekeeping.data.businessObjects.LoginState;
import com.welrodex.ala.hcholdings.housekeeping.data.businessObjects.TokenObject;
import com.welrodex.ala.hcholdings.housekeeping.data.businessObjects.UserStateManager;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.BusinessKResponse;
import com.welrodex.ala.hcholdings.housekeeping.events.BaseEvent;
import com.welrodex.ala.hcholdings.housekeeping.events.ExceptionEvent;
import com.welrodex.ala.hcholdings.housekeeping.loaders.LogoUpdater;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.impl.TokenPostHttpClient;
import com.welrodex.ala.hcholdings.housekeeping.scheduler.DefaultSchedulerProvider;
import com.welrodex.ala.hcholdings.housekeeping.scheduler.PreferenceDataStore;
import com.welrodex.ala.hcholdings.housekeeping.scheduler.SchedulerProvider;
import com.welrodex.ala.hcholdings.housekeeping.scheduler.TaskExecutor;
import com.welrodex.ala.hcholdings.housekeeping.service.PushServiceDefault;
import com.igexin.sdk.PushManager;
import com.squareup.leakcanary.LeakCanary;

import de.greenrobot.event.EventBus;
import okhttp3.OkHttpClient;

public class MyApp extends Application {

    /**
     * Holds "error" until onCreate reads the installed package's version name.
     */
    public static String versionName = "error";

    private static MyApp instance = null;
    private static TaskExecutor dataStore = null;
    private static SchedulerProvider tokenHolder = null;
    private static OkHttpClient httpClient = null;

    public static final String PROTOCOL_VERSION = "2";

    public static boolean loggingOut = false;

    public UserStateManager userManager;
    public Cache<String, Bitmap> imageCache;
    public TokenManager tokenRequester;

    public boolean loginCheckEnabled = true;
    public boolean requestEnabled = true;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex.install runs here, before onCreate, so that classes kept in secondary dex files
        // can be loaded during startup.
        MultiDex.install(this);
    }

    /**
     * Returns the instance assigned in onCreate. If called before that, it makes a plain MyApp on
     * which onCreate never ran, so its public fields are null.
     */
    public static MyApp getInstance() {
        if (null == instance) {
            instance = new MyApp();
        }
        return instance;
    }

    /**
     * The getInstance call here, as in the two getters below, only makes sure instance is set; its
     * result is not used.
     */
    public static TaskExecutor getDataStore() {
        getInstance();
        if (null == dataStore) {
            dataStore = new PreferenceDataStore();
        }
        return dataStore;
    }

    public static OkHttpClient getHttpClient() {
        getInstance();
        if (null == httpClient) {
            httpClient = new OkHttpClient();
        }
        return httpClient;
    }

    public static SchedulerProvider getTokenHolder() {
        getInstance();
        if (null == tokenHolder) {
            tokenHolder = new DefaultSchedulerProvider();
        }
        return tokenHolder;
    }

    /**
     * Depends on onCreate having created userManager and tokenRequester, since both are used
     * before the cookies are removed.
     */
    public void logout(String from) {
        AppLog.logLogout("---log-out--" + from);
        //清除登录状态
        userManager.updateUserState(new LoginState());
        //清除已缓存票据
        tokenRequester.saveToken(TokenObject.EMPTY_TOKEN);
        //清除缓存图片
        ImageUtils2.clearCache();

        CookieSyncManager.createInstance(this);
        CookieManager.getInstance().removeAllCookie();
    }

    /**
     * EventBus calls this on the main thread, chosen by the onEventMainThread name, for each
     * BaseEvent posted once onCreate has registered the app. Only ExceptionEvent shows a toast;
     * other event types are ignored.
     */
    public void onEventMainThread(BaseEvent be) {
        if (be instanceof ExceptionEvent) {
            Toast.makeText(this, ((ExceptionEvent) be).getError().getUserMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Reads the version name through the application context; if the package cannot be found, the
     * result stays "error".
     */
    public static String getVersionName(Context context) {
        String verName = "error";
        try {
            PackageManager pm = context.getApplicationContext().getPackageManager();

            PackageInfo pi = pm.getPackageInfo(context.getApplicationContext().getPackageName(), 0);

            verName = pi.versionName;

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return verName;
    }

    /**
     * Returns 0 when the package cannot be found.
     */
    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return 0;
        }
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        AppLog.logLifecycle("app-oncreate");

        // Read before the LeakCanary check, so versionName is set even in the analyzer process.
        versionName = getVersionName(this);

        // 内存泄漏检测机制
        if (LeakCanary.isInAnalyzerProcess(this)) {
            // In LeakCanary's analysis process startup stops here, so instance, the services and
            // the EventBus registration are never set up in that process.
            return;
        }

        instance = this;

        ComponentRegistry.getInstance().register(this);
        PushManager.getInstance().initialize(this, PushServiceDefault.class);
        EventBus.getDefault().register(this);
        // These assignments replace any objects the static getters created before onCreate ran.
        dataStore = new PreferenceDataStore();
        tokenHolder = new DefaultSchedulerProvider();
        httpClient = new OkHttpClient();

        tokenRequester = new TokenManager(this);
        userManager = new UserStateManager(this);


        AppLog.logApp("MyApp;" + userManager.getcurrentState().toString());
        imageCache = new BitmapCache();
        // Only a logged-in user whose login has expired is logged out here. That logout relies on
        // tokenRequester and userManager, which are created above.
        if (userManager.isLogin()) {
            if (AppPreferences.isLoginExpired(this)) {
                AppLog.logApp("MyApp login overdue");
                logout("over due");
                Toast.makeText(this, "登陆超时，请重新登陆", Toast.LENGTH_LONG).show();
            } else {
                AppLog.logApp("MyApp login not overdue");
            }
        }


    }

    /**
     * Blocks the calling thread. It polls every 50 ms until no refresh is marked as running, marks
     * one as running, fetches a token using the session key and saves the returned data.
     */
    public void requestTokenSynchronously() {
        AppLog.logLoginCheck("---request token synchronous---" + Thread.currentThread().getName());
        AppLog.logError("---request token synchronous---" + Thread.currentThread().getName());
        while (tokenRequester.isRefreshing()) {
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        // Set before the request, so any other caller entering this method meanwhile stays in the
        // wait loop above.
        tokenRequester.setRefreshing(true);
        AppLog.logLoginCheck("---request token synchronous---  is requesting:" + tokenRequester.isRefreshing());
        // A failed request (server out of reach) must not leave the flag set: later requests wait on it.
        try {
            // An exception from building the session key or from the fetch passes on to the
            // caller; the finally block only resets the flag.
            String json = new SessionManager.SessionManagerBuilder(this).getSessionKey();
            TokenPostHttpClient fetcher = new TokenPostHttpClient(MyApp.getHttpClient());
            BusinessKResponse<TokenObject> response = fetcher.fetchToken(json);
            tokenRequester.saveToken(response.getData());
        } finally {
            tokenRequester.setRefreshing(false);
        }
        AppLog.logLoginCheck("---request token synchronous---end     " + Thread.currentThread().getName());
        AppLog.logError("---request token synchronous---end    " + Thread.currentThread().getName());
    }


    /**
     * 请求刷新账户信息,如果登陆了就请求刷新，未登录不请求
     */
    public void requestUserInfoIfLoggedIn() {

        if (userManager.isLogin()) {
            LogoUpdater loadUser = new LogoUpdater();
            loadUser.execute(new LogoUpdater.LogoUpdateSubscriber(), "1");
        }
    }

    /**
     * 请求刷新账户信息
     */
    public void requestUserInfo() {
        LogoUpdater loadUser = new LogoUpdater();
        loadUser.execute(new LogoUpdater.LogoUpdateSubscriber(), "1");
    }

}
