package com.welrodex.ala.hcholdings.housekeeping.screens.c;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

/** The tests' own calls to the backend stand-in's HTTP API, to put an order in the state a screen needs. */
final class Shop {
    static final String MOBILE = com.welrodex.ala.hcholdings.housekeeping.TestSupport.SEED_MOBILE;
    private static String token;

    private Shop() {
    }

    static JsonObject post(String endpoint, String... kv) throws Exception {
        StringBuilder form = new StringBuilder("source=2&mobile=" + MOBILE);
        for (int i = 0; i < kv.length; i += 2) {
            form.append('&').append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
        }
        JsonObject reply = token == null ? null : call(endpoint, form + "&token=" + token);
        if (reply == null || reply.get("code").getAsString().equals("0004")) { // none yet, or the store was reset
            token = call("oauth/get_token", "appid=test").getAsJsonObject("data").get("token").getAsString();
            reply = call(endpoint, form + "&token=" + token);
        }
        return reply;
    }

    private static JsonObject call(String endpoint, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://backend.example/api2/" + endpoint).openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8")) {
            return JsonParser.parseString(s.useDelimiter("\\A").next()).getAsJsonObject();
        }
    }

    /** A new unpaid order of the type (2 = hourly cleaning, 80 yuan) starting at the given epoch second. */
    static int order(int type, long subTime, String... extra) throws Exception {
        post("address/add", "realname", "张三", "cellphone", MOBILE, "server_address", "测试路1号", "sex", "1");
        JsonObject list = post("address/index", "p", "1");
        String address = list.getAsJsonArray("data").get(0).getAsJsonObject().get("id").getAsString();
        String[] kv = {"order_type", "" + type, "address_id", address, "from_address_id", address, "end_address_id", address,
            "sub_time", "" + subTime};
        return post("order/add_order", java.util.stream.Stream.concat(java.util.Arrays.stream(kv), java.util.Arrays.stream(extra))
                .toArray(String[]::new)).get("data").getAsInt();
    }

    /** A cleaning order paid from the balance that started two days ago, so done (status 3). */
    static int doneOrder() throws Exception {
        return doneOrder(2);
    }

    /** An order of the type (with the extra fields) paid from the balance that started two days ago. */
    static int doneOrder(int type, String... extra) throws Exception {
        return paidOrder(type, System.currentTimeMillis() / 1000 - 2 * 86400, extra);
    }

    /** An order of the type paid from the balance, starting at the given epoch second. */
    static int paidOrder(int type, long subTime, String... extra) throws Exception {
        int id = order(type, subTime, extra);
        String payNo = detail(id).getAsJsonObject("pay_info").get("pay_no").getAsString();
        String prepay = post("pay/index", "order_id", "" + id, "pay_no", payNo, "pay_type", "account")
                .getAsJsonObject("data").getAsJsonObject("app_pay").get("prepayid").getAsString();
        post("pay/account_pay", "prepayid", prepay, "paypwd", "123456");
        return id;
    }

    static JsonObject detail(int id) throws Exception {
        return post("order/order_detail", "id", "" + id).getAsJsonObject("data");
    }

    static int status(int id) throws Exception {
        return detail(id).get("status").getAsInt();
    }

    static double balance() throws Exception {
        return post("member/getaccount", "p", "1").getAsJsonObject("data").get("avaliable_money").getAsDouble();
    }
}
