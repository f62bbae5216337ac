/*
 * Drives the service-card screens under Robolectric against the backend, and checks both what the
 * screens show and what the backend stores afterwards. Three static helpers post forms as the seed
 * user: post builds the form body, address adds an address and reads it back in the shape the
 * address screen returns, and myCard reads the user's first card. Each test starts a screen and
 * waits for the text loaded from the backend. It then clicks views, feeds activity results back by
 * hand and follows the next started intent to the following screen. The tests depend on seed data:
 * one card with 3 of its 4 visits left, and a balance that leaves 160 after paying 840.
 */
package com.welrodex.ala.hcholdings.housekeeping.screens.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.model.response.AddressResponse;
import com.welrodex.ala.hcholdings.housekeeping.BackendTest;
import com.welrodex.ala.hcholdings.housekeeping.GoHomeTimeActivity;
import com.welrodex.ala.hcholdings.housekeeping.PackageCardActivity;
import com.welrodex.ala.hcholdings.housekeeping.PackageCardListActivity;
import com.welrodex.ala.hcholdings.housekeeping.PackageCardUseRecordActivity;
import com.welrodex.ala.hcholdings.housekeeping.PayDetailsActivity;
import com.welrodex.ala.hcholdings.housekeeping.R;
import com.welrodex.ala.hcholdings.housekeeping.TestSupport;
import com.welrodex.ala.hcholdings.housekeeping.activities.pay_order_activity.PaySuccessActivity;
import com.welrodex.ala.hcholdings.housekeeping.screens.a.A;
import com.welrodex.ala.hcholdings.housekeeping.screens.c.C;
import com.welrodex.ala.hcholdings.housekeeping.utils.MyApp;
import com.views.EditTextPasswordInputView;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Service cards: buying one from a category's list, the user's cards and their address, booking a visit, its records. */
@RunWith(RobolectricTestRunner.class)
public class CardsTest extends BackendTest.LoggedIn {

    /** Posts name/value pairs as the seed user. */
    static JsonObject post(String path, String... kv) {
        // The form always begins with the seed user's mobile, and kv is read as name, value pairs,
        // so post(path, "p", "1") sends mobile=…&p=1. An odd count of kv makes kv[i + 1] run past
        // the end and throw.
        StringBuilder form = new StringBuilder("mobile=" + TestSupport.SEED_MOBILE);
        for (int i = 0; i < kv.length; i += 2) {
            form.append('&').append(kv[i]).append('=').append(kv[i + 1]);
        }
        return A.post(path, form.toString());
    }

    /** A new address of the seed user, as the address screen hands it back (address_key). */
    static AddressResponse.Address address(String place) {
        // The contact, elevator and coordinate fields are fixed, so only the place differs between
        // the addresses the tests create.
        post("address/add", "realname", "Li", "cellphone", "13800000001", "server_address", place, "sex", "1",
                "elevator", "1", "lng", "116.3", "lat", "39.9");
        // The new address is taken as the last entry of the first page, so this relies on the
        // backend listing the newest address last. An empty list would make get(-1) throw. Gson
        // maps the entry onto the same Address type that the screen passes back under address_key.
        JsonArray all = post("address/index", "p", "1").getAsJsonArray("data");
        return new Gson().fromJson(all.get(all.size() - 1), AddressResponse.Address.class);
    }

    /**
     * Index 0 of sercard/index is the seed card. A test that buys a card finds the new one at
     * index 1 instead.
     */
    static JsonObject myCard() {
        return post("sercard/index").getAsJsonArray("data").get(0).getAsJsonObject();
    }

