/*
 * Exercises WebviewActivity as it opens from a home banner: its title and page, sharing to WeChat,
 * which links stay in the web view, the location prompt, and the calls the page's script makes
 * into the app. open builds the banner intent, and loaded reads the last URL the web view was told
 * to load. js fetches the bridge object registered under AndroidWebView, so tests call bridge
 * methods directly, as the page's script would. Screens the bridge starts are read back from the
 * activity's shadow, and their results return through receiveResult.
 */
package com.welrodex.ala.hcholdings.housekeeping.screens.a;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.PopupWindow;

import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.welrodex.ala.hcholdings.housekeeping.BackendTest;
import com.welrodex.ala.hcholdings.housekeeping.R;
import com.welrodex.ala.hcholdings.housekeeping.TestSupport;
import com.welrodex.ala.hcholdings.housekeeping.activities.login_activity.LoginActivity;
import com.welrodex.ala.hcholdings.housekeeping.activities.main_activity_v2.HomeActivity2;
import com.welrodex.ala.hcholdings.housekeeping.activities.web_view_activity.JSInterface;
import com.welrodex.ala.hcholdings.housekeeping.activities.web_view_activity.WebviewActivity;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.HomeBanner;
import com.welrodex.ala.hcholdings.housekeeping.wxapi.WXEntryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/** The in-app web page: its page and title, sharing to WeChat, and the JS bridge's login and navigation. */
@RunWith(RobolectricTestRunner.class)
public class WebViewTest extends BackendTest {
    /**
     * Shares its host with the rules link that loads inside the web view below, unlike the
     * elsewhere link, which is sent to the browser.
     */
    static final String PAGE = "http://backend.example/h5/activity";

