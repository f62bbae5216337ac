/*
 * Robolectric tests of WebViewActivity and the JSInterfaceHelp object that its WebView holds under
 * the name AndroidWebView. Each test opens the page through page() and gets the bridge through
 * bridge(), then calls its methods as the page's script would. After each call, next() runs
 * pending main-looper work and pops the activity that call started. The tests check the URLs the
 * WebView loads with user and address parameters appended, and the intents for dialing, login,
 * coupons, payment and choosing an address. They also cover the link and geolocation handling of
 * the WebView's clients and a balance payment carried through to the success screen.
 */
package com.welrodex.ala.hcholdings.housekeeping.screens.other;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import com.google.gson.Gson;
import com.model.response.AddressResponse;
import com.views.EditTextPasswordInputView;
import com.welrodex.ala.hcholdings.housekeeping.BackendTest;
import com.welrodex.ala.hcholdings.housekeeping.CouponCardActivity;
import com.welrodex.ala.hcholdings.housekeeping.PayDetailsActivity;
import com.welrodex.ala.hcholdings.housekeeping.R;
import com.welrodex.ala.hcholdings.housekeeping.TestSupport;
import com.welrodex.ala.hcholdings.housekeeping.WebViewActivity;
import com.welrodex.ala.hcholdings.housekeeping.activities.login_activity.LoginActivity;
import com.welrodex.ala.hcholdings.housekeeping.activities.pay_order_activity.PaySuccessActivity;
import com.welrodex.ala.hcholdings.housekeeping.screens.a.A;
import com.welrodex.ala.hcholdings.housekeeping.screens.c.C;
import com.welrodex.ala.hcholdings.housekeeping.uihelp.JSInterfaceHelp;
import com.welrodex.ala.hcholdings.housekeeping.utils.AesCodec;
import com.welrodex.ala.hcholdings.housekeeping.utils.MyApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The other version's web page and what its page asks of the app through the bridge "AndroidWebView". */
@RunWith(RobolectricTestRunner.class)
public class WebPageTest extends BackendTest {
    /**
     * The page loaded in every test; loaded URLs are matched by this prefix because the activity
     * appends query parameters to it.
     */
    static final String PAGE = "http://backend.example/h5/agreement/nurse";

    @Before
    public void login() {
        C.login();
    }

    /**
     * The title extra is what the toolbar shows, as the first test asserts; the URL extra is what
     * the WebView loads.
     */
    private static WebViewActivity page() {
        return TestSupport.start(WebViewActivity.class, new Intent(MyApp.getInstance(), WebViewActivity.class)
                .putExtra("title_key", "服务协议").putExtra("url_key", PAGE));
    }

    private static JSInterfaceHelp bridge(WebViewActivity page) {
        // Robolectric's WebView shadow keeps each object added with addJavascriptInterface by
        // name, so the bridge can be called directly without running any page script.
        return (JSInterfaceHelp) shadowOf((WebView) page.findViewById(R.id.webView)).getJavascriptInterface("AndroidWebView");
    }

