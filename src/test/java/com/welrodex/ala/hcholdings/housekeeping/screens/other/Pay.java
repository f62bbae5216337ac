package com.welrodex.ala.hcholdings.housekeeping.screens.other;

import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.PopupWindow;
import android.widget.EditText;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.welrodex.ala.hcholdings.housekeeping.R;
import com.welrodex.ala.hcholdings.housekeeping.TestSupport;
import com.welrodex.ala.hcholdings.housekeeping.screens.a.A;
import com.welrodex.ala.hcholdings.housekeeping.screens.c.C;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** What the order, pay and web page tests of the other version share: the stand-in's orders and balance, popups. */
final class Pay {
    static final String USER = "mobile=" + TestSupport.SEED_MOBILE;

    private Pay() {
    }

    static JsonObject order(int id) {
        return A.post("order/order_detail", USER + "&id=" + id).getAsJsonObject("data");
    }

    /** The id of the seed user's first order in the status. */
    static String orderIn(int status) {
        JsonArray orders = A.post("order/order_list", USER + "&p=1&status=" + status).getAsJsonObject("data").getAsJsonArray("order");
        return orders.get(0).getAsJsonObject().get("id").getAsString();
    }

    static double balance() {
        return A.post("member/getaccount", USER).getAsJsonObject("data").get("avaliable_money").getAsDouble();
    }

    /** The content of the popup shown last, or null before any. */
    static View popup() {
        PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return p == null ? null : p.getContentView();
    }

    static void confirmPopup() {
        popup().findViewById(R.id.textViewConfirm).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Types the pay password into the password popup. */
    static void typePayPassword(String password) {
        C.find(popup(), EditText.class).setText(password);
    }
}
