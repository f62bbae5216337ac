/*
 * Static helpers used across screens: app storage directories, a settings object persisted as JSON
 * that also holds the logged-in user, view layout tweaks, list adapter refreshes, link navigation
 * and URL decoration with user credentials. getSettings loads setting.txt once into a static
 * cache, and setCurrentUser and logout change the user on that cached object and write it back
 * through saveSettings, keeping cache and file in step. handleJumpTarget turns a jump type and
 * link, or a banner carrying both, into an activity launch or a MainActivity tab switch. The
 * storage paths are resolved lazily and kept for the life of the process.
 */
package com.welrodex.ala.hcholdings.housekeeping;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.EditText;

import com.drabeza.core.util.ThreadChecker;
import com.drabeza.ui.BaseActivity;
import com.drabeza.ui.recyclerviewlibrary.adapter.LoadMoreAdapter;
import com.drabeza.ui.recyclerviewlibrary.bean.RecyclerItem;
import com.model.config.AppConfig;
import com.model.UserInfo;
import com.google.gson.Gson;
import com.welrodex.ala.hcholdings.housekeeping.activities.login_activity.LoginActivity;
import com.welrodex.ala.hcholdings.housekeeping.activities.message_activity.MessageActivity;
import com.welrodex.ala.hcholdings.housekeeping.activities.my_setting.FeedbackActivity;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.HomeBanner;
import com.welrodex.ala.hcholdings.housekeeping.utils.AesCodec;
import com.welrodex.ala.hcholdings.housekeeping.utils.MyApp;

import java.io.File;
import java.util.List;

/**
 * The other version's application helpers, a plain holder: MyApp is the one Application, and the
 * user these helpers read and write is MyApp's (AppConfig.getUser).
 */
public class TheApplication {
    /**
     * A one-entry array of text for loading indicators.
     */
    public static final String[] loadingMessages=new String[]{
        "正在连接服务器......"
    };

    /**
     * Cached absolute paths, resolved on first use and kept until the process ends.
     */
    private static String appDataPath;
    private static String externalDataPath;
    /**
     * In-memory copy of the settings file; after the first getSettings call it is never null.
     */
    private static AppConfig settings;

    /**
     * Synchronized so two threads on first use cannot both build and store the path; later calls
     * just return the cached string.
     */
    public static synchronized String getAppDataPath(Context context){
        if(appDataPath==null){
            // The directory sits under the app's internal files directory and is created only when
            // missing.
            File appBase=new File(context.getFilesDir(), "allah");
            appDataPath=appBase.getAbsolutePath();
            if(!appBase.exists()){
                com.drabeza.core.util.FileUtils.createDirectory(appDataPath);
            }
        }

        return appDataPath;
    }

    public static synchronized String getExternalDataPath(){
        if(externalDataPath==null){
            externalDataPath= com.drabeza.core.util.FileUtils.getExternalDirectory("allah");
        }

        return externalDataPath;
    }

    public static AppConfig getSettings(){
        ThreadChecker.check();

        // The file is read only while nothing is cached; later calls return the cached object
        // without touching disk.
        if(settings==null){
            String appBase=getAppDataPath(MyApp.getInstance());
            if(!(appBase==null)){
                String settingFilePath=appBase + File.separator + "setting.txt";
                String settingsString= com.drabeza.core.util.FileUtils.readFile(settingFilePath);
                if(!(settingsString==null)){
                    try {
                        // A malformed file is logged and ignored, leaving settings null so the
                        // fallback below supplies defaults.
                        settings=new Gson().fromJson(settingsString,AppConfig.class);
                    }catch (Exception ex){
                        ex.printStackTrace();
                    }
                }
            }
        }

        // A missing directory, missing file or parse failure all end here, so callers always get
        // an object, never null.
        if(settings==null){
            settings=new AppConfig();
        }

        return settings;
    }

