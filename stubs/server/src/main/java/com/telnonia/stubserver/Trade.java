// Part of the stand-in API server for the app's servers (stubs/server, not app code).
package com.telnonia.stubserver;

import static com.telnonia.stubserver.StubServer.*;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/** Trade actions: categories, product search, stores, inquiries and offers, groups, followed goods/shops, quotations, cart, orders. */
class Trade {

    static final int PAGE = 10;

    static void register() {
        on("Class.GetClasssToApp", r -> ok(arr("classes")));
        on("ElasticSearch.ProductSearch", r -> {
            String kw = r.s("keyword").trim().toLowerCase();
            List<JsonObject> l = where("products", p -> (kw.isEmpty() || (str(p, "good_name") + str(p, "store_name")
                    + str(p, "class_name1") + str(p, "class_name2") + str(p, "class_name3") + str(p, "keywords")).toLowerCase().contains(kw))
                    && in(r.s("class1"), str(p, "class_id1")) && in(r.s("class2"), str(p, "class_id2")) && in(r.s("class3"), str(p, "class_id3"))
                    && (in(r.s("send_address"), str(p, "send_address")) || in(r.s("send_address"), province(str(p, "send_address"))))
                    && in(r.s("store_id"), str(p, "store_id"))
                    && (!"1".equals(r.s("zhangqi")) || num(p, "zhangqi") == 1) && (!"1".equals(r.s("cod")) || num(p, "cod") == 1)
                    && dbl(p, "min_price") >= r.d("minPrice", 0) && dbl(p, "min_price") <= r.d("maxPrice", Double.MAX_VALUE));
            int sort = r.i("sort", 1);
            Comparator<JsonObject> c = sort == 5 ? Comparator.comparingDouble(p -> -dbl(p, "min_price"))
                    : sort == 6 ? Comparator.comparingDouble(p -> dbl(p, "min_price"))
                    : sort >= 2 && sort <= 4 ? Comparator.comparingInt(p -> -num(p, "sale")) : Comparator.comparing(p -> str(p, "id"));
            l.sort(c);
            // The app reads min_price in fen and default_sort as a badge: 2 (self-run) for the self-run store's goods, else 0.
            JsonObject info = obj("count", l.size(), "data", map(page(l, r.i("page", 1), PAGE), p -> {
                JsonObject o = p.deepCopy();
                o.addProperty("min_price", Math.round(dbl(p, "min_price") * 100));
                o.addProperty("default_sort", num(find("stores", "id", str(p, "store_id")), "self") == 1 ? 2 : 0);
                return o;
            }));
            return reply(200, inner(0, "成功", "info", info));
        });
        on("Store.StoreSearch", r -> {
            String kw = r.s("keyword").trim(), city = r.s("city").trim();
            List<JsonObject> l = where("stores", s -> (kw.isEmpty() || (str(s, "name") + str(s, "ranges")).contains(kw))
                    && (city.isEmpty() || city.contains(str(s, "city")) || city.contains(str(s, "province")) || str(s, "city").contains(city)));
            return ok(obj("count", l.size(), "list", map(page(l, r.i("page", 1), PAGE), s -> {
                JsonObject o = pick(s, "id", "name", "ranges", "logo", "phone", "contact");
                o.addProperty("expirytime", 0);
                o.add("deliver_address", obj("province_txt", str(s, "province"), "city_txt", str(s, "city")));
                return o;
            })));
        });
        on("Store.StoreAppSearch", r -> {
            String kw = r.s("keyword").trim();
            List<JsonObject> l = where("stores", s -> (kw.isEmpty() || (str(s, "name") + str(s, "ranges")).contains(kw))
                    && in(r.s("send_address"), str(s, "province_value")));
            return ok(obj("count", l.size(), "list", map(page(l, r.i("page", 1), PAGE), s -> {
                JsonObject o = pick(s, "id", "name", "logo", "ranges");
                o.addProperty("is_fee", num(s, "is_verify"));
                o.addProperty("is_self", num(s, "self"));
                o.add("products", map(where("products", p -> str(p, "store_id").equals(str(s, "id"))),
                        p -> pick(p, "id", "good_name", "good_image", "min_price")));
                return o;
            })));
        });
        on("Store.StoreAllToApp", r -> {
            String kw = r.s("keyword").trim(), goods = r.s("goods").trim();
            JsonObject me = r.user();
            List<JsonObject> l = where("stores", s -> (me == null || !str(s, "user_id").equals(str(me, "id")))
                    && (kw.isEmpty() || str(s, "name").contains(kw))
                    && (in(r.s("send_address"), str(s, "province_value")) || in(r.s("send_address"), str(s, "province")))
                    && (goods.isEmpty() || str(s, "ranges").contains(goods) || where("products", p -> str(p, "store_id").equals(str(s, "id"))
                    && str(p, "good_name").contains(goods)).size() > 0));
            l.sort(Comparator.comparing(s -> str(s, "inital")));
            // No phone: ChooseProviderActivity keeps a row with a phone as a phone-book contact, not as a store id.
            return ok(obj("and", map(l, s -> pick(s, "id", "name", "inital"))));
        });

        // ------------------------------------------------------------ inquiries
        on("Enquiry.GetEnquiryList", r -> {
            String kw = (r.s("keyword") + r.s("title")).trim(), city = r.s("city").trim();
            List<JsonObject> l = where("enquiries", e -> (r.s("type").isEmpty() || r.s("type").equals(str(e, "type")))
                    && (kw.isEmpty() || str(e, "title").contains(kw))
                    && (city.isEmpty() || city.contains(str(e, "city")) || str(e, "provice").contains(city) || str(e, "city").contains(city)));
            newestFirst(l);
            return ok(obj("count", l.size(), "list", map(page(l, r.i("page", 1), PAGE), Trade::enquiry)));
        });
        on("Enquiry.GetEnquiryInfo", r -> {
            JsonObject e = find("enquiries", "id", r.p.containsKey("id") ? r.s("id") : r.s("enquiry_id"));
            if (e == null) return err(1, "询盘不存在");
            JsonObject u = r.user();
            if (u != null && !str(e, "user_id").equals(str(u, "id"))) e.addProperty("is_check", 1);
            return ok(enquiry(e));
        });
        on("Enquiry.GetMyEnquiryList", r -> {
            JsonObject u = r.user();
            if (u == null) return needLogin();
            String st = r.s("status"), kw = r.s("title").trim();
            List<JsonObject> mine = where("enquiries", e -> str(e, "user_id").equals(str(u, "id"))
                    && (r.s("type").isEmpty() || r.s("type").equals(str(e, "type"))));
            int received = 0, confirmed = 0;
            for (JsonObject e : mine) {
                received += offers(e).size();
                confirmed += confirmedOffers(e).size();
            }
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject e : mine)
                if ((st.isEmpty() || "all".equals(st) || st.equals(str(e, "status"))) && (kw.isEmpty() || str(e, "title").contains(kw))) l.add(e);
            newestFirst(l);
            return ok(obj("count", l.size(), "total_baojia_count", received, "total_confirm_count", confirmed,
                    "list", map(page(l, r.i("page", 1), PAGE), e -> {
                        JsonObject o = enquiry(e);
                        o.add("quote_list", map(confirmedOffers(e), Trade::offer));
                        return o;
                    })));
        });
        on("Enquiry.GetMyOfferList", r -> {
            JsonObject u = r.user();
            if (u == null) return needLogin();
            String st = r.s("status"), kw = r.s("title").trim(), sid = str(u, "store_id");
            List<JsonObject> l = where("enquiries", e -> !str(e, "user_id").equals(str(u, "id"))
                    && (myOffer(e, u) != null || (!sid.isEmpty() && Arrays.asList(str(e, "stores").split(",")).contains(sid)))
                    && (r.s("type").isEmpty() || r.s("type").equals(str(e, "type")))
                    && (st.isEmpty() || "all".equals(st) || st.equals(str(e, "status"))) && (kw.isEmpty() || str(e, "title").contains(kw)));
            newestFirst(l);
            return ok(obj("count", l.size(), "list", map(page(l, r.i("page", 1), PAGE), e -> {
                JsonObject mo = myOffer(e, u);
                JsonObject o = enquiry(e);
                o.addProperty("enquiry_id", str(e, "id"));
                o.addProperty("enquiry_type", num(e, "type"));
                o.addProperty("is_baojia", mo == null ? 0 : 1);
                o.addProperty("is_yaoqing", !sid.isEmpty() && Arrays.asList(str(e, "stores").split(",")).contains(sid) ? 1 : 0);
                o.addProperty("quote_num", mo == null ? 0 : num(mo, "quote_num"));
                o.addProperty("price", mo == null ? "" : str(mo, "price"));
                o.addProperty("baojia_date", mo == null ? "" : str(mo, "create_date"));
                for (String k : new String[]{"number", "provice", "city", "trade_type", "pay_type", "contact", "tel"})
                    o.addProperty("baojia_" + k, mo == null ? "" : str(mo, k));
                o.addProperty("close_yuanyin", num(e, "status") == 1 ? "采购方已关闭询盘" : "");
                JsonObject owner = find("users", "id", str(e, "user_id"));
                o.add("store_info", obj("company_name", str(owner, "company_name"), "contact", str(e, "contact"), "tel", str(e, "tel")));
                return o;
            })));
        });
        on("Enquiry.GetDetialOfferList", r -> {
            JsonObject u = r.user();
            if (u == null) return needLogin();
            JsonObject e = find("enquiries", "id", r.s("enquiry_id"));
            if (e == null || !str(e, "user_id").equals(str(u, "id"))) return err(1, "询盘不存在");
            List<JsonObject> l = "1".equals(r.s("is_confirm")) ? confirmedOffers(e) : offers(e);
            int ps = r.i("price_sort", 0);
            if (ps == 1) l.sort(Comparator.comparingDouble(o -> dbl(o, "price")));
            if (ps == 2) l.sort(Comparator.comparingDouble(o -> -dbl(o, "price")));
            e.addProperty("is_check", 1);
            return ok(map(l, Trade::offer));
        });
        on("Enquiry.SetOfferConfirm", r -> {
            JsonObject u = r.user();
            if (u == null) return needLogin();
            JsonObject o = find("offers", "id", r.s("quote_id"));
            JsonObject e = find("enquiries", "id", o == null ? r.s("enquiry_id") : str(o, "enquiry_id"));
            if (e == null || o == null || !str(e, "user_id").equals(str(u, "id")) || !str(o, "enquiry_id").equals(str(e, "id")))
                return err(1, "报价不存在");
            if (num(e, "status") == 1) return err(1, "询盘已关闭");
            o.addProperty("is_confirm", r.i("is_confirm", 1));
            e.addProperty("status", confirmedOffers(e).isEmpty() ? 2 : 3);
            return ok("确认成功", null);
        });
        on("Enquiry.EnquiryClose", r -> {
            JsonObject u = r.user();
            if (u == null) return needLogin();
            JsonObject e = find("enquiries", "id", r.s("enquiry_id"));
            if (e == null || !str(e, "user_id").equals(str(u, "id"))) return err(1, "只能关闭自己的询盘");
            if (num(e, "status") == 1) return err(1, "询盘已关闭");
            e.addProperty("status", 1);
            return ok("询盘已关闭", null);
        });
        on("Enquiry.GetEnquiryAttr", r -> ok(obj("pay_type", arr("pay_types"), "trade_type", arr("trade_types"))));
        on("Enquiry.GetExpiryTime", r -> {
            JsonArray a = new JsonArray();
            for (int d : new int[]{1, 3, 7, 15, 30}) a.add(obj("name", d + "天", "text", d + "天", "value", String.valueOf(d)));
            return ok(a);
        });
        on("Enquiry.Create", r -> {
            JsonObject u = r.user();
            if (u == null) return needLogin();
            for (String k : new String[]{"title", "number", "provice", "city", "contact", "tel"})
                if (r.s(k).trim().isEmpty()) return err(1, "请填写完整的询盘信息(" + k + ")");
            String id = nextId();
            int days = Math.max(1, r.i("end_date", 7));
            JsonObject e = obj("id", id, "enquiry_num", "XP" + now().substring(0, 10).replace("-", "") + id, "type", r.i("type", 1),
                    "title", r.s("title").trim(), "provice", r.s("provice"), "city", r.s("city"), "number", r.d("number", 0),
                    "min_price", r.d("min_price", 0), "jiaoqi", r.s("jiaoqi"), "pay_type", r.s("pay_type"), "trade_type", r.s("trade_type"),
                    "content", r.s("content"), "contact", r.s("contact"), "tel", r.s("tel"), "create_date", now(),
                    "end_ts", nowSec() + days * 86400L, "effective_time", String.valueOf(days), "user_id", str(u, "id"),
                    "store_id", str(u, "store_id"), "status", 0, "is_check", 0, "stores", r.s("stores"), "communications", r.s("communications"));
            arr("enquiries").add(e);
            return ok("发布成功", obj("id", id));
        });
        on("Enquiry.EnquiryOffer", r -> {
            JsonObject u = r.user();
            if (u == null) return needLogin();
            JsonObject e = find("enquiries", "id", r.s("enquiry_id"));
            if (e == null) return err(1, "询盘不存在");
            if (str(e, "user_id").equals(str(u, "id"))) return err(1, "不能给自己的询盘报价");
            if (num(e, "status") == 1 || expiry(e) <= 0) return err(1, "询盘已关闭或已过期");
            if (r.d("price", 0) <= 0) return err(1, "请输入正确的报价");
            JsonObject o = myOffer(e, u);
            if (o == null) {
                JsonObject store = find("stores", "id", str(u, "store_id"));
                o = obj("id", nextId(), "enquiry_id", str(e, "id"), "user_id", str(u, "id"), "store_id", str(u, "store_id"),
                        "name", store == null ? str(u, "uname") : str(store, "name"), "quote_num", 0, "is_confirm", 0);
                arr("offers").add(o);
            }
            for (String k : new String[]{"price", "contact", "tel", "number", "pay_type", "trade_type", "provice", "city"})
                o.addProperty(k, r.p.containsKey(k) ? r.s(k) : str(e, k));
            o.addProperty("quote_num", num(o, "quote_num") + 1);
            o.addProperty("create_date", now());
            if (num(e, "status") == 0) e.addProperty("status", 2);
            return ok("报价成功", obj("id", str(o, "id")));
        });
        on("Enquiry.VgetCustomer", r -> {
            JsonObject u = r.user();
            if (u == null) return needLogin();
            List<JsonObject> groups = where("groups", g -> str(g, "user_id").equals(str(u, "id")));
            // The app reads code 1 as "no groups" (an empty list would reach it as null).
            if (groups.isEmpty()) return err(1, "暂无分组");
            return ok(map(groups, g -> {
                JsonArray cl = new JsonArray();
                for (String sid : str(g, "stores").split(",")) {
                    JsonObject s = find("stores", "id", sid);
                    if (s != null) cl.add(obj("store_id", sid, "company_name", str(s, "name")));
                }
                return obj("group_id", str(g, "group_id"), "name", str(g, "name"), "customer_list", cl);
            }));
        });
        on("Enquiry.VaddGroup", r -> saveGroup(r, null));
        on("Enquiry.VeditGroup", r -> saveGroup(r, r.s("group_id")));
        on("Enquiry.VdelGroup", r -> {
            JsonObject u = r.user();
            if (u == null) return needLogin();
            return removeWhere("groups", g -> str(g, "group_id").equals(r.s("group_id")) && str(g, "user_id").equals(str(u, "id"))) == 0
                    ? err(1, "分组不存在") : ok("删除成功", null);
        });

