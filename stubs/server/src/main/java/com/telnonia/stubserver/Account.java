// Part of the stand-in API server for the app's servers (stubs/server, not app code).
package com.telnonia.stubserver;

import static com.telnonia.stubserver.StubServer.*;

import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

import javax.imageio.ImageIO;

/** Account actions: passport (Geetest, image code), login, register, SMS, passwords, phone, WeChat, profile, push, upload. */
class Account {

    static final Random RND = new Random();
    /** phone -> {code, type}: the last SMS "sent" to each phone. */
    static final Map<String, String[]> sms = new HashMap<>();
    /** image-code key -> the digits drawn on that image. */
    static final Map<String, String> imgCodes = new HashMap<>();
    static final Set<String> challenges = new HashSet<>();

    static void register() {
        on("r=index/captcha", r -> {
            // The challenge is a random hash kept in challenges, and gt is a fixed string. Neither
            // comes from a Geetest register call, so no real captcha can be served from these
            // values.
            String ch = md5(UUID.randomUUID().toString());
            challenges.add(ch);
            return GSON.toJson(obj("success", 1, "gt", "stub-gt-id", "challenge", ch, "new_captcha", true));
        });
        on("r=index/verifygeet", r -> {
            // Any non-empty geetest_validate and geetest_seccode pass once the challenge was
            // issued here. Each challenge works only once, because remove takes it out of the set.
            // Geetest's own second verification checks those two values, which this code does not.
            if (!challenges.remove(r.s("geetest_challenge")) || r.s("geetest_validate").isEmpty() || r.s("geetest_seccode").isEmpty())
                return GSON.toJson(obj("ret", 200, "code", 1, "msg", "验证失败，请重试"));
            if (!r.s("phone").isEmpty()) sendSms(r.s("phone"), r.s("type"));
            return GSON.toJson(obj("ret", 200, "code", 0, "msg", "验证成功，短信验证码已发送"));
        });
        on("r=index/piccodefulsh1", r -> png(imgCode(r.s("key"))));
        on("SendSms.SendSmsByTplImg", r -> {
            String want = imgCodes.remove(r.s("key"));
            if (want == null || !want.equalsIgnoreCase(r.s("imgcode").trim())) return err(1, "图形验证码错误");
            if (!r.s("phone").matches("1\\d{10}")) return err(1, "手机号格式不正确");
            sendSms(r.s("phone"), r.s("type"));
            return ok("短信验证码已发送", null);
        });
        on("SendSms.SendSmsByTpl", r -> {
            if (!r.s("phone").matches("1\\d{10}")) return err(1, "手机号格式不正确");
            sendSms(r.s("phone"), r.s("type"));
            return ok("短信验证码已发送", null);
        });
        on("Indexs.LoginByPwd", r -> {
            JsonObject u = byPhone(r.s("phone"));
            if (u == null || !str(u, "pwd_md5").equalsIgnoreCase(r.s("pwd"))) return err(1, "账号或密码错误");
            if (u.has("forbidden") && u.get("forbidden").getAsBoolean()) return err(2, "账号已被禁用");
            return ok("登录成功", obj("token", login(u), "user_id", str(u, "id")));
        });
        on("Indexs.LoginImgPwd", r -> {
            String want = imgCodes.remove(r.s("key"));
            if (want == null || !want.equalsIgnoreCase(r.s("imgcode").trim())) return err(1, "图形验证码错误");
            return ACTIONS.get("indexs.loginbypwd").handle(r);
        });
        on("Indexs.LoginByCode", r -> {
            JsonObject u = byPhone(r.s("phone"));
            if (u == null || !checkSms(r.s("phone"), r.s("code"))) return err(1, "验证码错误");
            return ok("登录成功", obj("token", login(u), "user_id", str(u, "id")));
        });
        on("Indexs.LoginRegisterByCode", r -> {
            if (!checkSms(r.s("phone"), r.s("code"))) return err(1, "短信验证码错误");
            JsonObject u = byPhone(r.s("phone"));
            if (u == null) u = newUser(r.s("phone"), null, 1, "");
            sms.remove(r.s("phone"));
            return ok("登录成功", obj("token", login(u), "user_id", str(u, "id")));
        });
        on("Indexs.RegisterValidatePhone", r -> byPhone(r.s("phone")) == null ? ok("手机号可以使用", null) : err(1, "该手机号已注册"));
        on("Indexs.ValidateKey", r -> "store_name_no_repeat".equals(r.s("key"))
                && find("stores", "name", r.s("value").trim()) != null ? err(1, "该公司名已被注册") : ok("可以使用", null));
        on("Indexs.Register", r -> {
            if (byPhone(r.s("phone")) != null) return err(1, "该手机号已注册");
            if (!checkSms(r.s("phone"), r.s("code"))) return err(1, "短信验证码错误");
            int type = r.i("type", 1);
            JsonObject u = newUser(r.s("phone"), r.s("pwd"), type, r.s("store_name").trim());
            if (!r.s("unid").isEmpty()) u.addProperty("weixin_unid", r.s("unid"));
            sms.remove(r.s("phone"));
            return ok("注册成功", obj("token", login(u), "user_id", str(u, "id")));
        });
        on("Indexs.SmsValidate", r -> checkSms(r.s("phone"), r.s("code")) ? ok("验证成功", null) : err(1, "短信验证码错误"));
        on("Indexs.UpdatePassword", r -> {
            JsonObject u = byPhone(r.s("phone"));
            String[] c = sms.get(r.s("phone"));
            if (u == null) return err(1, "该手机号未注册");
            if (c == null || !md5(r.s("phone") + c[0]).equalsIgnoreCase(r.s("validateCode"))) return err(1, "验证码错误或已失效");
            if (r.s("pwd").isEmpty()) return err(1, "请输入密码");
            u.addProperty("pwd_md5", r.s("pwd").toLowerCase());
            sms.remove(r.s("phone"));
            return ok("密码修改成功", null);
        });
        on("Indexs.CheckValidate", r -> {
            JsonObject u = r.user();
            if (u == null) return needLogin();
            if (!checkSms(str(u, "phone"), r.s("code"))) return err(1, "短信验证码错误");
            return ok(obj("is_verify", num(u, "is_verify"), "user_type", num(u, "user_type")));
        });
        on("Indexs.CheckInformation", r -> {
            JsonObject u = r.user();
            if (u == null) return needLogin();
            boolean match = str(u, "realname").equals(r.s("realname").trim()) && str(u, "identity_code").equalsIgnoreCase(r.s("identity_code").trim())
                    && (r.i("user_type", 1) != 2 || str(u, "company_name").equals(r.s("company_name").trim()));
            return match ? ok("验证成功", null) : err(1, "认证信息不一致");
        });
        on("indexs.UpdatePhone", r -> {
            JsonObject u = r.user();
            if (u == null) return needLogin();
            if (byPhone(r.s("phone")) != null) return err(1, "该手机号已注册");
            if (!checkSms(r.s("phone"), r.s("code"))) return err(1, "短信验证码错误");
            u.addProperty("phone", r.s("phone"));
            sms.remove(r.s("phone"));
            return ok("手机号修改成功", null);
        });
        on("Indexs.Logout", r -> {
            if (r.user() == null) return needLogin();
            tokens.remove(r.s("token"));
            return ok("退出成功", null);
        });
        on("Indexs.QrcodeLoginValidate", r -> {
            JsonObject u = r.user();
            if (u == null) return needLogin();
            if (r.s("uuid").isEmpty()) return err(1, "二维码已失效");
            arr("pc_logins").add(obj("uuid", r.s("uuid"), "user_id", str(u, "id"), "time", now()));
            return ok("登录成功", null);
        });
        on("UserBind.GetInfoFromUnid", r -> {
            JsonObject u = find("users", "weixin_unid", r.s("unid"));
            if (r.s("unid").isEmpty()) return err(1, "微信授权失败");
            if (u == null) return ok(obj("is_bind", false, "is_forbidden", false, "token", "", "user_info", obj("phone", "")));
            boolean forbidden = u.has("forbidden") && u.get("forbidden").getAsBoolean();
            return ok(obj("is_bind", true, "is_forbidden", forbidden, "token", forbidden ? "" : login(u), "user_info", obj("phone", str(u, "phone"))));
        });
        on("UserBind.BindSmsValidate", r -> {
            if (!checkSms(r.s("phone"), r.s("code"))) return err(1, "短信验证码错误");
            JsonObject u = byPhone(r.s("phone"));
            int status = u == null ? 2 : u.has("forbidden") && u.get("forbidden").getAsBoolean() ? 3 : str(u, "weixin_unid").isEmpty() ? 1 : 4;
            return ok(obj("status", status, "user_id", u == null ? "" : str(u, "id")));
        });
        on("UserBind.Bind", r -> {
            JsonObject u = find("users", "id", r.s("user_id"));
            if (u == null) return err(1, "用户不存在");
            if (r.s("unid").isEmpty()) return err(1, "微信授权失败");
            u.addProperty("weixin_unid", r.s("unid"));
            return ok("绑定成功", obj("token", "1".equals(r.s("is_auto_login")) ? login(u) : "", "user_id", str(u, "id")));
        });
        on("UserBind.Unbind", r -> {
            JsonObject u = r.user();
            if (u == null) return needLogin();
            u.addProperty("weixin_unid", "");
            return ok("解绑成功", null);
        });
        on("User.GetUser", r -> {
            JsonObject u = r.user();
            if (u == null) return needLogin();
            return ok(userData(u));
        });
        on("User.SaveUser", r -> {
            JsonObject u = r.user();
            if (u == null) return needLogin();
            int n = 0;
            for (String k : new String[]{"avatar", "uname", "sex", "email", "qq"})
                if (r.p.containsKey(k)) {
                    u.addProperty(k, r.s(k));
                    n++;
                }
            return n == 0 ? err(1, "没有要保存的信息") : ok("保存成功", userData(u));
        });
        on("Jpush.BindJpush", r -> {
            if (r.s("registration_id").isEmpty() && r.s("device_id").isEmpty()) return err(1, "缺少设备信息");
            arr("jpush").add(obj("device_id", r.s("device_id"), "user_id", r.s("user_id"), "registration_id", r.s("registration_id")));
            return ok("绑定成功", null);
        });
        on("Jpush.UnBindJpush", r -> {
            int n = removeWhere("jpush", j -> str(j, "device_id").equals(r.s("device_id")) && str(j, "user_id").equals(r.s("user_id")));
            return n == 0 ? err(1, "未绑定") : ok("解绑成功", null);
        });
        on("Appeal.Create", r -> {
            if (!checkSms(r.s("phone"), r.s("code"))) return err(1, "短信验证码错误");
            if (r.s("relname").isEmpty() || r.s("identity_code").isEmpty()) return err(1, "请填写完整的申诉信息");
            JsonObject a = obj("id", nextId(), "phone", r.s("phone"), "user_type", r.s("user_type"), "relname", r.s("relname"),
                    "identity_code", r.s("identity_code"), "company_name", r.s("company_name"), "file_face", r.s("file_face"),
                    "file_back", r.s("file_back"), "time", now());
            arr("appeals").add(a);
            sms.remove(r.s("phone"));
            return ok("申诉已提交，我们会尽快处理", obj("id", str(a, "id")));
        });
        on("Upload.upload1", r -> {
            if (r.files.isEmpty()) return reply(200, fail(1, "没有上传文件"));
            String name = r.files.keySet().iterator().next();
            String fn = r.fileNames.get(name).replaceAll("[^A-Za-z0-9._-]", "_");
            String url = store("/uploads/" + nextId() + "_" + (fn.isEmpty() ? "file" : fn), r.files.get(name),
                    fn.toLowerCase().endsWith(".png") ? "image/png" : "image/jpeg");
            JsonObject d = inner(0, "上传成功", "url", url);
            d.addProperty("size", r.files.get(name).length);
            return reply(200, d);
        });
        // Debug actions for tests: what the server "sent" by SMS, and the digits of an image code.
        on("Stub.LastSms", r -> {
            String[] c = sms.get(r.s("phone"));
            return c == null ? err(1, "no sms for " + r.s("phone")) : ok(obj("phone", r.s("phone"), "code", c[0], "type", c[1]));
        });
        on("Stub.ImgCode", r -> ok(obj("key", r.s("key"), "code", imgCode(r.s("key")))));
        // How many push bindings (Jpush.BindJpush) a user has, for tests.
        on("Stub.Jpush", r -> {
            int n = 0;
            for (com.google.gson.JsonElement j : arr("jpush")) if (str(j.getAsJsonObject(), "user_id").equals(r.s("user_id"))) n++;
            return ok(obj("user_id", r.s("user_id"), "count", n));
        });
    }