    public static void saveSettings(AppConfig config){
        ThreadChecker.check();

        if(config==null){
            return;
        }

        // The cache is replaced before writing, so the new settings are visible in memory even if
        // serialization or the file write fails.
        settings=config;

        String settingsString=null;
        try {
            settingsString=new Gson().toJson(settings);
        }catch (Exception ex){
            ex.printStackTrace();
        }

        if(!(settingsString==null)){
            String appBase=getAppDataPath(MyApp.getInstance());
            if(!(appBase==null)){
                String settingsPath=appBase + File.separator + "setting.txt";
                // The false argument is passed to writeFile along with the whole JSON string,
                // replacing the file's contents on each save.
                com.drabeza.core.util.FileUtils.writeFile(settingsPath,settingsString,false);
            }
        }
    }

    public static UserInfo getCurrentUser(){
        return getSettings().getUser();
    }

    /**
     * Returns the stored user, or null after starting the login screen; callers must still check
     * for null.
     */
    public static UserInfo requireUser(){
        UserInfo user=getSettings().getUser();
        if(user==null){
            Intent intent=new Intent(MyApp.getInstance(),LoginActivity.class);
            // The start goes through the Application context rather than an activity, which
            // Android only allows with FLAG_ACTIVITY_NEW_TASK.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            MyApp.getInstance().startActivity(intent);
        }
        return user;
    }

    public static void setCurrentUser(UserInfo user){
        ThreadChecker.check();

        // Goes through getSettings so the saved file keeps every other setting and changes only
        // the user.
        AppConfig config=getSettings();
        config.setUser(user);
        saveSettings(config);
    }

    public static void logout(){
        ThreadChecker.check();

        AppConfig config=getSettings();
        config.setUser(null);
        saveSettings(config);

        // Screens are refreshed only after the empty user is saved, so they read the logged-out
        // state.
        MainActivity.refreshAll();

        // Also removes WebView cookies, so web pages lose their login along with the app.
        clearWebCookies(MyApp.getInstance());
    }

    public static String getUploadCacheDir(){
        String externalDataPath=getExternalDataPath();
        String uploadDir;
        if(externalDataPath!=null){
            uploadDir=externalDataPath + File.separator + "uploadCache";
            File file=new File(uploadDir);
            if(!file.exists()){
                // mkdir creates only the last directory level, and the path is returned even if
                // creation fails; with no external directory the result is null.
                file.mkdir();
            }
        }
        else{
            uploadDir=null;
        }

        return uploadDir;
    }

    public static void setRefreshColors(SwipeRefreshLayout pullToRefreshView){
        pullToRefreshView.setColorSchemeColors(-874896,-32091,-174005,-7021759);
    }

    public static void moveCursorToEnd(EditText editText){
        Editable etext=editText.getText();
        // Moving the selection to the text length puts the cursor after the last character;
        // non-spannable text is left alone.
        if(etext!=null && etext instanceof Spannable){
            final Spannable spanText=(Spannable)etext;
            Selection.setSelection(spanText,spanText.length());
        }
    }

    public static void setViewSize(View view,int width,int height){
        ViewGroup.LayoutParams params=view.getLayoutParams();
        // -1 means keep the current value; since ViewGroup.LayoutParams.MATCH_PARENT is also -1,
        // MATCH_PARENT cannot be set through this method.
        if(width!=-1){
            params.width=width;
        }
        if(height!=-1){
            params.height=height;
        }
        view.setLayoutParams(params);
    }