    static WebviewActivity open() {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), WebviewActivity.class);
        // The banner's title and URL become the toolbar title and the first page loaded.
        i.putExtra(WebviewActivity.BANNER_EXTRA_KEY, new HomeBanner("春季活动", PAGE));
        return TestSupport.start(WebviewActivity.class, i);
    }

    static String loaded(WebviewActivity w) {
        return Shadows.shadowOf((WebView) w.findViewById(R.id.my_web_view)).getLastLoadedUrl();
    }

    static JSInterface js(WebviewActivity w) {
        // The cast holds only while the activity registers a JSInterface under exactly this name.
        return (JSInterface) Shadows.shadowOf((WebView) w.findViewById(R.id.my_web_view)).getJavascriptInterface("AndroidWebView");
    }

    @Test
    public void pageThenShareToWeChat() {
        TestSupport.login();
        // Registers a package named com.tencent.mm so the app finds WeChat installed.
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
        WebviewActivity w = open();
        assertEquals("春季活动", A.text(w.getWindow().getDecorView(), R.id.toolbar_title));
        assertEquals(PAGE, loaded(w));
        w.findViewById(R.id.toolbar_title_right).performClick();
        PopupWindow share = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The next WeChat answer reports success, so the answer screen goes on to the share
        // reward.
        WXAPIFactory.setNextErrCode(BaseResp.ErrCode.ERR_OK);
        share.getContentView().findViewById(R.id.linearLayoutWechat).performClick();
        Intent answer = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WXEntryActivity.class.getName(), answer.getComponent().getClassName());
        WXEntryActivity entry = TestSupport.start(WXEntryActivity.class, answer);
        // Polls for a popup other than the share menu that is showing the thank-you tip; the p !=
        // share check keeps the menu itself from passing.
        TestSupport.waitFor("the share reward", () -> {
            PopupWindow p = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return p != share && p.isShowing() && "分享成功，感谢您的支持".equals(A.text(p.getContentView(), R.id.textViewTips));
        });
        // Pressing OK on the tip must close WXEntryActivity.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.textViewOk).performClick();
        assertTrue(entry.isFinishing());
    }

    @Test
    public void bridgeLoginReloadsPageAsUser() {
        WebviewActivity w = open();
        // Called with no user logged in, so the bridge starts LoginActivity for a result.
        js(w).sendUserCodeToH5(PAGE);
        ShadowLooper.idleMainLooper();
        Intent toLogin = Shadows.shadowOf(w).getNextStartedActivityForResult().intent;
        LoginActivity login = TestSupport.start(LoginActivity.class, toLogin);
        A.type(login, R.id.username, TestSupport.SEED_MOBILE);
        A.type(login, R.id.pass, "123456");
        login.findViewById(R.id.login_bnt).performClick();
        TestSupport.waitFor("login", login::isFinishing);
        // Hands the login screen's own result back to the web screen, which must then load the
        // page with ?user_code= appended; the loaded URL is the failure message.
        Shadows.shadowOf(w).receiveResult(toLogin, Activity.RESULT_OK, Shadows.shadowOf(login).getResultIntent());
        assertTrue(loaded(w), loaded(w).startsWith(PAGE + "?user_code="));
    }

    @Test
    public void otherSitesOpenInTheBrowserAndLocationIsAsked() {
        WebviewActivity w = open();
        WebView web = (WebView) w.findViewById(R.id.my_web_view);
        WebViewClient client = Shadows.shadowOf(web).getWebViewClient();
        // A link on another host is taken away from the web view (true) and sent out as
        // ACTION_VIEW, and the current page stays loaded.
        assertTrue(client.shouldOverrideUrlLoading(web, "https://elsewhere.example/page"));
        Intent browser = Shadows.shadowOf(w).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://elsewhere.example/page", browser.getDataString());
        assertEquals(PAGE, loaded(w));
        // A link on the backend host loads inside the web view.
        client.shouldOverrideUrlLoading(web, "http://backend.example/h5/rules");
        assertEquals("http://backend.example/h5/rules", loaded(w));

        // One-slot holder so the callback lambda can record allow and retain; it stays null until
        // the user answers the dialog.
        boolean[][] given = new boolean[1][];
        Shadows.shadowOf(web).getWebChromeClient().onGeolocationPermissionsShowPrompt("http://backend.example/",
                (origin, allow, retain) -> given[0] = new boolean[]{allow, retain});
        assertNull("the user answers first", given[0]);
        // The dialog's positive button grants location for this request only: allow true, retain
        // false.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertArrayEquals("allowed, not remembered", new boolean[]{true, false}, given[0]);
    }

    @Test
    public void bridgeSavesTheQrCode() {
        WebviewActivity w = open();
        // The page passes the image URL as JSON under qrcode. The app must report it saved, and
        // the file under the storage dir's download folder, named with the device id, must not be
        // empty.
        js(w).getQRcodeFromApp("{\"qrcode\":\"http://backend.example/img/qrcode.png\"}");
        A.waitToast("二维码已保存到本地相册");
        assertTrue(new java.io.File(com.welrodex.ala.hcholdings.housekeeping.utils.ImageUtils.getStorageDir() + "/download/app_QRcode_"
                + com.welrodex.ala.hcholdings.housekeeping.utils.DeviceIdProvider.getDeviceId() + ".png").length() > 0);
    }

    @Test
    public void bridgeNavigates() {
        WebviewActivity w = open();
        // ORDER asks for the orders tab of the home screen; the page then asks for registration.
        js(w).goBackFromH5("ORDER");
        js(w).toRegisterFromH5();
        ShadowLooper.idleMainLooper();
        // the latest first
        Intent register = A.waitNext(w);
        // The register request carries LoginActivity's FROM_H5 marker.
        assertEquals(LoginActivity.FROM_H5, register.getStringExtra(LoginActivity.FROM_KEY));
        Intent orders = A.waitNext(w);
        assertEquals(HomeActivity2.class.getName(), orders.getComponent().getClassName());
        assertTrue(orders.getBooleanExtra(HomeActivity2.TO_ORDERS_EXTRA, false));
    }
}
