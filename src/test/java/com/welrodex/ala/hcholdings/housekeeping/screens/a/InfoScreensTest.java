/*
 * Covers three information screens: about us reached from the settings screen, the company
 * introduction, and my settings. The about screen is started from the intent the settings screen
 * issued. Its two-entry list is awaited before the header texts and the hotline row are read. The
 * company screen gets an explicit intent carrying the service type and company id extras. The
 * my-settings test only checks the title and that the back icon finishes the screen.
 */
package com.welrodex.ala.hcholdings.housekeeping.screens.a;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.welrodex.ala.hcholdings.housekeeping.BackendTest;
import com.welrodex.ala.hcholdings.housekeeping.R;
import com.welrodex.ala.hcholdings.housekeeping.TestSupport;
import com.welrodex.ala.hcholdings.housekeeping.activities.about_us.AboutUsActivity;
import com.welrodex.ala.hcholdings.housekeeping.activities.company_intro_activity.CompanyIntroductionActivity;
import com.welrodex.ala.hcholdings.housekeeping.activities.mysettings_activity.MysettingsActivity;
import com.welrodex.ala.hcholdings.housekeeping.activities.my_setting.SettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** About us (from the settings), company introduction, my settings. */
@RunWith(RobolectricTestRunner.class)
public class InfoScreensTest extends BackendTest {
    @Test
    public void aboutUsDialsHotline() {
        SettingActivity s = TestSupport.start(SettingActivity.class);
        s.findViewById(R.id.relativeLayoutAboutUs).performClick();
        // Starting from the captured intent, rather than by class, keeps whatever extras the
        // settings screen put on it.
        AboutUsActivity a = TestSupport.start(AboutUsActivity.class, A.waitNext(s));
        RecyclerView list = (RecyclerView) a.findViewById(R.id.recyclerView);
        // Exactly two rows are expected, and the first one is the hotline.
        TestSupport.waitFor("the about list", () -> list.getChildCount() == 2);
        View root = a.getWindow().getDecorView();
        assertEquals("1.0.0", A.text(root, R.id.textViewVersion));
        assertEquals("安心家政服务有限公司", A.text(root, R.id.textViewCompany));
        assertEquals("Copyright 2024", A.text(root, R.id.textViewCopyrighting));
        View hotline = list.getChildAt(0);
        assertEquals("400-000-0000", A.text(hotline, R.id.textViewContent));
        hotline.findViewById(R.id.item_container).performClick();
        Intent dial = A.waitNext(a);
        // The tel: URI must carry the hotline exactly as displayed, dashes included, and the
        // action must be a dial rather than a call.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-000-0000", dial.getDataString());
    }

    @Test
    public void companyIntroduction() {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), CompanyIntroductionActivity.class)
                .putExtra("service_type", "clock_worker").putExtra("company_id", "");
        CompanyIntroductionActivity c = TestSupport.start(CompanyIntroductionActivity.class, i);
        View root = c.getWindow().getDecorView();
        // Only the company name is polled. The other three fields are read right after it matches,
        // so they must be filled no later than the name.
        TestSupport.waitFor("the company", () -> A.text(root, R.id.company_name).equals("安心家政服务有限公司"));
        assertEquals("200人", A.text(root, R.id.company_num));
        assertEquals("500万元", A.text(root, R.id.company_money));
        assertEquals("深圳市南山区科技园1号", A.text(root, R.id.company_place));
    }

    @Test
    public void mySettingsBack() {
        MysettingsActivity m = TestSupport.start(MysettingsActivity.class);
        assertEquals("我的设定", A.text(m.getWindow().getDecorView(), R.id.toolbar_title));
        m.findViewById(R.id.ret_iv).performClick();
        // isFinishing() turns true as soon as finish() is called, so the back icon must finish the
        // screen during the click itself.
        assertEquals(true, m.isFinishing());
    }
}