    public static void setViewMargins(View view, int topMargin, int bottomMargin, int leftMargin, int rightMargin){
        ViewGroup.LayoutParams layoutParams=view.getLayoutParams();
        ViewGroup.MarginLayoutParams marginLayoutParams=null;
        if(layoutParams instanceof ViewGroup.MarginLayoutParams){
            marginLayoutParams=(ViewGroup.MarginLayoutParams)layoutParams;
        }
        else{
            // Params that are not margin-aware are wrapped in new MarginLayoutParams that copies
            // their width and height, so margins can be set.
            marginLayoutParams=new ViewGroup.MarginLayoutParams(layoutParams);
        }

        // Argument order is top, bottom, left, right; -1 keeps a margin unchanged.
        if(topMargin!=-1){
            marginLayoutParams.topMargin=topMargin;
        }
        if(bottomMargin!=-1){
            marginLayoutParams.bottomMargin=bottomMargin;
        }
        if(leftMargin!=-1){
            marginLayoutParams.leftMargin=leftMargin;
        }
        if(rightMargin!=-1){
            marginLayoutParams.rightMargin=rightMargin;
        }

        view.setLayoutParams(marginLayoutParams);
    }

    public static <T extends RecyclerItem> void setAdapterData(LoadMoreAdapter adapter, final List<T> data){
        if(adapter!=null){
            adapter.setData(data);
        }
    }

    public static <T extends RecyclerItem> void setAdapterDataWithView(LoadMoreAdapter adapter, final List<T> data, RecyclerView recyclerView){
        if(adapter!=null){
            adapter.setData(data,recyclerView);
        }
    }

    public static <T> void refreshAdapter(LoadMoreAdapter adapter){
        if(adapter!=null){
            adapter.refresh();
        }
    }

