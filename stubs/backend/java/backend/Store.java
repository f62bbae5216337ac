/*
 * Part of the stand-in for the app's backend server (see BackendServer): the in-memory store. It starts
 * from stubs/backend/seed.json (catalogue, staff, companies, home page, seed users and their orders ...)
 * and keeps what the requests make: tokens, SMS keys, users, addresses, orders and their payments,
 * coupons, favourites, messages, comments, after-sale requests, feedback and uploads. Callers hold its
 * lock (Api.handle).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class Store {

    /** The key and IV strings the app's SmsCodeInfo decrypts the SMS code with. */
    static final String SMS_KEY = "YOUR_AES_KEY";
    static final String SMS_IV = "YOUR_AES_IV";
    static final int PAGE_SIZE = 15;
    static final String IMG = "http://backend.example/img/";
    static final String UPLOADS = "http://backend.example/upload/";
    /** Service types by order type; 7-10 are left out, the program's screens give 7 and 8 other meanings. */
    static final String[] TYPE_KEYS = {"", "movehouse", "clock_worker", "amah", "yuesao", "nurse", "baby", "", "", "", "",
            "aircon", "clean_glass", "formaldehyde", "unlock"};
    /** The order type of a service card's purchase (the service types are 1-6 and 11-14). */
    static final int CARD_ORDER_TYPE = 20;

    final JsonObject seed;
    final SecureRandom random = new SecureRandom();
    private int nextId = 1000;

    final Map<String, Long> tokens = new HashMap<String, Long>();
    final Map<String, Sms> sms = new HashMap<String, Sms>();
    /** The keys (identify) of the other version's passed checks: an SMS code, or a new user's SMS login. */
    final Map<String, Sms> identifies = new HashMap<String, Sms>();
    final Map<String, User> users = new LinkedHashMap<String, User>();
    final List<Address> addresses = new ArrayList<Address>();
    final List<Order> orders = new ArrayList<Order>();
    final List<Payment> payments = new ArrayList<Payment>();
    final List<Coupon> coupons = new ArrayList<Coupon>();
    final List<Favorite> favorites = new ArrayList<Favorite>();
    final List<Message> messages = new ArrayList<Message>();
    final List<Comment> comments = new ArrayList<Comment>();
    final List<AfterSale> afterSales = new ArrayList<AfterSale>();
    final List<Feedback> feedback = new ArrayList<Feedback>();
    final Map<String, Upload> uploads = new HashMap<String, Upload>();
    final Set<String> redeemedCards = new HashSet<String>();
    final Map<String, Integer> reads = new HashMap<String, Integer>();
    final Set<String> shares = new HashSet<String>();
    final List<OwnedCard> ownedCards = new ArrayList<OwnedCard>();
    final List<Reservation> reservations = new ArrayList<Reservation>();

    Store(File seedFile) throws IOException {
        seed = JsonParser.parseString(new String(Files.readAllBytes(seedFile.toPath()), StandardCharsets.UTF_8))
                .getAsJsonObject();
        for (JsonElement e : array("users")) {
            JsonObject u = e.getAsJsonObject();
            User user = addUser(u.get("mobile").getAsString(), u.get("password").getAsString(), "", "seed");
            if (u.has("pay_password")) {
                user.payPassword = u.get("pay_password").getAsString();
            }
            if (u.has("name")) {
                user.name = u.get("name").getAsString();
            }
            double balance = u.has("balance") ? u.get("balance").getAsDouble() : 0;
            if (balance > 0) {
                moneyLog(user, balance, "充值", null, "");
            }
        }
        for (JsonElement e : array("comments")) {
            JsonObject c = e.getAsJsonObject();
            Comment comment = new Comment();
            comment.id = id();
            comment.uid = 0;
            comment.username = c.get("username").getAsString();
            comment.score = c.get("score").getAsString();
            comment.order_type = c.get("order_type").getAsString();
            comment.comment = c.get("comment").getAsString();
            comment.add_time = (int) (now() - c.get("days_ago").getAsInt() * 86400L);
            comment.cover_image = IMG + "avatar/" + comment.id;
            comment.image = new ArrayList<String>();
            for (int i = 1; i <= c.get("images").getAsInt(); i++) {
                comment.image.add(IMG + "comment/" + comment.id + "_" + i + ".png");
            }
            comment.company_id = c.get("company_id").getAsString();
            comment.staff_id = c.get("staff_id").getAsString();
            comments.add(comment);
        }
        for (JsonElement e : array("orders")) {
            seedOrder(e.getAsJsonObject());
        }
        for (JsonElement e : array("user_cards")) {
            JsonObject c = e.getAsJsonObject();
            grantCard(str(c, "mobile"), str(c, "card_id"), str(c, "price_id")).surplus -= c.get("used").getAsInt();
        }
    }

    /**
     * A seed order, placed a day before its start (or now) and paid from the balance: status 1 moves on by
     * the clock (into service at its start, done after its hours), 4 is to comment, 5 in after-sale.
     */
    private void seedOrder(JsonObject s) {
        Order o = new Order();
        o.id = id();
        o.mobile = str(s, "mobile");
        o.orderType = s.get("order_type").getAsInt();
        JsonObject service = serviceOfOrderType(o.orderType);
        o.cleanHours = s.has("clean_hours") ? s.get("clean_hours").getAsInt() : 0;
        o.hours = o.cleanHours > 0 ? o.cleanHours : service.get("hours").getAsInt();
        o.money = money(service.get("deposit").getAsDouble() * Math.max(1, o.cleanHours));
        o.trueMoney = o.money;
        o.subTime = now() + s.get("start_hours").getAsLong() * 3600;
        o.addTime = Math.min(now(), o.subTime - 86400);
        o.status = s.get("status").getAsInt();
        o.demand = str(s, "demand");
        o.address = BackendServer.GSON.fromJson(object("order_address"), Address.class);
        o.realname = o.address.realname;
        o.cellphone = o.address.cellphone;
        if (s.has("staff_id")) {
            o.staffId = str(s, "staff_id");
            o.staffNames = str(staff(o.staffId), "name");
        }
        Payment p = place(o);
        p.status = 2;
        p.pay_type = "account";
        p.pay_status = "已支付";
        if (s.has("after_sale")) {
            afterSale(o, str(s.getAsJsonObject("after_sale"), "reason"), str(s.getAsJsonObject("after_sale"), "content"),
                    new ArrayList<String>());
        }
    }

    int id() {
        return ++nextId;
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x & 0xff));
        }
        return sb.toString();
    }

    // ---- seed access

    JsonArray array(String name) {
        JsonElement e = seed.get(name);
        return e == null ? new JsonArray() : e.getAsJsonArray();
    }

    JsonObject object(String name) {
        return seed.getAsJsonObject(name);
    }

    String text(String name) {
        return seed.get(name).getAsString();
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    JsonObject staff(String id) {
        for (JsonElement e : array("staff")) {
            if (str(e.getAsJsonObject(), "id").equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    JsonObject company(String id) {
        for (JsonElement e : array("companies")) {
            if (str(e.getAsJsonObject(), "id").equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The service type key for a key or a numeric code ("3" -> "amah"); "" when unknown. */
    static String typeKey(String typeOrCode) {
        for (int i = 1; i < TYPE_KEYS.length; i++) {
            if (TYPE_KEYS[i].equals(typeOrCode) || String.valueOf(i).equals(typeOrCode)) {
                return TYPE_KEYS[i];
            }
        }
        return "";
    }

    /** The seed's service page for a service type key or code, null when there is none. */
    JsonObject service(String typeOrCode) {
        String key = typeKey(typeOrCode);
        return key.isEmpty() ? null : object("services").getAsJsonObject(key);
    }

    /** The service of an order type (1-6); other order types get the first service. */
    JsonObject serviceOfOrderType(int orderType) {
        JsonObject s = service(String.valueOf(orderType));
        return s != null ? s : service("1");
    }

    // ---- tokens and SMS codes

    String issueToken() {
        String token = randomHex(16);
        tokens.put(token, now() + seed.get("token_seconds").getAsLong());
        return token;
    }

    boolean tokenValid(String token) {
        Long expire = tokens.get(token);
        return expire != null && expire > now();
    }

    Sms newSms(String mobile, String type) {
        Sms s = new Sms();
        s.mobile = mobile;
        s.type = type;
        s.code = String.format("%06d", random.nextInt(1000000));
        s.skey = randomHex(16);
        s.expire = now() + seed.get("sms_seconds").getAsLong();
        sms.put(s.skey, s);
        System.out.println("backend stand-in: SMS code " + s.code + " for " + mobile + " (" + type + ")");
        return s;
    }

    /** The unexpired SMS key for this mobile and type, used up by this call; null when there is none. */
    Sms takeSms(String skey, String mobile, String type) {
        Sms s = sms.get(skey);
        if (s == null || !s.mobile.equals(mobile) || !s.type.equals(type) || s.expire <= now()) {
            return null;
        }
        sms.remove(skey);
        return s;
    }

    /** The same, only when the code is the one sent; a wrong code keeps the key. */
    Sms takeSms(String skey, String mobile, String type, String code) {
        Sms s = sms.get(skey);
        return s != null && s.code.equals(code) ? takeSms(skey, mobile, type) : null;
    }

    /** A key that the mobile passed a check of this type, as long as an SMS key lasts. */
    String identify(String mobile, String type) {
        Sms s = new Sms();
        s.mobile = mobile;
        s.type = type;
        s.skey = randomHex(16);
        s.expire = now() + seed.get("sms_seconds").getAsLong();
        identifies.put(s.skey, s);
        return s.skey;
    }

    /** The unexpired key of a check of one of these types, used up by this call; null when there is none. */
    Sms takeIdentify(String key, String... types) {
        Sms s = identifies.get(key);
        if (s == null || s.expire <= now() || !Arrays.asList(types).contains(s.type)) {
            return null;
        }
        identifies.remove(key);
        return s;
    }

    /** The code as the app's AesCodec.decryptFromHex reads it: AES/CBC/PKCS5Padding, upper-case hex. */
    static String encryptCode(String code) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(pad16(SMS_KEY), "AES"), new IvParameterSpec(pad16(SMS_IV)));
            byte[] out = cipher.doFinal(code.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : out) {
                sb.append(String.format("%02X", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The string right-padded with '0' or cut to 16 characters, as UTF-8 bytes. */
    private static byte[] pad16(String s) {
        StringBuilder sb = new StringBuilder(s);
        while (sb.length() < 16) {
            sb.append('0');
        }
        sb.setLength(16);
        return sb.toString().getBytes(StandardCharsets.UTF_8);
    }

    // ---- users

    User user(String mobile) {
        return users.get(mobile);
    }

    User addUser(String mobile, String password, String device, String channel) {
        User u = new User();
        u.uid = id();
        u.mobile = mobile;
        u.password = password;
        u.name = mobile.length() > 4 ? "用户" + mobile.substring(mobile.length() - 4) : mobile;
        u.coverImage = IMG + "avatar/" + u.uid;
        u.invite = Integer.toString(u.uid, 36).toUpperCase(Locale.ROOT) + randomHex(2).toUpperCase(Locale.ROOT);
        u.device = device;
        u.channel = channel;
        users.put(mobile, u);
        for (JsonElement e : array("coupons")) {
            grantCoupon(mobile, e.getAsJsonObject());
        }
        message(mobile, 1, text("welcome_message"));
        return u;
    }

    /** Moves the user, and what is kept under its mobile, to another mobile. */
    void changeMobile(User u, String mobile) {
        String old = u.mobile;
        users.remove(old);
        u.mobile = mobile;
        users.put(mobile, u);
        for (Address x : addresses) { if (x.mobile.equals(old)) x.mobile = mobile; }
        for (Order x : orders) { if (x.mobile.equals(old)) x.mobile = mobile; }
        for (Coupon x : coupons) { if (x.mobile.equals(old)) x.mobile = mobile; }
        for (Favorite x : favorites) { if (x.mobile.equals(old)) x.mobile = mobile; }
        for (Message x : messages) { if (x.mobile.equals(old)) x.mobile = mobile; }
        for (AfterSale x : afterSales) { if (x.mobile.equals(old)) x.mobile = mobile; }
        for (Feedback x : feedback) { if (x.mobile.equals(old)) x.mobile = mobile; }
        for (OwnedCard x : ownedCards) { if (x.mobile.equals(old)) x.mobile = mobile; }
    }

    void moneyLog(User u, double affect, String type, Order order, String payNo) {
        u.balance = Math.round((u.balance + affect) * 100) / 100.0;
        JsonObject row = new JsonObject();
        row.addProperty("affect_money", (affect > 0 ? "+" : "") + money(affect));
        row.addProperty("account_money", money(u.balance));
        row.addProperty("type", type);
        row.addProperty("add_time", clock(now()));
        row.addProperty("order_id", order == null ? "" : String.valueOf(order.id));
        row.addProperty("order_type", order == null ? "" : String.valueOf(order.orderType));
        row.addProperty("parent_id", order == null ? "" : String.valueOf(order.parentId));
        row.addProperty("pay_no", payNo);
        u.moneyLog.add(0, row);
    }

    // ---- coupons and messages

    Coupon grantCoupon(String mobile, JsonObject template) {
        Coupon c = new Coupon();
        c.id = id();
        c.mobile = mobile;
        c.money = money(template.get("money").getAsDouble());
        c.limit_money = money(template.get("limit_money").getAsDouble());
        c.nickname = str(template, "nickname");
        c.orderType = template.get("order_type").getAsInt();
        c.use_type = c.orderType == 0 ? "通用" : object("services").getAsJsonObject(TYPE_KEYS[c.orderType])
                .get("name").getAsString();
        c.coupon_no = "C" + c.id + randomHex(3).toUpperCase(Locale.ROOT);
        c.end_time = (int) (now() + template.get("days").getAsLong() * 86400);
        coupons.add(c);
        message(mobile, 4, "您获得一张" + c.money + "元" + c.nickname);
        return c;
    }

    /** The coupon's status from now: 2 usable, 3 used, 4 expired. */
    void refresh(Coupon c) {
        c.status = c.used ? 3 : c.end_time < now() ? 4 : 2;
        c.status_text = c.status == 2 ? "可使用" : c.status == 3 ? "已使用" : "已过期";
    }

    boolean usableFor(Coupon c, int orderType, double amount) {
        refresh(c);
        return c.status == 2 && (c.orderType == 0 || c.orderType == orderType)
                && Double.parseDouble(c.limit_money) <= amount + 0.001;
    }

    void message(String mobile, int type, String text) {
        User u = users.get(mobile);
        Message m = new Message();
        m.id = id();
        m.mobile = mobile;
        m.uid = u == null ? 0 : u.uid;
        m.type = type;
        m.msg = text;
        m.status = 1;
        m.add_time = (int) now();
        m.type_text = messageTypeTitle(type);
        m.status_text = "未读";
        messages.add(m);
    }

    String messageTypeTitle(int type) {
        for (JsonElement e : array("message_types")) {
            if (e.getAsJsonObject().get("type").getAsInt() == type) {
                return str(e.getAsJsonObject(), "title");
            }
        }
        return "";
    }

    // ---- orders

    /** A paid order moves into service at its start time and is done (awaiting confirmation) after its hours; a card's purchase stays paid. */
    void advance(Order o) {
        if (o.orderType == CARD_ORDER_TYPE) {
            return;
        }
        long t = now();
        if (o.status == 1 && t >= o.subTime) {
            o.status = 2;
        }
        if (o.status == 2 && t >= o.subTime + o.hours * 3600L) {
            o.status = 3;
        }
    }

    Order order(int id) {
        for (Order o : orders) {
            if (o.id == id) {
                advance(o);
                return o;
            }
        }
        return null;
    }

    /** Numbers the new order and keeps it with its payment record (to pay); returns the record. */
    Payment place(Order o) {
        o.orderNo = new SimpleDateFormat("yyyyMMddHHmmss", Locale.ROOT).format(new Date(o.addTime * 1000)) + o.id;
        orders.add(o);
        Payment p = new Payment();
        p.id = id();
        p.order_id = o.id;
        p.money = o.money;
        p.true_money = o.money;
        p.add_time = (int) o.addTime;
        p.pay_no = "P" + o.orderNo + p.id;
        payments.add(p);
        return p;
    }

    /** Keeps an after-sale request for the order, which is then in after-sale (5). */
    void afterSale(Order o, String reason, String content, List<String> images) {
        afterSales.add(newAfterSale(o.id, o.mobile, reason, content, images));
        o.status = 5;
    }

    /** An after-sale request (status 1) about the order or service card of this id, its first progress row logged. */
    AfterSale newAfterSale(int orderId, String mobile, String reason, String content, List<String> images) {
        AfterSale a = new AfterSale();
        a.id = id();
        a.orderId = orderId;
        a.mobile = mobile;
        a.reason = reason;
        a.content = content;
        a.images = images;
        a.addTime = now();
        a.status = 1;
        a.log.add(afterLog("提交售后申请", reason));
        return a;
    }

    Payment openPayment(Order o) {
        for (Payment p : payments) {
            if (p.order_id == o.id && (p.status == 0 || p.status == 1)) {
                return p;
            }
        }
        return null;
    }

    // ---- service cards

    /** The seed's card of this id (service_cards), null when there is none. */
    JsonObject serviceCard(String cardId) {
        for (JsonElement e : array("service_cards")) {
            if (str(e.getAsJsonObject(), "id").equals(cardId)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The price of the card with this id, null when the card has none. */
    static JsonObject cardPrice(JsonObject card, String priceId) {
        for (JsonElement e : card.getAsJsonArray("prices")) {
            if (str(e.getAsJsonObject(), "id").equals(priceId)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** Gives the user the card at this price: its visits and its end (now plus the price's days). */
    OwnedCard grantCard(String mobile, String cardId, String priceId) {
        JsonObject card = serviceCard(cardId);
        JsonObject price = cardPrice(card, priceId);
        OwnedCard c = new OwnedCard();
        c.id = id();
        c.mobile = mobile;
        c.cardId = cardId;
        c.priceId = priceId;
        c.title = str(card, "title");
        c.number = price.get("number").getAsInt();
        c.surplus = c.number;
        c.addTime = now();
        c.endTime = c.addTime + price.get("exp_days").getAsLong() * 86400;
        ownedCards.add(c);
        return c;
    }

    /** A paid card order (CARD_ORDER_TYPE) gives its card to the buyer. */
    void paid(Order o) {
        if (o.orderType == CARD_ORDER_TYPE) {
            grantCard(o.mobile, o.cardId, o.priceId).addressId = o.address == null ? "" : o.address.id;
        }
    }

    /** The user's card of this id, null when there is none. */
    OwnedCard ownedCard(String mobile, String id) {
        for (OwnedCard c : ownedCards) {
            if (c.mobile.equals(mobile) && String.valueOf(c.id).equals(id)) {
                return c;
            }
        }
        return null;
    }

    /** A row of an after-sale's progress. */
    JsonObject afterLog(String title, String content) {
        JsonObject log = new JsonObject();
        log.addProperty("id", id());
        log.addProperty("title", title);
        log.addProperty("content", content);
        log.addProperty("add_time", String.valueOf(now()));
        log.addProperty("add_time_text", clock(now()));
        return log;
    }

    Address address(String mobile, String id) {
        for (Address a : addresses) {
            if (a.mobile.equals(mobile) && a.id.equals(id)) {
                return a;
            }
        }
        return null;
    }

    Upload upload(String id) {
        return uploads.get(id);
    }

    static String money(double v) {
        return String.format(Locale.ROOT, "%.2f", v);
    }

    static String clock(long epochSeconds) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ROOT);
        return f.format(new Date(epochSeconds * 1000));
    }

    static <T> List<T> page(List<T> all, int p) {
        int from = (p - 1) * PAGE_SIZE;
        if (from >= all.size()) {
            return new ArrayList<T>();
        }
        return new ArrayList<T>(all.subList(from, Math.min(all.size(), from + PAGE_SIZE)));
    }

    // ---- the kept things (field names of the classes Gson writes are the wire names)

    static final class Sms {
        String skey;
        String mobile;
        String type;
        String code;
        long expire;
    }

    static final class User {
        int uid;
        String mobile;
        String password;
        String payPassword;
        String name;
        String coverImage;
        String invite;
        String device;
        String channel;
        String getuiClientId;
        String lastAction;
        long lastVisit;
        double balance;
        final List<JsonObject> moneyLog = new ArrayList<JsonObject>();
    }

    static final class Address {
        String id;
        String realname;
        String cellphone;
        int sex;
        String province;
        String city;
        String area;
        double lng;
        double lat;
        String server_address;
        int elevator;
        String label;
        String detail_address;
        transient String mobile;
    }

    static final class Order {
        int id;
        int orderType;
        int status;
        int parentId;
        int singleId;
        int cleanHours;
        int hours;
        int hasValuable;
        int needFix;
        String orderNo;
        String mobile;
        String money;
        String remark = "";
        String demand = "";
        Address address;
        Address endAddress;
        String staffId = "";
        String staffNames = "";
        String salary = "";
        String hospital = "";
        String room = "";
        String realname = "";
        String cellphone = "";
        String serviceType = "";
        String interview = "";
        String inhome = "";
        String channel = "";
        String couponMoney = "0.00";
        String trueMoney;
        String cardId = "";
        String priceId = "";
        long addTime;
        long subTime;
    }

    /** A service card the user owns: surplus of its number of visits are left until endTime. */
    static final class OwnedCard {
        int id;
        String mobile;
        String cardId;
        String priceId;
        String title;
        int number;
        int surplus;
        long addTime;
        long endTime;
        String addressId = "";
        final List<Long> visits = new ArrayList<Long>();
        /** Its after-sale request (orderId is the card's id), null when none was made. */
        AfterSale afterSale;
    }

    /** A request to be called back about a service (the other version's reservation form). */
    static final class Reservation {
        int id;
        String mobile;
        String serviceKey;
        String realname;
        String cellphone;
        String address;
        String content;
        long subTime;
        long addTime;
    }

    static final class Payment {
        int id;
        int order_id;
        String money;
        String true_money;
        String coupon_money = "0.00";
        int status;
        String type = "order_payment";
        String pay_type = "";
        String pay_status = "待支付";
        String remark = "订单支付";
        int add_time;
        String pay_no;
        transient String prepayid;
        transient int couponId;
    }

    static final class Coupon {
        int id;
        String money;
        String nickname;
        String status_text;
        int status;
        int end_time;
        String coupon_no;
        String limit_money;
        String use_type;
        transient String mobile;
        transient int orderType;
        transient boolean used;
    }

    static final class Message {
        int id;
        int type;
        String msg;
        int uid;
        int status;
        int read_time;
        int add_time;
        String type_text;
        String status_text;
        transient String mobile;
    }

    static final class Comment {
        int id;
        int uid;
        String username;
        String score;
        String order_type;
        String comment;
        int add_time;
        String cover_image;
        List<String> image;
        transient String company_id;
        transient String staff_id;
        transient int orderId;
    }

    static final class AfterSale {
        int id;
        int orderId;
        String mobile;
        String reason;
        String content;
        List<String> images;
        long addTime;
        int status;
        final List<JsonObject> log = new ArrayList<JsonObject>();
    }

    static final class Favorite {
        int id;
        String mobile;
        String staffId;
        long addTime;
    }

    static final class Feedback {
        int id;
        String mobile;
        String content;
        List<String> images;
        long addTime;
    }

    static final class Upload {
        String id;
        String type;
        String contentType;
        byte[] data;
    }
}
