/*
 * Tests after-sale for orders and for service cards. This covers the apply screen (reason popup,
 * text, images), the details screen (progress and confirmation), and the card list refusing
 * after-sale for a used-up card. The start helper builds each screen's intent with order_id_key,
 * and for cards adds type_key "type_serCard", so the same two activity classes serve both kinds.
 * Results are checked through CardsTest.post queries of order status, after/index and the card
 * list, so each test reads state changed by the screens. Popups are always read as the
 * application's latest popup window, so each lookup must come after the click that opens it.
 */
package com.welrodex.ala.hcholdings.housekeeping.screens.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.google.gson.JsonObject;
import com.welrodex.ala.hcholdings.housekeeping.AfterSaleDetailsActivity;
import com.welrodex.ala.hcholdings.housekeeping.ApplyAfterSaleActivity;
import com.welrodex.ala.hcholdings.housekeeping.BackendTest;
import com.welrodex.ala.hcholdings.housekeeping.PackageCardActivity;
import com.welrodex.ala.hcholdings.housekeeping.R;
import com.welrodex.ala.hcholdings.housekeeping.TestSupport;
import com.welrodex.ala.hcholdings.housekeeping.screens.a.A;
import com.welrodex.ala.hcholdings.housekeeping.screens.c.C;
import com.welrodex.ala.hcholdings.housekeeping.utils.MyApp;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** After-sale of an order and of a service card: asking for it (reason, text, images), its progress, confirming it. */
@RunWith(RobolectricTestRunner.class)
public class AfterSalesTest extends BackendTest.LoggedIn {

    /** The seed user's first order in this status. */
    static String order(int status) {
        // Id of the first entry on page 1 of the seed user's orders in this status; get(0) throws
        // if the seed data has no such order.
        return CardsTest.post("order/order_list", "status", String.valueOf(status), "p", "1").getAsJsonObject("data")
                .getAsJsonArray("order").get(0).getAsJsonObject().get("id").getAsString();
    }

    /**
     * type_key is added only for cards, so with card false the extra is absent rather than set to
     * another value.
     */
    static Activity start(Class<? extends Activity> screen, String id, boolean card) {
        Intent i = new Intent(MyApp.getInstance(), screen).putExtra("order_id_key", id);
        if (card) {
            i.putExtra("type_key", "type_serCard");
        }
        return TestSupport.start(screen, i);
    }

    static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Opens the reasons, picks the one at this position and confirms it. */
    static void pickReason(Activity a, int position) {
        a.findViewById(R.id.relativeLayoutAfterSale).performClick();
        // ListView.performItemClick with position as both position and id selects the reason, and
        // the popup's confirm button then applies it; both lookups use the latest popup, so the
        // confirm must come before any other popup opens.
        ListView reasons = (ListView) popup().getContentView().findViewById(R.id.listView);
        reasons.performItemClick(null, position, position);
        popup().getContentView().findViewById(R.id.textViewConfirm).performClick();
    }

