/*
 * Part of the stand-in for the app's backend server (see BackendServer): routes each /api2/ path of
 * shared/BACKEND.md to its handler and answers in the app's envelope {code, result, msg, data}. This
 * file holds the token, user, address, message, settings, home and upload endpoints; OrderApi the
 * orders, payments, coupons, comments and after-sale; CatalogApi the services, staff and favourites.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;

final class Api {

    static final String OK = "0000";
    static final String TOKEN_FAILED = "0004";
    static final String NO_MORE = "9001";
    static final String ALREADY = "9002";
    static final String WRONG_PAY_PWD = "9003";
    /** Any other refusal: the app toasts its msg. */
    static final String REFUSED = "1001";

    private Api() {
    }

    static JsonObject ok(String msg, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", OK);
        o.addProperty("result", true);
        o.addProperty("msg", msg);
        o.add("data", data == null ? JsonNull.INSTANCE : data);
        return o;
    }

    static JsonObject ok(JsonElement data) {
        return ok("成功", data);
    }

    static JsonObject fail(String code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("result", false);
        o.addProperty("msg", msg);
        return o;
    }

    static JsonObject refuse(String msg) {
        return fail(REFUSED, msg);
    }

    static JsonObject notLoggedIn() {
        return refuse("请先登录");
    }

    static JsonArray toJson(List<?> items) {
        return BackendServer.GSON.toJsonTree(items).getAsJsonArray();
    }

    /** The reply to one request, or null when the path is no endpoint. */
    static JsonObject handle(Store store, Req req) {
        synchronized (store) {
            String e = req.endpoint.replaceAll("^/+|/+$", "");
            if (e.equals("oauth/get_token")) {
                return getToken(store, req);
            }
            if (e.equals("tools/version")) {
                return ok(store.object("version").deepCopy());
            }
            if (!store.tokenValid(req.s("token"))) {
                return fail(TOKEN_FAILED, "token验证失败");
            }
            JsonObject reply = route(store, req, e);
            if (reply == null) {
                reply = OrderApi.route(store, req, e);
            }
            if (reply == null) {
                reply = CatalogApi.route(store, req, e);
            }
            if (reply == null) {
                reply = CardApi.route(store, req, e);
            }
            return reply;
        }
    }

    private static JsonObject route(Store store, Req req, String e) {
        switch (e) {
            case "member/login": return login(store, req);
            case "member/smslogin": return smsLogin(store, req);
            case "tools/checksms": return checkSms(store, req);
            case "member/setname": return setName(store, req);
            case "member/changemobile": return changeMobile(store, req);
            case "tools/sendsms": return sendSms(store, req);
            case "member/register": return register(store, req);
            case "member/loginpwd": return loginPwd(store, req);
            case "member/paypwd": return payPwd(store, req);
            case "member/initpaypwd": return initPayPwd(store, req);
            case "member/getaccount": return account(store, req);
            case "member/setheadimg": return setHeadImage(store, req);
            case "member/member_visit": return visit(store, req);
            case "member/getui_info": return getuiInfo(store, req);
            case "member/h5share_log": return shareLog(store, req);
            case "member/suggest": return suggest(store, req);
            case "address/index": return addresses(store, req);
            case "address/add": return saveAddress(store, req, false);
            case "address/edit": return saveAddress(store, req, true);
            case "address/delete": return deleteAddress(store, req);
            case "message/index": return messageGroups(store, req);
            case "message/msg_list": return messageList(store, req);
            case "message/readmsg": return readMessage(store, req);
            case "service/question_type": return pageOf(store.array("question_types"), req.page());
            case "service/question": return questions(store, req);
            case "tools/about": return ok(store.object("about").deepCopy());
            case "index/apprun": return appRun(store);
            case "index/index": return home(store);
            case "menu/discovery": return discovery(store, req);
            case "menu/readplus": return readPlus(store, req);
            case "upload/index": return upload(store, req);
            default: return null;
        }
    }

    static JsonObject pageOf(JsonArray all, int p) {
        JsonArray out = new JsonArray();
        for (int i = (p - 1) * Store.PAGE_SIZE; i < all.size() && i < p * Store.PAGE_SIZE; i++) {
            out.add(all.get(i).deepCopy());
        }
        return ok(out);
    }

    // ---- token and user

    private static JsonObject getToken(Store store, Req req) {
        JsonObject data = new JsonObject();
        if (!req.has("appid")) {
            data.addProperty("token", "EMPTY_TOKEN");
            data.addProperty("expire", 0);
            JsonObject reply = refuse("缺少appid");
            reply.add("data", data);
            return reply;
        }
        String token = store.issueToken();
        data.addProperty("token", token);
        data.addProperty("expire", store.tokens.get(token));
        return ok(data);
    }

    private static JsonObject login(Store store, Req req) {
        Store.User u = store.user(req.s("mobile"));
        if (u == null || !u.password.equals(req.s("password"))) {
            return refuse("手机号或密码错误");
        }
        JsonObject data = new JsonObject();
        data.addProperty("mobile", u.mobile);
        data.addProperty("cover_image", u.coverImage);
        return ok("登录成功", data);
    }

    /**
     * The program sends the number as mobile; the other version as phone (new_phone for a new
     * number), its mobile being the user's. The other version's types: login_code (SMS login, any
     * number), old_mobile (the user's own number) and new_mobile (a number not registered).
     */
    private static JsonObject sendSms(Store store, Req req) {
        String mobile = req.has("new_phone") ? req.s("new_phone") : req.has("phone") ? req.s("phone") : req.s("mobile");
        String type = req.s("type");
        if (!mobile.matches("1\\d{10}")) {
            return refuse("请输入正确的手机号");
        }
        boolean known = store.user(mobile) != null;
        if (type.equals("register") || type.equals("new_mobile")) {
            if (known) {
                return refuse("该手机号已注册");
            }
        } else if (type.equals("login_pwd") || type.equals("pay_pwd")) {
            if (!known) {
                return refuse("该手机号未注册");
            }
        } else if (type.equals("old_mobile")) {
            if (!mobile.equals(req.s("mobile"))) {
                return refuse("请输入当前绑定的手机号");
            }
        } else if (!type.equals("login_code")) {
            return refuse("验证码类型有误");
        }
        Store.Sms sms = store.newSms(mobile, type);
        JsonObject data = new JsonObject();
        data.addProperty("mobile", mobile);
        data.addProperty("code", Store.encryptCode(sms.code));
        data.addProperty("skey", sms.skey);
        return ok("验证码已发送", data);
    }

    /**
     * The other version's login by an SMS code (login_code), checked here. An unknown number is
     * registered (with a password nobody knows) and gets the key that sets its login password.
     */
    private static JsonObject smsLogin(Store store, Req req) {
        String mobile = req.s("phone");
        if (store.takeSms(req.s("skey"), mobile, "login_code", req.s("code")) == null) {
            return refuse("验证码有误或已失效");
        }
        Store.User u = store.user(mobile);
        boolean newUser = u == null;
        if (newUser) {
            u = store.addUser(mobile, store.randomHex(8), req.s("device"), req.s("channel"));
        }
        String token = store.issueToken();
        JsonObject data = new JsonObject();
        data.addProperty("token", token);
        data.addProperty("expire", store.tokens.get(token));
        data.addProperty("mobile", u.mobile);
        data.addProperty("pay_passwd", u.payPassword != null);
        data.addProperty("new_user", newUser);
        data.addProperty("identify", newUser ? store.identify(mobile, "login_code") : "");
        return ok("登录成功", data);
    }

    /** The other version's check of an SMS code: a right code gives the key (identify) its next change sends. */
    private static JsonObject checkSms(Store store, Req req) {
        Store.Sms sent = store.sms.get(req.s("skey"));
        String type = sent == null ? "" : sent.type;
        if (!type.matches("login_pwd|pay_pwd|old_mobile") || store.takeSms(req.s("skey"), req.s("phone"), type, req.s("code")) == null) {
            return refuse("验证码有误或已失效");
        }
        return ok("验证成功", new JsonPrimitive(store.identify(sent.mobile, type)));
    }

    private static JsonObject register(Store store, Req req) {
        String mobile = req.s("mobile");
        if (store.user(mobile) != null) {
            return refuse("该手机号已注册");
        }
        if (!req.has("password")) {
            return refuse("请输入密码");
        }
        if (store.takeSms(req.s("skey"), mobile, "register") == null) {
            return refuse("验证码已失效，请重新获取");
        }
        store.addUser(mobile, req.s("password"), req.s("device"), req.s("channel"));
        JsonObject data = new JsonObject();
        data.add("activity", store.object("register_activity").deepCopy());
        return ok("注册成功", data);
    }

    private static JsonObject loginPwd(Store store, Req req) {
        if (req.has("identify")) {
            // the other version: the number that passed an SMS check, or a new user of the SMS login
            if (!req.has("password")) {
                return refuse("请输入新密码");
            }
            Store.Sms checked = store.takeIdentify(req.s("identify"), "login_pwd", "login_code");
            if (checked == null) {
                return refuse("验证已失效，请重新获取验证码");
            }
            store.user(checked.mobile).password = req.s("password");
            return ok("登录密码设置成功", null);
        }
        Store.User u = store.user(req.s("mobile"));
        String type = req.s("type");
        if (u == null) {
            return refuse("该手机号未注册");
        }
        if (!type.equals("back") && !type.equals("reset")) {
            return refuse("类型有误");
        }
        if (type.equals("reset") && !u.password.equals(req.s("passwordin"))) {
            return refuse("原密码错误");
        }
        if (!req.has("password")) {
            return refuse("请输入新密码");
        }
        if (store.takeSms(req.s("skey"), u.mobile, "login_pwd") == null) {
            return refuse("验证码已失效，请重新获取");
        }
        u.password = req.s("password");
        return ok("密码修改成功", null);
    }

    private static JsonObject payPwd(Store store, Req req) {
        if (req.has("identify")) {
            // the other version: the number that passed an SMS check (pay_pwd)
            if (!req.has("password")) {
                return refuse("请输入支付密码");
            }
            Store.Sms checked = store.takeIdentify(req.s("identify"), "pay_pwd");
            if (checked == null) {
                return refuse("验证已失效，请重新获取验证码");
            }
            store.user(checked.mobile).payPassword = req.s("password");
            return ok("支付密码设置成功", null);
        }
        Store.User u = store.user(req.s("mobile"));
        if (u == null) {
            return refuse("该手机号未注册");
        }
        if (!req.has("password")) {
            return refuse("请输入支付密码");
        }
        if (store.takeSms(req.s("skey"), u.mobile, "pay_pwd") == null) {
            return refuse("验证码已失效，请重新获取");
        }
        u.payPassword = req.s("password");
        return ok("支付密码设置成功", null);
    }

    private static JsonObject initPayPwd(Store store, Req req) {
        Store.User u = store.user(req.s("mobile"));
        if (u == null) {
            return notLoggedIn();
        }
        if (u.payPassword != null) {
            return refuse("已设置支付密码");
        }
        if (!req.has("password")) {
            return refuse("请输入支付密码");
        }
        u.payPassword = req.s("password");
        return ok("支付密码设置成功", null);
    }

    private static JsonObject account(Store store, Req req) {
        Store.User u = store.user(req.s("mobile"));
        if (u == null) {
            return notLoggedIn();
        }
        int usable = 0;
        for (Store.Coupon c : store.coupons) {
            store.refresh(c);
            if (c.mobile.equals(u.mobile) && c.status == 2) {
                usable++;
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("mobile", u.mobile);
        data.addProperty("username", u.name);
        data.addProperty("avaliable_money", u.balance);
        data.addProperty("cover_image", u.coverImage);
        data.addProperty("coupon_count", usable);
        data.addProperty("pay_passwd", u.payPassword != null);
        data.addProperty("invite", u.invite);
        data.addProperty("hotline", store.text("hotline"));
        data.add("money_log", toJson(Store.page(u.moneyLog, req.page())));
        return ok(data);
    }

    private static JsonObject setHeadImage(Store store, Req req) {
        Store.User u = store.user(req.s("mobile"));
        if (u == null) {
            return notLoggedIn();
        }
        if (!req.files.isEmpty()) {
            return setHeadImageFile(store, u, req.files.get(0));
        }
        Store.Upload upload = store.upload(req.s("file_id"));
        if (upload == null) {
            return refuse("图片不存在");
        }
        u.coverImage = Store.UPLOADS + upload.id;
        return ok("头像已更新", null);
    }

    /** The other version sends the picture itself: it is kept as a header upload, whose id is answered. */
    private static JsonObject setHeadImageFile(Store store, Store.User u, Req.Part part) {
        if (part.data.length == 0) {
            return refuse("图片为空");
        }
        Store.Upload upload = keep(store, part, "header", "image/png"); // the other version sends the avatar as a PNG
        u.coverImage = Store.UPLOADS + upload.id;
        JsonObject data = new JsonObject();
        data.addProperty("id", upload.id);
        return ok("头像已更新", data);
    }

    private static JsonObject setName(Store store, Req req) {
        Store.User u = store.user(req.s("mobile"));
        if (u == null) {
            return notLoggedIn();
        }
        if (!req.has("username")) {
            return refuse("用户名为空");
        }
        u.name = req.s("username");
        return ok("用户名已修改", null);
    }

    /** The other version's change of the bound number: the new number's SMS code and the key of the old number's check. */
    private static JsonObject changeMobile(Store store, Req req) {
        Store.User u = store.user(req.s("mobile"));
        if (u == null) {
            return notLoggedIn();
        }
        String mobile = req.s("new_phone");
        if (store.user(mobile) != null) {
            return refuse("该手机号已注册");
        }
        if (store.takeSms(req.s("skey"), mobile, "new_mobile", req.s("code")) == null) {
            return refuse("验证码有误或已失效");
        }
        Store.Sms checked = store.takeIdentify(req.s("identify"), "old_mobile");
        if (checked == null || !checked.mobile.equals(u.mobile)) {
            return refuse("身份验证已失效，请重新验证");
        }
        store.changeMobile(u, mobile);
        return ok("手机号已更换", null);
    }

    private static JsonObject visit(Store store, Req req) {
        Store.User u = store.user(req.s("mobile"));
        if (u == null) {
            return notLoggedIn();
        }
        u.lastAction = req.s("action");
        u.lastVisit = Store.now();
        u.device = req.s("device");
        return ok(null);
    }

    private static JsonObject getuiInfo(Store store, Req req) {
        Store.User u = store.user(req.s("mobile"));
        if (u == null) {
            return notLoggedIn();
        }
        u.getuiClientId = req.s("getui_clientid");
        return ok(new JsonArray());
    }

    /** The first share of a page by a user earns the popup the seed names. */
    private static JsonObject shareLog(Store store, Req req) {
        Store.User u = store.user(req.s("mobile"));
        boolean first = u != null && req.has("share_url") && store.shares.add(u.mobile + " " + req.s("share_url"));
        JsonObject data = new JsonObject();
        data.addProperty("status", first ? 1 : 0);
        data.addProperty("content", first ? store.text("share_reward") : "");
        return ok(data);
    }

    private static JsonObject suggest(Store store, Req req) {
        Store.User u = store.user(req.s("mobile"));
        if (u == null) {
            return notLoggedIn();
        }
        if (!req.has("content")) {
            return refuse("请输入反馈内容");
        }
        List<String> images = imageUrls(store, req.s("image"));
        if (images == null) {
            return refuse("图片不存在");
        }
        Store.Feedback f = new Store.Feedback();
        f.id = store.id();
        f.mobile = u.mobile;
        f.content = req.s("content");
        f.images = images;
        f.addTime = Store.now();
        store.feedback.add(f);
        store.message(u.mobile, 1, "感谢您的反馈，我们会尽快处理");
        return ok("提交成功", null);
    }

    /** The URLs of comma-separated upload ids; null when one of them is unknown. */
    static List<String> imageUrls(Store store, String ids) {
        List<String> urls = new ArrayList<String>();
        for (String id : ids.split(",")) {
            id = id.trim();
            if (id.isEmpty()) {
                continue;
            }
            if (store.upload(id) == null) {
                return null;
            }
            urls.add(Store.UPLOADS + id);
        }
        return urls;
    }

    /** Keeps the request's files (empty ones left out) as uploads of the type; their URLs. */
    static List<String> saveFiles(Store store, Req req, String type) {
        List<String> urls = new ArrayList<String>();
        for (Req.Part part : req.files) {
            if (part.data.length > 0) {
                urls.add(Store.UPLOADS + keep(store, part, type, "image/jpeg").id);
            }
        }
        return urls;
    }

    /** Keeps a file as an upload of the type, served as its image content type, or as sentAs when it names none. */
    private static Store.Upload keep(Store store, Req.Part part, String type, String sentAs) {
        Store.Upload u = new Store.Upload();
        u.id = String.valueOf(store.id());
        u.type = type;
        u.contentType = part.contentType.startsWith("image/") ? part.contentType : sentAs;
        u.data = part.data;
        store.uploads.put(u.id, u);
        return u;
    }

    // ---- addresses

    private static JsonObject addresses(Store store, Req req) {
        if (store.user(req.s("mobile")) == null) {
            return notLoggedIn();
        }
        List<Store.Address> mine = new ArrayList<Store.Address>();
        for (Store.Address a : store.addresses) {
            if (a.mobile.equals(req.s("mobile"))) {
                mine.add(a);
            }
        }
        return ok(toJson(Store.page(mine, req.page())));
    }

    private static JsonObject saveAddress(Store store, Req req, boolean edit) {
        String mobile = req.s("mobile");
        if (store.user(mobile) == null) {
            return notLoggedIn();
        }
        Store.Address a;
        if (edit) {
            a = store.address(mobile, req.s("id"));
            if (a == null) {
                return refuse("地址不存在");
            }
        } else {
            a = new Store.Address();
        }
        if (!req.has("realname") || !req.has("cellphone") || !req.has("server_address")) {
            return refuse("请填写完整的地址信息");
        }
        a.realname = req.s("realname");
        a.cellphone = req.s("cellphone");
        a.sex = req.i("sex", 0);
        a.province = req.s("province");
        a.city = req.s("city");
        a.area = req.s("area");
        a.lng = req.d("lng");
        a.lat = req.d("lat");
        a.server_address = req.s("server_address");
        a.elevator = req.i("elevator", 0);
        a.label = req.s("label");
        a.detail_address = req.s("detail_address");
        if (!edit) {
            a.id = String.valueOf(store.id());
            a.mobile = mobile;
            store.addresses.add(a);
        }
        return ok("保存成功", null);
    }

    private static JsonObject deleteAddress(Store store, Req req) {
        Store.Address a = store.address(req.s("mobile"), req.s("id"));
        if (a == null) {
            return refuse("地址不存在");
        }
        store.addresses.remove(a);
        return ok("删除成功", null);
    }

    // ---- messages

    private static JsonObject messageGroups(Store store, Req req) {
        String mobile = req.s("mobile");
        if (store.user(mobile) == null) {
            return notLoggedIn();
        }
        int unread = 0;
        JsonArray groups = new JsonArray();
        for (JsonElement e : store.array("message_types")) {
            JsonObject type = e.getAsJsonObject();
            int t = type.get("type").getAsInt();
            int count = 0;
            Store.Message latest = null;
            for (Store.Message m : store.messages) {
                if (m.mobile.equals(mobile) && m.type == t) {
                    latest = m;
                    if (m.status == 1) {
                        count++;
                    }
                }
            }
            unread += count;
            JsonObject group = new JsonObject();
            group.addProperty("title", Store.str(type, "title"));
            group.addProperty("type", t);
            group.addProperty("count", count);
            group.addProperty("cover_image", Store.IMG + "message/" + t + ".png");
            if (latest != null) {
                group.add("msg", BackendServer.GSON.toJsonTree(latest));
            }
            groups.add(group);
        }
        JsonObject data = new JsonObject();
        data.addProperty("all_num", unread);
        data.add("message", groups);
        return ok(data);
    }

    private static JsonObject messageList(Store store, Req req) {
        String mobile = req.s("mobile");
        if (store.user(mobile) == null) {
            return notLoggedIn();
        }
        int type = req.i("type", 0);
        List<Store.Message> list = new ArrayList<Store.Message>();
        for (int i = store.messages.size() - 1; i >= 0; i--) {
            Store.Message m = store.messages.get(i);
            if (m.mobile.equals(mobile) && (type == 0 || m.type == type)) {
                list.add(m);
            }
        }
        return ok(toJson(Store.page(list, req.page())));
    }

    private static JsonObject readMessage(Store store, Req req) {
        String mobile = req.s("mobile");
        for (Store.Message m : store.messages) {
            if (m.mobile.equals(mobile) && String.valueOf(m.id).equals(req.s("id"))) {
                if (m.status == 1) {
                    m.status = 2;
                    m.status_text = "已读";
                    m.read_time = (int) Store.now();
                }
                return ok(null);
            }
        }
        return refuse("消息不存在");
    }

    // ---- settings, home, discovery

    private static JsonObject questions(Store store, Req req) {
        JsonElement list = store.object("questions").get(req.s("type"));
        return pageOf(list == null ? new JsonArray() : list.getAsJsonArray(), req.page());
    }

    /** The start configuration: the seed's splash, tab icons and home ad, and the hotline. */
    private static JsonObject appRun(Store store) {
        JsonObject data = store.object("apprun").deepCopy();
        data.addProperty("hotline", store.text("hotline"));
        return ok(data);
    }

    /** The seed's banners, menu and activities, and the staff marked recommended. */
    private static JsonObject home(Store store) {
        JsonObject data = store.object("home").deepCopy();
        JsonArray recommend = new JsonArray();
        for (JsonElement e : store.array("staff")) {
            if (e.getAsJsonObject().get("recommend").getAsInt() == 1) {
                recommend.add(CatalogApi.staffItem(e.getAsJsonObject()));
            }
        }
        data.add("recommend", recommend);
        return ok(data);
    }

    private static JsonObject discovery(Store store, Req req) {
        JsonArray items = new JsonArray();
        for (JsonElement e : store.array("discovery")) {
            JsonObject item = e.getAsJsonObject().deepCopy();
            Integer read = store.reads.get(Store.str(item, "id"));
            item.addProperty("read", item.get("read").getAsInt() + (read == null ? 0 : read));
            items.add(item);
        }
        return pageOf(items, req.page());
    }

    private static JsonObject readPlus(Store store, Req req) {
        String id = req.s("id");
        for (JsonElement e : store.array("discovery")) {
            if (Store.str(e.getAsJsonObject(), "id").equals(id)) {
                Integer read = store.reads.get(id);
                store.reads.put(id, read == null ? 1 : read + 1);
                return ok(null);
            }
        }
        return refuse("内容不存在");
    }

    // ---- uploads

    private static JsonObject upload(Store store, Req req) {
        String type = req.s("type");
        if (!type.equals("comment") && !type.equals("header")) {
            return refuse("上传类型有误");
        }
        JsonArray ids = new JsonArray();
        for (Req.Part part : req.files) {
            if (part.data.length == 0) {
                continue;
            }
            JsonObject item = new JsonObject();
            item.addProperty("id", keep(store, part, type, "image/jpeg").id);
            ids.add(item);
        }
        return ok("上传成功", ids);
    }
}
