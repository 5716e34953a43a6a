// Part of the stand-in API server for the app's servers (stubs/server, not app code).
package com.telnonia.stubserver;

import static com.telnonia.stubserver.StubServer.*;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/** Info actions: app version, regions, addresses, invoices, news, comments, collections, map, meetings, freight, geocoder. */
class Info {

    static void register() {
        on("AppManage.GetAppVersion", r -> {
            JsonObject v = state.getAsJsonObject("version");
            if (r.i("version_num", 0) >= num(v, "version_num")) return err(1, "已是最新版本");
            // The file stored at this URL is a short UTF-8 text served with the Android package
            // content type. It is not an installable APK, as a real update download would be.
            String url = store("/download/hyt_b2b_" + str(v, "version_code") + ".apk",
                    ("stand-in update package " + str(v, "version_code")).getBytes(java.nio.charset.StandardCharsets.UTF_8),
                    "application/vnd.android.package-archive");
            return ok(obj("version_code", str(v, "version_code"), "version_num", num(v, "version_num"), "note", str(v, "note"),
                    "is_forced_update", num(v, "is_forced_update"), "download_url", url));
        });
        on("Address.GetCityJson", r -> reply(200, arr("provinces")));

        // ------------------------------------------------------------ shipping addresses
        on("User.GetAddressByPage", r -> {
            JsonObject u = r.user();
            if (u == null) return needLogin();
            List<JsonObject> l = where("addresses", a -> str(a, "user_id").equals(str(u, "id")));
            l.sort(Comparator.comparingInt(a -> -num(a, "is_default")));
            List<JsonObject> pg = page(l, r.i("page", 1), 10);
            // Keys "0".."n" then "count": the callers rewrite this raw text into a list of maps.
            JsonObject m = new JsonObject();
            for (int i = 0; i < pg.size(); i++) m.add(String.valueOf(i), address(pg.get(i)));
            m.addProperty("count", String.valueOf(pg.size()));
            return ok(m);
        });
        on("User.SaveAddress", r -> {
            JsonObject u = r.user();
            if (u == null) return needLogin();
            if (r.s("name").trim().isEmpty() || r.s("addr").trim().isEmpty()) return err(1, "请填写收货人和详细地址");
            if (!r.s("phone").matches("\\d{11,}")) return err(1, "请输入正确的手机号");
            if (region(r.s("province"), null, null) == null) return err(1, "请选择省市区");
            JsonObject a = r.s("id").isEmpty() ? null : find("addresses", "id", r.s("id"));
            if (a != null && !str(a, "user_id").equals(str(u, "id"))) return err(1, "地址不存在");
            boolean first = where("addresses", x -> str(x, "user_id").equals(str(u, "id"))).isEmpty();
            if (a == null) arr("addresses").add(a = obj("id", nextId(), "user_id", str(u, "id"), "is_default", 0));
            for (String k : new String[]{"name", "phone", "province", "city", "county", "addr", "code"}) a.addProperty(k, r.s(k).trim());
            if (first || r.i("is_default", 0) == 1) setDefault(u, str(a, "id"));
            return ok("保存成功", obj("id", str(a, "id")));
        });
        on("User.DelAddress", r -> {
            JsonObject u = r.user();
            if (u == null) return needLogin();
            return removeWhere("addresses", a -> str(a, "id").equals(r.s("id")) && str(a, "user_id").equals(str(u, "id"))) == 0
                    ? err(1, "地址不存在") : ok("删除成功", null);
        });
        on("User.SetDefaultAddress", r -> {
            JsonObject u = r.user();
            if (u == null) return needLogin();
            JsonObject a = find("addresses", "id", r.s("id"));
            if (a == null || !str(a, "user_id").equals(str(u, "id"))) return reply(200, inner(1, "地址不存在", "data", false));
            setDefault(u, str(a, "id"));
            return ok("设置成功", true);
        });

        // ------------------------------------------------------------ invoices
        on("Invoice2.GetInvoiceInfo", r -> {
            JsonObject u = r.user();
            if (u == null) return needLogin();
            JsonObject i = find("invoice_infos", "user_id", str(u, "id"));
            return i == null ? err(1, "暂无发票信息") : ok(i);
        });
        on("Invoice2.AddUpdateInvoice", r -> {
            JsonObject u = r.user();
            if (u == null) return needLogin();
            if (r.s("name").trim().isEmpty()) return err(1, "请输入发票抬头");
            int make = r.i("make_type", 1);
            // The app asks for the tax number only for a special invoice (type 2).
            if (make == 2 && r.i("type", 1) == 2 && r.s("code").trim().isEmpty()) return err(1, "请输入税号");
            JsonObject i = find("invoice_infos", "user_id", str(u, "id"));
            if (i == null) arr("invoice_infos").add(i = obj("id", nextId(), "user_id", str(u, "id")));
            i.addProperty("make_type", make);
            i.addProperty("type", r.i("type", 1));
            for (String k : new String[]{"name", "code", "bank", "account", "addr", "phone"}) i.addProperty(k, make == 2 ? r.s(k).trim() : k.equals("name") ? r.s(k).trim() : "");
            return ok("保存成功", obj("id", str(i, "id")));
        });
        on("Invoice2.GetOrderNeedBillByBusiness", r -> {
            JsonObject u = r.user();
            if (u == null) return needLogin();
            List<JsonObject> l = where("orders", o -> str(o, "user_id").equals(str(u, "id")) && num(o, "status") >= 2 && str(o, "invoice_id").isEmpty());
            // No order to invoice: data.data null, which AskInvoiceActivity shows as its empty view.
            if (l.isEmpty()) return ok(null);
            return ok(obj("count", l.size(), "order_list", map(page(l, r.i("page", 1), 10), o -> {
                JsonObject c = pick(o, "order_id", "order_sn", "pay_price", "create_time", "good_name");
                c.addProperty("store_name", str(find("stores", "id", str(o, "store_id")), "name"));
                return c;
            })));
        });
        on("Invoice2.AddOrderInvoice", r -> {
            JsonObject u = r.user();
            if (u == null) return needLogin();
            JsonObject info = find("invoice_infos", "user_id", str(u, "id"));
            JsonObject a = find("addresses", "id", r.s("address_id"));
            if (info == null) return err(1, "请先完善发票信息");
            if (a == null || !str(a, "user_id").equals(str(u, "id"))) return err(1, "请选择收票地址");
            List<JsonObject> orders = new ArrayList<>();
            for (String id : r.s("order_id").replaceAll("[\\[\\]\" ]", "").split(",")) {
                JsonObject o = find("orders", "order_id", id);
                if (o == null || !str(o, "user_id").equals(str(u, "id")) || !str(o, "invoice_id").isEmpty()) return err(1, "订单不可开票: " + id);
                orders.add(o);
            }
            for (JsonObject o : orders) {
                JsonObject s = find("stores", "id", str(o, "store_id"));
                JsonObject inv = obj("id", nextId(), "user_id", str(u, "id"), "status", 0, "apply_time", now(), "t_order_sn", str(o, "order_sn"),
                        "t_pay_price", str(o, "pay_price"), "t_create_time", str(o, "create_time"), "t_company_name", str(s, "name"),
                        "info_make_type", num(info, "make_type"), "info_type", num(info, "type"), "info_name", str(info, "name"),
                        "info_code", str(info, "code"), "info_bank", str(info, "bank"), "info_account", str(info, "account"),
                        "info_addr", str(info, "addr"), "info_phone", str(info, "phone"), "receive_name", str(a, "name"),
                        "receive_phone", str(a, "phone"), "receive_wuliu_city", regionText(str(a, "province"), str(a, "city"), null),
                        "receive_wuliu_county", regionText(str(a, "province"), str(a, "city"), str(a, "county")), "receive_addr", str(a, "addr"));
                arr("invoices").add(inv);
                o.addProperty("invoice_id", str(inv, "id"));
            }
            return ok("申请成功", null);
        });
        on("Invoice2.CustomerSearchOrderInvoiceList", r -> {
            JsonObject u = r.user();
            if (u == null) return needLogin();
            String st = r.s("status");
            List<JsonObject> l = where("invoices", i -> str(i, "user_id").equals(str(u, "id")) && (st.isEmpty() || "all".equals(st) || st.equals(str(i, "status"))));
            // No invoice: an empty order_list, which InvoiceFragment shows as its empty view.
            if (l.isEmpty()) return ok(obj("count", 0, "order_list", new JsonArray()));
            return ok(obj("count", l.size(), "order_list", map(page(l, r.i("page", 1), 10),
                    i -> pick(i, "id", "t_order_sn", "t_pay_price", "t_company_name", "apply_time", "status"))));
        });
        on("Invoice2.GetOrderInvoiceInfo", r -> {
            JsonObject u = r.user();
            if (u == null) return needLogin();
            JsonObject i = find("invoices", "id", r.s("order_invoice_id"));
            return i == null || !str(i, "user_id").equals(str(u, "id")) ? err(1, "发票不存在") : ok(i);
        });

        // ------------------------------------------------------------ news, comments, collections
        on("TuLiaoShe.GetNavigation", r -> okInfo(arr("news_nav")));
        on("TuLiaoShe.GetHotswordsearchInfo", r -> okInfo(hotwords()));
        on("Homeadvertising.GetHotswordsearchInfo", r -> okInfo(hotwords()));
        on("TuLiaoShe.GetNewsForzixun", r -> {
            String kw = r.s("keyword").trim(), tag = r.s("tags").trim(), nav = r.s("nav_id2").trim();
            List<JsonObject> l = where("news", n -> (nav.isEmpty() || nav.equals(str(n, "nav_id2")))
                    && (tag.isEmpty() || ("," + str(n, "tags") + ",").contains("," + tag + ","))
                    && (kw.isEmpty() || (str(n, "name") + str(n, "keywords") + str(n, "tags")).contains(kw)));
            l.sort(Comparator.comparing((JsonObject n) -> str(n, "shift_time")).reversed());
            int total = l.size();
            List<JsonObject> pg = page(l, r.i("page", 1), 10);
            if (pg.isEmpty()) return err(1, r.i("page", 1) > 1 ? "没有更多了" : "暂无相关资讯");
            return okInfo(obj("count", total, "list", map(pg, n -> newsItem(n, total))));
        });
        on("ClassifyArticle.GetClassifyArticeByClassifyID", r -> {
            List<JsonObject> l = where("news", n -> str(n, "nav_id2").equals(r.s("classify_id")) || str(n, "nav_id2").equals(r.s("id")));
            return okInfo(map(page(l, r.i("page", 1), 10), n -> newsItem(n, l.size())));
        });
        on("ClassifyArticle.UpClassifyArtice", r -> {
            JsonObject n = find("news", "id", r.s("id"));
            if (n == null) return err(1, "文章不存在");
            n.addProperty("views", num(n, "views") + 1);
            return ok(obj("views", num(n, "views")));
        });
        on("TuLiaoShe.GetNewsInfo", r -> {
            JsonObject n = find("news", "id", r.s("id"));
            if (n == null) return err(1, "文章不存在");
            if (r.i("is_view", 0) == 2) n.addProperty("views", num(n, "views") + 1);
            JsonObject i = newsItem(n, 0);
            for (String k : new String[]{"content", "first_m_name", "is_comment", "status", "is_del"}) i.add(k, n.get(k));
            i.addProperty("pinglun", where("comments", c -> str(c, "topic_id").equals(str(n, "id"))).size());
            i.addProperty("share_title", str(n, "name"));
            i.addProperty("share_content", str(n, "keywords"));
            i.addProperty("share_image", str(n, "image_url"));
            return okInfo(i);
        });
        on("TuLiaoShe.GetCollection", r -> {
            JsonObject u = r.user();
            if (u == null) return needLogin();
            if (!r.s("news_id").isEmpty()) return okInfo(Trade.followed("follow_news", "news_id", r.s("news_id"), u));
            String kw = r.s("keyword").trim();
            List<JsonObject> l = where("news", n -> Trade.followed("follow_news", "news_id", str(n, "id"), u)
                    && (kw.isEmpty() || (str(n, "name") + str(n, "keywords")).contains(kw)));
            JsonObject info = obj("count", l.size(), "list", map(page(l, r.i("page", 1), r.i("perpage", 10)), n -> newsItem(n, l.size())));
            return l.isEmpty() ? reply(200, inner(1, "暂无收藏", "info", info)) : okInfo(info);
        });
        on("TuLiaoShe.SaveCollection", r -> collectNews(r, r.s("news_id"), r.i("flag", 1) == 1));
        on("ArticleFollow.AttentionArticle", r -> collectNews(r, r.s("article_id"), r.i("act", 1) == 1));
        on("ArticleFollow.CheckAttentionArticle", r -> {
            JsonObject u = r.user();
            if (u == null) return needLogin();
            return ok(Trade.followed("follow_news", "news_id", r.s("article_id"), u) ? 1 : 0);
        });
        on("Comment.GetCommentListAll", Info::comments);
        on("Comment.GetCommentList", Info::comments);
        on("Comment.AddComment", r -> {
            JsonObject u = r.user();
            if (u == null) return needLogin();
            if (r.s("reviewers_content").trim().isEmpty()) return err(1, "请输入评论内容");
            JsonObject n = find("news", "id", r.s("topic_id"));
            if (n != null && num(n, "is_comment") != 1) return err(1, "该文章不允许评论");
            String parent = r.s("parent_comm_id").isEmpty() ? "0" : r.s("parent_comm_id");
            if (!"0".equals(parent) && find("comments", "id", parent) == null) return err(1, "回复的评论不存在");
            JsonObject c = obj("id", nextId(), "topic_id", r.s("topic_id"), "topic_type", r.s("topic_type"), "parent_id", parent,
                    "user_id", str(u, "id"), "content", r.s("reviewers_content").trim(), "time", now(), "likes", new JsonArray());
            arr("comments").add(c);
            return ok("评论成功", obj("id", str(c, "id")));
        });
        on("Comment.SaveDianzan", r -> {
            JsonObject u = r.user();
            if (u == null) return needLogin();
            JsonObject c = find("comments", "id", r.s("id"));
            if (c == null) return err(1, "评论不存在");
            JsonArray likes = c.getAsJsonArray("likes");
            boolean has = likes.contains(js(str(u, "id")));
            if (r.i("act", 1) == 1) {
                if (has) return err(1, "您已经点过赞了");
                likes.add(str(u, "id"));
            } else {
                if (!has) return err(1, "您还没有点赞");
                likes.remove(js(str(u, "id")));
            }
            return ok("操作成功", obj("zhan", likes.size()));
        });

        // ------------------------------------------------------------ industry map and meetings
        on("Homeadvertising.GetHomeadvertisingInfo", r -> {
            List<JsonObject> l = where("banners", b -> r.s("homeadvertising_id").isEmpty() || str(b, "position").equals(r.s("homeadvertising_id")));
            return okInfo(map(l.isEmpty() ? all("banners") : l, b -> b));
        });
        on("LndustryMap.GetNearbyShopsApp", r -> {
            double lat = r.d("lat", 0), lng = r.d("lng", 0), scope = r.d("scope", 50000);
            String kw = r.s("keyword").trim();
            List<JsonObject> match = where("stores", s -> kw.isEmpty() || (str(s, "name") + str(s, "ranges")).contains(kw));
            List<JsonObject> near = new ArrayList<>();
            for (JsonObject s : match) if (dist(lat, lng, dbl(s, "lat"), dbl(s, "lng")) <= scope) near.add(s);
            near.sort(Comparator.comparingDouble(s -> dist(lat, lng, dbl(s, "lat"), dbl(s, "lng"))));
            // "all" holds the other matches: the app shows nearby ones first, then these.
            match.removeAll(near);
            List<JsonObject> meets = where("meetings", m -> dist(lat, lng, dbl(m, "lat"), dbl(m, "lng")) <= scope
                    && (kw.isEmpty() || str(m, "title").contains(kw)));
            return ok(obj("all", map(match, Info::mapShop), "nearby", map(near, Info::mapShop), "huiyi", map(meets, m -> obj("id", str(m, "id"),
                    "title", str(m, "title"), "name", str(m, "title"), "addr", str(m, "addr"), "lat", dbl(m, "lat"), "lng", dbl(m, "lng"),
                    "logo_image", str(m, "logo_image"), "himage", str(m, "image"), "hurl", "", "phone", str(m, "phone")))));
        });
        on("LndustryMap.GetCompanyData", r -> {
            JsonObject s = find("stores", "id", r.s("id"));
            if (s == null) return err(1, "公司不存在");
            JsonObject i = pick(s, "id", "name", "logo", "contact", "address", "ranges", "self", "phone");
            return okInfo(i);
        });
        on("Huiyi.GetHuiyis", r -> {
            // The app always sends status 1 (the published list): every meeting, whatever its own status.
            List<JsonObject> l = all("meetings");
            l.sort(Comparator.comparing((JsonObject m) -> str(m, "start_date")).reversed());
            return okInfo(map(page(l, r.i("page", 1), 10), m -> {
                JsonObject o = pick(m, "id", "title", "image", "start_date", "addr", "addr1", "status");
                JsonArray k = new JsonArray();
                for (String w : str(m, "keywords").split(",")) if (!w.trim().isEmpty()) k.add(w.trim());
                o.add("keywords", k);
                return o;
            }));
        });
        on("Huiyi.GetHuiyiInfo", r -> {
            JsonObject m = find("meetings", "id", r.s("HuiyiId"));
            if (m == null) return err(1, "会议不存在");
            JsonObject o = m.deepCopy();
            o.remove("keywords");
            return okInfo(o);
        });
        on("Huiyi.GetHuiyiUser", r -> {
            JsonObject u = r.user();
            if (u == null) return needLogin();
            JsonObject s = signUp(r.s("HuiyiId"), str(u, "id"), null);
            return s == null ? reply(200, inner(1, "您还没有报名", "info", null)) : okInfo(s);
        });
        on("Huiyi.BaoMing", r -> {
            JsonObject m = find("meetings", "id", r.s("HuiyiId"));
            if (m == null) return err(1, "会议不存在");
            if (str(m, "bmend_date").compareTo(now()) < 0) return reply(200, inner(1, "报名已截止", "info", obj("status", 2)));
            JsonObject d = new com.google.gson.JsonParser().parse(r.s("data").isEmpty() ? "{}" : r.s("data")).getAsJsonObject();
            if (str(d, "name").isEmpty() || !str(d, "phone").matches("\\d{11}")) return reply(200, inner(1, "请填写姓名和正确的手机号", "info", obj("status", 3)));
            JsonObject u = r.user();
            String uid = u == null ? "" : str(u, "id");
            if (signUp(str(m, "id"), uid, str(d, "phone")) != null) return reply(200, inner(0, "您已报名", "info", obj("status", 1)));
            d.addProperty("id", nextId());
            d.addProperty("huiyi_id", str(m, "id"));
            d.addProperty("user_id", uid);
            d.addProperty("num", r.i("num", 1));
            arr("signups").add(d);
            return reply(200, inner(0, "报名成功", "info", obj("status", 0, "id", str(d, "id"))));
        });
        on("Huiyi.HuiyiAddressList", r -> okInfo(map(where("signups", s -> str(s, "huiyi_id").equals(r.s("HuiyiId"))),
                s -> pick(s, "name", "phone", "company", "position"))));

        // ------------------------------------------------------------ logistics and Baidu geocoder
        on("V1Indexs.IndexsFreightTest", r -> {
            double km = r.d("distance", -1) / 1000.0;
            if (km <= 0) return err(1, "距离不正确");
            boolean danger = r.i("is_dangerous", 0) == 1;
            double ton = r.d("weight", 0);
            if (ton <= 0) return err(1, "请输入货物重量");
            double min = Double.MAX_VALUE, max = 0, sum = 0;
            List<JsonObject> cs = all("logistics");
            for (JsonObject c : cs) {
                double p = (dbl(c, "base") + dbl(c, "per_km_ton") * km * ton) * (danger ? dbl(c, "danger_factor") : 1);
                min = Math.min(min, p);
                max = Math.max(max, p);
                sum += p;
            }
            return ok(obj("eve", Math.round(sum / cs.size() * 100) / 100.0, "min", Math.round(min * 100) / 100.0,
                    "max", Math.round(max * 100) / 100.0, "company_sum", cs.size(), "distance", Math.round(km)));
        });
        on("Baidu.Geocoder", r -> {
            JsonObject res;
            if (!r.s("address").isEmpty()) {
                JsonObject c = null;
                // Forward geocoding only looks for a seeded city name, with 市 dropped, inside the
                // address, and answers with that city's coordinates at city level. The last
                // matching city in seed order wins, and an address naming no seeded city gives
                // status 1. Baidu's geocoder resolves the whole address instead.
                for (JsonObject[] pc : cities()) if (r.s("address").contains(str(pc[1], "text").replace("市", ""))) c = pc[1];
                res = c == null ? obj("status", 1, "msg", "Internal Service Error:无相关结果")
                        : obj("status", 0, "result", obj("location", obj("lng", dbl(c, "lng"), "lat", dbl(c, "lat")), "precise", 0, "confidence", 50, "level", "城市"));
            } else {
                String[] ll = r.s("location").split(",");
                // Reverse geocoding picks the nearest seeded city and takes that city's first
                // child as the district. Street and number come from a nearby store's address
                // rather than from map data, as they would in Baidu's service. The description
                // gives the distance to that city's centre.
                double lat = Double.parseDouble(ll[0].trim()), lng = Double.parseDouble(ll[1].trim());
                JsonObject[] best = null;
                for (JsonObject[] pc : cities())
                    if (best == null || dist(lat, lng, dbl(pc[1], "lat"), dbl(pc[1], "lng")) < dist(lat, lng, dbl(best[1], "lat"), dbl(best[1], "lng"))) best = pc;
                JsonArray ds = best[1].getAsJsonArray("children");
                String district = ds == null || ds.size() == 0 ? "" : str(ds.get(0).getAsJsonObject(), "text");
                // Street and number: those of the nearest store within 3 km (its address), else none.
                String street = "", number = "";
                JsonArray ps = pois(lat, lng, best[1]);
                JsonObject at = find("stores", "name", str(ps.get(0).getAsJsonObject(), "name"));
                java.util.regex.Matcher am = java.util.regex.Pattern.compile("^(?:.*?市)?(.+?[区县])?(.+?(?:路|街|道))(\\d+号)?$").matcher(str(at, "address"));
                if (at != null && am.matches()) {
                    if (am.group(1) != null) district = am.group(1);
                    street = am.group(2);
                    number = am.group(3) == null ? "" : am.group(3);
                }
                long m = Math.round(dist(lat, lng, dbl(best[1], "lat"), dbl(best[1], "lng")));
                res = obj("status", 0, "result", obj("location", obj("lng", lng, "lat", lat),
                        "formatted_address", str(best[0], "text") + str(best[1], "text") + district, "business", "",
                        "addressComponent", obj("country", "中国", "province", str(best[0], "text"), "city", str(best[1], "text"),
                                "district", district, "street", street, "street_number", number, "adcode", str(best[1], "value")),
                        "pois", ps, "sematic_description", str(best[1], "text") + "市中心" + (m > 0 ? "附近" + m + "米" : ""),
                        "cityCode", num(best[1], "value")));
            }
            String cb = r.s("callback");
            return cb.isEmpty() ? GSON.toJson(res) : cb + "&&" + cb + "(" + GSON.toJson(res) + ")";
        });
    }