        // ------------------------------------------------------------ quotations (grab goods) and materials
        on("GrabGood.GetGrabGood", r -> ok(map(all("grab_goods"), g -> grab(g, r.user()))));
        on("GrabGood.GetMyGrabGood", r -> {
            JsonObject u = r.user();
            if (u == null) return needLogin();
            List<JsonObject> l = where("grab_goods", g -> followed("grab_follows", "good_id", str(g, "id"), u));
            return l.isEmpty() ? err(1, "暂无关注的产品") : ok(map(l, g -> grab(g, u)));
        });
        on("GrabGood.Attention", r -> {
            JsonObject u = r.user();
            if (u == null) return needLogin();
            if (find("grab_goods", "id", r.s("good_id")) == null) return err(1, "产品不存在");
            return follow("grab_follows", "good_id", r.s("good_id"), u, r.i("act", 1) == 1, "关注成功", "已取消关注");
        });
        on("GrabGood.GetGrabGoodInfo", r -> {
            JsonObject g = find("grab_goods", "id", r.s("good_id"));
            if (g == null) return err(1, "产品不存在");
            JsonObject o = grab(g, r.user());
            JsonArray prices = g.getAsJsonArray("prices");
            double max = 0, min = Double.MAX_VALUE, sum = 0;
            JsonArray dp = new JsonArray();
            for (int i = prices.size() - 1; i >= 0; i--) {
                JsonObject p = prices.get(i).getAsJsonObject();
                double v = dbl(p, "price"), prev = i > 0 ? dbl(prices.get(i - 1).getAsJsonObject(), "price") : v;
                max = Math.max(max, v);
                min = Math.min(min, v);
                sum += v;
                dp.add(obj("date", str(p, "date"), "price", str(p, "price"), "percent", pct(v, prev)));
            }
            o.addProperty("good_name", str(g, "name"));
            o.addProperty("max_price", fmt(max));
            o.addProperty("min_price", fmt(min));
            o.addProperty("average", fmt(sum / prices.size()));
            o.addProperty("y_max", Math.ceil(max * 1.05));
            o.addProperty("y_min", Math.floor(min * 0.95));
            o.addProperty("share_title", str(g, "name") + "行情");
            o.addProperty("share_content", str(g, "name") + "最新价格" + str(o, "price") + "元/吨");
            o.addProperty("share_url", "https://m.b2bmall.example/price_detail.html?id=" + str(g, "id"));
            o.add("date_price", dp);
            return ok(o);
        });
        on("Material.GetMaterialList", r -> {
            JsonArray a = new JsonArray();
            List<String> names = new ArrayList<>();
            for (JsonObject g : all("grab_goods")) if (!names.contains(str(g, "material"))) names.add(str(g, "material"));
            for (String n : names)
                a.add(obj("id", String.valueOf(names.indexOf(n) + 1), "name", n, "sonlist", map(where("grab_goods", g -> n.equals(str(g, "material"))), g -> {
                    JsonObject q = grab(g, null);
                    return obj("id", str(g, "id"), "name", str(g, "name"), "money", str(q, "price"), "percent", str(q, "percent"), "price_time", str(q, "date"));
                })));
            return ok(a);
        });
        on("Material.GetMaterialDetail", r -> {
            JsonObject g = find("grab_goods", "id", r.s("id"));
            if (g == null) return err(1, "产品不存在");
            JsonArray prices = g.getAsJsonArray("prices"), dp = new JsonArray();
            double max = 0, min = Double.MAX_VALUE;
            for (int i = 0; i < prices.size(); i++) {
                JsonObject p = prices.get(i).getAsJsonObject();
                double v = dbl(p, "price");
                max = Math.max(max, v);
                min = Math.min(min, v);
                dp.add(obj("money", str(p, "price"), "price_time", str(p, "date"),
                        "percent", pct(v, i > 0 ? dbl(prices.get(i - 1).getAsJsonObject(), "price") : v)));
            }
            return ok(obj("type", r.i("type_id", 1), "y_max", Math.ceil(max * 1.05), "y_min", Math.floor(min * 0.95), "date_price", dp));
        });