    @Test
    public void buysACardFromItsCategory() {
        Intent list = new Intent(MyApp.getInstance(), PackageCardListActivity.class).putExtra("scc_id_key", "1");
        PackageCardListActivity cards = TestSupport.start(PackageCardListActivity.class, list);
        RecyclerView rows = (RecyclerView) cards.findViewById(R.id.recyclerView);
        // The rows come from a backend call, so their count is waited for rather than read at
        // once. Category 1 holds two cards.
        TestSupport.waitFor("the cards", () -> rows.getChildCount() == 2);
        assertEquals("保洁套餐卡|日常保洁，每次2小时|300.00元起|", C.texts(rows.getChildAt(0)));
        rows.getChildAt(0).performClick();
        Activity buy = TestSupport.open(A.waitNext(cards));
        View root = buy.getWindow().getDecorView();
        LinearLayout prices = (LinearLayout) buy.findViewById(R.id.linearLayoutPrice);
        TestSupport.waitFor("the prices", () -> prices.getChildCount() == 2);
        // There are two price options: index 0 is 4 visits valid for 90 days, and index 1 is 12
        // visits valid for 365 days. Before any option is tapped, the total already shows 300.00.
        assertEquals("4次|有效期90天|12次|有效期365天|", C.texts(prices));
        assertEquals("300.00", A.text(root, R.id.textViewOrderPayContent));

        // no address yet: the code asks for one
        TestSupport.waitFor("the address load", () -> "需要打扫的地方".equals(A.text(root, R.id.textViewAddressContent)));
        buy.findViewById(R.id.buttonNext).performClick();
        assertEquals("请选择服务地址", ShadowToast.getTextOfLatestToast());
        buy.findViewById(R.id.relativeLayoutAddress).performClick();
        // The address chooser is opened for a result. Robolectric records the intent instead of
        // running the chooser, and the test answers it with receiveResult, carrying an address the
        // backend really holds.
        Intent choose = shadowOf(buy).getNextStartedActivity();
        assertEquals("com.welrodex.ala.hcholdings.housekeeping.MyHomeActivity", choose.getComponent().getClassName());
        assertEquals("choose_type_address", choose.getStringExtra("choose_type_key"));
        AddressResponse.Address home = address("朝阳路1号");
        shadowOf(buy).receiveResult(choose, Activity.RESULT_OK, new Intent().putExtra("address_key", home));
        assertEquals("朝阳路1号", A.text(root, R.id.textViewAddressContent));

        // Choosing the second option, 12 visits, raises the total from 300.00 to 840.00.
        prices.getChildAt(1).performClick();
        assertEquals("840.00", A.text(root, R.id.textViewOrderPayContent));
        buy.findViewById(R.id.buttonNext).performClick();
        Intent pay = A.waitNext(buy);
        assertEquals("com.welrodex.ala.hcholdings.housekeeping.PayDetailsActivity", pay.getComponent().getClassName());
        // The boolean extra tells the pay screen that it pays for a card rather than for an order.
        assertTrue(pay.getBooleanExtra("sercard_pay_key", false));

        // paid from the balance with the pay password, the order gives the card, at the address chosen
        C.login();
        PayDetailsActivity payScreen = TestSupport.open(pay);
        View payRoot = payScreen.getWindow().getDecorView();
        // The wait for 840.00元 confirms that the pay screen loaded the card's pay info. The coupon
        // row stays hidden for a card.
        TestSupport.waitFor("the card's pay info", () -> "840.00元".equals(A.text(payRoot, R.id.textViewMoneyContent)));
        assertEquals(View.GONE, payScreen.findViewById(R.id.relativeLayoutCoupon).getVisibility());
        payScreen.findViewById(R.id.buttonNext).performClick();
        // The password is typed only after the popup that holds the password input exists.
        TestSupport.waitFor("the pay password", () -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null
                && C.find(Pay.popup(), EditTextPasswordInputView.class) != null);
        Pay.typePayPassword("123456");
        Intent success = A.waitNext(payScreen);
        assertEquals(PaySuccessActivity.class.getName(), success.getComponent().getClassName());
        assertEquals("pay_from_sercard", success.getStringExtra("pay_from_key"));
        PaySuccessActivity done = TestSupport.open(success);
        assertEquals("实付￥840.00", A.text(done.getWindow().getDecorView(), R.id.success_hint_tv));
        // Paying 840 from the seed balance leaves 160, so the seed balance is 1000.
        assertEquals(160.0, Pay.balance(), 0.001);
        done.findViewById(R.id.pay_suc_dingdan).performClick();
        PackageCardActivity mine = TestSupport.open(A.waitNext(done));
        // The row of the new card shows all 12 of its visits left.
        TestSupport.waitFor("the card bought", () -> C.texts(mine.getWindow().getDecorView()).contains("剩余12次 · 共12次"));
        // The new card is at index 1 because the seed card stays at index 0. The backend stores
        // the card with the address chosen on the buy screen.
        JsonObject bought = post("sercard/index").getAsJsonArray("data").get(1).getAsJsonObject();
        assertEquals(12, bought.get("surplus").getAsInt());
        assertEquals("朝阳路1号", bought.get("address").getAsString());
    }

