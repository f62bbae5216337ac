/*
 * Part of the stand-in for the app's backend server (see BackendServer and Api): orders created from
 * the service and time chosen and priced from the seed data, their lists, details, cancelling and
 * finishing; payment from the balance against the pay password (WeChat/Alipay requests are only
 * prepared: nothing here completes them); coupons and gift cards; comments; after-sale requests.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Each endpoint name is dispatched to a handler working on the shared Store, and an unknown name
 * gives null. Orders move by status: cancel takes an unpaid order to 7, finish takes 3 to 4, and a
 * comment or a confirmed after-sale closes the order at 8. Paying takes two calls. pay/index fills
 * the order's open payment record with the coupon, the true money and a random prepayid, and sets
 * it to status 1. account_pay then looks that record up by prepayid, takes the money from the
 * balance, and marks the payment, the order and the coupon paid or used.
 */
final class OrderApi {

    /** Order status: 0 unpaid, 1 paid, 2 in service, 3 done (to confirm), 4 to comment, 5-6 after-sale, 7 cancelled, 8 closed. */
    static final String[] STATUS_NAMES = {"待支付", "已支付", "服务中", "待确认", "待评价", "售后中", "售后处理中", "已取消", "已完成"};
    /** How a payment was made (pay_type), as the order shows it. */
    static final Map<String, String> PAY_CHANNELS = new HashMap<String, String>();

    static {
        PAY_CHANNELS.put("account", "余额支付");
        PAY_CHANNELS.put("wxpay", "微信支付");
        PAY_CHANNELS.put("alipay", "支付宝支付");
    }

    private OrderApi() {
    }

    static JsonObject route(Store store, Req req, String e) {
        switch (e) {
            case "order/add_order": return addOrder(store, req);
            case "order/reservation": return reservation(store, req);
            case "order/order_list": return orderList(store, req);
            case "order/order_detail": return orderDetail(store, req);
            case "order/cancel_order": return cancel(store, req);
            case "order/finish_order": return finish(store, req);
            case "order/order_pay": return paymentRecords(store, req);
            case "order/pay_info": return payInfo(store, req);
            case "pay/index": return pay(store, req);
            case "pay/account_pay": return accountPay(store, req);
            case "pay/charge": return charge(store, req);
            case "coupon/index": return coupons(store, req);
            case "coupon/conversion": return redeem(store, req);
            case "comment/index": return commentList(store, req);
            case "comment/add": return addComment(store, req);
            case "after/index": return afterSale(store, req);
            case "after/reason": return reasons(store, req);
            case "after/add": return addAfterSale(store, req);
            case "after/confirm": return confirmAfterSale(store, req);
            case "after/cancel": return cancelAfterSale(store, req);
            case "member/card_count": return cardCount(store, req);
            default: return null;
        }
    }

    /** The user's own order named by the field, or null. */
    private static Store.Order ownOrder(Store store, Req req, String field) {
        Store.Order o = store.order(req.i(field, -1));
        return o != null && o.mobile.equals(req.s("mobile")) ? o : null;
    }

    private static Store.Address copy(Store.Address a) {
        return a == null ? null : BackendServer.GSON.fromJson(BackendServer.GSON.toJsonTree(a), Store.Address.class);
    }

    // ---- orders

    private static JsonObject addOrder(Store store, Req req) {
        Store.User u = store.user(req.s("mobile"));
        if (u == null) {
            return Api.notLoggedIn();
        }
        if (req.has("service_id")) {
            return addServiceOrder(store, u, req);
        }
        int orderType = req.i("order_type", 0);
        JsonObject s = store.service(String.valueOf(orderType));
        if (s == null) {
            return Api.refuse("服务类型有误");
        }
        long sub = req.l("sub_time", 0);
        if (sub > 100000000000L) {
            sub /= 1000; // milliseconds
        }
        if (sub <= 0) {
            return Api.refuse("请选择服务时间");
        }
        Store.Order o = new Store.Order();
        if (req.has("hospital")) {
            JsonObject hospital = null;
            for (JsonElement h : store.array("hospitals")) {
                if (Store.str(h.getAsJsonObject(), "id").equals(req.s("hospital"))) {
                    hospital = h.getAsJsonObject();
                }
            }
            if (hospital == null) {
                return Api.refuse("请选择医院");
            }
            if (!req.has("realname") || !req.has("cellphone")) {
                return Api.refuse("请填写联系人信息");
            }
            o.hospital = Store.str(hospital, "name");
            o.room = req.s("room");
            o.realname = req.s("realname");
            o.cellphone = req.s("cellphone");
            o.serviceType = req.s("service_type");
        } else if (orderType == 1) {
            o.address = copy(store.address(u.mobile, req.s("from_address_id")));
            o.endAddress = copy(store.address(u.mobile, req.s("end_address_id")));
            if (o.address == null || o.endAddress == null) {
                return Api.refuse("请选择搬出和搬入地址");
            }
            o.hasValuable = req.i("has_valuable", 0);
            o.needFix = req.i("need_fix", 0);
        } else {
            o.address = copy(store.address(u.mobile, req.s("address_id")));
            if (o.address == null) {
                return Api.refuse("请选择服务地址");
            }
        }
        if (o.address != null) {
            o.realname = o.address.realname;
            o.cellphone = o.address.cellphone;
        }
        for (String id : req.s("chose_staff").split(",")) { // the staff chosen, or the interviewees ticked
            if (id.trim().isEmpty()) {
                continue;
            }
            JsonObject staff = store.staff(id.trim());
            if (staff == null) {
                return Api.refuse("服务人员不存在");
            }
            o.staffId = o.staffId.isEmpty() ? id.trim() : o.staffId;
            o.staffNames += (o.staffNames.isEmpty() ? "" : ",") + Store.str(staff, "name");
        }
        JsonArray range = s.getAsJsonArray("clean_hours_range");
        double money;
        if (range.size() > 0) {
            int hours = req.i("clean_hours", range.get(0).getAsJsonObject().get("value").getAsInt());
            boolean offered = false;
            for (JsonElement r : range) {
                offered |= r.getAsJsonObject().get("value").getAsInt() == hours;
            }
            if (!offered) {
                return Api.refuse("服务时长有误");
            }
            o.cleanHours = hours;
            o.hours = hours;
            money = s.get("deposit").getAsDouble() * hours; // the price of an hour, as the app reads it
        } else {
            o.hours = s.get("hours").getAsInt();
            money = s.get("deposit").getAsDouble();
        }
        StringBuilder demand = new StringBuilder();
        for (String d : req.all("demand")) {
            if (!d.trim().isEmpty()) {
                demand.append(demand.length() > 0 ? "," : "").append(d.trim());
            }
        }
        o.id = store.id();
        o.orderType = orderType;
        o.mobile = u.mobile;
        o.status = 0;
        o.addTime = Store.now();
        o.subTime = sub;
        o.money = Store.money(money);
        o.trueMoney = o.money;
        o.remark = req.s("remark");
        o.demand = demand.toString();
        o.interview = req.s("interview");
        o.inhome = req.s("inhome");
        o.salary = req.s("salary");
        o.channel = req.s("channel");
        store.place(o);
        store.message(u.mobile, 2, "您的" + Store.str(s, "name") + "订单" + o.orderNo + "已提交，请尽快支付");
        return Api.ok("下单成功", new JsonPrimitive(o.id));
    }

