/*
 * Part of the stand-in for the app's backend server (see BackendServer and Api): the service cards
 * ("sercard") of the other version's screens: the seed's cards by category and their prices, buying one
 * (an order of Store.CARD_ORDER_TYPE, paid as any order), the user's cards with their visits, the
 * card's address, booking a visit (one of its visits used), its use records and its after-sale.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

final class CardApi {

    private CardApi() {
    }

    static JsonObject route(Store store, Req req, String e) {
        switch (e) {
            case "sercard/list": return category(store, req);
            case "sercard/detail": return detail(store, req);
            case "sercard/buy": return buy(store, req);
            case "sercard/index": return myCards(store, req);
            case "sercard/set_address": return setAddress(store, req);
            case "sercard/use": return use(store, req);
            case "sercard/use_record": return useRecords(store, req);
            case "sercard/after_reason": return afterReason(store, req);
            case "sercard/after_add": return addAfterSale(store, req);
            case "sercard/after_index": return afterSale(store, req);
            case "sercard/after_confirm": return confirmAfterSale(store, req);
            default: return null;
        }
    }

    static String day(long epochSeconds) {
        return Store.clock(epochSeconds).substring(0, 10);
    }

    private static String image(String cardId) {
        return Store.IMG + "sercard/" + cardId + ".png";
    }

    // ---- the catalogue and buying

    /** The cards of a category (all of them without one), each with its lowest price. */
    private static JsonObject category(Store store, Req req) {
        JsonArray list = new JsonArray();
        for (JsonElement e : store.array("service_cards")) {
            JsonObject card = e.getAsJsonObject();
            if (req.has("id") && !Store.str(card, "category").equals(req.s("id"))) {
                continue;
            }
            double lowest = Double.MAX_VALUE;
            for (JsonElement p : card.getAsJsonArray("prices")) {
                lowest = Math.min(lowest, p.getAsJsonObject().get("price_total").getAsDouble());
            }
            JsonObject item = new JsonObject();
            item.addProperty("id", Store.str(card, "id"));
            item.addProperty("title", Store.str(card, "title"));
            item.addProperty("description", Store.str(card, "description"));
            item.addProperty("cover_image", image(Store.str(card, "id")));
            item.addProperty("price", Store.money(lowest));
            list.add(item);
        }
        JsonObject d = new JsonObject();
        d.addProperty("cover_image", Store.IMG + "sercard/category_" + (req.has("id") ? req.s("id") : "all") + ".png");
        d.add("list", list);
        return Api.ok(d);
    }

    private static JsonObject detail(Store store, Req req) {
        JsonObject card = store.serviceCard(req.s("id"));
        if (card == null) {
            return Api.refuse("套餐卡不存在");
        }
        JsonArray prices = new JsonArray();
        for (JsonElement e : card.getAsJsonArray("prices")) {
            JsonObject p = e.getAsJsonObject();
            JsonObject price = new JsonObject();
            price.addProperty("id", Store.str(p, "id"));
            price.addProperty("price_desc", Store.str(p, "price_desc"));
            price.addProperty("exp_date", "有效期" + Store.str(p, "exp_days") + "天");
            price.addProperty("price_total", Store.str(p, "price_total"));
            prices.add(price);
        }
        JsonObject d = new JsonObject();
        d.addProperty("id", Store.str(card, "id"));
        d.addProperty("title", Store.str(card, "title"));
        d.addProperty("description", Store.str(card, "description"));
        d.addProperty("intro", Store.str(card, "intro"));
        d.addProperty("cover_image", image(Store.str(card, "id")));
        d.add("price", prices);
        return Api.ok(d);
    }

    /** An order for the card at the price, to pay as any order; paying it gives the card (Store.paid). */
    private static JsonObject buy(Store store, Req req) {
        Store.User u = store.user(req.s("mobile"));
        if (u == null) {
            return Api.notLoggedIn();
        }
        JsonObject card = store.serviceCard(req.s("id"));
        JsonObject price = card == null ? null : Store.cardPrice(card, req.s("price_id"));
        if (price == null) {
            return Api.refuse("请选择套餐类型");
        }
        Store.Address address = store.address(u.mobile, req.s("address_id"));
        if (address == null) {
            return Api.refuse("请选择服务地址");
        }
        if (!Store.str(price, "price_total").equals(req.s("price_total"))) {
            return Api.refuse("价格已变动，请刷新后重试");
        }
        Store.Order o = new Store.Order();
        o.id = store.id();
        o.orderType = Store.CARD_ORDER_TYPE;
        o.cardId = Store.str(card, "id");
        o.priceId = Store.str(price, "id");
        o.mobile = u.mobile;
        o.addTime = Store.now();
        o.subTime = o.addTime;
        o.money = Store.str(price, "price_total");
        o.trueMoney = o.money;
        o.address = address;
        o.realname = address.realname;
        o.cellphone = address.cellphone;
        o.remark = Store.str(card, "title") + " " + Store.str(price, "price_desc");
        store.place(o);
        return Api.ok("下单成功", new JsonPrimitive(String.valueOf(o.id)));
    }

    // ---- the user's cards

    /** 6 in after-sale, 8 closed (its after-sale confirmed), 5 without an address, 1 to use. */
    static int status(Store store, Store.OwnedCard c) {
        if (c.afterSale != null) {
            return c.afterSale.status == 1 ? 6 : 8;
        }
        return store.address(c.mobile, c.addressId) == null ? 5 : 1;
    }

    /** Why no after-sale can be asked for the card, null when it can. */
    private static String afterRefusal(Store.OwnedCard c) {
        if (c.surplus <= 0) {
            return "服务次数已用完，无法申请售后";
        }
        return c.endTime < Store.now() ? "套餐卡已过期，无法申请售后" : null;
    }

    private static String bottom(Store store, Store.OwnedCard c) {
        switch (status(store, c)) {
            case 6: return "售后申请处理中";
            case 5: return "请先设置服务地址";
            default: return c.surplus <= 0 ? "服务次数已用完" : c.endTime < Store.now() ? "套餐卡已过期" : null;
        }
    }

    private static JsonObject cardItem(Store store, Store.OwnedCard c) {
        Store.Address a = store.address(c.mobile, c.addressId);
        JsonObject item = new JsonObject();
        item.addProperty("id", String.valueOf(c.id));
        item.addProperty("title", c.title);
        item.addProperty("status", status(store, c));
        item.addProperty("surplus", c.surplus);
        item.addProperty("number", c.number);
        item.addProperty("end_time_text", "有效期至" + day(c.endTime));
        item.addProperty("content_image", image(c.cardId));
        item.addProperty("address", a == null ? "未设置服务地址" : a.server_address);
        String refusal = afterRefusal(c);
        JsonObject allow = new JsonObject();
        allow.addProperty("status", refusal == null ? 1 : 0);
        allow.addProperty("tips", refusal == null ? "" : refusal);
        item.add("after_allow", allow);
        String warning = bottom(store, c);
        JsonObject bottom = new JsonObject();
        bottom.addProperty("text", warning != null ? warning : "剩余" + c.surplus + "次服务，请在有效期内使用");
        bottom.addProperty("warn", warning != null);
        item.add("bottom", bottom);
        JsonArray visits = new JsonArray();
        for (long t : c.visits) {
            JsonObject visit = new JsonObject();
            visit.addProperty("service_time", t);
            visits.add(visit);
        }
        JsonObject calendar = new JsonObject();
        calendar.addProperty("start", c.addTime);
        calendar.addProperty("end", c.endTime);
        calendar.add("list", visits);
        item.add("calendar", calendar);
        return item;
    }

    private static JsonObject myCards(Store store, Req req) {
        if (store.user(req.s("mobile")) == null) {
            return Api.notLoggedIn();
        }
        JsonArray cards = new JsonArray();
        for (Store.OwnedCard c : store.ownedCards) {
            if (c.mobile.equals(req.s("mobile")) && status(store, c) != 8) {
                cards.add(cardItem(store, c));
            }
        }
        return Api.ok(cards);
    }

    private static JsonObject setAddress(Store store, Req req) {
        Store.OwnedCard c = store.ownedCard(req.s("mobile"), req.s("id"));
        if (c == null) {
            return Api.refuse("套餐卡不存在");
        }
        Store.Address a = store.address(c.mobile, req.s("address_id"));
        if (a == null) {
            return Api.refuse("地址不存在");
        }
        c.addressId = a.id;
        return Api.ok("服务地址已设置", null);
    }

    // ---- visits

    /** Books a visit on the day (start_time, its start in ms or s) in the morning (ampm 1) or afternoon (2). */
    private static JsonObject use(Store store, Req req) {
        Store.OwnedCard c = store.ownedCard(req.s("mobile"), req.s("id"));
        if (c == null) {
            return Api.refuse("套餐卡不存在");
        }
        int status = status(store, c);
        if (status == 6 || status == 8) {
            return Api.refuse("该卡售后中，暂不能预约");
        }
        if (status == 5) {
            return Api.refuse("请先设置服务地址");
        }
        if (c.surplus <= 0) {
            return Api.refuse("服务次数已用完");
        }
        int ampm = req.i("ampm", 0);
        if (ampm != 1 && ampm != 2) {
            return Api.refuse("请选择上午或下午");
        }
        long start = req.l("start_time", 0);
        if (start > 100000000000L) {
            start /= 1000; // milliseconds
        }
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        if (start < today.getTimeInMillis() / 1000 - 1) {
            return Api.refuse("请选择服务时间");
        }
        long time = start + (ampm == 1 ? 9 : 14) * 3600L;
        if (time <= Store.now()) {
            return Api.refuse("该时段已过"); // today's half day that has begun
        }
        if (time > c.endTime) {
            return Api.refuse("超出套餐卡有效期");
        }
        if (c.visits.contains(time)) {
            return Api.refuse("该时段已预约");
        }
        c.visits.add(time);
        c.surplus--;
        store.message(c.mobile, 2, "您已预约" + day(time) + (ampm == 1 ? "上午" : "下午") + "的" + c.title + "服务");
        return Api.ok("预约成功", null);
    }

    /** The card's visits, the latest first. */
    private static JsonObject useRecords(Store store, Req req) {
        Store.OwnedCard c = store.ownedCard(req.s("mobile"), req.s("id"));
        if (c == null) {
            return Api.refuse("套餐卡不存在");
        }
        List<JsonObject> rows = new ArrayList<JsonObject>();
        for (long t : c.visits) {
            Calendar at = Calendar.getInstance();
            at.setTimeInMillis(t * 1000);
            JsonObject row = new JsonObject();
            row.addProperty("title", c.title);
            row.addProperty("service_time", t);
            row.addProperty("service_time_text", day(t) + (at.get(Calendar.HOUR_OF_DAY) < 12 ? " 上午" : " 下午"));
            row.addProperty("status_text", t > Store.now() ? "待服务" : "已服务");
            rows.add(row);
        }
        rows.sort((a, b) -> Long.compare(b.get("service_time").getAsLong(), a.get("service_time").getAsLong()));
        JsonObject d = new JsonObject();
        d.add("order", Api.toJson(Store.page(rows, req.page())));
        return Api.ok(d);
    }

    // ---- after-sale

    /** The rows about the card shown with its after-sale. */
    private static JsonArray info(Store.OwnedCard c) {
        JsonArray rows = new JsonArray();
        rows.add(OrderApi.titled("购买时间：", Store.clock(c.addTime)));
        rows.add(OrderApi.titled("有效期至：", day(c.endTime)));
        rows.add(OrderApi.titled("剩余次数：", c.surplus + "次 · 共" + c.number + "次"));
        return rows;
    }

    /** The card as its after-sale shows it on top: image, title and the price paid. */
    private static JsonObject summary(Store store, Store.OwnedCard c) {
        JsonObject after = new JsonObject();
        after.addProperty("order_image", image(c.cardId));
        after.addProperty("title", c.title);
        after.addProperty("money", Store.str(Store.cardPrice(store.serviceCard(c.cardId), c.priceId), "price_total"));
        return after;
    }

    private static JsonObject afterReason(Store store, Req req) {
        Store.OwnedCard c = store.ownedCard(req.s("mobile"), req.s("id"));
        if (c == null) {
            return Api.refuse("套餐卡不存在");
        }
        JsonObject d = new JsonObject();
        d.add("reason", store.object("after_reasons").get("default").deepCopy());
        d.add("after", summary(store, c));
        d.add("info", info(c));
        return Api.ok(d);
    }

    private static JsonObject addAfterSale(Store store, Req req) {
        Store.OwnedCard c = store.ownedCard(req.s("mobile"), req.s("id"));
        if (c == null) {
            return Api.refuse("套餐卡不存在");
        }
        if (c.afterSale != null) {
            return Api.refuse("该卡已申请售后");
        }
        String refusal = afterRefusal(c);
        if (refusal != null) {
            return Api.refuse(refusal);
        }
        if (!req.has("reason")) {
            return Api.refuse("请选择售后原因");
        }
        c.afterSale = store.newAfterSale(c.id, c.mobile, req.s("reason"), req.s("content"), new ArrayList<String>());
        store.message(c.mobile, 2, c.title + "的售后申请已提交");
        return Api.ok("提交成功", null);
    }

    private static JsonObject afterSale(Store store, Req req) {
        Store.OwnedCard c = store.ownedCard(req.s("mobile"), req.s("id"));
        if (c == null || c.afterSale == null) {
            return Api.refuse("暂无售后记录");
        }
        JsonObject after = summary(store, c);
        after.addProperty("id", c.afterSale.id);
        after.addProperty("reason", c.afterSale.reason);
        after.addProperty("content", c.afterSale.content);
        after.add("image", BackendServer.GSON.toJsonTree(c.afterSale.images));
        after.addProperty("status", c.afterSale.status);
        after.addProperty("order_status", c.afterSale.status == 1 ? 5 : 8);
        after.addProperty("log_content", c.afterSale.status == 1 ? "客服审核中" : "");
        JsonObject d = new JsonObject();
        d.add("after", after);
        d.add("info", info(c));
        d.add("log", Api.toJson(c.afterSale.log));
        return Api.ok(d);
    }

    private static JsonObject confirmAfterSale(Store store, Req req) {
        Store.OwnedCard c = store.ownedCard(req.s("mobile"), req.s("id"));
        if (c == null || c.afterSale == null) {
            return Api.refuse("暂无售后记录");
        }
        if (c.afterSale.status != 1) {
            return Api.refuse("售后已确认");
        }
        c.afterSale.status = 2;
        c.afterSale.log.add(store.afterLog("确认售后完成", ""));
        return Api.ok("售后已确认", null);
    }
}
