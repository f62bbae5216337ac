/*
 * Drives the account activities under Robolectric and checks each result both on the screen and
 * through separate requests made with A's helpers. The flows covered are SMS login, password
 * setting for a new number, the account page's rows and logout, avatar upload, and changes to the
 * name, phone, login password and pay password. Every test except the two login tests calls
 * TestSupport.login first. The static helpers share the seed mobile in SEED. They type into a
 * field whatever its wrapper, get a code through a screen's send button, build a code that must
 * differ from it, read the stored account, and prove a password by logging in with it.
 */
package com.welrodex.ala.hcholdings.housekeeping.screens.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.views.AnimationEditText;
import com.views.EditTextPasswordInputView;
import com.welrodex.ala.hcholdings.housekeeping.BackendTest;
import com.welrodex.ala.hcholdings.housekeeping.LoginActivity_ByPhone;
import com.welrodex.ala.hcholdings.housekeeping.R;
import com.welrodex.ala.hcholdings.housekeeping.TestSupport;
import com.welrodex.ala.hcholdings.housekeeping.TheApplication;
import com.welrodex.ala.hcholdings.housekeeping.UserInformationActivity;
import com.welrodex.ala.hcholdings.housekeeping.UserInformationActivity_ChangeLoginPassword;
import com.welrodex.ala.hcholdings.housekeeping.UserInformationActivity_ChangeLoginPassword_Setting;
import com.welrodex.ala.hcholdings.housekeeping.UserInformationActivity_ChangeName;
import com.welrodex.ala.hcholdings.housekeeping.UserInformationActivity_ChangePayPassword;
import com.welrodex.ala.hcholdings.housekeeping.UserInformationActivity_ChangePhone;
import com.welrodex.ala.hcholdings.housekeeping.activities.login_activity.LoginActivity;
import com.welrodex.ala.hcholdings.housekeeping.screens.a.A;
import com.welrodex.ala.hcholdings.housekeeping.utils.MyApp;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The other version's account screens: SMS login, the account, its name, phone, avatar and passwords. */
@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest extends BackendTest {
    /**
     * The seed user's mobile, taken from TestSupport; the logged-in tests act as this user and
     * compare shown or stored mobiles against it.
     */
    static final String SEED = TestSupport.SEED_MOBILE;

    /**
     * Some field ids point at an AnimationEditText, which is not itself a TextView, so the text
     * goes to its inner EditText; any other view is cast to TextView, so a view of another kind
     * fails with ClassCastException and a missing id fails with NullPointerException.
     */
    static void type(Activity a, int id, String text) {
        View v = a.findViewById(id);
        (v instanceof AnimationEditText ? ((AnimationEditText) v).getEditText() : (TextView) v).setText(text);
    }

    /** Asks for a code with the screen's send button; returns the code the stand-in sent. */
    static String sendCode(Activity a) {
        // The click on the send layout is handed to A.sms as a callback, and its returned string
        // is used as the code; waiting for the toast keeps the caller from typing before the
        // screen has reported the send.
        String code = A.sms(() -> a.findViewById(R.id.linearLayoutSendSms).performClick());
        A.waitToast("验证码已发送");
        return code;
    }

    /**
     * Gives a six-digit code that can never equal the real one: any code other than "000000" maps
     * to "000000", and "000000" maps to "111111" (e.g. "482913" gives "000000").
     */
    static String wrong(String code) {
        return code.equals("000000") ? "111111" : "000000";
    }

    /**
     * The "data" object of the member/getaccount response for this mobile, first page; tests read
     * username and cover_image from it to see what the screens stored.
     */
    static JsonObject account(String mobile) {
        return A.post("member/getaccount", "mobile=" + mobile + "&p=1").getAsJsonObject("data");
    }

    static boolean loginWorks(String mobile, String password) {
        // True only when the login response code is "0000", so a new password is proven by a real
        // login rather than by the screen's toast.
        return A.post("member/login", "mobile=" + mobile + "&password=" + password).get("code").getAsString().equals("0000");
    }

    /**
     * Checks the screen's checks in order: next with no code sent, then a seven-digit number, each
     * refused by a toast before any request; then a wrong code brings up the error bar and leaves
     * the user logged out; only the right code finishes the screen.
     */
    @Test
    public void smsLoginLogsInForBothVersions() {
        LoginActivity_ByPhone l = TestSupport.start(LoginActivity_ByPhone.class);
        View root = l.getWindow().getDecorView();
        assertEquals("验证码登录/Login", A.text(root, R.id.textViewTipsTitle));
        l.findViewById(R.id.buttonNext).performClick();
        assertEquals("请先发送短信验证码", ShadowToast.getTextOfLatestToast());
        type(l, R.id.animationEditTextPhone, "1380000");
        l.findViewById(R.id.linearLayoutSendSms).performClick();
        assertEquals("手机号码为11位", ShadowToast.getTextOfLatestToast());

        // SEED is an existing user, so the right code logs straight in and finishes this screen
        // instead of moving on to password setting as the new-number test does.
        type(l, R.id.animationEditTextPhone, SEED);
        String code = sendCode(l);
        type(l, R.id.animationEditTextSmsCode, wrong(code));
        l.findViewById(R.id.buttonNext).performClick();
        // The error text only appears once the reply to the login request arrives, so it is polled
        // instead of asserted at once.
        TestSupport.waitFor("the error bar", () -> A.text(root, R.id.textViewErrorTipsContent).equals("验证码有误或已失效"));
        assertEquals(View.VISIBLE, l.findViewById(R.id.relativeLayoutErrorTips).getVisibility());
        assertFalse(MyApp.getInstance().userManager.isLogin());

        type(l, R.id.animationEditTextSmsCode, code);
        l.findViewById(R.id.buttonNext).performClick();
        TestSupport.waitFor("the login", l::isFinishing);
        assertTrue(MyApp.getInstance().userManager.isLogin());
        assertEquals(SEED, TheApplication.getCurrentUser().getMobile());
        // The seed account reports a pay password as already set.
        assertTrue(TheApplication.getCurrentUser().getPay_passwd());
    }

    /**
     * An unregistered number gets through the code step, but instead of finishing, the screen
     * starts a further activity, and the current user already holds the new mobile before any
     * password exists.
     */
    @Test
    public void newUserOfSmsLoginSetsLoginPassword() {
        LoginActivity_ByPhone l = TestSupport.start(LoginActivity_ByPhone.class);
        type(l, R.id.animationEditTextPhone, "13900000009");
        type(l, R.id.animationEditTextSmsCode, sendCode(l));
        l.findViewById(R.id.buttonNext).performClick();
        Intent next = A.waitNext(l);
        assertEquals("13900000009", TheApplication.getCurrentUser().getMobile());

        UserInformationActivity_ChangeLoginPassword_Setting s = TestSupport.open(next);
        // back asks first; 继续设置 stays on the screen
        s.findViewById(R.id.imageViewBack).performClick();
        View asked = shadowOf(MyApp.getInstance()).getLatestPopupWindow().getContentView();
        assertEquals("继续设置", A.text(asked, R.id.textViewConfirm));
        asked.findViewById(R.id.textViewConfirm).performClick();
        assertFalse(s.isFinishing());
        // Five characters are refused by a toast with no request; six characters go through.
        type(s, R.id.animationEditTextPassword, "abc12");
        s.findViewById(R.id.buttonNext).performClick();
        assertEquals("密码长度需大于6位", ShadowToast.getTextOfLatestToast());
        type(s, R.id.animationEditTextPassword, "abc123");
        s.findViewById(R.id.buttonNext).performClick();
        A.waitToast("登录密码设置成功");
        assertTrue(s.isFinishing());
        // The password is proven against the login endpoint, not only by the toast.
        assertTrue(loginWorks("13900000009", "abc123"));
    }

    /**
     * Waits for the account to load, then clicks four rows in order and matches each with the
     * activity it starts; rows and screens must stay the same length and aligned by index.
     */
    @Test
    public void accountShownItsRowsOpenTheirScreensThenLogout() {
        TestSupport.login();
        UserInformationActivity u = TestSupport.start(UserInformationActivity.class);
        View root = u.getWindow().getDecorView();
        TestSupport.waitFor("the account", () -> A.text(root, R.id.textViewUserNameContent).equals("演示用户"));
        assertEquals(SEED, A.text(root, R.id.textViewChangePhoneContent));
        int[] rows = {R.id.relativeLayoutUserName, R.id.relativeLayoutChangePhone, R.id.relativeLayoutLoginPassword, R.id.relativeLayoutPayPassword};
        Class<?>[] screens = {UserInformationActivity_ChangeName.class, UserInformationActivity_ChangePhone.class,
                UserInformationActivity_ChangeLoginPassword.class, UserInformationActivity_ChangePayPassword.class};
        for (int i = 0; i < rows.length; i++) {
            u.findViewById(rows[i]).performClick();
            // Each click is paired with the next started intent, so a row that started nothing, or
            // two activities, would shift every later pairing.
            assertEquals(screens[i].getName(), A.waitNext(u).getComponent().getClassName());
        }

        u.findViewById(R.id.buttonExit).performClick();
        // Logout needs confirming in a popup; the logged-out state is checked straight after the
        // click, with no wait, and the login screen must be the next activity started.
        Pay.popup().findViewById(R.id.textViewConfirm).performClick();
        assertFalse(MyApp.getInstance().userManager.isLogin());
        assertEquals(LoginActivity.class.getName(), A.waitNext(u).getComponent().getClassName());
    }

    @Test
    public void avatarPickedAndUploaded() throws Exception {
        TestSupport.login();
        // External storage is reported as mounted before the activity is created.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        UserInformationActivity u = TestSupport.start(UserInformationActivity.class);
        u.findViewById(R.id.relativeLayoutAvatar).performClick();
        Pay.popup().findViewById(R.id.item_popupwindows_Photo).performClick();
        // Choosing a photo starts a GET_CONTENT request for a result; the test writes a real
        // 300×300 PNG to the cache directory and returns its file Uri as that result's data.
        ShadowActivity.IntentForResult pick = shadowOf(u).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        File picture = new File(u.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(u).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // The upload popup is already showing when receiveResult returns; the upload itself
        // finishes later, so the stored cover_image is polled until its path contains "/upload/".
        assertEquals("正在上传", A.text(Pay.popup(), R.id.textViewTitle));
        TestSupport.waitFor("the uploaded avatar", () -> account(SEED).get("cover_image").getAsString().contains("/upload/"));
    }

    @Test
    public void nameChanged() {
        TestSupport.login();
        UserInformationActivity_ChangeName c = TestSupport.start(UserInformationActivity_ChangeName.class);
        // A one-character name leaves next disabled, while three characters let the click through
        // and finish the screen.
        type(c, R.id.editTextUserName, "李");
        assertFalse(c.findViewById(R.id.buttonNext).isEnabled());
        type(c, R.id.editTextUserName, "李小明");
        c.findViewById(R.id.buttonNext).performClick();
        TestSupport.waitFor("the change", c::isFinishing);
        assertEquals("李小明", account(SEED).get("username").getAsString());
    }

    /**
     * The same activity class opens twice. The first instance checks the old number, which arrives
     * prefilled with SEED; a wrong code is refused by a toast, and the right one starts a second
     * instance with a different title for the new number. The account stored under the new number
     * keeps the old username, so the record moved rather than a new one being made.
     */
    @Test
    public void phoneChangedAfterTheOldOneIsChecked() {
        TestSupport.login();
        UserInformationActivity_ChangePhone v = TestSupport.start(UserInformationActivity_ChangePhone.class);
        assertEquals("解绑手机", A.text(v.getWindow().getDecorView(), R.id.textViewToolbarTitle));
        assertEquals(SEED, A.text(v.getWindow().getDecorView(), R.id.editTextPhone));
        String code = sendCode(v);
        type(v, R.id.editTextSmsCode, wrong(code));
        v.findViewById(R.id.buttonNext).performClick();
        A.waitToast("验证码有误或已失效");
        type(v, R.id.editTextSmsCode, code);
        v.findViewById(R.id.buttonNext).performClick();

        UserInformationActivity_ChangePhone c = TestSupport.open(A.waitNext(v));
        assertEquals("换绑手机", A.text(c.getWindow().getDecorView(), R.id.textViewToolbarTitle));
        type(c, R.id.editTextPhone, "13900000008");
        type(c, R.id.editTextSmsCode, sendCode(c));
        c.findViewById(R.id.buttonNext).performClick();
        A.waitToast("手机号已更换");
        assertEquals("13900000008", TheApplication.getCurrentUser().getMobile());
        assertEquals("演示用户", account("13900000008").get("username").getAsString());
    }

    /**
     * Passing the SMS check starts the same setting screen that the new-number test reaches from
     * login, and the new password is then proven by a login.
     */
    @Test
    public void loginPasswordChangedAfterSmsCheck() {
        TestSupport.login();
        UserInformationActivity_ChangeLoginPassword c = TestSupport.start(UserInformationActivity_ChangeLoginPassword.class);
        type(c, R.id.animationEditTextPhone, SEED);
        type(c, R.id.animationEditTextSmsCode, sendCode(c));
        c.findViewById(R.id.buttonNext).performClick();
        UserInformationActivity_ChangeLoginPassword_Setting s = TestSupport.open(A.waitNext(c));
        type(s, R.id.animationEditTextPassword, "abc789");
        s.findViewById(R.id.buttonNext).performClick();
        A.waitToast("登录密码设置成功");
        assertTrue(loginWorks(SEED, "abc789"));
    }

    /**
     * After the SMS check, a popup with a password input appears. Setting six digits on it leads
     * to the success toast and finishes the screen with no button pressed. The new pay password is
     * then proven by paying a fresh order from the account with it.
     */
    @Test
    public void payPasswordSetAfterSmsCheck() {
        TestSupport.login();
        UserInformationActivity_ChangePayPassword c = TestSupport.start(UserInformationActivity_ChangePayPassword.class);
        type(c, R.id.animationEditTextPhone, SEED);
        type(c, R.id.animationEditTextSmsCode, sendCode(c));
        c.findViewById(R.id.buttonNext).performClick();
        TestSupport.waitFor("the pay password popup", () -> Pay.popup() != null);
        ((EditTextPasswordInputView) Pay.popup().findViewById(R.id.editTextPasswordInputView)).setText("654321");
        A.waitToast("支付密码设置成功");
        assertTrue(c.isFinishing());
        // Epoch seconds plus 86400 is one day ahead, e.g. 1700000000 gives 1700086400; the
        // returned order id feeds the payment chain below.
        int order = A.order(System.currentTimeMillis() / 1000 + 86400, false);
        // Each request uses the previous one's output: pay_info gives pay_no, pay/index with
        // pay_type=account gives prepayid, and account_pay with the new password must answer
        // "0000".
        String payNo = A.post("order/pay_info", "mobile=" + SEED + "&order_type=5&id=" + order).getAsJsonObject("data").get("pay_no").getAsString();
        String prepay = A.post("pay/index", "mobile=" + SEED + "&pay_type=account&coupon_id=null&order_id=" + order + "&pay_no=" + payNo)
                .getAsJsonObject("data").getAsJsonObject("app_pay").get("prepayid").getAsString();
        assertEquals("0000", A.post("pay/account_pay", "mobile=" + SEED + "&paypwd=654321&prepayid=" + prepay).get("code").getAsString());
    }
}