    /**
     * An order from the other version's service page: the service by its order type (service_id), priced as the service
     * says (priced_by: clean_hours, area, or details [{id, count}] of its products; else its deposit) and checked against
     * the deposit the page worked out; at sub_time, or on the day in the half day ampm (1 from the service's start, 2 from noon).
     */
    private static JsonObject addServiceOrder(Store store, Store.User u, Req req) {
        String key = Store.typeKey(req.s("service_id"));
        JsonObject s = store.service(key);
        if (s == null) {
            return Api.refuse("服务类型有误");
        }
        Store.Order o = new Store.Order();
        o.address = copy(store.address(u.mobile, req.s("address_id")));
        if (o.address == null) {
            return Api.refuse("请选择服务地址");
        }
        if (key.equals("movehouse")) {
            o.endAddress = copy(store.address(u.mobile, req.s("end_address_id")));
            if (o.endAddress == null) {
                return Api.refuse("请选择搬出和搬入地址");
            }
        }
        long sub = req.l("sub_time", 0);
        if (req.s("time_type").equals("ampm") && req.l("day", 0) > 0) {
            int hour = req.s("ampm").equals("2") ? 12 : s.getAsJsonObject("service_time").get("service_start_time").getAsInt();
            sub = req.l("day", 0) + hour * 3600L;
        }
        if (sub <= 0) {
            return Api.refuse("请选择服务时间");
        }
        double money = s.get("deposit").getAsDouble();
        String pricedBy = Store.str(s, "priced_by");
        if (pricedBy.equals("hours")) {
            o.cleanHours = req.i("clean_hours", 0);
            if (o.cleanHours <= 0) {
                return Api.refuse("请选择服务时长");
            }
            money *= o.cleanHours;
        } else if (pricedBy.equals("area")) {
            int area = req.i("area", 0);
            if (area <= 0) {
                return Api.refuse("请填写服务面积");
            }
            money *= area;
            o.demand = area + "平方米";
        } else if (pricedBy.equals("products")) {
            money = 0;
            try {
                for (JsonElement e : com.google.gson.JsonParser.parseString(req.s("details")).getAsJsonArray()) {
                    JsonObject product = null;
                    for (JsonElement p : s.getAsJsonArray("products")) {
                        product = Store.str(p.getAsJsonObject(), "id").equals(Store.str(e.getAsJsonObject(), "id")) ? p.getAsJsonObject() : product;
                    }
                    int count = e.getAsJsonObject().get("count").getAsInt();
                    if (product == null || count <= 0) {
                        return Api.refuse("商品有误");
                    }
                    money += product.get("deposit").getAsDouble() * count;
                    o.demand += (o.demand.isEmpty() ? "" : ",") + Store.str(product, "title") + "*" + count;
                }
            } catch (RuntimeException e) {
                return Api.refuse("商品有误");
            }
            if (o.demand.isEmpty()) {
                return Api.refuse("请选择商品和数量");
            }
        }
        if (!Store.money(money).equals(Store.money(CatalogApi.leadingNumber(req.s("deposit"))))) {
            return Api.refuse("订单金额有误");
        }
        o.id = store.id();
        o.orderType = s.get("order_type").getAsInt();
        o.mobile = u.mobile;
        o.status = 0;
        o.addTime = Store.now();
        o.subTime = sub;
        o.hours = o.cleanHours > 0 ? o.cleanHours : s.get("hours").getAsInt();
        o.money = Store.money(money);
        o.trueMoney = o.money;
        o.remark = req.s("remark");
        o.realname = o.address.realname;
        o.cellphone = o.address.cellphone;
        store.place(o);
        store.message(u.mobile, 2, "您的" + Store.str(s, "name") + "订单" + o.orderNo + "已提交，请尽快支付");
        return Api.ok("下单成功", new JsonPrimitive(o.id));
    }

