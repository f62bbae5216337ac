/*
 * Part of the stand-in for the app's backend server (see BackendServer and Api): the service pages,
 * staff lists and profiles, companies, search conditions, hospitals, car types and favourites, built
 * from the seed data and the store.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

final class CatalogApi {

    private CatalogApi() {
    }

    static JsonObject route(Store store, Req req, String e) {
        switch (e) {
            case "service/index": return servicePage(store, req);
            case "company/staff_lists": return staffList(store, req);
            case "company/staff_info": return staffInfo(store, req);
            case "company/staff_job": return staffJob(store, req);
            case "company/company": return company(store, req);
            case "company/hotsearch": return hotSearch(store, req);
            case "service/search_condition": return Api.ok(store.array("search_conditions").deepCopy());
            case "service/hospital": return Api.ok(store.array("hospitals").deepCopy());
            case "service/car_type": return Api.ok(store.array("car_types").deepCopy());
            case "collect/index": return favourites(store, req);
            case "collect/add": return addFavourite(store, req);
            case "collect/delete": return deleteFavourite(store, req);
            default: return null;
        }
    }

    // ---- service pages

    /** One superset page per service type: each of the app's parsers reads its own part of it. */
    private static JsonObject servicePage(Store store, Req req) {
        String key = Store.typeKey(req.s("type"));
        JsonObject s = store.service(key);
        if (s == null) {
            return Api.refuse("服务类型有误");
        }
        int comments = 0;
        for (Store.Comment c : store.comments) {
            if (c.order_type.equals(Store.str(s, "order_type"))) {
                comments++;
            }
        }
        JsonObject company = store.company(Store.str(s, "company_id"));
        String banner = Store.IMG + "banner/" + key + ".png";
        JsonObject d = new JsonObject();
        d.addProperty("banner", banner);
        d.addProperty("price", Store.str(s, "price"));
        d.add("deposit", s.get("deposit"));
        d.addProperty("worktime", Store.str(s, "worktime"));
        d.addProperty("hotline", store.text("hotline"));
        d.addProperty("intro", Store.str(s, "intro"));
        d.addProperty("comment", comments);
        d.addProperty("charge", Store.str(s, "charge"));
        d.addProperty("range", Store.str(s, "range"));
        d.add("order_type", s.get("order_type"));
        d.add("demand", s.get("demand").deepCopy());
        d.add("service_type", s.get("service_type").deepCopy());
        JsonArray content = new JsonArray();
        int n = 0;
        for (JsonElement c : s.getAsJsonArray("content")) {
            JsonObject block = c.getAsJsonObject().deepCopy();
            block.addProperty("pic", Store.IMG + "content/" + key + "_" + (++n) + ".png");
            content.add(block);
        }
        d.add("content", content);

        JsonObject service = new JsonObject();
        service.addProperty("status", 1);
        service.addProperty("msg", "");
        service.add("confirm", s.get("confirm"));
        service.addProperty("confirm_msg", Store.str(s, "confirm_msg"));
        service.addProperty("banner", banner);
        service.add("order_type", s.get("order_type"));
        service.addProperty("order_type_eng", key);
        service.addProperty("order_type_name", Store.str(s, "name"));
        service.addProperty("service_price", Store.str(s, "price"));
        service.add("deposit", s.get("deposit"));
        service.addProperty("worktime", Store.str(s, "worktime"));
        service.addProperty("hotline", store.text("hotline"));
        service.add("remind", s.get("remind").deepCopy());
        JsonArray area = new JsonArray();
        for (JsonElement c : store.array("cities")) {
            for (JsonElement a : c.getAsJsonObject().getAsJsonArray("areas")) {
                JsonObject item = new JsonObject();
                item.addProperty("city", Store.str(c.getAsJsonObject(), "city"));
                item.addProperty("area", a.getAsString());
                area.add(item);
            }
        }
        service.add("service_area", area);
        d.add("service", service);

        JsonObject info = new JsonObject();
        info.addProperty("service_price", Store.str(s, "price"));
        info.addProperty("order_type_name", Store.str(s, "name"));
        info.addProperty("company_name", company == null ? "" : Store.str(company, "name"));
        info.addProperty("cover_image", Store.IMG + "service/" + key + ".png");
        d.add("service_info", info);

        JsonObject need = new JsonObject();
        need.add("service_time", s.get("service_time").deepCopy());
        need.add("clean_hours_range", s.get("clean_hours_range").deepCopy());
        need.addProperty("clean_hours_warning", Store.str(s, "clean_hours_warning"));
        need.add("demand", s.get("demand").deepCopy());
        need.add("service_type", s.get("service_type").deepCopy());
        d.add("service_need", need);

        // the other version's page (ServerDetailResponse.Detail): its id is the order type its orders take
        d.add("id", s.get("order_type"));
        d.addProperty("title", Store.str(s, "name"));
        d.addProperty("cover_image", Store.IMG + "service/" + key + ".png");
        d.add("tips_status", s.get("confirm"));
        d.addProperty("tips", Store.str(s, "confirm_msg"));
        d.add("products", s.has("products") ? s.get("products").deepCopy() : new JsonArray());
        d.add("service_start_time", s.getAsJsonObject("service_time").get("service_start_time"));
        d.add("service_end_time", s.getAsJsonObject("service_time").get("service_end_time"));
        d.add("scu_jump", cardJump(store, req.s("mobile"), s));
        return Api.ok(d);
    }

    /** Status 1 and what is left of it when the user owns a service card for this service with visits left, else 0. */
    private static JsonObject cardJump(Store store, String mobile, JsonObject s) {
        JsonObject jump = new JsonObject();
        jump.addProperty("status", 0);
        jump.addProperty("tips", "");
        for (Store.OwnedCard c : store.ownedCards) {
            if (c.mobile.equals(mobile) && c.surplus > 0 && c.endTime > Store.now()
                    && store.serviceCard(c.cardId).get("order_type").getAsInt() == s.get("order_type").getAsInt()) {
                jump.addProperty("status", 1);
                jump.addProperty("tips", "您的" + c.title + "剩余" + c.surplus + "次");
            }
        }
        return jump;
    }

    // ---- staff

    /** The fields of a staff list item (StaffRepoItem / HomeRecommend). */
    static JsonObject staffItem(JsonObject staff) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"id", "name", "age", "experience", "info", "score", "recommend",
                "registered", "wechat", "wechat_url", "wechat_title", "job_type", "job_money"}) {
            o.add(k, staff.get(k));
        }
        o.add("staff_id", staff.get("id")); // the id the app's list rows read
        o.addProperty("cover_image", Store.IMG + "staff/" + Store.str(staff, "id") + ".png");
        return o;
    }

    /** The leading number of a text such as "5年" or "45"; 0 when there is none. */
    static double leadingNumber(String text) {
        int i = 0;
        while (i < text.length() && (Character.isDigit(text.charAt(i)) || text.charAt(i) == '.')) {
            i++;
        }
        try {
            return i == 0 ? 0 : Double.parseDouble(text.substring(0, i));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** A filter value "a-b" is a range on the field's number, "a-" an open one; any other value must equal the field. */
    static boolean matches(String field, String value) {
        int dash = value.indexOf('-');
        if (dash > 0 || (dash == 0 && value.length() > 1)) {
            double v = leadingNumber(field);
            String lo = value.substring(0, dash);
            String hi = value.substring(dash + 1);
            return (lo.isEmpty() || v >= leadingNumber(lo)) && (hi.isEmpty() || v <= leadingNumber(hi));
        }
        return field.equals(value);
    }

    private static JsonObject staffList(Store store, Req req) {
        int jobType = req.i("job_type", 0);
        List<JsonObject> found = new ArrayList<JsonObject>();
        for (JsonElement e : store.array("staff")) {
            JsonObject st = e.getAsJsonObject();
            if (jobType != 0 && st.get("job_code").getAsInt() != jobType) {
                continue;
            }
            double wage = leadingNumber(Store.str(st, "job_money"));
            if (req.has("price_min") && wage < leadingNumber(req.s("price_min"))) {
                continue;
            }
            if (req.has("price_max") && leadingNumber(req.s("price_max")) > 0 && wage > leadingNumber(req.s("price_max"))) {
                continue;
            }
            if (req.has("staff_name") && !Store.str(st, "name").contains(req.s("staff_name"))) {
                continue;
            }
            if (passesFilters(store, st, req)) {
                found.add(st);
            }
        }
        final int sort = req.i("sort", 0);
        Collections.sort(found, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                switch (sort) {
                    case 1: return Double.compare(b.get("score").getAsDouble(), a.get("score").getAsDouble());
                    case 2: return Double.compare(leadingNumber(Store.str(b, "job_money")), leadingNumber(Store.str(a, "job_money")));
                    case 3: return Double.compare(leadingNumber(Store.str(a, "job_money")), leadingNumber(Store.str(b, "job_money")));
                    default:
                        int r = b.get("recommend").getAsInt() - a.get("recommend").getAsInt();
                        return r != 0 ? r : Double.compare(b.get("score").getAsDouble(), a.get("score").getAsDouble());
                }
            }
        });
        List<JsonObject> page = Store.page(found, req.page());
        if (page.isEmpty()) {
            return Api.fail(Api.NO_MORE, "暂无符合的服务人员");
        }
        JsonArray out = new JsonArray();
        for (JsonObject st : page) {
            out.add(staffItem(st));
        }
        return Api.ok(out);
    }

    /** Each search_condition field sent (not "" or "0", which mean any) must match the staff's field. */
    private static boolean passesFilters(Store store, JsonObject staff, Req req) {
        for (JsonElement e : store.array("search_conditions")) {
            String name = Store.str(e.getAsJsonObject(), "name");
            boolean any = false;
            boolean set = false;
            for (String value : req.all(name)) {
                for (String v : value.split(",")) {
                    v = v.trim();
                    if (v.isEmpty() || v.equals("0")) {
                        continue;
                    }
                    set = true;
                    any |= matches(Store.str(staff, name), v);
                }
            }
            if (set && !any) {
                return false;
            }
        }
        return true;
    }

    private static Store.Favorite favourite(Store store, String mobile, String staffId) {
        for (Store.Favorite f : store.favorites) {
            if (f.mobile.equals(mobile) && f.staffId.equals(staffId)) {
                return f;
            }
        }
        return null;
    }

    private static int orderCount(Store store, String staffId) {
        int n = 0;
        for (Store.Order o : store.orders) {
            if (o.staffId.equals(staffId) && o.status >= 1 && o.status <= 8 && o.status != 7) {
                n++;
            }
        }
        return n;
    }

    /** WorkerDetailObject (basic, tags, content, comment, hotline) and WorkerProfileObject in one. */
    private static JsonObject staffInfo(Store store, Req req) {
        JsonObject st = store.staff(req.s("staff_id"));
        if (st == null) {
            return Api.refuse("服务人员不存在");
        }
        Store.Favorite fav = favourite(store, req.s("mobile"), Store.str(st, "id"));
        int comments = 0;
        for (Store.Comment c : store.comments) {
            if (c.staff_id.equals(Store.str(st, "id"))) {
                comments++;
            }
        }
        JsonObject d = staffItem(st);
        for (String k : new String[]{"sex", "education", "height", "character", "cn_level", "nb_level",
                "zodiac", "constellation", "professional"}) {
            d.add(k, st.get(k));
        }
        d.addProperty("collect", fav == null ? "0" : "1");
        JsonObject basic = staffItem(st);
        basic.add("wage", st.get("wage"));
        basic.addProperty("service", Store.str(st, "job_type")); // the worker's service name: the detail screen orders by it
        basic.addProperty("collect", fav == null ? 0 : 1);
        basic.addProperty("collect_id", fav == null ? 0 : fav.id);
        d.add("basic", basic);
        d.add("tags", st.get("tags").deepCopy());
        d.add("content", st.get("content").deepCopy());
        JsonObject count = new JsonObject();
        count.addProperty("count", comments);
        d.add("comment", count);
        d.addProperty("hotline", store.text("hotline"));
        return Api.ok(d);
    }

    private static JsonObject staffJob(Store store, Req req) {
        JsonObject st = store.staff(req.s("staff_id"));
        if (st == null) {
            return Api.refuse("服务人员不存在");
        }
        int collected = 0;
        for (Store.Favorite f : store.favorites) {
            if (f.staffId.equals(Store.str(st, "id"))) {
                collected++;
            }
        }
        JsonObject company = store.company(Store.str(st, "company_id"));
        JsonObject d = new JsonObject();
        d.addProperty("experience", Store.str(st, "experience"));
        d.addProperty("collect_count", String.valueOf(collected));
        d.addProperty("service", String.valueOf(st.get("service").getAsInt() + orderCount(store, Store.str(st, "id"))));
        d.addProperty("wage", Store.str(st, "wage"));
        d.addProperty("company_name", company == null ? "" : Store.str(company, "name"));
        d.addProperty("score", Store.str(st, "score"));
        d.addProperty("idcard", Store.str(st, "idcard"));
        d.addProperty("healthcert", Store.str(st, "healthcert"));
        d.add("tags", st.get("tags").deepCopy());
        return Api.ok(d);
    }

    /** The company by id; without one, the company of the service type; else the first. */
    private static JsonObject company(Store store, Req req) {
        JsonObject c = store.company(req.s("id"));
        if (c == null && req.has("id")) {
            return Api.refuse("公司不存在");
        }
        if (c == null) {
            JsonObject s = store.service(req.s("type"));
            c = s == null ? store.array("companies").get(0).getAsJsonObject() : store.company(Store.str(s, "company_id"));
        }
        JsonObject d = c.deepCopy();
        d.addProperty("intro_image", Store.IMG + "company/" + Store.str(c, "id") + "_intro.png");
        d.addProperty("cover_image", Store.IMG + "company/" + Store.str(c, "id") + ".png");
        return Api.ok(d);
    }

    private static JsonObject hotSearch(Store store, Req req) {
        JsonElement words = store.object("hot_keywords").get(req.s("job_type"));
        if (words == null) {
            words = store.object("hot_keywords").get("0");
        }
        return Api.ok(words.deepCopy());
    }

    // ---- favourites

    private static JsonObject favourites(Store store, Req req) {
        String mobile = req.s("mobile");
        if (store.user(mobile) == null) {
            return Api.notLoggedIn();
        }
        int jobType = req.i("job_type", 0);
        List<JsonObject> mine = new ArrayList<JsonObject>();
        for (int i = store.favorites.size() - 1; i >= 0; i--) {
            Store.Favorite f = store.favorites.get(i);
            JsonObject st = store.staff(f.staffId);
            if (f.mobile.equals(mobile) && st != null && (jobType == 0 || st.get("job_code").getAsInt() == jobType)) {
                JsonObject item = staffItem(st);
                item.addProperty("id", f.id);
                item.addProperty("staff_id", f.staffId);
                mine.add(item);
            }
        }
        List<JsonObject> page = Store.page(mine, req.page());
        if (page.isEmpty() && req.page() > 1) {
            return Api.fail(Api.NO_MORE, "暂无收藏");
        }
        JsonArray out = new JsonArray();
        for (JsonObject o : page) {
            out.add(o);
        }
        return Api.ok(out);
    }

    private static JsonObject addFavourite(Store store, Req req) {
        String mobile = req.s("mobile");
        if (store.user(mobile) == null) {
            return Api.notLoggedIn();
        }
        JsonObject st = store.staff(req.s("staff_id"));
        if (st == null) {
            return Api.refuse("服务人员不存在");
        }
        if (favourite(store, mobile, Store.str(st, "id")) != null) {
            return Api.fail(Api.ALREADY, "该服务人员已被收藏");
        }
        Store.Favorite f = new Store.Favorite();
        f.id = store.id();
        f.mobile = mobile;
        f.staffId = Store.str(st, "id");
        f.addTime = Store.now();
        store.favorites.add(f);
        return Api.ok("收藏成功", new com.google.gson.JsonPrimitive(f.id));
    }

    private static JsonObject deleteFavourite(Store store, Req req) {
        String mobile = req.s("mobile");
        for (Store.Favorite f : store.favorites) {
            if (f.mobile.equals(mobile) && String.valueOf(f.id).equals(req.s("id"))) {
                store.favorites.remove(f);
                return Api.ok("已取消收藏", new com.google.gson.JsonPrimitive(f.id));
            }
        }
        return Api.refuse("收藏不存在");
    }
}