    /** Stores within 3 km of the point, nearest first, then the city centre. */
    static JsonArray pois(double lat, double lng, JsonObject city) {
        List<JsonObject> l = where("stores", s -> dist(lat, lng, dbl(s, "lat"), dbl(s, "lng")) <= 3000);
        l.sort(Comparator.comparingDouble(s -> dist(lat, lng, dbl(s, "lat"), dbl(s, "lng"))));
        JsonArray a = map(l, s -> obj("name", str(s, "name"), "addr", str(s, "address"), "point", obj("x", dbl(s, "lng"), "y", dbl(s, "lat")),
                "distance", String.valueOf(Math.round(dist(lat, lng, dbl(s, "lat"), dbl(s, "lng"))))));
        a.add(obj("name", str(city, "text") + "市中心", "addr", str(city, "text"), "point", obj("x", dbl(city, "lng"), "y", dbl(city, "lat")),
                "distance", String.valueOf(Math.round(dist(lat, lng, dbl(city, "lat"), dbl(city, "lng"))))));
        return a;
    }

    static JsonArray hotwords() {
        JsonArray a = new JsonArray();
        for (JsonElement w : arr("hotwords")) a.add(obj("hotsearch", w.getAsString()));
        return a;
    }

    static JsonObject newsItem(JsonObject n, int total) {
        JsonObject i = pick(n, "id", "name", "image", "image_url", "keywords", "classify_m_name", "views", "tags");
        i.addProperty("new_article_id", num(n, "id"));
        i.addProperty("shift_time_time_tran", str(n, "shift_time"));
        i.addProperty("total_news_count", total);
        return i;
    }

