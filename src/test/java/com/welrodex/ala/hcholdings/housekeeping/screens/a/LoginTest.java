/*
 * Drives LoginActivity through Robolectric in three cases: password login, password login whose
 * reply arrives after the screen is destroyed, and registration with an SMS code. Each test builds
 * the activity with setup(), which takes it through create, start and resume. It then types into
 * the fields, clicks, and checks the shared user manager on MyApp. In the second test the screen
 * is destroyed before the reply is handled, so the login state and its time must be recorded
 * regardless of the screen.
 */
package com.welrodex.ala.hcholdings.housekeeping.screens.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import java.util.concurrent.TimeUnit;

import com.welrodex.ala.hcholdings.housekeeping.BackendTest;
import com.welrodex.ala.hcholdings.housekeeping.R;
import com.welrodex.ala.hcholdings.housekeeping.TestSupport;
import com.welrodex.ala.hcholdings.housekeeping.activities.login_activity.LoginActivity;
import com.welrodex.ala.hcholdings.housekeeping.activities.main_activity_v2.HomeActivity2;
import com.welrodex.ala.hcholdings.housekeeping.utils.AppPreferences;
import com.welrodex.ala.hcholdings.housekeeping.utils.MyApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import com.welrodex.ala.hcholdings.housekeeping.data.businessObjects.UserStateManager;

/** Login by password and registration by SMS code. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest extends BackendTest {
    @Test
    public void loginByPassword() {
        ActivityController<LoginActivity> c = Robolectric.buildActivity(LoginActivity.class).setup();
        Activity a = c.get();
        ((EditText) a.findViewById(R.id.username)).setText("13800000000");
        ((EditText) a.findViewById(R.id.pass)).setText("123456");
        a.findViewById(R.id.login_bnt).performClick();
        // Waiting on isFinishing means the result code is read only after the reply has been
        // handled and the screen has closed.
        TestSupport.waitFor("login", () -> a.isFinishing());
        // The result code is read through the shadow because Activity has no public getter for
        // what setResult stored.
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(a).getResultCode());
        assertTrue(MyApp.getInstance().userManager.isLogin());
        assertEquals("13800000000", MyApp.getInstance().userManager.getAccountString(UserStateManager.FULL_NAME));
    }

    @Test
    public void loginByPasswordIsKeptWhenTheReplyComesAfterTheScreenIsGone() {
        ActivityController<LoginActivity> c = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity a = c.get();
        A.type(a, R.id.username, TestSupport.SEED_MOBILE);
        A.type(a, R.id.pass, "123456");
        a.findViewById(R.id.login_bnt).performClick();
        // The user leaves before the main looper runs the server's reply.
        c.pause().stop().destroy();
        TestSupport.waitFor("login recorded", () -> MyApp.getInstance().userManager.isLogin());
        assertEquals(TestSupport.SEED_MOBILE, MyApp.getInstance().userManager.getAccountString(UserStateManager.FULL_NAME));
        // Its time is kept too, or the next start logs the user out as overdue.
        assertFalse("the login time is kept", AppPreferences.isLoginExpired(MyApp.getInstance()));
    }

    @Test
    public void registerBySmsCode() {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Runs main-looper tasks due within the first 100 ms after setup, before the register
        // button is clicked.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        a.findViewById(R.id.bn_register).performClick();
        // Without a duration, idleMainLooper runs only the tasks already due and does not advance
        // the clock.
        ShadowLooper.idleMainLooper();
        A.type(a, R.id.reg_username, "13900000001");
        // The string returned for the send click is typed into reg_pass as the verification code.
        String code = A.sms(() -> a.findViewById(R.id.bnt_getcode).performClick());
        // matches needs the whole text to be digits. For example, 59 passes, while 59 followed by
        // any other character keeps the wait going.
        TestSupport.waitFor("countdown", () -> A.text(a.getWindow().getDecorView(), R.id.bnt_getcode).matches("\\d+"));
        A.type(a, R.id.reg_pass, code);
        A.type(a, R.id.reg2_pass, "abc123");
        A.type(a, R.id.reg2_pass_confirm, "abc123");
        a.findViewById(R.id.reg2_reg_btn).performClick();
        Intent next = A.waitNext(a);
        // A successful registration leads to HomeActivity2, and the new mobile becomes the
        // account's full name.
        assertEquals(HomeActivity2.class.getName(), next.getComponent().getClassName());
        assertEquals("13900000001", MyApp.getInstance().userManager.getAccountString(UserStateManager.FULL_NAME));
    }
}
