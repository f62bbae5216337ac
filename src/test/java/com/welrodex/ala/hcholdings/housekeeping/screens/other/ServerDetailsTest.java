/*
 * Tests the service order page for each service type, checking the form's fields, prices and
 * validation. Each test adds addresses through the backend with address(), opens the page with
 * page(), and fills the form by tapping rows and feeding results back through answer(). submit()
 * then follows the started pay screen to its order id and reads that order back, so money, time
 * and content are checked as the backend stored them. tomorrow() and visitAt() build the visit day
 * and time, and dayStart() turns the same day string into the epoch seconds the order stores.
 */
package com.welrodex.ala.hcholdings.housekeeping.screens.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.model.response.AddressResponse;
import com.welrodex.ala.hcholdings.housekeeping.BackendTest;
import com.welrodex.ala.hcholdings.housekeeping.R;
import com.welrodex.ala.hcholdings.housekeeping.ServerDetailsActivity;
import com.welrodex.ala.hcholdings.housekeeping.ServerDetailsInfoActivity;
import com.welrodex.ala.hcholdings.housekeeping.TestSupport;
import com.welrodex.ala.hcholdings.housekeeping.screens.a.A;
import com.welrodex.ala.hcholdings.housekeeping.utils.MyApp;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** A service's page: its order form per service type, the order it creates (to pay on PayDetails), the reservation. */
@RunWith(RobolectricTestRunner.class)
public class ServerDetailsTest extends BackendTest.LoggedIn {
    /**
     * Package prefix of the app's activities. Joined with a simple class name, it gives the
     * component class name that started intents are compared against, for example P +
     * "PayDetailsActivity".
     */
    static final String P = "com.welrodex.ala.hcholdings.housekeeping.";

    /** The page of the service type, started as the system starts it, once its detail is read. */
    static ServerDetailsActivity page(String type) {
        // The type goes in both extras, so the page also gets a title. The unknown-type case in
        // checksShowTheirMessages starts the page without the title extra instead.
        Intent i = new Intent(MyApp.getInstance(), ServerDetailsActivity.class)
                .putExtra("serverType_key", type).putExtra("serverTitle_key", type);
        ServerDetailsActivity a = TestSupport.start(ServerDetailsActivity.class, i);
        // The next button is enabled only once the service detail has loaded, so later taps act on
        // a filled form. For a type the backend refuses, the button stays disabled and this
        // condition is never met, which is why that case starts the page directly.
        TestSupport.waitFor("the service", () -> a.findViewById(R.id.buttonNext).isEnabled());
        return a;
    }

    /** Adds an address for the seed user (the first one is the page's default); the address as the address list hands it back. */
    static AddressResponse.Address address(String place) {
        // Only place varies between calls, and it is what the list lookup below matches on.
        A.post("address/add", "mobile=" + TestSupport.SEED_MOBILE + "&realname=Li&cellphone=13800000001&sex=1&province=广东省&city=深圳市"
                + "&area=南山区&lng=113.95&lat=22.54&elevator=1&label=家&detail_address=1栋&server_address=" + place);
        // The add call's reply is not used. The address is read back from the full list, so the
        // returned object has the shape the address list gives, which is the shape the pages
        // receive under address_key.
        for (com.google.gson.JsonElement e : A.post("address/index", "mobile=" + TestSupport.SEED_MOBILE).getAsJsonArray("data")) {
            // Takes the first entry whose server_address equals place, so calling this twice with
            // the same place returns the earlier entry.
            if (e.getAsJsonObject().get("server_address").getAsString().equals(place)) {
                return new Gson().fromJson(e, AddressResponse.Address.class);
            }
        }
        // No entry with that place means the add did not take; the error message is the place
        // itself.
        throw new AssertionError(place);
    }

    /** Taps the row, and answers the screen it opens for a result with data; returns what was opened. */
    static Intent answer(Activity a, int row, Intent data) {
        // The tap must start an activity for result. If it starts none, opened is null and the
        // next line throws.
        a.findViewById(row).performClick();
        ShadowActivity.IntentForResult opened = shadowOf(a).getNextStartedActivityForResult();
        // Delivers data with RESULT_OK to the page's onActivityResult as if the opened screen had
        // finished, so the opened screen itself never runs.
        shadowOf(a).receiveResult(opened.intent, Activity.RESULT_OK, data);
        return opened.intent;
    }