    static String collectNews(StubServer.Req r, String id, boolean add) {
        JsonObject u = r.user();
        if (u == null) return needLogin();
        if (find("news", "id", id) == null) return err(1, "文章不存在");
        return Trade.follow("follow_news", "news_id", id, u, add, "收藏成功", "已取消收藏");
    }

    static String comments(StubServer.Req r) {
        JsonObject u = r.user();
        List<JsonObject> top = where("comments", c -> str(c, "topic_id").equals(r.s("topic_id")) && "0".equals(str(c, "parent_id")));
        top.sort(Comparator.comparing((JsonObject c) -> str(c, "time")).reversed());
        JsonArray list = new JsonArray();
        for (JsonObject c : page(top, r.i("page", 1), r.i("pagesize", 10))) {
            JsonObject o = comment(c, u);
            JsonArray children = new JsonArray();
            addReplies(c, u, 0, children);
            o.add("children", children);
            list.add(o);
        }
        return ok(obj("count", top.size(), "list", list));
    }

    static void addReplies(JsonObject parent, JsonObject u, int level, JsonArray out) {
        for (JsonObject c : where("comments", x -> str(x, "parent_id").equals(str(parent, "id")))) {
            JsonObject o = comment(c, u);
            JsonObject pu = find("users", "id", str(parent, "user_id"));
            o.add("parent_comment", obj("reviewers_user_name", str(pu, "uname"), "reviewers_phone", str(pu, "phone")));
            o.addProperty("level", level);
            out.add(o);
            addReplies(c, u, level + 1, out);
        }
    }

