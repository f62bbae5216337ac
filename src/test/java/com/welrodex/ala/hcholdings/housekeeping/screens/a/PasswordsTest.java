/*
 * Exercises the password flows against the backend: resetting a forgotten login password, changing
 * the login password while logged in, and setting, changing and resetting the pay password. The
 * SMS flows share one pattern: request a code with a click, wait for the send button's countdown,
 * then type the code and the new password twice. Login password changes are proven through
 * loginWorks, which posts to member/login with the new password. Pay password changes are proven
 * by the toast, the title and the user manager's hasPayPwd. Tests that change the seed's pay
 * password first request the user info and wait for hasPayPwd before starting the screen.
 */
package com.welrodex.ala.hcholdings.housekeeping.screens.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.welrodex.ala.hcholdings.housekeeping.BackendTest;
import com.welrodex.ala.hcholdings.housekeeping.R;
import com.welrodex.ala.hcholdings.housekeeping.TestSupport;
import com.welrodex.ala.hcholdings.housekeeping.activities.forget_pass_activity.ForgetPwdActivity;
import com.welrodex.ala.hcholdings.housekeeping.activities.forget_pass_activity.ResetPwdActivity;
import com.welrodex.ala.hcholdings.housekeeping.activities.login_activity.LoginActivity;
import com.welrodex.ala.hcholdings.housekeeping.activities.main_activity_v2.HomeActivity2;
import com.welrodex.ala.hcholdings.housekeeping.activities.pay_password.PayPassword_ResetActivity;
import com.welrodex.ala.hcholdings.housekeeping.activities.pwd_manager.ChangeLoginPwdActivity;
import com.welrodex.ala.hcholdings.housekeeping.activities.pwd_manager.ChangePayPwdActivity;
import com.welrodex.ala.hcholdings.housekeeping.activities.pwd_manager.PwdManagerActivity;
import com.welrodex.ala.hcholdings.housekeeping.utils.MyApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Forgotten password, login password change, pay password set, change and reset. */
@RunWith(RobolectricTestRunner.class)
public class PasswordsTest extends BackendTest {
    static boolean loginWorks(String password) {
        // True only when member/login answers with code 0000 for the seed mobile and this
        // password.
        return A.post("member/login", "mobile=" + TestSupport.SEED_MOBILE + "&password=" + password).get("code").getAsString().equals("0000");
    }

    /** What the user types after a code request: the code, then the two passwords. */
    static void sendCodeThenType(android.app.Activity a, int send, int code, int pwd, int confirm, String password) {
        // The string obtained for the send click is what gets typed into the code field once the
        // countdown starts.
        String sms = A.sms(() -> a.findViewById(send).performClick());
        // Here the countdown text only has to start with digits and may go on with any text. For
        // example, 59 followed by a unit passes, unlike the digits-only pattern in
        // forgottenPasswordReset.
        TestSupport.waitFor("countdown", () -> A.text(a.getWindow().getDecorView(), send).matches("\\d+.*"));
        A.type(a, code, sms);
        A.type(a, pwd, password);
        A.type(a, confirm, password);
    }

    @Test
    public void forgottenPasswordReset() {
        LoginActivity login = TestSupport.start(LoginActivity.class);
        login.findViewById(R.id.jump_pwd_btn).performClick();
        assertEquals(ForgetPwdActivity.class.getName(), A.waitNext(login).getComponent().getClassName());
        // ForgetPwdActivity is started by class, not from the captured intent, so it gets no
        // extras from the login screen.
        ForgetPwdActivity f = TestSupport.start(ForgetPwdActivity.class);
        A.type(f, R.id.cell_et, TestSupport.SEED_MOBILE);
        String sms = A.sms(() -> f.findViewById(R.id.forget_pwd_getcode).performClick());
        TestSupport.waitFor("countdown", () -> A.text(f.getWindow().getDecorView(), R.id.forget_pwd_getcode).matches("\\d+"));
        A.type(f, R.id.code_et, sms);
        f.findViewById(R.id.forget_pwd_next).performClick();
        Intent next = A.waitNext(f);
        // ResetPwdActivity is started from the intent ForgetPwdActivity issued after the code
        // check, so it gets whatever extras that screen set.
        ResetPwdActivity r = TestSupport.start(ResetPwdActivity.class, next);
        A.type(r, R.id.reset_pass, "abc789");
        A.type(r, R.id.reset_pass_confirm, "abc789");
        r.findViewById(R.id.do_reset).performClick();
        assertEquals(LoginActivity.class.getName(), A.waitNext(r).getComponent().getClassName());
        // The reset is proven by a login with the new password, not only by the return to the
        // login screen.
        assertTrue(loginWorks("abc789"));
    }