    /** A request to be called back about a service: kept, and told to the user when logged in. */
    private static JsonObject reservation(Store store, Req req) {
        JsonObject s = store.service(req.s("service_id"));
        if (s == null) {
            return Api.refuse("服务类型有误");
        }
        if (!req.has("realname")) {
            return Api.refuse("姓名不能为空");
        }
        if (!req.s("cellphone").matches("1\\d{10}")) {
            return Api.refuse("手机号码有误");
        }
        if (!req.has("address")) {
            return Api.refuse("请选择服务地址");
        }
        if (req.l("sub_time", 0) <= 0) {
            return Api.refuse("请选择服务时间");
        }
        Store.Reservation r = new Store.Reservation();
        r.id = store.id();
        r.mobile = req.s("mobile");
        r.serviceKey = Store.typeKey(req.s("service_id"));
        r.realname = req.s("realname");
        r.cellphone = req.s("cellphone");
        r.address = req.s("address");
        r.content = req.s("content");
        r.subTime = req.l("sub_time", 0);
        r.addTime = Store.now();
        store.reservations.add(r);
        if (store.user(r.mobile) != null) {
            store.message(r.mobile, 2, "您已预约" + Store.str(s, "name") + "（" + Store.clock(r.subTime) + "，" + r.address + "），我们将尽快联系"
                    + r.realname + " " + r.cellphone);
        }
        return Api.ok("预约成功", null);
    }

    static String statusName(int status) {
        return status >= 0 && status < STATUS_NAMES.length ? STATUS_NAMES[status] : "";
    }

    private static JsonObject orderItem(Store store, Store.Order o) {
        JsonObject s = store.serviceOfOrderType(o.orderType);
        JsonObject company = store.company(Store.str(s, "company_id"));
        JsonObject item = new JsonObject();
        item.addProperty("id", o.id);
        item.addProperty("order_no", o.orderNo);
        item.addProperty("order_type", o.orderType);
        item.addProperty("order_type_name", Store.str(s, "name"));
        item.addProperty("money", o.money);
        item.addProperty("status", o.status);
        item.addProperty("status_name", statusName(o.status));
        item.addProperty("add_time", o.addTime);
        item.addProperty("add_time_text", Store.clock(o.addTime));
        item.addProperty("cover_image", o.staffId.isEmpty() ? Store.IMG + "service/" + Store.typeKey(String.valueOf(o.orderType)) + ".png"
                : Store.IMG + "staff/" + o.staffId + ".png");
        item.addProperty("company_name", company == null ? "" : Store.str(company, "name"));
        item.addProperty("service_price", Store.str(s, "price"));
        item.addProperty("price", o.money);
        item.addProperty("parent_id", o.parentId);
        item.addProperty("single_id", o.singleId);
        return item;
    }

    /** `status` (one value or a comma list; absent or 111 = all) filters; tab counts cover all the user's orders. */
    private static JsonObject orderList(Store store, Req req) {
        String mobile = req.s("mobile");
        if (store.user(mobile) == null) {
            return Api.notLoggedIn();
        }
        Set<Integer> wanted = new HashSet<Integer>();
        for (String v : req.s("status").split(",")) {
            try {
                wanted.add(Integer.parseInt(v.trim()));
            } catch (NumberFormatException ignored) {
                // not a status
            }
        }
        wanted.remove(111);
        int unpay = 0;
        int service = 0;
        int comment = 0;
        int aftersale = 0;
        int bjUnpay = 0;
        Store.Order bj = null;
        List<Store.Order> list = new ArrayList<Store.Order>();
        for (int i = store.orders.size() - 1; i >= 0; i--) {
            Store.Order o = store.orders.get(i);
            if (!o.mobile.equals(mobile) || o.orderType == Store.CARD_ORDER_TYPE) {
                continue; // a card's purchase shows with the user's cards
            }
            store.advance(o);
            if (o.status == 0) {
                unpay++;
                if (o.parentId != 0) {
                    bjUnpay++;
                    bj = o;
                }
            } else if (o.status <= 3) {
                service++;
            } else if (o.status == 4) {
                comment++;
            } else if (o.status <= 6) {
                aftersale++;
            }
            if (wanted.isEmpty() || wanted.contains(o.status)) {
                list.add(o);
            }
        }
        List<Store.Order> page = Store.page(list, req.page());
        if (page.isEmpty() && req.page() > 1) {
            return Api.fail(Api.NO_MORE, "暂无订单记录");
        }
        JsonArray items = new JsonArray();
        for (Store.Order o : page) {
            items.add(orderItem(store, o));
        }
        JsonObject bjData = new JsonObject();
        bjData.addProperty("unpay", bjUnpay);
        if (bj != null) {
            JsonObject brief = new JsonObject();
            brief.addProperty("id", bj.id);
            brief.addProperty("order_no", bj.orderNo);
            brief.addProperty("order_type", bj.orderType);
            brief.addProperty("parent_id", bj.parentId);
            bjData.add("order", brief);
        }
        JsonObject data = new JsonObject();
        data.add("order", items);
        data.addProperty("service", service);
        data.addProperty("unpay", unpay);
        data.addProperty("comment", comment);
        data.addProperty("aftersale", aftersale);
        data.addProperty("close_time", store.seed.get("close_time").getAsInt());
        data.add("bj", bjData);
        return Api.ok(data);
    }

    private static JsonObject option(String title, String value) {
        JsonObject o = new JsonObject();
        o.addProperty("title", title);
        o.addProperty("value", value);
        return o;
    }

    /** An order's address as the detail shows it: the contact's sex as text ("1" is male, as the app sends it). */
    private static JsonElement addressJson(Store.Address a) {
        JsonObject json = a == null ? new JsonObject() : BackendServer.GSON.toJsonTree(a).getAsJsonObject();
        if (a != null) {
            json.addProperty("sex", a.sex == 1 ? "先生" : "女士");
        }
        return json;
    }