    static JsonObject comment(JsonObject c, JsonObject u) {
        JsonObject w = find("users", "id", str(c, "user_id"));
        JsonArray likes = c.getAsJsonArray("likes");
        return obj("id", str(c, "id"), "topic_id", str(c, "topic_id"), "reviewers_avatar", str(w, "avatar"), "reviewers_content", str(c, "content"),
                "reviewers_phone", str(w, "phone"), "reviewers_user_name", str(w, "uname"), "time_tran", str(c, "time"),
                "zhan", likes.size(), "is_zhan", u != null && likes.contains(js(str(u, "id"))) ? 1 : 0);
    }

    static JsonObject mapShop(JsonObject s) {
        return obj("id", str(s, "id"), "name", str(s, "name"), "addr", str(s, "province") + str(s, "city"), "address", str(s, "address"),
                "lat", dbl(s, "lat"), "lng", dbl(s, "lng"), "phone", str(s, "phone"), "logo_image", str(s, "logo"), "himage", str(s, "logo"), "hurl", "");
    }

    static JsonObject signUp(String meetingId, String userId, String phone) {
        for (JsonObject s : where("signups", x -> str(x, "huiyi_id").equals(meetingId)))
            if ((!userId.isEmpty() && userId.equals(str(s, "user_id"))) || (phone != null && phone.equals(str(s, "phone")))) return s;
        return null;
    }