        // ------------------------------------------------------------ followed goods and shops
        on("GoodFollow.GetAttentionGood", r -> {
            JsonObject u = r.user();
            if (u == null) return needLogin();
            String kw = r.s("keyword").trim();
            List<JsonObject> l = where("products", p -> followed("follow_goods", "good_id", str(p, "id"), u)
                    && (kw.isEmpty() || (str(p, "good_name") + str(p, "store_name")).contains(kw)));
            return ok(obj("num", l.size(), "data", map(page(l, r.i("page", 1), r.i("perpage", PAGE)), p -> obj("id", str(p, "id"),
                    "s_id", str(p, "id"), "good_name", str(p, "good_name"), "image_url", str(p, "good_image"), "good_min_price", Math.round(dbl(p, "min_price") * 100),
                    "common_attr_value", str(p, "unit"), "enable", 1, "is_self", 0, "sale_num", str(p, "sale"), "name", str(p, "store_name")))));
        });
        on("CompanyFollow.GetAttentionShop", r -> {
            JsonObject u = r.user();
            if (u == null) return needLogin();
            String kw = r.s("keyword").trim();
            List<JsonObject> l = where("stores", s -> followed("follow_shops", "store_id", str(s, "id"), u)
                    && (kw.isEmpty() || (str(s, "name") + str(s, "ranges")).contains(kw)));
            return ok(obj("num", l.size(), "data", map(page(l, r.i("page", 1), r.i("perpage", PAGE)), s -> obj("id", str(s, "id"),
                    "s_id", str(s, "id"), "name", str(s, "name"), "logo", str(s, "logo"), "ranges", str(s, "ranges"),
                    "is_self", num(s, "self"), "is_verify", num(s, "is_verify"), "status", num(s, "status"), "saddr", str(s, "city")))));
        });
        on("GoodFollow.AttentionGood", r -> {
            JsonObject u = r.user();
            if (u == null) return needLogin();
            if (find("products", "id", r.s("goodId")) == null) return err(1, "商品不存在");
            return follow("follow_goods", "good_id", r.s("goodId"), u, r.i("act", 1) == 1, "收藏成功", "已取消收藏");
        });
        on("CompanyFollow.AttentionShop", r -> {
            JsonObject u = r.user();
            if (u == null) return needLogin();
            if (find("stores", "id", r.s("shopId")) == null) return err(1, "店铺不存在");
            return follow("follow_shops", "store_id", r.s("shopId"), u, r.i("act", 1) == 1, "关注成功", "已取消关注");
        });

