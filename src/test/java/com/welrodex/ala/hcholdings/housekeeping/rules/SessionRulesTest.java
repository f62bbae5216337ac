/*
 * Checks what AppPreferences, TokenManager and UserStateManager keep across starts: the login time
 * and its expiry, the first-launch flag, a stored string list, the token and its early expiry, and
 * the login state that logout clears. A newly built manager over the same app stands for the next
 * start. Robolectric gives each test a fresh application and empty preferences, which the "nothing
 * yet" assertions rely on.
 */
package com.welrodex.ala.hcholdings.housekeeping.rules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.welrodex.ala.hcholdings.housekeeping.data.businessObjects.TokenObject;
import com.welrodex.ala.hcholdings.housekeeping.data.businessObjects.UserStateManager;
import com.welrodex.ala.hcholdings.housekeeping.utils.AppPreferences;
import com.welrodex.ala.hcholdings.housekeeping.utils.MyApp;
import com.welrodex.ala.hcholdings.housekeeping.utils.TokenManager;

import java.util.Arrays;
import java.util.LinkedList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The login expiry, the token store and the login state that MyApp keeps across starts. */
@RunWith(RobolectricTestRunner.class)
public class SessionRulesTest {

    /**
     * Epoch seconds, the unit the stored times use here.
     */
    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    @Test
    public void loginExpiresAfterTwoWeeks() {
        MyApp app = MyApp.getInstance();
        // With no login time stored, the login counts as expired.
        assertTrue("never logged in", AppPreferences.isLoginExpired(app));
        AppPreferences.saveLastLoginTime(app);
        assertFalse(AppPreferences.isLoginExpired(app));
        // what saveLastLoginTime stored, as it reads after fifteen days
        app.getSharedPreferences("alasp", 0).edit()
                .putLong("last_login_time", now() - 15 * 24 * 3600).commit();
        // commit() stored the value synchronously, and fifteen days back is past the limit.
        assertTrue(AppPreferences.isLoginExpired(app));
    }

    /** The guide shows on the first launch only; the staff search history keeps its order. */
    @Test
    public void firstLaunchAndSearchHistory() {
        MyApp app = MyApp.getInstance();
        assertTrue(AppPreferences.isFirstLaunch(app));
        AppPreferences.setFirstLaunchDone(app);
        assertFalse(AppPreferences.isFirstLaunch(app));

        assertTrue(AppPreferences.loadList("history").isEmpty());
        AppPreferences.saveList("history", new LinkedList<>(Arrays.asList("王阿姨", "月嫂")));
        // The list comes back in the order it was saved.
        assertEquals(Arrays.asList("王阿姨", "月嫂"), AppPreferences.loadList("history"));
    }

    @Test
    public void tokenIsKeptAndCheckedForExpiry() {
        MyApp app = MyApp.getInstance();
        TokenManager tokens = app.tokenRequester;
        // With no token stored, the result is an empty token object rather than null.
        assertTrue(tokens.getToken().isEmpty());
        assertFalse("no token yet", tokens.isTokenValid());

        tokens.saveToken(new TokenObject("abc", now() + 3600));
        assertTrue(tokens.isTokenValid());
        // A new manager reads the saved token back from storage.
        TokenManager nextStart = new TokenManager(app);
        assertEquals("abc", nextStart.getToken().getToken());
        assertTrue(nextStart.isTokenValid());

        // counts as expired five minutes early
        tokens.saveToken(new TokenObject("abc", now() + 4 * 60));
        // Four minutes left falls inside that margin, while an hour left is valid.
        assertFalse(tokens.isTokenValid());
    }

    @Test
    public void loginStateSurvivesARestartAndLogoutClearsIt() {
        MyApp app = MyApp.getInstance();
        UserStateManager users = app.userManager;
        assertFalse(users.isLogin());
        assertEquals("", users.getAccountString(UserStateManager.OBSCURED_NAME));

        users.updateLoginInfo(true, "13812345678", "123456");
        users.updatePayPwd(true);
        // Saved before the new manager is built, so that manager starts from the full stored
        // state.
        app.tokenRequester.saveToken(new TokenObject("abc", now() + 3600));
        UserStateManager nextStart = new UserStateManager(app);
        assertTrue(nextStart.isLogin());
        assertTrue(nextStart.hasPayPwd());
        assertEquals("13812345678", nextStart.getAccountString(UserStateManager.FULL_NAME));
        // The obscured form stars the middle four digits.
        assertEquals("138****5678", nextStart.getAccountString(UserStateManager.OBSCURED_NAME));

        // Logout clears the live manager, the state a new manager would read, and the stored
        // token.
        app.logout("test");
        assertFalse(users.isLogin());
        assertFalse(new UserStateManager(app).isLogin());
        assertEquals("", users.getAccountString(UserStateManager.FULL_NAME));
        assertTrue(new TokenManager(app).getToken().isEmpty());
    }
}