    static void setDefault(JsonObject u, String id) {
        for (JsonObject a : where("addresses", x -> str(x, "user_id").equals(str(u, "id")))) a.addProperty("is_default", str(a, "id").equals(id) ? 1 : 0);
    }

    static JsonObject address(JsonObject a) {
        JsonObject o = pick(a, "id", "name", "phone", "province", "city", "county", "addr", "code", "is_default");
        o.addProperty("province_txt", regionText(str(a, "province"), null, null));
        o.addProperty("city_txt", regionText(str(a, "province"), str(a, "city"), null));
        o.addProperty("county_txt", regionText(str(a, "province"), str(a, "city"), str(a, "county")));
        return o;
    }

    /** The province, city or district node for the given codes. */
    static JsonObject region(String p, String c, String d) {
        for (JsonElement pe : arr("provinces")) {
            JsonObject po = pe.getAsJsonObject();
            if (!str(po, "value").equals(p)) continue;
            if (c == null) return po;
            for (JsonElement ce : po.getAsJsonArray("children")) {
                JsonObject co = ce.getAsJsonObject();
                if (!str(co, "value").equals(c)) continue;
                if (d == null) return co;
                for (JsonElement de : co.getAsJsonArray("children")) if (str(de.getAsJsonObject(), "value").equals(d)) return de.getAsJsonObject();
            }
        }
        return null;
    }

    static String regionText(String p, String c, String d) {
        return str(region(p, c, d), "text");
    }

    /** Every [province, city] pair of the seed. */
    static List<JsonObject[]> cities() {
        List<JsonObject[]> l = new ArrayList<>();
        for (JsonElement pe : arr("provinces"))
            for (JsonElement ce : pe.getAsJsonObject().getAsJsonArray("children")) l.add(new JsonObject[]{pe.getAsJsonObject(), ce.getAsJsonObject()});
        return l;
    }

    /** Great-circle distance in metres. */
    static double dist(double lat1, double lng1, double lat2, double lng2) {
        double r = Math.PI / 180, a = Math.sin((lat2 - lat1) * r / 2), b = Math.sin((lng2 - lng1) * r / 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(a * a + Math.cos(lat1 * r) * Math.cos(lat2 * r) * b * b));
    }
}
