package com.welrodex.ala.hcholdings.housekeeping.screens.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.welrodex.ala.hcholdings.housekeeping.BackendTest;
import com.welrodex.ala.hcholdings.housekeeping.R;
import com.welrodex.ala.hcholdings.housekeeping.TestSupport;
import com.welrodex.ala.hcholdings.housekeeping.activities.message_activity.MessageActivity;
import com.welrodex.ala.hcholdings.housekeeping.activities.message_activity.MessageChildActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Message groups, a group's messages, and reading one. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest extends BackendTest {
    static View row(Activity a, int position, int id, String text) {
        View[] row = new View[1];
        TestSupport.waitFor(text, () -> {
            RecyclerView list = (RecyclerView) a.findViewById(R.id.recyclerView);
            row[0] = list.getChildCount() > position + 1 ? list.getChildAt(position) : null;
            return row[0] != null && A.text(row[0], id).contains(text);
        });
        return row[0];
    }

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
        assertEquals("1", A.text(group, R.id.textViewMessageCount));
        assertTrue(A.text(group, R.id.textViewContent).contains("已提交"));
        group.performClick();
        Intent next = A.waitNext(m);
        assertEquals(MessageChildActivity.class.getName(), next.getComponent().getClassName());
        MessageChildActivity c = TestSupport.start(MessageChildActivity.class, next);
        assertEquals("订单消息", A.text(c.getWindow().getDecorView(), R.id.textViewToolBarTitle));
        View message = row(c, 0, R.id.textViewContent, "已提交");
        assertEquals(View.VISIBLE, message.findViewById(R.id.frameLayoutPoint).getVisibility());
        message.findViewById(R.id.textViewContent).performClick();
        TestSupport.waitFor("read", () -> message.findViewById(R.id.frameLayoutPoint).getVisibility() == View.INVISIBLE);
        assertEquals(0, unreadOrderMessages());
    }
}