        // ------------------------------------------------------------ cart and orders
        on("Cart.GetCart", r -> {
            JsonObject u = r.user();
            List<JsonObject> l = u == null ? new ArrayList<>() : where("carts", c -> str(c, "user_id").equals(str(u, "id")));
            if (l.isEmpty()) return err(1, "购物车是空的");
            JsonObject m = new JsonObject();
            for (JsonObject c : l) {
                String sid = str(c, "store_id");
                if (!m.has(sid)) m.add(sid, obj("store_name", str(find("stores", "id", sid), "name")));
                m.getAsJsonObject(sid).add(str(c, "good_id"), obj("good_id", str(c, "good_id"), "num", num(c, "num")));
            }
            return ok(m);
        });
        on("Order.GetOrderStat", r -> {
            JsonObject u = r.user();
            if (u == null) return needLogin();
            JsonObject o = new JsonObject();
            for (int s = 1; s <= 5; s++) {
                int st = s;
                o.addProperty("order_status_" + s, where("orders", x -> str(x, "user_id").equals(str(u, "id")) && num(x, "status") == st).size());
            }
            return ok(o);
        });
    }

    /** The name of a province (the product list filters send_address by names), or "" when unknown. */
    static String province(String value) {
        JsonObject p = find("provinces", "value", value);
        return p == null ? "" : str(p, "text");
    }

    /** True when the comma-separated filter is empty or lists value. */
    static boolean in(String filter, String value) {
        if (filter.trim().isEmpty()) return true;
        for (String f : filter.split(",")) if (f.trim().equals(value)) return true;
        return false;
    }

    static void newestFirst(List<JsonObject> l) {
        l.sort(Comparator.comparing((JsonObject e) -> str(e, "create_date")).thenComparing(e -> num(e, "id")).reversed());
    }

    static long expiry(JsonObject e) {
        return Math.max(0, (long) dbl(e, "end_ts") - nowSec());
    }

    static List<JsonObject> offers(JsonObject e) {
        return where("offers", o -> str(o, "enquiry_id").equals(str(e, "id")));
    }

    static List<JsonObject> confirmedOffers(JsonObject e) {
        return where("offers", o -> str(o, "enquiry_id").equals(str(e, "id")) && num(o, "is_confirm") == 1);
    }

    static JsonObject myOffer(JsonObject e, JsonObject u) {
        for (JsonObject o : offers(e)) if (str(o, "user_id").equals(str(u, "id"))) return o;
        return null;
    }

    static JsonObject enquiry(JsonObject e) {
        JsonObject o = pick(e, "id", "enquiry_num", "type", "title", "provice", "city", "number", "min_price", "jiaoqi", "pay_type",
                "trade_type", "content", "contact", "tel", "create_date", "effective_time", "user_id", "store_id", "status", "is_check", "stores");
        o.addProperty("expirytime", expiry(e));
        o.addProperty("baojia_count", offers(e).size());
        o.addProperty("share_title", str(e, "title"));
        o.addProperty("share_content", str(e, "provice") + " " + str(e, "city") + " " + str(e, "number") + "吨");
        o.addProperty("share_image", "https://www.b2bmall.example/images/share.png");
        return o;
    }

    static JsonElement offer(JsonObject o) {
        JsonObject e = find("enquiries", "id", str(o, "enquiry_id"));
        JsonObject c = pick(o, "id", "name", "price", "contact", "tel", "number", "pay_type", "trade_type", "provice", "city", "quote_num",
                "is_confirm", "store_id", "create_date");
        c.addProperty("enquiry_num", str(e, "enquiry_num"));
        c.addProperty("is_yaoqing", Arrays.asList(str(e, "stores").split(",")).contains(str(o, "store_id")) ? 1 : 0);
        return c;
    }

    static String saveGroup(StubServer.Req r, String groupId) {
        JsonObject u = r.user();
        if (u == null) return needLogin();
        if (r.s("name").trim().isEmpty()) return err(1, "请输入分组名称");
        JsonObject g = groupId == null ? null : find("groups", "group_id", groupId);
        if (groupId != null && (g == null || !str(g, "user_id").equals(str(u, "id")))) return err(1, "分组不存在");
        if (g == null) arr("groups").add(g = obj("group_id", nextId(), "user_id", str(u, "id")));
        g.addProperty("name", r.s("name").trim());
        g.addProperty("stores", r.s("stores"));
        return ok("保存成功", obj("group_id", str(g, "group_id")));
    }

    static boolean followed(String list, String field, String id, JsonObject u) {
        return u != null && !where(list, f -> str(f, field).equals(id) && str(f, "user_id").equals(str(u, "id"))).isEmpty();
    }

    /** Adds or removes a follow; data.data is 1 when the state changed. */
    static String follow(String list, String field, String id, JsonObject u, boolean add, String addMsg, String delMsg) {
        boolean has = followed(list, field, id, u);
        if (add && !has) arr(list).add(obj("user_id", str(u, "id"), field, id, "time", now()));
        if (!add && has) removeWhere(list, f -> str(f, field).equals(id) && str(f, "user_id").equals(str(u, "id")));
        return add == has ? err(1, add ? "已经关注过了" : "尚未关注") : ok(add ? addMsg : delMsg, 1);
    }

    static JsonObject grab(JsonObject g, JsonObject u) {
        JsonArray p = g.getAsJsonArray("prices");
        JsonObject last = p.get(p.size() - 1).getAsJsonObject(), prev = p.get(Math.max(0, p.size() - 2)).getAsJsonObject();
        return obj("id", str(g, "id"), "name", str(g, "name"), "price", str(last, "price"), "last_price", str(prev, "price"),
                "percent", pct(dbl(last, "price"), dbl(prev, "price")), "date", str(last, "date"), "last_date", str(prev, "date"),
                "is_follow", followed("grab_follows", "good_id", str(g, "id"), u) ? 1 : 0);
    }

    static String pct(double v, double prev) {
        return prev == 0 ? "0.00" : String.format("%.2f", (v - prev) * 100 / prev);
    }

    static String fmt(double v) {
        return String.format("%.2f", v);
    }
}