    @Test
    public void changeLoginPassword() throws Exception {
        TestSupport.login();
        PwdManagerActivity m = TestSupport.start(PwdManagerActivity.class);
        m.findViewById(R.id.pwd_manage_login).performClick();
        assertEquals(ChangeLoginPwdActivity.class.getName(), A.waitNext(m).getComponent().getClassName());
        ChangeLoginPwdActivity c = TestSupport.start(ChangeLoginPwdActivity.class);
        sendCodeThenType(c, R.id.change_pwd_getcode, R.id.VerificationCode_et, R.id.change_pwd, R.id.change_resetpwd, "abc789");
        c.findViewById(R.id.change_pwd_commit).performClick();
        Intent next = A.waitNext(c);
        assertEquals(HomeActivity2.class.getName(), next.getComponent().getClassName());
        // Changing the login password logs the user out on the device, while the new password
        // already works on the server.
        assertFalse(MyApp.getInstance().userManager.isLogin());
        assertTrue(loginWorks("abc789"));
        // A freshly built home screen is given the returned intent. It must then start
        // LoginActivity and show the reset toast.
        HomeActivity2 home = A.toHome(org.robolectric.Robolectric.buildActivity(HomeActivity2.class).setup(), next); // the home below
        assertEquals(LoginActivity.class.getName(), A.waitNext(home).getComponent().getClassName());
        A.waitToast("密码已重置，请重新登录");
    }

    @Test
    public void changePayPassword() {
        TestSupport.login();
        MyApp.getInstance().requestUserInfo();
        // The change screen starts only after the requested user info reports that a pay password
        // exists.
        TestSupport.waitFor("the account", () -> MyApp.getInstance().userManager.hasPayPwd());
        ChangePayPwdActivity c = TestSupport.start(ChangePayPwdActivity.class);
        sendCodeThenType(c, R.id.change_pwd_getcode, R.id.VerificationCode_et, R.id.change_pwd, R.id.change_resetpwd, "654321");
        c.findViewById(R.id.change_pwd_commit).performClick();
        A.waitToast("支付密码设置成功");
        // On success the title switches to the success text instead of the screen closing.
        assertEquals("重置密码成功", A.text(c.getWindow().getDecorView(), R.id.toolbar_title));
    }

    @Test
    public void payPasswordResetNeedsTheSmsCode() {
        TestSupport.login();
        MyApp.getInstance().requestUserInfo();
        TestSupport.waitFor("the account", () -> MyApp.getInstance().userManager.hasPayPwd());
        PayPassword_ResetActivity r = TestSupport.start(PayPassword_ResetActivity.class);
        // No code was asked for: a guessed 123456 is no code.
        A.type(r, R.id.passwordBottomLineInputView, "123456");
        // With a code that was never requested, the title stays on the code-request step and the
        // first-set layout stays hidden.
        assertEquals("获取验证码", A.text(r.getWindow().getDecorView(), R.id.textViewToolBarTitle));
        assertNotEquals(View.VISIBLE, r.findViewById(R.id.linearLayoutFirstSet).getVisibility());
        A.waitToast("验证码错误");
    }

    @Test
    public void setFirstPayPasswordThenResetIt() {
        // a new user has no pay password: set one, then reset it by SMS code
        A.post("member/register", "mobile=13900000002&password=abc123&skey="
                + A.post("tools/sendsms", "type=register&mobile=13900000002").getAsJsonObject("data").get("skey").getAsString());
        // Records the new account in the user manager as logged in, with its mobile and password,
        // so the screens below act as that user.
        MyApp.getInstance().userManager.updateLoginInfo(true, "13900000002", "abc123");
        PwdManagerActivity manager = TestSupport.start(PwdManagerActivity.class);
        PayPassword_ResetActivity.launchForResult(manager);
        // launchForResult is called with the manager screen. The intent it started for result is
        // then opened with TestSupport.open.
        PayPassword_ResetActivity p = TestSupport.open(org.robolectric.Shadows.shadowOf(manager).getNextStartedActivityForResult().intent);
        // A user without a pay password lands on the first-set step, whose title differs from the
        // code-request one.
        assertEquals("设置支付密码", A.text(p.getWindow().getDecorView(), R.id.textViewToolBarTitle));
        A.type(p, R.id.passwordInputView1, "112233");
        A.type(p, R.id.passwordInputView2, "112233");
        p.findViewById(R.id.buttonNext).performClick();
        A.waitToast("支付密码设置成功");
        assertTrue(MyApp.getInstance().userManager.hasPayPwd());
        // The set screen must hand RESULT_OK back to its caller.
        assertEquals(android.app.Activity.RESULT_OK, org.robolectric.Shadows.shadowOf(p).getResultCode());

        PayPassword_ResetActivity r = TestSupport.start(PayPassword_ResetActivity.class);
        // The phone is masked behind a +86 prefix: the first three and last four digits of
        // 13900000002 stay, and the middle four become asterisks.
        assertEquals("+86 139****0002", A.text(r.getWindow().getDecorView(), R.id.textViewGetverificationcodePhone));
        String sms = A.sms(() -> r.findViewById(R.id.buttonGetverificationcodeSend).performClick());
        // This screen's countdown text ends in a resend notice rather than being a bare number, so
        // contains is used instead of a digits pattern.
        TestSupport.waitFor("countdown", () -> A.text(r.getWindow().getDecorView(), R.id.buttonGetverificationcodeSend).contains("后可重新发送"));
        A.type(r, R.id.passwordBottomLineInputView, sms);
        // A correct code moves the screen to the reset step, whose title differs from the
        // first-set one.
        assertEquals("重置支付密码", A.text(r.getWindow().getDecorView(), R.id.textViewToolBarTitle));
        A.type(r, R.id.passwordInputView1, "445566");
        A.type(r, R.id.passwordInputView2, "445566");
        r.findViewById(R.id.buttonNext).performClick();
        A.waitToast("支付密码修改成功");
        // A successful reset finishes the screen.
        assertTrue(r.isFinishing());
    }
}