    static JsonObject byPhone(String phone) {
        return phone.isEmpty() ? null : find("users", "phone", phone);
    }

    static String login(JsonObject u) {
        String t = UUID.randomUUID().toString().replace("-", "");
        tokens.put(t, str(u, "id"));
        return t;
    }

    /**
     * Nothing is sent. The six-digit code (nextInt giving 4211 is stored as "004211") replaces any
     * earlier one for that phone. Stub.LastSms reads it back, and checkSms and
     * Indexs.UpdatePassword check it.
     */
    static void sendSms(String phone, String type) {
        sms.put(phone, new String[]{String.format("%06d", RND.nextInt(1000000)), type});
    }

    static boolean checkSms(String phone, String code) {
        String[] c = sms.get(phone);
        return c != null && c[0].equals(code.trim());
    }

    static String imgCode(String key) {
        return imgCodes.computeIfAbsent(key, k -> String.format("%04d", RND.nextInt(10000)));
    }

    static JsonObject newUser(String phone, String pwdMd5, int type, String storeName) {
        String id = nextId();
        JsonObject u = obj("id", id, "phone", phone, "password", "", "pwd_md5", pwdMd5 == null ? "" : pwdMd5.toLowerCase(),
                "uname", phone, "user_type", type, "is_verify", 0, "store_id", "", "store_rawid", "", "store_verify", 0,
                "store_verify_new", 0, "avatar", "", "email", "", "qq", "", "sex", 0, "weixin_unid", "", "realname", "",
                "identity_code", "", "company_name", storeName);
        if (type == 2) {
            String sid = nextId();
            arr("stores").add(obj("id", sid, "name", storeName, "user_id", id, "logo", "", "ranges", "", "phone", phone,
                    "contact", phone, "inital", storeName.matches("^[A-Za-z].*") ? storeName.substring(0, 1).toUpperCase() : "Z", "province", "", "city", "", "address", "", "lat", 0, "lng", 0, "self", 0,
                    "is_verify", 0, "status", 1));
            u.addProperty("store_id", sid);
            u.addProperty("store_rawid", sid);
        }
        arr("users").add(u);
        return u;
    }