    /** Tomorrow as the visit time screen writes days ("2018-1-5"), and its start in seconds. */
    static String tomorrow() {
        // Uses the default time zone, the same one dayStart() uses to read the day back.
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, 1);
        // Calendar months count from 0, hence the +1. Numbers are not zero-padded, so the fifth of
        // January gives 2018-1-5.
        return c.get(Calendar.YEAR) + "-" + (c.get(Calendar.MONTH) + 1) + "-" + c.get(Calendar.DAY_OF_MONTH);
    }

    static long dayStart(String day) {
        // Expects exactly y-M-d. Subtracting 1 from p[1] turns the written month back into
        // Calendar's zero-based month.
        String[] p = day.split("-");
        Calendar c = Calendar.getInstance();
        // clear() drops every time field, so the result is local midnight rather than the current
        // hour on that day.
        c.clear();
        c.set(Integer.parseInt(p[0]), Integer.parseInt(p[1]) - 1, Integer.parseInt(p[2]));
        // Milliseconds become whole seconds, the unit of the order's operator_time. For example,
        // 09:30 on that day is dayStart + 9 * 3600 + 1800, that is dayStart + 34200.
        return c.getTimeInMillis() / 1000;
    }

    /** The day and time chosen on the visit time screen (time_select_key "y-M-d HH:mm:ss"). */
    static Intent visitAt(String day, String time) {
        // time_key is fixed at 1 here. The exact hour reaches the page only through
        // time_select_key, which is built from the same day string so tests can recompute the
        // expected time.
        return new Intent().putExtra("day_key", day).putExtra("time_key", "1").putExtra("time_select_key", day + " " + time);
    }

    static PopupWindow popup() {
        // Returns null before any popup has been shown. Each tap that opens a new popup changes
        // what this returns, so callers fetch it again after such taps.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    static String text(Activity a, int id) {
        // Searches from the decor view, so the view is found anywhere in the window.
        return A.text(a.getWindow().getDecorView(), id);
    }

    /** Submits the form and returns the order the pay screen was opened for, as the stand-in keeps it. */
    static JsonObject submit(Activity a) {
        // Next must pass the page's checks. Otherwise no pay screen starts and the wait below
        // never succeeds.
        a.findViewById(R.id.buttonNext).performClick();
        Intent[] pay = new Intent[1];
        TestSupport.waitFor("the pay screen", () -> {
            // getNextStartedActivity removes each intent it returns, so intents started before the
            // pay screen are passed over, and pay[0] keeps the first match once one is found.
            Intent i = shadowOf(a).getNextStartedActivity();
            pay[0] = i != null && i.getComponent().getClassName().equals(P + "PayDetailsActivity") ? i : pay[0];
            return pay[0] != null;
        });
        // The default is true, so this check fails both when the extra is true and when it is
        // absent.
        assertFalse(pay[0].getBooleanExtra("sercard_pay_key", true));
        // The order is read by the id the pay screen received, so the checks compare against what
        // the backend stored, not what the page showed.
        return A.post("order/order_detail", "id=" + pay[0].getStringExtra("order_id_key")).getAsJsonObject("data");
    }

    @Test
    public void cleaningByHalfDay() {
        // The address is added before the page opens, so the page can pick it up as its default
        // while loading.
        address("科技园");
        ServerDetailsActivity a = page("clock_worker");
        assertEquals("40元/小时", text(a, R.id.textViewTipsContent));
        TestSupport.waitFor("the default address", () -> text(a, R.id.textViewAddressContent).equals("科技园"));
        // the seed user's cleaning card (one of its four visits used)
        assertEquals(View.VISIBLE, a.findViewById(R.id.relativeLayoutUseTips).getVisibility());
        assertEquals("您的保洁套餐卡剩余3次", text(a, R.id.textViewUseTips));
        // Tapping the card tip opens the package card screen, which is then the next started
        // activity.
        a.findViewById(R.id.relativeLayoutUseTips).performClick();
        assertEquals(P + "PackageCardActivity", shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        a.findViewById(R.id.relativeLayoutTime).performClick();
        // The hours popup lists its options in a ListView. Position 1 is four hours, which at 40
        // per hour gives 4 * 40 = 160.00 below.
        ListView hours = (ListView) popup().getContentView().findViewById(R.id.listView);
        hours.performItemClick(hours.getChildAt(1), 1, 1); // 4 hours
        // The choice applies only on confirm.
        popup().getContentView().findViewById(R.id.textViewConfirm).performClick();
        assertEquals("4", text(a, R.id.textViewTimeContent));
        assertEquals("160.00", text(a, R.id.textViewOrderPayContent));

        String day = tomorrow();
        // time_key 2 is sent with no time_select_key, and the order below gets dayStart(day) + 12
        // * 3600, noon of that day.
        Intent when = answer(a, R.id.relativeLayoutDate, new Intent().putExtra("day_key", day).putExtra("time_key", "2"));
        assertEquals(P + "GoHomeTimeActivity", when.getComponent().getClassName());
        // The page opens the time screen with the time details hidden and a start hour of 8,
        // passed as a float.
        assertFalse(when.getBooleanExtra("show_time_details_key", true));
        assertEquals(8f, when.getFloatExtra("service_start_time_key", 0), 0);

        JsonObject order = submit(a);
        assertEquals("160.00", order.getAsJsonObject("pay_info").get("money").getAsString());
        assertEquals(0, order.get("status").getAsInt());
        assertEquals(dayStart(day) + 12 * 3600, order.get("operator_time").getAsLong()); // the afternoon
        assertTrue(order.getAsJsonArray("service_info").toString().contains("4小时"));
    }

    @Test
    public void pricedByCountAreaAndHours() {
        // One address serves all three pages in this test, and each page takes it as its default.
        address("科技园");
        String day = tomorrow();

        ServerDetailsActivity air = page("aircon");
        air.findViewById(R.id.relativeLayoutTypeCount).performClick();
        View rows = popup().getContentView();
        // Row 0 is raised twice and row 1 once, which gives the counts 2 and 1 in the summary text
        // and a total of 280.00.
        up(rows, 0, 2);
        up(rows, 1, 1);
        rows.findViewById(R.id.textViewConfirm).performClick();
        assertEquals("挂机*2 柜机*1 ", text(air, R.id.textViewTypeCountContent));
        assertEquals("280.00", text(air, R.id.textViewOrderPayContent));
        TestSupport.waitFor("the default address", () -> text(air, R.id.textViewAddressContent).equals("科技园"));
        answer(air, R.id.relativeLayoutDate, visitAt(day, "09:30:00"));
        JsonObject order = submit(air);
        // For this type the money is read from the order's top-level money field, not from
        // pay_info as in the cleaning test.
        assertEquals("280.00", order.get("money").getAsString());
        assertTrue(order.getAsJsonArray("service_info").toString().contains("挂机*2,柜机*1"));
        // The visit is at 09:30:00 on that day: dayStart(day) + 9 * 3600 + 1800.
        assertEquals(dayStart(day) + 9 * 3600 + 1800, order.get("operator_time").getAsLong());

        ServerDetailsActivity formaldehyde = page("formaldehyde");
        ((TextView) formaldehyde.findViewById(R.id.editTextArea)).setText("50");
        // Typing the area alone reprices the form before any submit: an area of 50 gives 750.00.
        assertEquals("750.00", text(formaldehyde, R.id.textViewOrderPayContent));
        TestSupport.waitFor("the default address", () -> text(formaldehyde, R.id.textViewAddressContent).equals("科技园"));
        answer(formaldehyde, R.id.relativeLayoutDate, visitAt(day, "14:00:00"));
        assertEquals("750.00", submit(formaldehyde).get("money").getAsString());

        ServerDetailsActivity glass = page("clean_glass");
        // The glass page shows no price tips block.
        assertEquals(View.GONE, glass.findViewById(R.id.linearLayoutTips).getVisibility());
        glass.findViewById(R.id.relativeLayoutTime).performClick();
        // Confirming without a pick keeps the first row, three hours, priced at 90.00.
        popup().getContentView().findViewById(R.id.textViewConfirm).performClick(); // the first row, 3 hours
        assertEquals("90.00", text(glass, R.id.textViewOrderPayContent));
        TestSupport.waitFor("the default address", () -> text(glass, R.id.textViewAddressContent).equals("科技园"));
        answer(glass, R.id.relativeLayoutDate, visitAt(day, "10:00:00"));
        assertEquals("90.00", submit(glass).get("money").getAsString());
    }

    @Test
    public void refreshDropsThePickedProducts() {
        address("科技园");
        ServerDetailsActivity air = page("aircon");
        air.findViewById(R.id.relativeLayoutTypeCount).performClick();
        up(popup().getContentView(), 0, 2);
        popup().getContentView().findViewById(R.id.textViewConfirm).performClick();
        assertEquals("挂机*2 ", text(air, R.id.textViewTypeCountContent));
        // pull to refresh: the form comes back with nothing picked, and next asks for the products
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(air.findViewById(R.id.swipeRefreshLayout), "mListener")).onRefresh();
        // The count text is back to its prompt, meaning the earlier pick of two units was dropped.
        TestSupport.waitFor("the new form", () -> text(air, R.id.textViewTypeCountContent).equals("空调类型和数量"));
        TestSupport.waitFor("the default address", () -> text(air, R.id.textViewAddressContent).equals("科技园"));
        answer(air, R.id.relativeLayoutDate, visitAt(tomorrow(), "09:30:00"));
        // Address and time are set, so the products are the only field left empty when next is
        // tapped.
        air.findViewById(R.id.buttonNext).performClick();
        assertEquals("", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void movingAndDeposit() {
        // Both addresses are added before the page opens. The first one added becomes the default.
        AddressResponse.Address from = address("科技园");
        AddressResponse.Address to = address("福田中心");
        String day = tomorrow();

        ServerDetailsActivity move = page("movehouse");
        // The start address row opens the address list screen, whose answer carries the chosen
        // address under address_key.
        assertEquals(P + "MyHomeActivity", answer(move, R.id.relativeLayoutAddress, new Intent().putExtra("address_key", from))
                .getComponent().getClassName());
        answer(move, R.id.relativeLayoutAddressEnd, new Intent().putExtra("address_key", to));
        assertEquals("福田中心", text(move, R.id.textViewAddressEndContent));
        answer(move, R.id.relativeLayoutDate, visitAt(day, "08:00:00"));
        // With both addresses and the time set, and no hours or counts picked, the form shows
        // 200.00.
        assertEquals("200.00", text(move, R.id.textViewOrderPayContent));
        JsonObject order = submit(move);
        assertEquals("200.00", order.get("money").getAsString());
        // A moving order stores its two ends under address, as from_address and end_address.
        assertEquals("科技园", order.getAsJsonObject("address").getAsJsonObject("from_address").get("server_address").getAsString());
        assertEquals("福田中心", order.getAsJsonObject("address").getAsJsonObject("end_address").get("server_address").getAsString());

        ServerDetailsActivity unlock = page("unlock");
        answer(unlock, R.id.relativeLayoutAddress, new Intent().putExtra("address_key", to));
        answer(unlock, R.id.relativeLayoutDate, visitAt(day, "11:00:00"));
        ((TextView) unlock.findViewById(R.id.editTextContent)).setText("防盗门");
        assertEquals("50.00", text(unlock, R.id.textViewOrderPayContent));
        // order is reused for the unlock order. Its single address sits directly under address,
        // and the typed content becomes the remark.
        order = submit(unlock);
        assertEquals("50.00", order.get("money").getAsString());
        assertEquals("福田中心", order.getAsJsonObject("address").get("server_address").getAsString());
        assertEquals("防盗门", order.get("remark").getAsString());
    }

    @Test
    public void reservation() {
        ServerDetailsActivity a = page("amah");
        // No pay row is shown for this type. Its next button sends a request instead of opening
        // the pay screen.
        assertEquals(View.GONE, a.findViewById(R.id.relativeLayoutPay).getVisibility());
        ((TextView) a.findViewById(R.id.editTextName)).setText("王女士");
        ((TextView) a.findViewById(R.id.editTextPhone)).setText("13900000000");
        // Here the address row opens the map picker. The page joins province, city, district and
        // snippet into one address line.
        Intent map = answer(a, R.id.relativeLayoutAddress, new Intent().putExtra("province", "广东省").putExtra("city_key", "深圳市")
                .putExtra("ad_key", "南山区").putExtra("snippet_key", "科技园"));
        assertEquals(P + "MapCenterActivity", map.getComponent().getClassName());
        assertEquals("广东省深圳市南山区科技园", text(a, R.id.textViewAddressContent));
        String day = tomorrow();
        answer(a, R.id.relativeLayoutDate, visitAt(day, "09:00:00"));

        // the service's tips first (amah: 支付定金后安排面试), then the request, then 提交成功
        a.findViewById(R.id.buttonNext).performClick();
        View tips = popup().getContentView();
        assertEquals("支付定金后安排面试", A.text(tips, R.id.textViewTips));
        tips.findViewById(R.id.textViewConfirm).performClick();
        // The success popup comes only after the request's reply, so the wait checks both that a
        // popup is showing and that its text is the success one.
        TestSupport.waitFor("提交成功", () -> popup().isShowing() && "提交成功".equals(A.text(popup().getContentView(), R.id.textViewTips)));
        popup().getContentView().findViewById(R.id.textViewConfirm).performClick();
        // Confirming the success popup closes the page.
        assertTrue(a.isFinishing());
        // Takes the first message in the seed user's list. It must begin with the booking text,
        // contain the joined address and end with the typed name and phone.
        String told = A.post("message/msg_list", "mobile=" + TestSupport.SEED_MOBILE).getAsJsonArray("data").get(0)
                .getAsJsonObject().get("msg").getAsString();
        assertTrue(told, told.startsWith("您已预约保姆") && told.contains("广东省深圳市南山区科技园") && told.endsWith("王女士 13900000000"));
    }

    @Test
    public void checksShowTheirMessages() {
        ServerDetailsActivity move = page("movehouse");
        // Each tap reports only the first unmet check, and the checks come in a fixed order: start
        // address, then end address, then visit time.
        move.findViewById(R.id.buttonNext).performClick();
        assertEquals("请选择起始地址", ShadowToast.getTextOfLatestToast());
        answer(move, R.id.relativeLayoutAddress, new Intent().putExtra("address_key", address("科技园")));
        move.findViewById(R.id.buttonNext).performClick();
        assertEquals("请选择目的地址", ShadowToast.getTextOfLatestToast());
        answer(move, R.id.relativeLayoutAddressEnd, new Intent().putExtra("address_key", address("福田中心")));
        move.findViewById(R.id.buttonNext).performClick();
        assertEquals("请选择上门时间", ShadowToast.getTextOfLatestToast());

        // The address added in the moving part is this user's default, so the first missing field
        // on the cleaning page is the cleaning time.
        ServerDetailsActivity cleaning = page("clock_worker");
        TestSupport.waitFor("the default address", () -> text(cleaning, R.id.textViewAddressContent).equals("科技园"));
        cleaning.findViewById(R.id.buttonNext).performClick();
        assertEquals("请选择打扫时间", ShadowToast.getTextOfLatestToast());

        ServerDetailsActivity nurse = page("nurse");
        nurse.findViewById(R.id.buttonNext).performClick();
        // The name is checked before the phone.
        assertEquals("姓名不能为空", ShadowToast.getTextOfLatestToast());
        ((TextView) nurse.findViewById(R.id.editTextName)).setText("王女士");
        ((TextView) nurse.findViewById(R.id.editTextPhone)).setText("1390000");
        // A seven-digit phone fails the eleven-digit length check.
        nurse.findViewById(R.id.buttonNext).performClick();
        assertEquals("手机号码为11位", ShadowToast.getTextOfLatestToast());

        // a service type the stand-in does not serve
        ServerDetailsActivity unknown = TestSupport.start(ServerDetailsActivity.class,
                new Intent(MyApp.getInstance(), ServerDetailsActivity.class).putExtra("serverType_key", "pipeline"));
        // page() can't be used here, because its wait needs the next button to become enabled. The
        // refusal arrives as a toast once the detail request answers.
        TestSupport.waitFor("the refusal", () -> "服务类型有误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(unknown.findViewById(R.id.buttonNext).isEnabled());
    }

    @Test
    public void infoScreen() {
        // Started with no extras.
        ServerDetailsInfoActivity info = TestSupport.start(ServerDetailsInfoActivity.class);
        assertEquals("服务介绍", text(info, R.id.textViewToolbarTitle));
        info.findViewById(R.id.imageViewBack).performClick();
        assertTrue(info.isFinishing());
    }

    /** Taps + on the product picker's row times times. */
    static void up(View popup, int row, int times) {
        // Rows are the direct children of linearLayoutItems. Each tap on a row's up button adds
        // one to that row's count, and times 0 taps nothing.
        View r = ((android.view.ViewGroup) popup.findViewById(R.id.linearLayoutItems)).getChildAt(row);
        for (int i = 0; i < times; i++) {
            r.findViewById(R.id.imageViewUp).performClick();
        }
    }
}