    @Test
    public void myCardGetsItsAddressThenBooksAVisit() {
        PackageCardActivity cards = TestSupport.start(PackageCardActivity.class);
        View root = cards.getWindow().getDecorView();
        TestSupport.waitFor("the card", () -> C.texts(root).contains("保洁套餐卡"));
        // The seed card starts with 3 of 4 visits left and no address, so the bottom tip asks for
        // an address.
        assertTrue(C.texts(root).contains("剩余3次 · 共4次"));
        assertEquals("请先设置服务地址", A.text(root, R.id.textViewBottomTips));

        // the card needs an address first: the visit is refused, the cover asks for one
        String cardId = myCard().get("id").getAsString();
        // The booking screen is started directly with the card id, before the card has an address,
        // and the backend answers with a refusal toast.
        Intent booking = new Intent(MyApp.getInstance(), GoHomeTimeActivity.class).putExtra("serCard_id_key", cardId);
        GoHomeTimeActivity early = TestSupport.start(GoHomeTimeActivity.class, booking);
        early.findViewById(R.id.buttonNext).performClick();
        A.waitToast("请先设置服务地址");

        // Tapping the cover over the card opens the address chooser. After the result comes back,
        // a toast confirms the address, the card reloads, the tip changes and the cover is hidden.
        root.findViewById(R.id.frameLayoutCover).performClick();
        Intent choose = shadowOf(cards).getNextStartedActivity();
        assertEquals("com.welrodex.ala.hcholdings.housekeeping.MyHomeActivity", choose.getComponent().getClassName());
        shadowOf(cards).receiveResult(choose, Activity.RESULT_OK, new Intent().putExtra("address_key", address("海淀路2号")));
        A.waitToast("服务地址已设置");
        TestSupport.waitFor("the card refreshed", () -> A.text(root, R.id.textViewBottomTips).startsWith("剩余3次服务"));
        assertEquals(View.GONE, root.findViewById(R.id.frameLayoutCover).getVisibility());

        // use it: tomorrow afternoon
        root.findViewById(R.id.frameLayoutQuickUse).performClick();
        // Quick use opens the booking screen for the same card id.
        Intent use = A.waitNext(cards);
        assertEquals(cardId, use.getStringExtra("serCard_id_key"));
        GoHomeTimeActivity time = TestSupport.open(use);
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        // The second day column shows tomorrow's day of month, so linearLayoutBackground2 selects
        // tomorrow.
        assertEquals(String.valueOf(tomorrow.get(Calendar.DAY_OF_MONTH)), A.text(time.getWindow().getDecorView(), R.id.textViewContent2));
        time.findViewById(R.id.linearLayoutBackground2).performClick();
        time.findViewById(R.id.buttonAfternoon).performClick();
        // A booking uses one visit, so surplus drops from 3 to 2. The booking screen finishes as
        // it opens the records.
        time.findViewById(R.id.buttonNext).performClick();
        Intent records = A.waitNext(time);
        assertTrue(time.isFinishing());
        JsonObject card = myCard();
        assertEquals(2, card.get("surplus").getAsInt());
        // The stored service_time is tomorrow at 14:00:00, in seconds, so the afternoon starts at
        // 14:00. Dividing by 1000 drops the leftover milliseconds of the Calendar, so MILLISECOND
        // need not be cleared.
        tomorrow.set(Calendar.HOUR_OF_DAY, 14);
        tomorrow.set(Calendar.MINUTE, 0);
        tomorrow.set(Calendar.SECOND, 0);
        assertEquals(tomorrow.getTimeInMillis() / 1000,
                card.getAsJsonObject("calendar").getAsJsonArray("list").get(0).getAsJsonObject().get("service_time").getAsLong());

        // the same half day again is refused
        GoHomeTimeActivity again = TestSupport.start(GoHomeTimeActivity.class, booking);
        // A fresh booking screen for the same card, day and half day is refused, because that slot
        // is already booked.
        again.findViewById(R.id.linearLayoutBackground2).performClick();
        again.findViewById(R.id.buttonAfternoon).performClick();
        again.findViewById(R.id.buttonNext).performClick();
        A.waitToast("该时段已预约");

        // its records
        assertEquals(cardId, records.getStringExtra("scu_id_key"));
        // The records intent was captured at the booking step, and it carries the card id under
        // scu_id_key.
        PackageCardUseRecordActivity recordScreen = TestSupport.open(records);
        RecyclerView rows = (RecyclerView) recordScreen.findViewById(R.id.recyclerView);
        TestSupport.waitFor("the visit", () -> rows.getChildCount() == 1);
        // The record date is zero-padded, for example month 3 day 5 gives 03-05. The day_key
        // checked in the time-details test is not padded.
        String day = tomorrow.get(Calendar.YEAR) + "-" + String.format("%02d-%02d", tomorrow.get(Calendar.MONTH) + 1,
                tomorrow.get(Calendar.DAY_OF_MONTH));
        assertEquals("保洁套餐卡|" + day + " 下午|待服务|", C.texts(rows.getChildAt(0)));
    }