    /** The v2 detail (pay_info, company_info, service_info, address shaped by order type) and the flat v1 fields in one. */
    private static JsonObject orderDetail(Store store, Req req) {
        Store.Order o = store.order(req.i("id", -1));
        if (o == null) {
            return Api.refuse("订单不存在");
        }
        JsonObject s = store.serviceOfOrderType(o.orderType);
        JsonObject company = store.company(Store.str(s, "company_id"));
        JsonObject staff = o.staffId.isEmpty() ? null : store.staff(o.staffId);
        Store.Payment payment = latestPayment(store, o);
        JsonObject d = new JsonObject();
        d.addProperty("close_time", store.seed.get("close_time").getAsInt());

        JsonObject pay = new JsonObject();
        pay.addProperty("order_id", o.id);
        pay.addProperty("single_id", o.singleId);
        pay.addProperty("order_type", o.orderType);
        pay.addProperty("parent_id", o.parentId);
        pay.addProperty("status", o.status);
        pay.addProperty("add_time", o.addTime);
        pay.addProperty("pay_no", payment == null ? "" : payment.pay_no);
        pay.addProperty("money", o.money);
        pay.addProperty("true_money", o.trueMoney);
        pay.addProperty("coupon_count", usableCoupons(store, o).size());
        pay.addProperty("coupon_money", o.couponMoney);
        pay.addProperty("order_no", o.orderNo);
        pay.addProperty("status_name", statusName(o.status));
        d.add("pay_info", pay);

        JsonObject info = new JsonObject();
        info.addProperty("company_name", company == null ? "" : Store.str(company, "name"));
        info.addProperty("order_type_name", Store.str(s, "name"));
        info.addProperty("service_price", Store.str(s, "price"));
        info.addProperty("info_status", staff == null ? "company" : "staff");
        info.addProperty("cover_image", Store.IMG + "service/" + Store.typeKey(String.valueOf(o.orderType)) + ".png");
        info.addProperty("clean_hours", o.cleanHours);
        if (staff != null) {
            info.addProperty("interview", o.interview);
            info.addProperty("age", Store.str(staff, "age"));
            info.addProperty("staff_name", Store.str(staff, "name"));
            info.addProperty("staff_des", Store.str(staff, "info"));
            info.addProperty("cover_image_staff", Store.IMG + "staff/" + o.staffId + ".png");
            info.addProperty("job_type", Store.str(staff, "job_type"));
            info.addProperty("job_money", Store.str(staff, "job_money"));
        }
        d.add("company_info", info);

        JsonArray options = new JsonArray();
        options.add(option("服务项目", Store.str(s, "name")));
        options.add(option("服务时间", Store.clock(o.subTime)));
        if (o.cleanHours > 0) {
            options.add(option("服务时长", o.cleanHours + "小时"));
        }
        if (!o.demand.isEmpty()) {
            options.add(option("服务需求", o.demand));
        }
        if (!o.staffNames.isEmpty()) {
            options.add(option("所选人员", o.staffNames));
        }
        if (o.orderType == 3 && !o.inhome.isEmpty()) {
            options.add(option("是否住家", o.inhome.equals("1") ? "住家" : "不住家"));
        }
        if (!o.salary.isEmpty()) {
            options.add(option("薪资范围", o.salary));
        }
        if (!o.remark.isEmpty()) {
            options.add(option("备注", o.remark));
        }
        d.add("service_info", options);

        if (o.orderType == 1 || o.orderType == 8) {
            JsonObject pair = new JsonObject();
            pair.add("from_address", addressJson(o.address));
            pair.add("end_address", addressJson(o.endAddress));
            d.add("address", pair);
        } else if (o.orderType == 5) {
            JsonArray rows = new JsonArray();
            rows.add(option("医院", o.hospital.isEmpty() && o.address != null ? o.address.server_address : o.hospital));
            rows.add(option("病房", o.room));
            rows.add(option("联系人", o.realname));
            rows.add(option("联系电话", o.cellphone));
            d.add("address", rows);
        } else {
            d.add("address", addressJson(o.address));
        }
        if (o.orderType == 8) {
            d.add("goods_info", new JsonArray());
            d.addProperty("freight", "0.00");
            d.addProperty("sum_amount", 0);
            d.addProperty("goods_money", o.money);
        }

        // the flat fields of the first order screens
        d.addProperty("id", o.id);
        d.addProperty("order_no", o.orderNo);
        d.addProperty("order_type", o.orderType);
        d.addProperty("order_type_name", Store.str(s, "name"));
        d.addProperty("money", o.money);
        d.addProperty("status", o.status);
        d.addProperty("status_name", statusName(o.status));
        d.addProperty("remark", o.remark);
        d.addProperty("add_time", o.addTime);
        d.addProperty("realname", o.realname);
        d.addProperty("cellphone", o.cellphone);
        d.addProperty("operator_time", o.subTime);
        d.addProperty("end_time", o.subTime + o.hours * 3600L);
        d.addProperty("clean_hours", o.cleanHours);
        d.addProperty("demand", o.demand);
        d.addProperty("hospital", o.hospital);
        d.addProperty("room", o.room);
        d.addProperty("has_valuable", o.hasValuable);
        d.addProperty("need_fix", o.needFix);
        d.addProperty("car_type", "");
        if (o.address != null) {
            d.addProperty("server_address", o.address.server_address);
            d.addProperty("detail_address", o.address.detail_address);
            d.addProperty("from_server_address", o.address.server_address);
            d.addProperty("from_detail_address", o.address.detail_address);
        }
        if (o.endAddress != null) {
            d.addProperty("end_server_address", o.endAddress.server_address);
            d.addProperty("end_detail_address", o.endAddress.detail_address);
        }
        if (staff != null) {
            for (String k : new String[]{"experience", "education", "birthday", "birthplace", "job_money"}) {
                d.addProperty(k, Store.str(staff, k));
            }
            d.addProperty("staff_name", Store.str(staff, "name"));
            d.addProperty("staff_id", o.staffId);
            d.addProperty("cover_image", Store.IMG + "staff/" + o.staffId + ".png");
        }
        // the other version's order screen: the same order in its own names
        d.addProperty("order_image", Store.IMG + "service/" + Store.typeKey(String.valueOf(o.orderType)) + ".png");
        d.addProperty("order_type_text", Store.str(s, "name"));
        d.addProperty("status_text", statusName(o.status));
        d.addProperty("add_time_text", Store.clock(o.addTime));
        d.addProperty("true_money", o.trueMoney);
        d.addProperty("coupon_money", o.couponMoney);
        d.addProperty("pay_channel_text", payment == null || payment.status != 2 ? "" : PAY_CHANNELS.get(payment.pay_type));
        d.addProperty("company_name", company == null ? "" : Store.str(company, "name"));
        JsonArray lines = new JsonArray();
        for (JsonElement e : options) {
            lines.add(Store.str(e.getAsJsonObject(), "title") + "：" + Store.str(e.getAsJsonObject(), "value"));
        }
        if (o.address != null) {
            lines.add("服务地址：" + o.address.server_address + o.address.detail_address);
        }
        d.add("info", lines);
        boolean afterAllowed = o.status >= 1 && o.status <= 4; // as after/add takes them
        d.addProperty("after_allow", afterAllowed ? 1 : 0);
        d.addProperty("after_tip", afterAllowed ? "" : "该订单不可申请售后");
        d.addProperty("agreement", "http://backend.example/h5/agreement/" + Store.typeKey(String.valueOf(o.orderType)));
        int bjCount = 0; // the order's payment records still to pay (order/order_pay lists them)
        for (Store.Payment p : store.payments) {
            if (p.order_id == o.id && p.status == 0) {
                bjCount++;
            }
        }
        JsonObject reply = Api.ok(d);
        reply.addProperty("bj_count", bjCount);
        return reply;
    }

