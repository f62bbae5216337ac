/*
 * Drives the login, registration, password and feedback screens with input each one must refuse,
 * and checks the message each refusal brings. The static click helper pairs a button press with
 * the message expected from it, so most steps are one rule. Tests type into the same fields again
 * so that later steps get past the earlier rules and reach the next one. Tests that need an
 * account call TestSupport.login first. The feedback test empties the shared SelectedImages list
 * so that no picture is left over from an earlier test.
 */
package com.welrodex.ala.hcholdings.housekeeping.screens.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;

import com.welrodex.ala.hcholdings.housekeeping.BackendTest;
import com.welrodex.ala.hcholdings.housekeeping.R;
import com.welrodex.ala.hcholdings.housekeeping.TestSupport;
import com.welrodex.ala.hcholdings.housekeeping.activities.forget_pass_activity.ResetPwdActivity;
import com.welrodex.ala.hcholdings.housekeeping.activities.login_activity.LoginActivity;
import com.welrodex.ala.hcholdings.housekeeping.activities.my_setting.FeedbackActivity;
import com.welrodex.ala.hcholdings.housekeeping.activities.pay_password.PayPassword_ResetActivity;
import com.welrodex.ala.hcholdings.housekeeping.activities.pwd_manager.ChangeLoginPwdActivity;
import com.welrodex.ala.hcholdings.housekeeping.utils.MyApp;
import com.welrodex.ala.hcholdings.housekeeping.utilschooseimg.SelectedImages;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/** The rules the account screens rest on: what they refuse and what the user is told. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest extends BackendTest {
    /**
     * Clicks the view, then passes the message the click should bring to A.waitToast; most
     * refusals below are checked this way.
     */
    static void click(Activity a, int id, String toast) {
        a.findViewById(id).performClick();
        A.waitToast(toast);
    }

    @Test
    public void loginRefusals() {
        LoginActivity a = TestSupport.start(LoginActivity.class);
        // 1380000 has only seven digits, so the refusal is about the number, even though 123456 is
        // the seed account's password elsewhere in these tests.
        A.type(a, R.id.username, "1380000");
        A.type(a, R.id.pass, "123456");
        click(a, R.id.login_bnt, "请输入正确的手机号");
        A.type(a, R.id.username, TestSupport.SEED_MOBILE);
        // A well-formed seed number with a wrong password gets the "wrong mobile number or
        // password" refusal instead.
        A.type(a, R.id.pass, "654321");
        click(a, R.id.login_bnt, "手机号或密码错误");
        // After both refusals the login screen is still open and no user is logged in.
        assertFalse(a.isFinishing());
        assertFalse(MyApp.getInstance().userManager.isLogin());
    }

    @Test
    public void registerRefusals() {
        LoginActivity a = TestSupport.start(LoginActivity.class);
        // Runs 100 ms of the fake clock so that work posted as the login screen starts has run
        // before register is pressed; the idle after the click lets the register view show.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        a.findViewById(R.id.bn_register).performClick();
        ShadowLooper.idleMainLooper();
        A.type(a, R.id.reg_username, TestSupport.SEED_MOBILE);
        // The seed number is already registered, so asking for a code is refused.
        click(a, R.id.bnt_getcode, "该手机号已注册");
        // Registering before any code has been sent gets the "waiting for the server" message.
        click(a, R.id.reg2_reg_btn, "请稍候，正在等待服务器响应");
        A.type(a, R.id.reg_username, "13900000003");
        // An unregistered number gets a code, which A.sms returns. The button's text then turns
        // into a digits-only countdown, and a second press during it is told to try again in a
        // minute.
        String code = A.sms(() -> a.findViewById(R.id.bnt_getcode).performClick());
        TestSupport.waitFor("countdown", () -> A.text(a.getWindow().getDecorView(), R.id.bnt_getcode).matches("\\d+"));
        click(a, R.id.bnt_getcode, "请一分钟以后再试");
        // Picks a code that cannot match the one sent: if the sent code were 000000 it types
        // 111111, otherwise 000000.
        A.type(a, R.id.reg_pass, code.equals("000000") ? "111111" : "000000");
        click(a, R.id.reg2_reg_btn, "请核实验证码");
        A.type(a, R.id.reg_pass, code);
        A.type(a, R.id.reg2_pass, "abc123");
        // abc123 and abc124 differ only in the last character, so only the confirmation rule
        // fails.
        A.type(a, R.id.reg2_pass_confirm, "abc124");
        click(a, R.id.reg2_reg_btn, "请确认密码一致");
        // abc 12 is six characters and holds a space, so it breaks both halves of the rule the
        // message states.
        A.type(a, R.id.reg2_pass, "abc 12");
        A.type(a, R.id.reg2_pass_confirm, "abc 12");
        click(a, R.id.reg2_reg_btn, "密码长度应大于6位，且不包含空格");
        // None of the refusals started another screen.
        assertNull(Shadows.shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void passwordChangeRefusals() {
        // A reset key the server never issued lets matching passwords pass the form, but the
        // server then answers that the code has expired.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ResetPwdActivity.class);
        i.putExtra("cell_key", TestSupport.SEED_MOBILE);
        i.putExtra("skey_key", "not-issued");
        ResetPwdActivity r = TestSupport.start(ResetPwdActivity.class, i);
        A.type(r, R.id.reset_pass, "abc789");
        A.type(r, R.id.reset_pass_confirm, "abc780");
        click(r, R.id.do_reset, "请确认密码一致");
        A.type(r, R.id.reset_pass_confirm, "abc789");
        r.findViewById(R.id.do_reset).performClick();
        A.waitToast("验证码已失效，请重新获取");
        // The seed password 123456 still gets code 0000 from member/login, so the refused reset
        // left it unchanged.
        assertEquals("0000", A.post("member/login", "mobile=" + TestSupport.SEED_MOBILE + "&password=123456").get("code").getAsString());

        TestSupport.login();
        // On the change-login-password screen a made-up code, 123456, is refused.
        ChangeLoginPwdActivity c = TestSupport.start(ChangeLoginPwdActivity.class);
        A.type(c, R.id.VerificationCode_et, "123456");
        click(c, R.id.change_pwd_commit, "请核实验证码");

        // Loads the user info and waits until it reports a pay password, so the pay-password reset
        // screen opens with that state already known.
        MyApp.getInstance().requestUserInfo();
        TestSupport.waitFor("the account", () -> MyApp.getInstance().userManager.hasPayPwd());
        PayPassword_ResetActivity p = TestSupport.start(PayPassword_ResetActivity.class);
        // A wrong code, 999999, is refused and the title still reads 获取验证码, so the screen did not
        // move on. The two new passwords that follow differ only in their last digit.
        A.type(p, R.id.passwordBottomLineInputView, "999999");
        A.waitToast("验证码错误");
        assertEquals("获取验证码", A.text(p.getWindow().getDecorView(), R.id.textViewToolBarTitle));
        A.type(p, R.id.passwordInputView1, "112233");
        A.type(p, R.id.passwordInputView2, "112234");
        click(p, R.id.buttonNext, "请确认密码一致");
    }

    @Test
    public void feedbackNeedsTextAndImage() {
        SelectedImages.images.clear(); // as at the app's start: no picture chosen yet
        TestSupport.login();
        FeedbackActivity f = TestSupport.start(FeedbackActivity.class);
        // The three-character text is under the ten-character minimum. The longer text then passes
        // that rule and fails only because no image was added.
        A.type(f, R.id.subject_content, "太慢了");
        click(f, R.id.subject_commit, "问题描述不能少于10个字");
        A.type(f, R.id.subject_content, "下单后一直没有人联系我，请尽快处理");
        click(f, R.id.subject_commit, "请上传至少一张相关图片");
    }
}