    public static void postRefresh(Handler handler,final LoadMoreAdapter adapter){
        if(!(handler==null)){
            // The refresh runs one second later on the handler's thread; with a null handler
            // nothing is scheduled.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    refreshAdapter(adapter);
                }
            },1000);
        }
    }

    public static void handleJumpTarget(BaseActivity activity, int jumpType, String jumpLink, String title, int navigationBar, HomeBanner banner){
        // A banner's own type and link override the jumpType and jumpLink arguments.
        if(!(banner==null)){
            jumpType=banner.getJump_type();
            jumpLink=banner.getJump_link();
        }

        if(jumpType == 1) {
            if(jumpLink==null){
                return;
            }
            // Lowercased before matching, so the case labels are lowercase and any id taken from
            // the link is lowercased too.
            jumpLink=jumpLink.toLowerCase();

            // "sercard_list?" does not contain "sercard?", because an underscore follows
            // "sercard", so card lists fall to the next branch.
            if(jumpLink.contains("sercard?")){
                // The id is everything after the first "id="; "sercard?id=12" splits into
                // "sercard?" and "12". A link with no "id=" opens nothing.
                String[] arr=jumpLink.split("id=");
                if(arr.length>=2){
                    String id=arr[1];
                    Intent intent=new Intent(activity,SerCardBuyDetailsActivity.class);
                    intent.putExtra("card_id_key",id);
                    activity.startActivity(intent);
                }
            }
            else if(jumpLink.contains("sercard_list?")){
                String[] arr=jumpLink.split("id=");
                if(arr.length>=2){
                    String id=arr[1];
                    Intent intent=new Intent(activity,PackageCardListActivity.class);
                    intent.putExtra("scc_id_key",id);
                    activity.startActivity(intent);
                }
            }
            else {
                String api = jumpLink;
                // Matches the whole lowercased link, so "message" opens messages but "message?x=1"
                // goes to the default branch.
                switch (api){
                    case "message":
                        Intent messageIntent=new Intent(activity,MessageActivity.class);
                        activity.startActivity(messageIntent);
                        break;
                    case "home":
                        MainActivity.openHomeTab(0,true);
                        break;
                    case "order":
                        MainActivity.switchToTab(1);
                        break;
                    case "account":
                        MainActivity.switchToTab(2);
                        break;
                    case "coupon":
                        Intent couponIntent =new Intent(activity, CouponCardActivity.class);
                        activity.startActivity(couponIntent);
                        break;
                    case "setting":
                        Intent settingIntent =new Intent(activity, UserInformationActivity.class);
                        activity.startActivity(settingIntent);
                        break;
                    case "convent":
                        Intent convert=new Intent(activity,ConvertGiftActivity.class);
                        activity.startActivity(convert);
                        break;
                    case "set_password":
                        Intent setPasswordIntent =new Intent(activity, UserInformationActivity_ChangeLoginPassword.class);
                        activity.startActivity(setPasswordIntent);
                        break;
                    case "suggest":
                        Intent suggestIntent =new Intent(activity, FeedbackActivity.class);
                        activity.startActivity(suggestIntent);
                        break;
                    case "question":
                        Intent problemIntent =new Intent(activity, ProbelmActivity.class);
                        activity.startActivity(problemIntent);
                        break;
                    case "address":
                        Intent addressIntent =new Intent(activity, MyHomeActivity.class);
                        activity.startActivity(addressIntent);
                        break;
                    case "charge":
                        Intent chargeIntent =new Intent(activity, RechargeActivity.class);
                        activity.startActivity(chargeIntent);
                        break;
                    case "appliance":
                    case "clean_deep":
                    case "maintain_floor":
                    case "clean_wasteland":
                    case "maintain_sofa":
                    case "maintain_carpet":
                    case "maintain_stone":
                    case "clean_glass":
                    case "aircon":
                    case "rangehood":
                    case "formaldehyde":
                    case "plant_curing":
                    case "baby":
                    case "nurse_elderly":
                    case "nurse":
                    case "pipeline":
                    case "unlock":
                    case "clock_worker":
                    case "movehouse":
                    case "yuesao":
                    case "amah":
                    case "home_maint":
                    case "arrange":
                    // The named service labels and any unknown link all land here, and the link
                    // itself is passed as the service type.
                    default:
                        // Any other link is treated as a service type
                        Intent intent = new Intent(activity, ServerDetailsActivity.class);
                        intent.putExtra("serverType_key", api);
                        intent.putExtra("serverTitle_key", title);
                        activity.startActivity(intent);
                        break;
                    // Placing a case after default does not change matching: "clearcache" still
                    // runs its own branch and never reaches default.
                    case "clearcache":
                        clearWebCookies(activity);
                        break;
                }
            }
        }
        else if(jumpType == 2){
            Intent intent=new Intent(activity, WebViewActivity.class);
            // With a banner the WebView receives the banner itself after its jump link is copied
            // into its url; otherwise it receives the plain jumpLink.
            if(!(banner==null)){
                banner.setUrl(banner.getJump_link());
                intent.putExtra("title_key",title);
                intent.putExtra("banner_key",banner);
                intent.putExtra("navigationBar_key",navigationBar);
            }
            else{
                intent.putExtra("title_key",title);
                intent.putExtra("url_key",jumpLink);
                intent.putExtra("navigationBar_key",navigationBar);
            }
            activity.startActivity(intent);
        }
        else if(jumpType == 0) {
            MainActivity.openHomeTab(1,true);
        }
    }

    public static void clearWebCookies(Context context){
        // The CookieSyncManager instance is created first, which older Android versions need
        // before CookieManager is used.
        CookieSyncManager.createInstance(context);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeAllCookie();
    }

    public static String appendUserParams(String url){
        // Null or empty input yields null rather than a URL.
        if(url==null || url.equals("")){
            return null;
        }

        if(!url.contains("?")){
            url += "?";
        }

        UserInfo user=getCurrentUser();
        if(user!=null){
            if(!url.endsWith("&")){
                url += "&";
            }
            // The mobile number is AES-encrypted and hex-encoded with AesCodec before being put
            // into the URL, while the token is appended as is.
            String userString= AesCodec.encryptToHex(user.getMobile(), "YOUR_ENCRYPTION_KEY", "YOUR_ENCRYPTION_IV");
            url += "user_code=" + userString + "&link_code=" + user.getToken();
        }

        return url;
    }
}