    private static Store.Payment latestPayment(Store store, Store.Order o) {
        Store.Payment latest = null;
        for (Store.Payment p : store.payments) {
            if (p.order_id == o.id) {
                latest = p;
            }
        }
        return latest;
    }

    private static JsonObject cancel(Store store, Req req) {
        Store.Order o = ownOrder(store, req, "id");
        if (o == null) {
            return Api.refuse("订单不存在");
        }
        if (o.status != 0 || o.parentId != 0) {
            return Api.refuse("该订单不可取消");
        }
        o.status = 7;
        Store.Payment p = store.openPayment(o);
        if (p != null) {
            p.status = 3;
            p.pay_status = "已关闭";
        }
        store.message(o.mobile, 2, "订单" + o.orderNo + "已取消");
        return Api.ok("订单已取消", null);
    }

    private static JsonObject finish(Store store, Req req) {
        Store.Order o = ownOrder(store, req, "id");
        if (o == null) {
            return Api.refuse("订单不存在");
        }
        if (o.status != 3) {
            return Api.refuse("服务尚未完成");
        }
        o.status = 4;
        return Api.ok("已确认完成", null);
    }

    private static JsonObject paymentRecords(Store store, Req req) {
        List<Store.Payment> list = new ArrayList<Store.Payment>();
        for (int i = store.payments.size() - 1; i >= 0; i--) {
            if (String.valueOf(store.payments.get(i).order_id).equals(req.s("id"))) {
                list.add(store.payments.get(i));
            }
        }
        List<Store.Payment> page = Store.page(list, req.page());
        if (page.isEmpty() && req.page() > 1) {
            return Api.fail(Api.NO_MORE, "暂无数据");
        }
        return Api.ok(Api.toJson(page));
    }

    // ---- paying

    private static List<Store.Coupon> usableCoupons(Store store, Store.Order o) {
        List<Store.Coupon> list = new ArrayList<Store.Coupon>();
        for (Store.Coupon c : store.coupons) {
            if (c.mobile.equals(o.mobile) && store.usableFor(c, o.orderType, Double.parseDouble(o.money))) {
                list.add(c);
            }
        }
        return list;
    }

    private static JsonObject payInfo(Store store, Req req) {
        Store.Order o = ownOrder(store, req, "id");
        if (o == null) {
            return Api.refuse("订单不存在");
        }
        Store.Payment p = store.openPayment(o);
        if (o.status != 0 || p == null) {
            return Api.refuse("订单已支付或已关闭");
        }
        List<Store.Coupon> usable = usableCoupons(store, o);
        JsonObject d = new JsonObject();
        d.addProperty("order_id", o.id);
        d.addProperty("single_id", o.singleId);
        d.addProperty("order_no", o.orderNo);
        d.addProperty("pay_no", p.pay_no);
        d.addProperty("money", p.money);
        d.addProperty("order_type_name", Store.str(store.serviceOfOrderType(o.orderType), "name"));
        d.addProperty("account", store.user(o.mobile).balance);
        d.addProperty("cover_image", Store.IMG + "service/" + Store.typeKey(String.valueOf(o.orderType)) + ".png");
        d.addProperty("order_type", o.orderType);
        String[] desc = payDescription(store, o);
        for (int i = 0; i < desc.length; i++) {
            d.addProperty("desc" + (i + 1), desc[i]);
        }
        d.add("coupon_list", Api.toJson(usable));
        d.addProperty("coupon_count", usable.size());
        return Api.ok(d);
    }

    /** What an order pays for: its service, start and hours; a card order's card, visits and days. */
    private static String[] payDescription(Store store, Store.Order o) {
        if (o.orderType == Store.CARD_ORDER_TYPE) {
            JsonObject card = store.serviceCard(o.cardId);
            JsonObject price = Store.cardPrice(card, o.priceId);
            return new String[]{Store.str(card, "title"), Store.str(price, "price_desc"), "有效期" + Store.str(price, "exp_days") + "天"};
        }
        return new String[]{Store.str(store.serviceOfOrderType(o.orderType), "name"), Store.clock(o.subTime), o.hours + "小时"};
    }

