/*
 * With a logged-in user, opens the account tab of HomeActivity2 and checks the masked account name
 * and the screen each entry starts. With no login, both the account and order tabs start
 * LoginActivity. Started screens are checked through the intents Robolectric records, without
 * running them.
 */
package com.welrodex.ala.hcholdings.housekeeping.screens.a;

import static org.junit.Assert.assertEquals;

import com.welrodex.ala.hcholdings.housekeeping.R;
import com.welrodex.ala.hcholdings.housekeeping.TestSupport;
import com.welrodex.ala.hcholdings.housekeeping.activities.login_activity.LoginActivity;
import com.welrodex.ala.hcholdings.housekeeping.activities.logo_selection.SelectLogoActivity;
import com.welrodex.ala.hcholdings.housekeeping.activities.main_activity_v2.HomeActivity2;
import com.welrodex.ala.hcholdings.housekeeping.activities.message_activity.MessageActivity;
import com.welrodex.ala.hcholdings.housekeeping.activities.my_account.AccountActivity;
import com.welrodex.ala.hcholdings.housekeeping.activities.my_balance.BalanceActivity;
import com.welrodex.ala.hcholdings.housekeeping.activities.my_setting.SettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The account tab of home v2: the user's name and its entries; a visitor is sent to login. */
@RunWith(RobolectricTestRunner.class)
public class AccountTabTest {
    @Test
    public void showsUserAndOpensEntries() {
        TestSupport.login();
        HomeActivity2 h = TestSupport.start(HomeActivity2.class);
        h.findViewById(R.id.frameLayoutMy).performClick();
        // The tab's views may not exist right after the click, so the test waits for them.
        TestSupport.waitFor("the account tab", () -> h.findViewById(R.id.account_name_tv) != null);
        // The seed user's number in masked form.
        assertEquals("138****0000", A.text(h.getWindow().getDecorView(), R.id.account_name_tv));
        // The two arrays are paired by index: the i-th entry must start the i-th screen.
        int[] ids = {R.id.account_civ, R.id.relativeLayoutAccount, R.id.relativeLayoutBalance, R.id.relativeLayoutMessage, R.id.relativeLayoutSetting};
        Class<?>[] screens = {SelectLogoActivity.class, AccountActivity.class, BalanceActivity.class, MessageActivity.class, SettingActivity.class};
        for (int i = 0; i < ids.length; i++) {
            h.findViewById(ids[i]).performClick();
            // waitNext takes the recorded intent off the queue, so each click is checked against
            // its own start.
            assertEquals(screens[i].getName(), A.waitNext(h).getComponent().getClassName());
        }
    }

    @Test
    public void visitorGoesToLogin() {
        HomeActivity2 h = TestSupport.start(HomeActivity2.class);
        h.findViewById(R.id.frameLayoutMy).performClick();
        assertEquals(LoginActivity.class.getName(), A.waitNext(h).getComponent().getClassName());
        h.findViewById(R.id.frameLayoutOrder).performClick();
        assertEquals(LoginActivity.class.getName(), A.waitNext(h).getComponent().getClassName());
    }
}