    private static Intent next(Activity a) {
        // Bridge calls may post their work to the main looper, so it is drained first; otherwise
        // the started intent may not have been recorded yet.
        ShadowLooper.idleMainLooper();
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void pageAsksForPhoneLoginScreensAndAnAddress() {
        WebViewActivity page = page();
        View root = page.getWindow().getDecorView();
        WebView web = (WebView) page.findViewById(R.id.webView);
        // The user's mobile, AES-encrypted to hex, is expected as user_code; only the prefix up to
        // link_code is compared, and what follows it is not asserted.
        String withUser = PAGE + "?&user_code=" + AesCodec.encryptToHex(TestSupport.SEED_MOBILE, "YOUR_ENCRYPTION_KEY", "YOUR_ENCRYPTION_IV");
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith(withUser + "&link_code="));
        assertEquals("服务协议", A.text(root, R.id.textViewToolbarLeftTitle));
        assertEquals(View.GONE, page.findViewById(R.id.textViewToolbarRightTitle).getVisibility());
        JSInterfaceHelp js = bridge(page);

        js.callPhoneFromH5("400-000-0000");
        // Dialing is checked by the intent's tel: data string rather than by a target class.
        assertEquals("tel:400-000-0000", next(page).getDataString());
        js.sendUserCodeToH5(PAGE);
        assertEquals(LoginActivity.class.getName(), next(page).getComponent().getClassName());
        js.goBackFromH5("coupon");
        assertEquals(CouponCardActivity.class.getName(), next(page).getComponent().getClassName());
        // The page hands over ids encrypted with the HTML key pair; the decrypted id must land in
        // order_id_key, with sercard_pay_key false for an order (1234) and true for a service card
        // (1235).
        js.getOrderIdFromH5(AesCodec.encryptToHex("1234", "YOUR_HTML_AES_KEY", "YOUR_AES_IV"));
        Intent pay = next(page);
        assertEquals(PayDetailsActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("1234", pay.getStringExtra("order_id_key"));
        assertFalse(pay.getBooleanExtra("sercard_pay_key", false));
        js.getSerCardIdFromH5(AesCodec.encryptToHex("1235", "YOUR_HTML_AES_KEY", "YOUR_AES_IV"));
        Intent card = next(page);
        assertEquals("1235", card.getStringExtra("order_id_key"));
        assertTrue(card.getBooleanExtra("sercard_pay_key", false));
        // No WeChat app is installed in the Robolectric environment, so sharing to weixin ends in
        // a toast asking for it once the looper has run.
        js.shareWebFromH5("{\"share_type\":\"weixin\"}");
        ShadowLooper.idleMainLooper();
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast());

        // Choosing an address starts the address screen in choose mode; the URL passed here is the
        // one reloaded when the result comes back.
        js.chooseAddrFromH5(PAGE + "?step=2");
        Intent choose = next(page);
        assertEquals(OrderPayTest.SCREENS + "MyHomeActivity", choose.getComponent().getClassName());
        assertEquals("choose_type_address", choose.getStringExtra("choose_type_key"));
        // Gson builds an Address with only its id set, which is enough for the address_id
        // parameter asserted below.
        AddressResponse.Address address = new Gson().fromJson("{\"id\":\"77\"}", AddressResponse.Address.class);
        // receiveResult delivers the address as if the address screen returned RESULT_OK; the
        // activity must then reload the given URL with user_code added and address_id=77 at the
        // end.
        shadowOf(page).receiveResult(choose, Activity.RESULT_OK, new Intent().putExtra("address_key", address));
        String loaded = shadowOf(web).getLastLoadedUrl();
        assertTrue(loaded, loaded.startsWith(PAGE + "?step=2&user_code=") && loaded.endsWith("&address_id=77"));
    }

    @Test
    public void otherSitesOpenInTheBrowserAndLocationIsAsked() {
        WebViewActivity page = page();
        WebView web = (WebView) page.findViewById(R.id.webView);
        // Returning true means the WebView does not load the foreign URL itself; an ACTION_VIEW
        // intent hands it to the browser, and the last loaded URL still starts with PAGE.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://elsewhere.example/page"));
        Intent browser = next(page);
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://elsewhere.example/page", browser.getDataString());
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith(PAGE));