    /** Prepares the payment; "account" is then completed by account_pay, the others by their SDKs. */
    private static JsonObject pay(Store store, Req req) {
        Store.Order o = ownOrder(store, req, "order_id");
        if (o == null) {
            return Api.refuse("订单不存在");
        }
        Store.Payment p = store.openPayment(o);
        if (o.status != 0 || p == null) {
            return Api.refuse("订单已支付或已关闭");
        }
        if (o.addTime + store.seed.get("close_time").getAsInt() * 60L < Store.now()) {
            return Api.refuse("订单已超时，请重新下单");
        }
        if (!p.pay_no.equals(req.s("pay_no"))) {
            return Api.refuse("支付单号有误");
        }
        String payType = req.s("pay_type");
        if (!payType.equals("account") && !payType.equals("wxpay") && !payType.equals("alipay")) {
            return Api.refuse("不支持的支付方式");
        }
        double money = Double.parseDouble(p.money);
        double discount = 0;
        p.couponId = 0;
        String couponId = req.s("coupon_id");
        if (couponId.matches("\\d+") && !couponId.equals("0")) {
            Store.Coupon coupon = null;
            for (Store.Coupon c : store.coupons) {
                if (String.valueOf(c.id).equals(couponId) && c.mobile.equals(o.mobile)) {
                    coupon = c;
                }
            }
            if (coupon == null || !store.usableFor(coupon, o.orderType, money)) {
                return Api.refuse("优惠券不可用");
            }
            p.couponId = coupon.id;
            discount = Math.min(money, Double.parseDouble(coupon.money));
        }
        p.coupon_money = Store.money(discount);
        p.true_money = Store.money(money - discount);
        p.pay_type = payType;
        p.status = 1;
        p.pay_status = "交易中";
        p.prepayid = (payType.equals("account") ? "ac" : "wx") + store.randomHex(12);
        JsonObject d = new JsonObject();
        d.addProperty("pay_type", payType);
        d.addProperty("true_money", p.true_money);
        d.add("app_pay", appPay(store, p.prepayid, p.pay_no, p.true_money, Store.str(store.serviceOfOrderType(o.orderType), "name")));
        return Api.ok(d);
    }

    private static JsonObject appPay(Store store, String prepayid, String tradeNo, String amount, String subject) {
        JsonObject wx = store.object("wxpay");
        JsonObject a = new JsonObject();
        a.addProperty("appid", Store.str(wx, "appid"));
        a.addProperty("partnerid", Store.str(wx, "partnerid"));
        a.addProperty("mchid", Store.str(wx, "partnerid"));
        a.addProperty("prepayid", prepayid);
        a.addProperty("pay_package", "Sign=WXPay");
        a.addProperty("timestamp", String.valueOf(Store.now()));
        a.addProperty("noncestr", store.randomHex(8));
        a.addProperty("order_info", "out_trade_no=" + tradeNo + "&total_amount=" + amount + "&subject=" + subject);
        StringBuilder signed = new StringBuilder();
        for (String k : new String[]{"appid", "noncestr", "order_info", "partnerid", "prepayid", "timestamp"}) {
            signed.append(k).append('=').append(a.get(k).getAsString()).append('&');
        }
        a.addProperty("sign", sha256(signed.toString()));
        return a;
    }

    private static String sha256(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02X", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static JsonObject accountPay(Store store, Req req) {
        Store.User u = store.user(req.s("mobile"));
        if (u == null) {
            return Api.notLoggedIn();
        }
        Store.Payment p = null;
        for (Store.Payment x : store.payments) {
            if (req.s("prepayid").equals(x.prepayid) && x.status == 1 && x.pay_type.equals("account")) {
                p = x;
            }
        }
        Store.Order o = p == null ? null : store.order(p.order_id);
        if (o == null || !o.mobile.equals(u.mobile) || o.status != 0) {
            return Api.refuse("支付单不存在或已失效");
        }
        if (u.payPassword == null) {
            return Api.refuse("请先设置支付密码");
        }
        if (!u.payPassword.equals(req.s("paypwd"))) {
            return Api.fail(Api.WRONG_PAY_PWD, "支付密码有误");
        }
        double amount = Double.parseDouble(p.true_money);
        if (u.balance + 0.001 < amount) {
            return Api.refuse("余额不足");
        }
        store.moneyLog(u, -amount, "订单支付", o, p.pay_no);
        p.status = 2;
        p.pay_status = "已支付";
        o.status = 1;
        store.paid(o);
        o.trueMoney = p.true_money;
        o.couponMoney = p.coupon_money;
        for (Store.Coupon c : store.coupons) {
            if (c.id == p.couponId) {
                c.used = true;
            }
        }
        store.message(u.mobile, 3, "订单" + o.orderNo + "已支付" + p.true_money + "元");
        return Api.ok("支付成功", null);
    }

    /** A recharge is only prepared for WeChat or Alipay; the balance changes when a payment completes, which no stand-in does. */
    private static JsonObject charge(Store store, Req req) {
        if (store.user(req.s("mobile")) == null) {
            return Api.notLoggedIn();
        }
        double money;
        try {
            money = Double.parseDouble(req.s("money"));
        } catch (NumberFormatException e) {
            money = 0;
        }
        if (money <= 0) {
            return Api.refuse("请输入充值金额");
        }
        String payType = req.s("pay_type");
        if (!payType.equals("wxpay") && !payType.equals("alipay")) {
            return Api.refuse("不支持的支付方式");
        }
        JsonObject d = new JsonObject();
        d.addProperty("pay_type", payType);
        d.add("app_pay", appPay(store, "wx" + store.randomHex(12), "R" + store.id(), Store.money(money), "余额充值"));
        return Api.ok(d);
    }