    @Test
    public void asksAnOrdersAfterSaleWithAnImage() throws Exception {
        String id = order(3);
        Activity a = start(ApplyAfterSaleActivity.class, id, false);
        View root = a.getWindow().getDecorView();
        JsonObject detail = CardsTest.post("order/order_detail", "id", id).getAsJsonObject("data");
        // The header shows order_type_name and the money followed by "￥", and the details text
        // must begin with the order-number entry followed by "|".
        TestSupport.waitFor("the order", () -> A.text(root, R.id.textViewTopTitle).equals(detail.get("order_type_name").getAsString()));
        assertEquals(detail.get("money").getAsString() + "￥", A.text(root, R.id.textViewTopContent));
        assertTrue(C.texts(root.findViewById(R.id.linearLayoutDetails)).startsWith("订单编号：" + detail.get("order_no").getAsString() + "|"));

        // Submitting before a reason is chosen is refused by a toast.
        a.findViewById(R.id.buttonNext).performClick();
        assertEquals("请先选择原因", ShadowToast.getTextOfLatestToast());
        pickReason(a, 1);
        assertEquals("其他", A.text(root, R.id.textViewAfterSaleContent));
        ((EditText) a.findViewById(R.id.editTextFeedbackContent)).setText("阿姨迟到了一个小时");

        GridView grid = (GridView) a.findViewById(R.id.gridView);
        // The first grid cell starts the album with chooseCount_key 9. The result lists one
        // temporary file's path under selectImagePaths_key, after which the grid adapter holds two
        // items.
        grid.getChildAt(0).performClick();
        Intent album = shadowOf(a).getNextStartedActivity();
        assertEquals(9, album.getIntExtra("chooseCount_key", 0));
        File image = File.createTempFile("after", ".png");
        Files.write(image.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        ArrayList<String> paths = new ArrayList<>();
        paths.add(image.getPath());
        shadowOf(a).receiveResult(album, Activity.RESULT_OK, new Intent().putStringArrayListExtra("selectImagePaths_key", paths));
        assertEquals(2, grid.getAdapter().getCount());

        a.findViewById(R.id.buttonNext).performClick();
        TestSupport.waitFor("the request", a::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // The stored request must carry the chosen reason, the typed text and one image, and the
        // order moves to status 5.
        JsonObject after = CardsTest.post("after/index", "order_id", id).getAsJsonObject("data").getAsJsonObject("after");
        assertEquals("其他", after.get("reason").getAsString());
        assertEquals("阿姨迟到了一个小时", after.get("content").getAsString());
        assertEquals(1, after.getAsJsonArray("image").size());
        assertEquals(5, after.get("order_status").getAsInt());
    }

    @Test
    public void showsAnOrdersAfterSaleThenConfirmsIt() {
        String id = order(5);
        Activity a = start(AfterSaleDetailsActivity.class, id, false);
        View root = a.getWindow().getDecorView();
        TestSupport.waitFor("the after-sale", () -> A.text(root, R.id.textViewAfterSaleContent).equals("服务时长不足"));
        assertEquals("约好两小时，只做了一个小时就走了", A.text(root, R.id.textViewFeedbackContent));
        String progress = C.texts(root.findViewById(R.id.linearLayoutProgress));
        assertTrue(progress, progress.startsWith("提交售后申请|") && progress.endsWith("|客服审核中|"));
        assertEquals(View.VISIBLE, a.findViewById(R.id.buttonNext).getVisibility());

        a.findViewById(R.id.buttonNext).performClick();
        TestSupport.waitFor("the confirmation", a::isFinishing);
        assertEquals("售后已确认", ShadowToast.getTextOfLatestToast());
        assertEquals(8, CardsTest.post("order/order_detail", "id", id).getAsJsonObject("data").get("status").getAsInt());

        // once confirmed, there is nothing left to confirm
        Activity again = start(AfterSaleDetailsActivity.class, id, false);
        TestSupport.waitFor("the after-sale", () -> A.text(again.getWindow().getDecorView(), R.id.textViewAfterSaleContent).equals("服务时长不足"));
        again.findViewById(R.id.buttonNext).performClick();
        A.waitToast("暂无待确认的售后");
    }

    /**
     * In card mode the image grid is gone. Submitting reason 0 sets the card to status 6, and the
     * details show the remaining count. Confirming removes the card from sercard/index altogether.
     */
    @Test
    public void asksACardsAfterSaleThenConfirmsIt() {
        String id = CardsTest.myCard().get("id").getAsString();
        Activity a = start(ApplyAfterSaleActivity.class, id, true);
        View root = a.getWindow().getDecorView();
        TestSupport.waitFor("the card", () -> A.text(root, R.id.textViewTopTitle).equals("保洁套餐卡"));
        assertEquals("300.00￥", A.text(root, R.id.textViewTopContent));
        assertEquals(View.GONE, a.findViewById(R.id.gridView).getVisibility());
        pickReason(a, 0);
        a.findViewById(R.id.buttonNext).performClick();
        TestSupport.waitFor("the request", a::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertEquals(6, CardsTest.myCard().get("status").getAsInt());

        Activity details = start(AfterSaleDetailsActivity.class, id, true);
        View detailsRoot = details.getWindow().getDecorView();
        TestSupport.waitFor("the after-sale", () -> A.text(detailsRoot, R.id.textViewAfterSaleContent).equals("服务质量不满意"));
        assertTrue(C.texts(detailsRoot.findViewById(R.id.linearLayoutDetails)).contains("剩余次数：3次 · 共4次|"));
        details.findViewById(R.id.buttonNext).performClick();
        TestSupport.waitFor("the confirmation", details::isFinishing);
        assertEquals("售后已确认", ShadowToast.getTextOfLatestToast());
        assertEquals(0, CardsTest.post("sercard/index").getAsJsonArray("data").size());
    }

    @Test
    public void usedUpCardTellsWhyNoAfterSale() {
        String id = CardsTest.myCard().get("id").getAsString();
        // The card needs an address before it can be used; three uses follow, one day apart from
        // now, given as epoch milliseconds.
        CardsTest.post("sercard/set_address", "id", id, "address_id", CardsTest.address("海淀路2号").getId());
        Calendar day = Calendar.getInstance();
        for (int i = 0; i < 3; i++) {
            CardsTest.post("sercard/use", "id", id, "ampm", "1", "start_time", String.valueOf(day.getTimeInMillis()));
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        PackageCardActivity cards = TestSupport.start(PackageCardActivity.class);
        View root = cards.getWindow().getDecorView();
        // The card list waits for the used-up tip; then the expand button and the after-sale item
        // show a popup explaining the refusal.
        TestSupport.waitFor("the card", () -> A.text(root, R.id.textViewBottomTips).equals("服务次数已用完"));
        root.findViewById(R.id.imageViewViewMore).performClick();
        root.findViewById(R.id.textViewAfterSale).performClick();
        assertEquals("服务次数已用完，无法申请售后", A.text(popup().getContentView(), R.id.textViewTips));
        // getNextStartedActivity returns null here because no activity was started.
        assertEquals(null, shadowOf(cards).getNextStartedActivity());
    }
}
