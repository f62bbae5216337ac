/*
 * Checks push handling and the message screens. push() feeds a payload to the app's broadcast
 * receiver and returns the newest notification. tap() pulls out the intent that notification's
 * content PendingIntent would send, so a test sees which screen a payload leads to without
 * starting it. readOrderMessage creates an order, finds the order-message group, opens its
 * messages and reads one, then checks the backend's unread count. row() waits on the recyclerView
 * list of whichever screen it is given.
 */
package com.welrodex.ala.hcholdings.housekeeping.screens.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.welrodex.ala.hcholdings.housekeeping.BackendTest;
import com.welrodex.ala.hcholdings.housekeeping.R;
import com.welrodex.ala.hcholdings.housekeeping.TestSupport;
import com.welrodex.ala.hcholdings.housekeeping.activities.message_activity.MessageActivity;
import com.welrodex.ala.hcholdings.housekeeping.activities.main_activity_v2.HomeActivity2;
import com.welrodex.ala.hcholdings.housekeeping.activities.message_activity.MessageChildActivity;
import com.welrodex.ala.hcholdings.housekeeping.activities.move_house_v2.MoveIntroductionActivity_v2;
import com.welrodex.ala.hcholdings.housekeeping.activities.web_view_activity.WebviewActivity;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.HomeBanner;

import java.nio.charset.StandardCharsets;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** Message groups, a group's messages, and reading one; push messages. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest extends BackendTest {
    /** Hands the payload to the app's push receiver as the push service does; returns the notification shown. */
    static Notification push(String payload) {
        Application app = RuntimeEnvironment.getApplication();
        // setPackage limits the broadcast to this app's receivers. The payload travels as UTF-8
        // bytes alongside the integer action extra.
        app.sendBroadcast(new Intent("com.igexin.sdk.action.YOUR_GETUI_APP_ID").setPackage(app.getPackageName())
                .putExtra("action", 10001).putExtra("payload", payload.getBytes(StandardCharsets.UTF_8)));
        // The receiver runs on the main looper, so the looper must be idled before the
        // notification manager is read.
        ShadowLooper.idleMainLooper();
        List<Notification> shown = Shadows.shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        // The last notification in the list is taken as the one just posted. If none was posted,
        // get(-1) throws and the test fails here.
        return shown.get(shown.size() - 1);
    }

    /** What tapping the notification opens. */
    static Intent tap(Notification n) {
        // getSavedIntent returns the intent the PendingIntent was built from, so no activity is
        // actually started.
        return Shadows.shadowOf(n.contentIntent).getSavedIntent();
    }

    @Test
    public void pushMessagesOpenTheScreensTheyName() throws Exception {
        TestSupport.login();
        ActivityController<HomeActivity2> home = Robolectric.buildActivity(HomeActivity2.class).setup();
        Notification web = push("{\"mode\":0,\"notice_title\":\"春季活动\",\"content\":\"新人立减\",\"link\":\"" + WebViewTest.PAGE + "\"}");
        assertEquals("春季活动", web.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(WebViewTest.PAGE, ((HomeBanner) tap(web).getSerializableExtra(WebviewActivity.BANNER_EXTRA_KEY)).getUrl());
        assertEquals(MoveIntroductionActivity_v2.class.getName(),
                tap(push("{\"mode\":1,\"notice_title\":\"搬家\",\"content\":\"搬家八折\",\"appoint\":\"MOVEHOUSE\"}")).getComponent().getClassName());
        // The order payload is checked by its effect rather than by class: the orders list of the
        // returned home screen must become shown.
        HomeActivity2 h = A.toHome(home, tap(push("{\"mode\":1,\"notice_title\":\"订单\",\"content\":\"已接单\",\"appoint\":\"ORDER\"}")));
        TestSupport.waitFor("the orders tab", () -> h.findViewById(R.id.orders_list) != null && h.findViewById(R.id.orders_list).isShown());
        // A payload that is not JSON still produces a notification, with the raw string as its
        // text.
        assertEquals("您的订单已完成", push("您的订单已完成").extras.getString(Notification.EXTRA_TEXT));
    }

    /**
     * Waits until the recyclerView list has more than position + 1 children and the child at
     * position contains text in the given field. For position 1 that means at least three
     * children.
     */
    static View row(Activity a, int position, int id, String text) {
        View[] row = new View[1];
        TestSupport.waitFor(text, () -> {
            RecyclerView list = (RecyclerView) a.findViewById(R.id.recyclerView);
            // An index still out of range leaves row[0] null, so the condition stays false until
            // the list grows.
            row[0] = list.getChildCount() > position + 1 ? list.getChildAt(position) : null;
            return row[0] != null && A.text(row[0], id).contains(text);
        });
        return row[0];
    }

    /**
     * Reads count from entry 1 of data.message in the message/index reply for the seed mobile.
     * Entry 1 lines up with the group row at position 1 read in readOrderMessage.
     */
    static int unreadOrderMessages() {
        return A.post("message/index", "mobile=" + TestSupport.SEED_MOBILE).getAsJsonObject("data").getAsJsonArray("message")
                .get(1).getAsJsonObject().get("count").getAsInt();
    }

    @Test
    public void readOrderMessage() {
        TestSupport.login();
        A.order(System.currentTimeMillis() / 1000 + 86400, false);
        MessageActivity m = TestSupport.start(MessageActivity.class);
        View group = row(m, 1, R.id.textViewTitle, "订单消息");
        // After the order created above, the order group must show exactly one unread message.
        assertEquals("1", A.text(group, R.id.textViewMessageCount));
        assertTrue(A.text(group, R.id.textViewContent).contains("已提交"));
        group.performClick();
        Intent next = A.waitNext(m);
        assertEquals(MessageChildActivity.class.getName(), next.getComponent().getClassName());
        // The child screen is started from the captured intent, so it gets the group it was opened
        // for; its title repeats that group's name.
        MessageChildActivity c = TestSupport.start(MessageChildActivity.class, next);
        assertEquals("订单消息", A.text(c.getWindow().getDecorView(), R.id.textViewToolBarTitle));
        View message = row(c, 0, R.id.textViewContent, "已提交");
        // frameLayoutPoint is the unread mark. It is VISIBLE before reading and must become
        // INVISIBLE, not GONE, after the click.
        assertEquals(View.VISIBLE, message.findViewById(R.id.frameLayoutPoint).getVisibility());
        message.findViewById(R.id.textViewContent).performClick();
        TestSupport.waitFor("read", () -> message.findViewById(R.id.frameLayoutPoint).getVisibility() == View.INVISIBLE);
        // The backend count is checked too, so reading must reach the server and not only change
        // the mark on screen.
        assertEquals(0, unreadOrderMessages());
    }
}