    // ---- coupons

    /** type 0 usable, 1 used, 2 expired (CouponActivity's tabs 当前可用, 已使用, 已过期); with a product_id, the coupons usable for that order type and money. */
    private static JsonObject coupons(Store store, Req req) {
        String mobile = req.s("mobile");
        if (store.user(mobile) == null) {
            return Api.notLoggedIn();
        }
        int product = req.i("product_id", 0);
        double money;
        try {
            money = Double.parseDouble(req.s("money"));
        } catch (NumberFormatException e) {
            money = Double.MAX_VALUE;
        }
        int type = req.i("type", 0);
        List<Store.Coupon> list = new ArrayList<Store.Coupon>();
        for (int i = store.coupons.size() - 1; i >= 0; i--) {
            Store.Coupon c = store.coupons.get(i);
            if (!c.mobile.equals(mobile)) {
                continue;
            }
            store.refresh(c);
            boolean keep = product > 0 ? store.usableFor(c, product, money)
                    : c.status == (type == 1 ? 3 : type == 2 ? 4 : 2);
            if (keep) {
                list.add(c);
            }
        }
        return Api.ok(Api.toJson(Store.page(list, req.page())));
    }

    /** The card wallet's counts: the coupons usable and the service cards with visits left. */
    private static JsonObject cardCount(Store store, Req req) {
        Store.User u = store.user(req.s("mobile"));
        if (u == null) {
            return Api.notLoggedIn();
        }
        int coupons = 0;
        for (Store.Coupon c : store.coupons) {
            store.refresh(c);
            if (c.mobile.equals(u.mobile) && c.status == 2) {
                coupons++;
            }
        }
        int cards = 0;
        for (Store.OwnedCard c : store.ownedCards) {
            if (c.mobile.equals(u.mobile) && c.surplus > 0 && c.endTime > Store.now()) {
                cards++;
            }
        }
        JsonObject d = new JsonObject();
        d.addProperty("coupon", coupons);
        d.addProperty("sercard", cards);
        return Api.ok(d);
    }

    private static JsonObject redeem(Store store, Req req) {
        Store.User u = store.user(req.s("mobile"));
        if (u == null) {
            return Api.notLoggedIn();
        }
        for (JsonElement e : store.array("gift_cards")) {
            JsonObject card = e.getAsJsonObject();
            if (Store.str(card, "cardno").equals(req.s("cardno")) && Store.str(card, "password").equals(req.s("password"))) {
                if (!store.redeemedCards.add(Store.str(card, "cardno"))) {
                    return Api.refuse("该卡已兑换");
                }
                store.grantCoupon(u.mobile, card);
                return Api.ok("兑换成功", null);
            }
        }
        return Api.refuse("卡号或密码错误");
    }

    // ---- comments

    /** Filters sent as "-1" are unset; score "1" is good (4 or more), "0" bad. */
    private static JsonObject commentList(Store store, Req req) {
        List<Store.Comment> list = new ArrayList<Store.Comment>();
        for (int i = store.comments.size() - 1; i >= 0; i--) {
            Store.Comment c = store.comments.get(i);
            if (set(req, "type") && !c.order_type.equals(req.s("type"))
                    || set(req, "company_id") && !c.company_id.equals(req.s("company_id"))
                    || set(req, "staff_id") && !c.staff_id.equals(req.s("staff_id"))
                    || set(req, "score") && (CatalogApi.leadingNumber(c.score) >= 4) != req.s("score").equals("1")
                    || req.s("has_img").equals("1") && c.image.isEmpty()) {
                continue;
            }
            list.add(c);
        }
        List<Store.Comment> page = Store.page(list, req.page());
        if (page.isEmpty() && req.page() > 1) {
            return Api.fail(Api.NO_MORE, "暂无评价记录");
        }
        JsonObject reply = Api.ok(Api.toJson(page));
        reply.addProperty("count", String.valueOf(list.size()));
        return reply;
    }

    private static boolean set(Req req, String key) {
        return req.has(key) && !req.s(key).equals("-1");
    }

    private static JsonObject addComment(Store store, Req req) {
        Store.User u = store.user(req.s("mobile"));
        if (u == null) {
            return Api.notLoggedIn();
        }
        Store.Order o = ownOrder(store, req, "order_id");
        if (o == null) {
            return Api.refuse("订单不存在");
        }
        if (o.status != 3 && o.status != 4) { // done (v1 screens offer a comment there) or confirmed
            return Api.refuse("该订单暂不能评价");
        }
        double score = CatalogApi.leadingNumber(req.s("score"));
        if (score < 1 || score > 5) {
            return Api.refuse("请评分");
        }
        List<String> images = Api.imageUrls(store, req.s("image"));
        if (images == null) {
            return Api.refuse("图片不存在");
        }
        images.addAll(Api.saveFiles(store, req, "comment")); // the other version sends the images with the comment
        Store.Comment c = new Store.Comment();
        c.id = store.id();
        c.uid = u.uid;
        c.username = u.name;
        c.cover_image = u.coverImage;
        c.score = req.s("score");
        c.order_type = String.valueOf(o.orderType);
        c.comment = req.s("comment");
        c.add_time = (int) Store.now();
        c.image = images;
        c.company_id = Store.str(store.serviceOfOrderType(o.orderType), "company_id");
        c.staff_id = o.staffId;
        c.orderId = o.id;
        store.comments.add(c);
        o.status = 8;
        return Api.ok("评价成功", null);
    }

    // ---- after-sale