    static JsonObject userData(JsonObject u) {
        JsonObject d = pick(u, "id", "uname", "phone", "avatar", "email", "qq", "sex", "user_type", "is_verify", "store_id",
                "store_rawid", "store_verify", "store_verify_new", "company_name");
        d.addProperty("weixin_is_bind", !str(u, "weixin_unid").isEmpty());
        return d;
    }

    /** A PNG showing the digits as seven-segment figures (no fonts needed). */
    static byte[] png(String digits) throws Exception {
        int[] seg = {0x3f, 0x06, 0x5b, 0x4f, 0x66, 0x6d, 0x7d, 0x07, 0x7f, 0x6f};
        int w = 16, h = 28;
        BufferedImage img = new BufferedImage(10 + digits.length() * (w + 8), h + 12, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = img.createGraphics();
        g.setColor(java.awt.Color.WHITE);
        g.fillRect(0, 0, img.getWidth(), img.getHeight());
        g.setColor(new java.awt.Color(0xC0, 0x20, 0x20));
        for (int i = 0; i < digits.length(); i++) {
            int s = seg[digits.charAt(i) - '0'], x = 6 + i * (w + 8), y = 6;
            int[][] r = {{x, y, w, 3}, {x + w - 3, y, 3, h / 2}, {x + w - 3, y + h / 2, 3, h / 2}, {x, y + h - 3, w, 3},
                    {x, y + h / 2, 3, h / 2}, {x, y, 3, h / 2}, {x, y + h / 2 - 1, w, 3}};
            for (int b = 0; b < 7; b++) if ((s >> b & 1) == 1) g.fillRect(r[b][0], r[b][1], r[b][2], r[b][3]);
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }
}