        // A one-element holder lets the lambda record the callback's allow and retain flags; it
        // stays null until the dialog is answered.
        boolean[][] given = new boolean[1][];
        shadowOf(web).getWebChromeClient().onGeolocationPermissionsShowPrompt("http://backend.example/",
                (origin, allow, retain) -> given[0] = new boolean[]{allow, retain});
        assertNull("the user answers first", given[0]);
        // Pressing the dialog's negative button must invoke the callback with allow=false and
        // retain=false, but only after the looper has run.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertArrayEquals("refused, not remembered", new boolean[]{false, false}, given[0]);
    }

    @Test
    public void pageWithTwoParametersGetsTheUserAsAParameterOfItsOwn() {
        WebViewActivity page = page();
        WebView web = (WebView) page.findViewById(R.id.webView);
        // This URL already has two query parameters, so user_code must be appended after them with
        // &, leaving step and from in place.
        bridge(page).chooseAddrFromH5(PAGE + "?step=2&from=app");
        Intent choose = next(page);
        AddressResponse.Address address = new Gson().fromJson("{\"id\":\"77\"}", AddressResponse.Address.class);
        shadowOf(page).receiveResult(choose, Activity.RESULT_OK, new Intent().putExtra("address_key", address));
        String loaded = shadowOf(web).getLastLoadedUrl();
        assertTrue(loaded, loaded.startsWith(PAGE + "?step=2&from=app&user_code=") && loaded.endsWith("&address_id=77"));
    }

    @Test
    public void loginAskedByThePageReloadsItWithTheUser() {
        // Logging out first makes the activity load PAGE with a bare ? and no user parameters, as
        // the next assertion checks.
        MyApp.getInstance().logout("test");
        WebViewActivity page = page();
        WebView web = (WebView) page.findViewById(R.id.webView);
        assertEquals(PAGE + "?", shadowOf(web).getLastLoadedUrl());
        // Asking for the user code while logged out opens the login screen. After logging in
        // there, the test waits for that screen to finish and expects the WebView to reload the
        // URL passed here, now carrying the encrypted user_code.
        bridge(page).sendUserCodeToH5(PAGE + "?step=login");
        LoginActivity login = TestSupport.open(next(page));
        ((EditText) login.findViewById(R.id.username)).setText(TestSupport.SEED_MOBILE);
        ((EditText) login.findViewById(R.id.pass)).setText("123456");
        login.findViewById(R.id.login_bnt).performClick();
        TestSupport.waitFor("login", login::isFinishing);
        String loaded = shadowOf(web).getLastLoadedUrl();
        assertTrue(loaded, loaded.startsWith(PAGE + "?step=login&user_code="
                + AesCodec.encryptToHex(TestSupport.SEED_MOBILE, "YOUR_ENCRYPTION_KEY", "YOUR_ENCRYPTION_IV") + "&link_code="));
    }

    @Test
    public void paymentAskedByThePageIsPaidFromBalanceAndLeadsToTheCards() {
        // The first argument is a Unix time in seconds, one day (86400 s) from now.
        int id = A.order(System.currentTimeMillis() / 1000 + 86400, false);
        // order/pay_info gives the pay_no, and pay/index with pay_type=account turns it into the
        // prepayid that the page's payment JSON carries.
        String payNo = A.post("order/pay_info", Pay.USER + "&id=" + id).getAsJsonObject("data").get("pay_no").getAsString();
        String prepay = A.post("pay/index", Pay.USER + "&pay_type=account&order_id=" + id + "&pay_no=" + payNo)
                .getAsJsonObject("data").getAsJsonObject("app_pay").get("prepayid").getAsString();
        WebViewActivity page = page();
        String payment = "{\"pay_type\":\"account\",\"true_money\":\"200.00\",\"app_pay\":{\"prepayid\":\"" + prepay + "\"}}";
        // The payment JSON is encrypted with the pay key pair before it is handed to the bridge;
        // the call opens a password popup rather than paying at once.
        bridge(page).doAppPaymentFromH5(AesCodec.encryptToHex(payment, "YOUR_PAY_AES_KEY", "YOUR_AES_IV"));
        TestSupport.waitFor("the pay password", () -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null
                && C.find(Pay.popup(), EditTextPasswordInputView.class) != null);
        Pay.typePayPassword("123456");
        Intent[] success = new Intent[1];
        // Once the pay password is typed, the next started activity is the success screen, marked
        // as a service-card payment, while the web page stays open.
        TestSupport.waitFor("paid", () -> (success[0] = shadowOf(page).getNextStartedActivity()) != null);
        assertEquals("pay_from_sercard", success[0].getStringExtra("pay_from_key"));
        assertFalse(page.isFinishing());
        assertEquals(1, Pay.order(id).get("status").getAsInt());

        PaySuccessActivity done = TestSupport.open(success[0]);
        assertEquals("实付￥200.00", A.text(done.getWindow().getDecorView(), R.id.success_hint_tv));
        // For this payment the success screen's button leads to the package cards and closes the
        // success screen.
        done.findViewById(R.id.pay_suc_dingdan).performClick();
        assertEquals(OrderPayTest.SCREENS + "PackageCardActivity", shadowOf(done).getNextStartedActivity().getComponent().getClassName());
        assertTrue(done.isFinishing());
    }
}