    private static JsonObject reasons(Store store, Req req) {
        JsonObject all = store.object("after_reasons");
        Store.Order o = req.has("order_id") ? ownOrder(store, req, "order_id") : null;
        JsonElement list = all.get(o != null ? String.valueOf(o.status) : req.s("status"));
        if (req.has("order_id")) { // the other version: the reasons with the order's summary and rows
            if (o == null) {
                return Api.refuse("订单不存在");
            }
            JsonObject d = new JsonObject();
            d.add("reason", (list == null ? all.get("default") : list).deepCopy());
            d.add("after", afterSummary(store, o));
            d.add("info", afterInfo(o));
            return Api.ok(d);
        }
        return Api.ok((list == null ? all.get("default") : list).deepCopy());
    }

    /** The order as its after-sale shows it on top: image, service and the money paid. */
    private static JsonObject afterSummary(Store store, Store.Order o) {
        JsonObject after = new JsonObject();
        after.addProperty("order_image", Store.IMG + "service/" + Store.typeKey(String.valueOf(o.orderType)) + ".png");
        after.addProperty("title", Store.str(store.serviceOfOrderType(o.orderType), "name"));
        after.addProperty("money", o.trueMoney);
        return after;
    }

    private static JsonArray afterInfo(Store.Order o) {
        JsonArray rows = new JsonArray();
        rows.add(titled("订单编号：", o.orderNo));
        rows.add(titled("下单时间：", Store.clock(o.addTime)));
        rows.add(titled("服务时间：", Store.clock(o.subTime)));
        return rows;
    }

    /** A row of an after-sale's info: {title, content}. */
    static JsonObject titled(String title, String content) {
        JsonObject row = new JsonObject();
        row.addProperty("title", title);
        row.addProperty("content", content);
        return row;
    }

    private static JsonObject addAfterSale(Store store, Req req) {
        Store.User u = store.user(req.s("mobile"));
        if (u == null) {
            return Api.notLoggedIn();
        }
        Store.Order o = ownOrder(store, req, "order_id");
        if (o == null) {
            return Api.refuse("订单不存在");
        }
        if (o.status < 1 || o.status > 4) {
            return Api.refuse("该订单不可申请售后");
        }
        if (!req.has("reason")) {
            return Api.refuse("请选择售后原因");
        }
        List<String> images = Api.imageUrls(store, req.s("image"));
        if (images == null) {
            return Api.refuse("图片不存在");
        }
        images.addAll(Api.saveFiles(store, req, "after"));
        store.afterSale(o, req.s("reason"), req.s("content"), images);
        store.message(u.mobile, 2, "订单" + o.orderNo + "的售后申请已提交");
        return Api.ok("提交成功", null);
    }

    /** The user takes back the order's after-sale request: the order goes on by the clock (paid, in service, done). */
    private static JsonObject cancelAfterSale(Store store, Req req) {
        Store.Order o = ownOrder(store, req, "id");
        if (o == null) {
            return Api.refuse("订单不存在");
        }
        if (o.status != 5) {
            return Api.refuse("该订单没有可取消的售后");
        }
        for (int i = store.afterSales.size() - 1; i >= 0; i--) {
            if (store.afterSales.get(i).orderId == o.id) {
                store.afterSales.remove(i);
            }
        }
        o.status = 1;
        store.advance(o);
        store.message(o.mobile, 2, "订单" + o.orderNo + "的售后申请已取消");
        return Api.ok("售后已取消", null);
    }

    private static JsonObject afterSale(Store store, Req req) {
        Store.AfterSale a = null;
        for (Store.AfterSale x : store.afterSales) {
            if (x.mobile.equals(req.s("mobile")) && String.valueOf(x.orderId).equals(req.s("order_id"))) {
                a = x;
            }
        }
        if (a == null) {
            return Api.refuse("暂无售后记录");
        }
        Store.Order o = store.order(a.orderId);
        JsonObject after = new JsonObject();
        after.addProperty("id", a.id);
        after.addProperty("reason", a.reason);
        after.addProperty("content", a.content);
        after.add("image", BackendServer.GSON.toJsonTree(a.images));
        after.addProperty("add_time", a.addTime);
        after.addProperty("status", a.status);
        after.addProperty("status_text", "处理中");
        after.addProperty("add_time_text", Store.clock(a.addTime));
        JsonArray refund = new JsonArray();
        JsonObject paid = new JsonObject();
        paid.addProperty("title", "实付金额");
        paid.addProperty("content", o.trueMoney + "元");
        paid.addProperty("color", "#333333");
        refund.add(paid);
        JsonObject state = new JsonObject();
        state.addProperty("title", "处理状态");
        state.addProperty("content", "客服审核中");
        state.addProperty("color", "#FF6600");
        refund.add(state);
        JsonObject summary = afterSummary(store, o); // and what the other version reads
        for (String k : summary.keySet()) {
            after.add(k, summary.get(k));
        }
        after.addProperty("order_status", o.status);
        after.addProperty("log_content", a.status == 1 ? "客服审核中" : "");
        JsonObject d = new JsonObject();
        d.add("after", after);
        d.add("log", Api.toJson(a.log));
        d.add("refund", refund);
        d.add("info", afterInfo(o));
        return Api.ok(d);
    }

    /** The user accepts the after-sale: it ends and the order is closed (8). */
    private static JsonObject confirmAfterSale(Store store, Req req) {
        Store.AfterSale a = null;
        for (Store.AfterSale x : store.afterSales) {
            if (x.mobile.equals(req.s("mobile")) && String.valueOf(x.orderId).equals(req.s("order_id"))) {
                a = x;
            }
        }
        Store.Order o = a == null ? null : store.order(a.orderId);
        if (o == null || a.status != 1 || o.status != 5) {
            return Api.refuse("暂无待确认的售后");
        }
        a.status = 2;
        a.log.add(store.afterLog("确认售后完成", ""));
        o.status = 8;
        return Api.ok("售后已确认", null);
    }
}
