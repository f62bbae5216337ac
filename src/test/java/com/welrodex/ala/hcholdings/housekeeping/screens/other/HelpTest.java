/*
 * Tests the help screen, the common-question screens and the service-hours tips. A @Before step
 * puts a fixed hotline into the settings, and assertDial checks that a dial intent carries exactly
 * that number, so the two strings must change together. list unwraps the RecyclerView inside the
 * library frame layout that both question screens use. The tests click entries and check the
 * intent that each one starts.
 */
package com.welrodex.ala.hcholdings.housekeeping.screens.other;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.drabeza.ui.recyclerviewlibrary.views.BaseRecyclerViewFromFrameLayout;
import com.welrodex.ala.hcholdings.housekeeping.BackendTest;
import com.welrodex.ala.hcholdings.housekeeping.HelpActivity;
import com.welrodex.ala.hcholdings.housekeeping.ProbelmActivity;
import com.welrodex.ala.hcholdings.housekeeping.ProbelmChildActivity;
import com.welrodex.ala.hcholdings.housekeeping.R;
import com.welrodex.ala.hcholdings.housekeeping.TestSupport;
import com.welrodex.ala.hcholdings.housekeeping.TheApplication;
import com.welrodex.ala.hcholdings.housekeeping.TipsDetailsActivity;
import com.welrodex.ala.hcholdings.housekeeping.activities.about_us.AboutUsActivity;
import com.welrodex.ala.hcholdings.housekeeping.activities.my_setting.FeedbackActivity;
import com.welrodex.ala.hcholdings.housekeeping.screens.a.A;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The other version's help: its entries, the question types and their answers, the tips of a service's hours. */
@RunWith(RobolectricTestRunner.class)
public class HelpTest extends BackendTest {

    /** The hotline as Main keeps it from index/apprun. */
    @Before
    public void hotline() {
        // The help screen and the tips menu both dial whatever this setting holds, with tel: put
        // in front of it.
        TheApplication.getSettings().setHotline("400-000-0000");
    }

    static RecyclerView list(android.app.Activity a) {
        return ((BaseRecyclerViewFromFrameLayout) a.findViewById(R.id.baseRecyclerViewFromFrameLayout)).getRecyclerView();
    }

    static void assertDial(Intent dial) {
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-000-0000", dial.getDataString());
    }

    @Test
    public void helpOpensItsEntriesAndDialsTheHotline() {
        HelpActivity help = TestSupport.start(HelpActivity.class);
        assertEquals("需要帮助", A.text(help.getWindow().getDecorView(), R.id.textViewToolbarTitle));
        help.findViewById(R.id.relativeLayoutFeedback).performClick();
        assertEquals(FeedbackActivity.class.getName(), A.waitNext(help).getComponent().getClassName());
        help.findViewById(R.id.relativeLayoutProbelm).performClick();
        assertEquals(ProbelmActivity.class.getName(), A.waitNext(help).getComponent().getClassName());
        help.findViewById(R.id.relativeLayoutAboutUs).performClick();
        assertEquals(AboutUsActivity.class.getName(), A.waitNext(help).getComponent().getClassName());
        // The bottom entry starts a dial intent for the hotline.
        help.findViewById(R.id.linearLayoutNext).performClick();
        assertDial(A.waitNext(help));
    }

    @Test
    public void questionTypesOpenTheirQuestions() {
        ProbelmActivity types = TestSupport.start(ProbelmActivity.class);
        assertEquals("常见问题", A.text(types.getWindow().getDecorView(), R.id.textViewToolbarTitle));
        RecyclerView rows = list(types);
        assertEquals("订单问题", A.text(AddressesTest.row(rows, 1), R.id.textViewTitle));
        // There are three question types. The second row, 订单问题, opens its questions with type_key
        // 2.
        assertEquals(3, rows.getAdapter().getItemCount());
        rows.getChildAt(1).performClick();
        Intent next = A.waitNext(types);
        assertEquals("2", next.getStringExtra("type_key"));
        ProbelmChildActivity questions = TestSupport.open(next);
        assertEquals("订单问题", A.text(questions.getWindow().getDecorView(), R.id.textViewToolbarTitle));
        // The questions screen takes its title from the chosen type and lists 2 questions, each
        // with a title and an answer.
        View first = AddressesTest.row(list(questions), 0);
        assertEquals("如何取消订单？", A.text(first, R.id.textViewTitle));
        assertEquals("未支付的订单可在订单详情中取消。", A.text(first, R.id.textViewContent));
        assertEquals(2, list(questions).getAdapter().getItemCount());
    }

    @Test
    public void tipsShowTheHoursTableAndDialTheHotline() {
        TipsDetailsActivity tips = TestSupport.start(TipsDetailsActivity.class);
        View root = tips.getWindow().getDecorView();
        assertEquals("不清楚\n需要多长的时间?", A.text(root, R.id.textViewTipsTitle));
        LinearLayout table = (LinearLayout) tips.findViewById(R.id.linearLayoutDetails);
        // The hours table has 3 children, and child 1 maps 80 to 120 square metres to 4 hours.
        assertEquals(3, table.getChildCount());
        assertEquals("80到120平方米", A.text(table.getChildAt(1), R.id.textViewLeft));
        assertEquals("4小时", A.text(table.getChildAt(1), R.id.textViewRight));
        // The more button shows a popup menu whose first item dials the hotline.
        tips.findViewById(R.id.imageViewMore).performClick();
        ListView menu = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.listView);
        shadowOf(menu).performItemClick(0);
        assertDial(A.waitNext(tips));
    }
}