    @Test
    public void cardBackShowsAddressCalendarAndLinks() {
        String cardId = myCard().get("id").getAsString();
        // The address is set through the backend before the screen starts, so the card loads with
        // its address already in place.
        post("sercard/set_address", "id", cardId, "address_id", address("海淀路2号").getId());
        PackageCardActivity cards = TestSupport.start(PackageCardActivity.class);
        View root = cards.getWindow().getDecorView();
        // The view-more button exists only once the card row has been bound.
        TestSupport.waitFor("the card", () -> root.findViewById(R.id.imageViewViewMore) != null);
        // The tap turns the card to its back, which shows the address and a calendar whose titles
        // show the current year and month.
        root.findViewById(R.id.imageViewViewMore).performClick();
        assertEquals("海淀路2号", A.text(root, R.id.textViewAddressContent));
        TestSupport.waitFor("the calendar", () -> A.text(root, R.id.textViewYearTitle).equals(Calendar.getInstance().get(Calendar.YEAR) + "年"));
        assertEquals((Calendar.getInstance().get(Calendar.MONTH) + 1) + "月", A.text(root, R.id.textViewMonthTitle));

        // The use-record link and the after-sale link both carry the card id. The after-sale link
        // also marks its type as type_serCard.
        root.findViewById(R.id.textViewUseRecord).performClick();
        assertEquals(cardId, A.waitNext(cards).getStringExtra("scu_id_key"));
        root.findViewById(R.id.textViewAfterSale).performClick();
        Intent after = A.waitNext(cards);
        assertEquals("com.welrodex.ala.hcholdings.housekeeping.ApplyAfterSaleActivity", after.getComponent().getClassName());
        assertEquals("type_serCard", after.getStringExtra("type_key"));
        assertEquals(cardId, after.getStringExtra("order_id_key"));
    }

    @Test
    public void rightMonthArrowBeforeTheCalendarIsReadyDoesNothing() {
        PackageCardActivity cards = TestSupport.start(PackageCardActivity.class);
        View root = cards.getWindow().getDecorView();
        TestSupport.waitFor("the card", () -> root.findViewById(R.id.imageViewViewMore) != null);
        root.findViewById(R.id.imageViewViewMore).performClick();
        // the calendar has stored no month yet (its pager is built on the next loop)
        root.findViewById(R.id.relativeLayoutRight).performClick();
        // The titles still show the current year and month, so the early tap neither threw nor
        // moved the calendar.
        TestSupport.waitFor("the calendar", () -> A.text(root, R.id.textViewYearTitle).equals(Calendar.getInstance().get(Calendar.YEAR) + "年"));
        assertEquals((Calendar.getInstance().get(Calendar.MONTH) + 1) + "月", A.text(root, R.id.textViewMonthTitle));
    }

    @Test
    public void timeDetailsReturnTheChosenSlot() {
        // With show_time_details_key set, the screen lists time slots between the start and end
        // hours, which are given as fractional hours (8.5 is 08:30). The morning/afternoon switch
        // is hidden.
        Intent i = new Intent(MyApp.getInstance(), GoHomeTimeActivity.class).putExtra("show_time_details_key", true)
                .putExtra("service_start_time_key", 8.5f).putExtra("service_end_time_key", 18.5f);
        GoHomeTimeActivity time = TestSupport.start(GoHomeTimeActivity.class, i);
        RecyclerView slots = (RecyclerView) time.findViewById(R.id.recyclerViewRight);
        assertEquals(View.GONE, time.findViewById(R.id.frameLayoutMorningOrAfternoon).getVisibility());
        // The first slot is the start time, with the hours and minutes shown apart.
        assertEquals("08        30", ((TextView) slots.getChildAt(0).findViewById(R.id.textView)).getText().toString());
        // The third day column is two days ahead, as the expected date below shows.
        time.findViewById(R.id.linearLayoutBackground3).performClick();
        time.findViewById(R.id.buttonNext).performClick();
        Intent result = shadowOf(time).getResultIntent();
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, 2);
        // day_key is not padded, so month 3 day 5 ends in -3-5. time_select_key adds the chosen
        // slot time with its seconds.
        String date = day.get(Calendar.YEAR) + "-" + (day.get(Calendar.MONTH) + 1) + "-" + day.get(Calendar.DAY_OF_MONTH);
        assertEquals(date, result.getStringExtra("day_key"));
        assertEquals("1", result.getStringExtra("time_key"));
        assertEquals(date + " 08:30:00", result.getStringExtra("time_select_key"));
    }

    @Test
    public void timeDetailsWithNoSlotShownAskForATimeFirst() {
        Intent i = new Intent(MyApp.getInstance(), GoHomeTimeActivity.class).putExtra("show_time_details_key", true)
                .putExtra("service_start_time_key", 12f).putExtra("service_end_time_key", 18f);
        GoHomeTimeActivity time = TestSupport.start(GoHomeTimeActivity.class, i);
        // the morning shown first has no slot from 12 on, so none is chosen
        time.findViewById(R.id.buttonNext).performClick();
        assertEquals("请先选择时间", ShadowToast.getTextOfLatestToast());
        // With no slot chosen, no result is set and the screen stays open.
        assertFalse(time.isFinishing());
        assertNull(shadowOf(time).getResultIntent());
    }
}
