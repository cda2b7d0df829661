// Stand-in for the app's own HTTP server: members, codes (captcha, SMS, e-mail), AES payloads, favourites,
// play history, feedback and open logs, kept in memory; plus the WeChat/Weibo sign-in stand-in routes.
package org.renvirex.www.cgmp.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Properties;
import java.util.Set;
import java.util.function.Function;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.renvirex.www.cgmp.stubserver.StubServer.BASE;
import static org.renvirex.www.cgmp.stubserver.StubServer.GMT8;
import static org.renvirex.www.cgmp.stubserver.StubServer.Req;
import static org.renvirex.www.cgmp.stubserver.StubServer.TIME;
import static org.renvirex.www.cgmp.stubserver.StubServer.env;
import static org.renvirex.www.cgmp.stubserver.StubServer.fail;
import static org.renvirex.www.cgmp.stubserver.StubServer.m;
import static org.renvirex.www.cgmp.stubserver.StubServer.ok;

final class Members {

    static final class Member {
        int id, sex, loginnum, emailBind, mobileBind;
        String token, third = "", countrycode = "", mobile = "", email = "", password = "", username = "", nickname = "",
                regdate, lastip = "", lastdate, avatar = BASE + "media/img/avatar.png", areainfo = "", birthday = "";
    }

    private static final String KEY = aesKey();
    private static final SecureRandom RND = new SecureRandom();
    private static final String NO_LOGIN = "登录已失效，请重新登录";
    private static final Map<Integer, Member> MEMBERS = new LinkedHashMap<>();
    /** Last code issued per target: mobile number, e-mail address or captcha sid. */
    private static final Map<String, String> CODES = new HashMap<>();
    private static final Map<String, String> CAPTCHA_KEYS = new HashMap<>();
    private static final Set<String> VERIFIED = new HashSet<>();
    private static final Map<Integer, List<JsonObject>> FAVS = new HashMap<>();
    /** member/type -> item_id -> {play_date, play_position} */
    private static final Map<String, Map<Integer, JsonObject>> HISTORY = new HashMap<>();
    private static final List<JsonObject> FEEDBACK = new ArrayList<>(), OPEN_LOG = new ArrayList<>();
    private static final Map<String, byte[]> AVATARS = new HashMap<>();
    private static final Map<String, String> WX_TOKENS = new HashMap<>();
    private static int nextMember = 1001, nextFav = 1, nextLog = 1;

    static void register(Map<String, Function<Req, Object>> r) {
        add(r, "api/v2/loginreg/captcha_get", Members::captcha);
        add(r, "api/v2/loginreg/verify_code", Members::verifyCaptcha);
        add(r, "aloginreg/register_step_one", Members::registerOne);
        add(r, "aloginreg/register_step_two", Members::registerTwo);
        add(r, "aloginreg/index", Members::login);
        add(r, "aloginreg/third", Members::third);
        add(r, "aloginreg/send_v_code", Members::sendMobileCode);
        add(r, "aloginreg/send_email_code", Members::sendEmailCode);
        add(r, "aloginreg/check_mobile_vcode", q -> checkCode(q, false));
        add(r, "aloginreg/check_email_vcode", q -> checkCode(q, true));
        add(r, "aloginreg/find_password", Members::findPassword);
        add(r, "amember/index", Members::info);
        add(r, "amember/edit_info", Members::edit);
        add(r, "amember/check_password", Members::checkPassword);
        add(r, "amember/reset_password", Members::resetPassword);
        add(r, "afavorite/favorite_add", Members::favAdd);
        add(r, "afavorite/favorite_add_many", Members::favAddMany);
        add(r, "afavorite/favorite_list_all", Members::favList);
        add(r, "afavorite/favorite_list", Members::favList);
        add(r, "afavorite/favorite_del", Members::favDel);
        add(r, "afavorite/favorite_clear", Members::favClear);
        add(r, "ambplayhistory/video_add", Members::historyAdd);
        add(r, "ambplayhistory/video_list", Members::historyList);
        add(r, "ambplayhistory/video_del", Members::historyDel);
        add(r, "aapp/feedback", q -> {
            FEEDBACK.add(q.body);
            return env(1, "感谢您的反馈", null);
        });
        add(r, "aapp/app_open_log", Members::openLog);
        add(r, "debug/feedback", q -> FEEDBACK.isEmpty() ? fail("no feedback") : ok(FEEDBACK.get(FEEDBACK.size() - 1)));
        add(r, "sns/oauth2/access_token", Members::wxToken);
        add(r, "sns/userinfo", Members::wxUser);
        // No access_token is checked, and any uid gets a made-up user whose name is built from
        // that uid, with an empty location and the default avatar. The Weibo users/show API
        // differs: it requires a valid access_token and returns the stored profile of an existing
        // account, with many more fields than these four.
        add(r, "2/users/show.json", q -> m("idstr", q.s("uid", ""), "name", "微博用户" + q.s("uid", ""),
                "profile_image_url", BASE + "media/img/avatar.png", "location", ""));
        add(r, "debug/codes", q -> {
            String code = CODES.get(q.s("target", ""));
            return code == null ? fail("no code for " + q.s("target")) : ok(m("target", q.s("target"), "code", code));
        });
    }

    /** All member state is guarded by the class lock. */
    private static void add(Map<String, Function<Req, Object>> r, String path, Function<Req, Object> h) {
        r.put(path, q -> {
            synchronized (Members.class) {
                return h.apply(q);
            }
        });
    }

    // ---- codes ----

    private static String issue(String target, int digits) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < digits; i++) {
            sb.append(RND.nextInt(10));
        }
        CODES.put(target, sb.toString());
        StubServer.log("code " + sb + " for " + target);
        return sb.toString();
    }

    private static boolean codeOk(String target, String code) {
        return target != null && code != null && code.equals(CODES.get(target));
    }

    private static Object captcha(Req r) {
        String sid = hex(8), key = hex(4);
        issue(sid, 4);
        CAPTCHA_KEYS.put(sid, key);
        return ok(m("captcha_image_url", BASE + "media/captcha/" + sid + ".png", "sid", sid, "key", key));
    }

    static byte[] captchaImage(String sid) {
        String code;
        synchronized (Members.class) {
            code = CODES.get(sid);
        }
        return code == null ? null : StubServer.digitsPng(code);
    }

    static byte[] avatar(String name) {
        synchronized (Members.class) {
            return AVATARS.get(name);
        }
    }

    private static Object verifyCaptcha(Req r) {
        String sid = r.s("sid", ""), key = r.s("captcha_key"), mobile = r.s("mobile", "");
        if (!codeOk(sid, r.s("code")) || key != null && !key.equals(CAPTCHA_KEYS.get(sid))) {
            return fail("图形验证码错误");
        }
        if (mobile.isEmpty()) {
            return fail("请输入手机号");
        }
        if (byMobile(mobile) != null) {
            return fail("该手机号已注册");
        }
        CODES.remove(sid);
        // The register screen enables its button only for a 4-character SMS code.
        issue(mobile, 4);
        return env(1, "验证码已发送", null);
    }

    private static Object sendMobileCode(Req r) {
        String mobile = r.s("mobile", ""), type = r.s("type", "register");
        if (mobile.isEmpty()) {
            return fail("请输入手机号");
        }
        Member owner = byMobile(mobile);
        if (type.equals("forget_password") && owner == null) {
            return fail("该手机号未注册");
        }
        if (type.equals("modify_mobile")) {
            if (auth(r) == null) {
                return fail(NO_LOGIN);
            }
            if (owner != null) {
                return fail("该手机号已被使用");
            }
        }
        if (type.equals("register") && owner != null) {
            return fail("该手机号已注册");
        }
        issue(mobile, 6);
        return env(1, "验证码已发送", null);
    }

    private static Object sendEmailCode(Req r) {
        String email = r.s("email", ""), type = r.s("type", "");
        if (!email.contains("@")) {
            return fail("邮箱格式不正确");
        }
        Member owner = byEmail(email);
        if (type.equals("modify_email")) {
            if (auth(r) == null) {
                return fail(NO_LOGIN);
            }
            if (owner != null) {
                return fail("该邮箱已被使用");
            }
        } else if (owner == null) {
            return fail("该邮箱未绑定账号");
        }
        issue(email, 6);
        return env(1, "验证码已发送", null);
    }

    private static Object checkCode(Req r, boolean email) {
        String target = email ? r.s("email") : r.s("mobile");
        if (!codeOk(target, email ? r.first("evcode", "code") : r.first("mvcode", "code"))) {
            return fail("验证码错误");
        }
        if ((email ? byEmail(target) : byMobile(target)) == null) {
            return fail("账号不存在");
        }
        return env(1, "验证成功", null);
    }

    // ---- register, login ----

    private static Object registerOne(Req r) {
        String mobile = r.s("mobile", "");
        if (!codeOk(mobile, r.s("code"))) {
            return fail("短信验证码错误");
        }
        CODES.remove(mobile);
        VERIFIED.add(mobile);
        return env(1, "验证成功", null);
    }

    private static Object registerTwo(Req r) {
        Req p = aes(r, r.s("param"));
        if (p == null) {
            return fail("参数错误");
        }
        String mobile = p.s("mobile", ""), password = p.s("password", "");
        if (!VERIFIED.contains(mobile)) {
            return fail("请先验证手机号");
        }
        if (byMobile(mobile) != null) {
            return fail("该手机号已注册");
        }
        if (password.isEmpty()) {
            return fail("请输入密码");
        }
        Member m = create(p.s("username", mobile));
        m.countrycode = p.s("countrycode", "");
        m.mobile = mobile;
        m.mobileBind = 1;
        m.password = password;
        VERIFIED.remove(mobile);
        return ok(List.of(m("member_id", m.id, "token", m.token)));
    }

    private static Object login(Req r) {
        Req p = aes(r, r.s("param"));
        if (p == null) {
            return fail("参数错误");
        }
        Member m = byMobile(p.s("mobile", ""));
        if (m == null || !m.password.equals(p.s("password"))) {
            return fail("账号或密码错误");
        }
        return ok(List.of(touch(m, r)));
    }

    private static Object third(Req r) {
        Req p = aes(r, r.s("param"));
        if (p == null || p.s("uid", "").isEmpty()) {
            return fail("参数错误");
        }
        String third = p.s("type", "") + ":" + p.s("uid");
        Member m = null;
        for (Member x : MEMBERS.values()) {
            if (x.third.equals(third)) {
                m = x;
            }
        }
        if (m == null) {
            m = create(p.s("nickname", "用户"));
            m.third = third;
            if (!p.s("figureurl", "").isEmpty()) {
                m.avatar = p.s("figureurl");
            }
            String g = p.s("gender", "");
            m.sex = g.equals("1") || g.equals("男") || g.equals("m") ? 1 : g.equals("2") || g.equals("女") || g.equals("f") ? 2 : 0;
            m.areainfo = (p.s("province", "") + " " + p.s("city", "")).trim();
        }
        return ok(List.of(touch(m, r)));
    }

    private static Member create(String name) {
        Member m = new Member();
        m.id = nextMember++;
        m.token = hex(16);
        m.username = name;
        m.nickname = name;
        m.regdate = now();
        m.lastdate = m.regdate;
        MEMBERS.put(m.id, m);
        return m;
    }

    /** Records a login and returns the MemberInfoBean row. */
    private static Map<String, Object> touch(Member m, Req r) {
        m.lastdate = now();
        m.lastip = r.ip;
        m.loginnum++;
        return m("member_id", m.id, "token", m.token, "username", m.username, "mobile", m.mobile, "country_code", m.countrycode);
    }

    private static Object findPassword(Req r) {
        Req p = aes(r, r.s("param"));
        if (p == null) {
            return fail("参数错误");
        }
        boolean byEmail = "email".equals(p.s("type")) || p.s("mobile") == null;
        String target = byEmail ? p.s("email") : p.s("mobile");
        if (!codeOk(target, byEmail ? p.first("evcode", "code") : p.first("mvcode", "code"))) {
            return fail("验证码错误");
        }
        Member m = byEmail ? byEmail(target) : byMobile(target);
        if (m == null) {
            return fail("账号不存在");
        }
        if (p.s("password", "").isEmpty()) {
            return fail("请输入密码");
        }
        m.password = p.s("password");
        CODES.remove(target);
        return env(1, "密码已重置", null);
    }

    // ---- profile ----

    private static Object info(Req r) {
        Member m = auth(r);
        if (m == null) {
            return fail(NO_LOGIN);
        }
        return ok(List.of(m("userid", m.id, "username", m.username, "nickname", m.nickname, "regdate", m.regdate,
                "lastip", m.lastip, "lastdate", m.lastdate, "loginnum", m.loginnum, "mobile", m.mobile, "email", m.email,
                "member_email_bind", m.emailBind, "member_mobile_bind", m.mobileBind, "member_avatar", m.avatar,
                "member_areainfo", m.areainfo, "birthday", m.birthday, "sex", m.sex, "countrycode", m.countrycode)));
    }

    /**
     * Both amember/edit_info (profile fields, always carries sex) and amember/edit_info/ (e-mail, mobile or
     * address with codes) land here; the body tells them apart.
     */
    private static Object edit(Req r) {
        Member m = auth(r);
        if (m == null) {
            return fail(NO_LOGIN);
        }
        if (r.s("evcode") != null) {
            String email = r.s("email", "");
            if (!codeOk(email, r.s("evcode"))) {
                return fail("邮箱验证码错误");
            }
            Member owner = byEmail(email);
            if (owner != null && owner != m) {
                return fail("该邮箱已被使用");
            }
            CODES.remove(email);
            m.email = email;
            m.emailBind = 1;
        } else if (r.s("mvcode") != null) {
            String mobile = r.s("mobile", "");
            if (!codeOk(mobile, r.s("mvcode"))) {
                return fail("短信验证码错误");
            }
            Member owner = byMobile(mobile);
            if (owner != null && owner != m) {
                return fail("该手机号已被使用");
            }
            CODES.remove(mobile);
            m.mobile = mobile;
            m.countrycode = r.s("countrycode", m.countrycode);
            m.mobileBind = 1;
        } else {
            // Profile fields: only keys present are applied; sex 0 means unchanged. E-mail and mobile change
            // only through the code-checked branch above.
            int sex = r.i("sex", 0);
            if (sex == 1 || sex == 2) {
                m.sex = sex;
            }
            m.nickname = r.s("nickname", m.nickname);
            m.username = r.s("true_name", m.username);
            m.birthday = r.s("birthday", m.birthday);
            String avatar = r.s("member_avatar");
            if (avatar != null && avatar.startsWith("data:")) {
                try {
                    byte[] img = Base64.getMimeDecoder().decode(avatar.substring(avatar.indexOf(',') + 1));
                    if (img.length > 0) {
                        String name = m.id + "-" + hex(4) + ".jpg";
                        AVATARS.put(name, img);
                        m.avatar = BASE + "media/avatar/" + name;
                    }
                } catch (IllegalArgumentException e) {
                    return fail("头像数据错误");
                }
            } else if (avatar != null && !avatar.isEmpty()) {
                m.avatar = avatar;
            }
        }
        m.areainfo = r.s("area_info", m.areainfo);
        return env(1, "修改成功", null);
    }

    private static Object checkPassword(Req r) {
        Member m = auth(r);
        if (m == null) {
            return fail(NO_LOGIN);
        }
        Req p = aes(r, r.s("param"));
        if (p == null) {
            return fail("参数错误");
        }
        return m.password.equals(p.s("password")) ? env(1, "密码正确", null) : fail("密码错误");
    }

    private static Object resetPassword(Req r) {
        Member m = auth(r);
        if (m == null) {
            return fail(NO_LOGIN);
        }
        Req p = aes(r, r.s("param"));
        if (p == null) {
            return fail("参数错误");
        }
        String old = p.first("old_password", "oldpassword"), pw = p.first("new_password", "newpassword", "password");
        if (!m.password.equals(old)) {
            return fail("原密码错误");
        }
        if (pw == null || pw.isEmpty()) {
            return fail("请输入新密码");
        }
        m.password = pw;
        return env(1, "密码已修改", null);
    }

    // ---- favourites ----

    private static Object favAdd(Req r) {
        Member m = auth(r);
        return m == null ? fail(NO_LOGIN) : ok(List.of(m("id", putFav(m, r))));
    }

    private static Object favAddMany(Req r) {
        Member m = auth(r);
        if (m == null) {
            return fail(NO_LOGIN);
        }
        List<Object> out = new ArrayList<>();
        for (JsonElement e : JsonParser.parseString(r.s("favorites", "[]")).getAsJsonArray()) {
            Req f = new Req(r, e.getAsJsonObject());
            out.add(m("id", putFav(m, f), "related_id", f.i("related_id", f.i("selfid", 0)), "type", f.s("type", ""), "userid", m.id));
        }
        return ok(out);
    }

    /** Adds a favourite, or returns the id of the one with the same related_id and type. */
    private static int putFav(Member m, Req f) {
        int related = f.i("related_id", f.i("selfid", 0));
        String type = f.s("type", "");
        List<JsonObject> favs = FAVS.computeIfAbsent(m.id, k -> new ArrayList<>());
        for (JsonObject x : favs) {
            if (x.get("related_id").getAsInt() == related && Catalog.str(x, "type").equals(type)) {
                return x.get("id").getAsInt();
            }
        }
        String date = f.first("datetime", "date");
        long added;
        try {
            added = LocalDateTime.parse(date, TIME).toInstant(GMT8).toEpochMilli();
        } catch (Exception e) {
            date = now();
            added = StubServer.nowMillis();
        }
        JsonObject x = new JsonObject();
        x.addProperty("id", nextFav++);
        x.addProperty("related_id", related);
        x.addProperty("type", type);
        x.addProperty("title", f.s("title", ""));
        x.addProperty("url", f.s("url", ""));
        x.addProperty("date", date);
        x.addProperty("adddate", added);
        x.addProperty("userid", m.id);
        for (String k : new String[]{"extra1", "extra2", "extra3"}) {
            x.addProperty(k, f.s(k, ""));
        }
        favs.add(x);
        return x.get("id").getAsInt();
    }

    private static Object favList(Req r) {
        Member m = auth(r);
        List<JsonObject> rows = m == null ? List.of() : FAVS.getOrDefault(m.id, List.of());
        return env(m == null ? 0 : 1, m == null ? NO_LOGIN : "success", m("list_count", rows.size(), "rows", rows));
    }

    private static Object favDel(Req r) {
        Member m = auth(r);
        if (m == null) {
            return fail(NO_LOGIN);
        }
        Set<String> ids = new HashSet<>(List.of(r.s("favorite_id", "").split(",")));
        FAVS.getOrDefault(m.id, new ArrayList<>()).removeIf(x -> ids.contains(x.get("id").getAsString()));
        return env(1, "删除成功", null);
    }

    private static Object favClear(Req r) {
        Member m = auth(r);
        if (m == null) {
            return fail(NO_LOGIN);
        }
        FAVS.remove(m.id);
        return env(1, "已清空", null);
    }

    // ---- play history ----

    private static Object historyAdd(Req r) {
        Member m = auth(r);
        if (m == null) {
            return fail(NO_LOGIN);
        }
        Map<Integer, JsonObject> h = HISTORY.computeIfAbsent(m.id + "/" + r.s("type", "video"), k -> new HashMap<>());
        for (JsonElement e : JsonParser.parseString(r.s("infos", "[]")).getAsJsonArray()) {
            Req in = new Req(r, e.getAsJsonObject());
            int item = in.i("item_id", 0);
            String date = in.s("play_date", now());
            JsonObject old = h.get(item);
            if (old == null || date.compareTo(old.get("play_date").getAsString()) > 0) {
                JsonObject x = new JsonObject();
                x.addProperty("play_date", date);
                x.addProperty("play_position", Long.parseLong(in.s("play_position", "0").replaceAll("\\..*", "")));
                h.put(item, x);
            }
        }
        return env(1, "success", null);
    }

    private static Object historyList(Req r) {
        Member m = auth(r);
        if (m == null) {
            return env(0, NO_LOGIN, List.of(m("rows", List.of())));
        }
        String type = r.s("type", "video");
        List<Map<String, Object>> rows = new ArrayList<>();
        HISTORY.getOrDefault(m.id + "/" + type, Map.of()).forEach((item, x) -> {
            Map<String, Object> row = m("item_id", item, "play_date", x.get("play_date").getAsString(),
                    "play_position", x.get("play_position").getAsLong());
            Map<String, Object> info = Catalog.historyInfo(type, item);
            row.putAll(info != null ? info : m("cate_id", 0, "title", "", "pre_photo", "", "duration", 0, "address", "",
                    "author", "", "date", "", "num", "", "play_url", ""));
            rows.add(row);
        });
        rows.sort((a, b) -> ((String) b.get("play_date")).compareTo((String) a.get("play_date")));
        return ok(List.of(m("rows", rows)));
    }

    private static Object historyDel(Req r) {
        Member m = auth(r);
        if (m == null) {
            return fail(NO_LOGIN);
        }
        Map<Integer, JsonObject> h = HISTORY.getOrDefault(m.id + "/" + r.s("type", "video"), new HashMap<>());
        for (JsonElement e : JsonParser.parseString(r.s("item_ids", "[]")).getAsJsonArray()) {
            h.remove(e.isJsonObject() ? new Req(r, e.getAsJsonObject()).i("id", 0) : e.getAsInt());
        }
        return env(1, "success", null);
    }

    // ---- device log, third-party sign-in ----

    private static Object openLog(Req r) {
        JsonObject log = r.body.deepCopy();
        log.addProperty("id", nextLog++);
        log.addProperty("ip", r.ip);
        log.addProperty("create_time", now());
        OPEN_LOG.add(log);
        Map<String, Object> row = m("id", log.get("id").getAsInt());
        for (String k : new String[]{"client", "version_code", "cpu", "create_time", "equipment_type", "equipment_version", "ip", "mac", "rom"}) {
            row.put(k, Catalog.str(log, k));
        }
        return ok(List.of(row));
    }

    /**
     * Any non-empty code is accepted and appid, secret and grant_type are ignored. The openid is
     * taken from an MD5 of the code, so sending the same code again returns the same openid and a
     * new token. WeChat's OAuth endpoint behaves differently: it checks the app credentials, lets
     * a code be used only once and only for a short time, and returns an openid tied to the user
     * and app, not to the code.
     */
    private static Object wxToken(Req r) {
        String code = r.s("code", "");
        if (code.isEmpty()) {
            return m("errcode", 40029, "errmsg", "invalid code");
        }
        String openid = "wx" + StubServer.md5(code.getBytes(UTF_8)).substring(0, 16), token = hex(16);
        WX_TOKENS.put(token, openid);
        return m("access_token", token, "expires_in", 7200, "refresh_token", hex(16), "openid", openid, "scope", "snsapi_userinfo");
    }

    private static Object wxUser(Req r) {
        // An access_token that was never issued here does not cause an error. The handler falls
        // back to the openid request parameter and only reports 40001 when that is also missing.
        // The profile it returns is made up and the same every time (sex 1, empty region, the
        // default avatar). WeChat's sns/userinfo differs: it rejects an invalid or expired
        // access_token with an error and returns the user's own profile.
        String openid = WX_TOKENS.getOrDefault(r.s("access_token", ""), r.s("openid", ""));
        if (openid.isEmpty()) {
            return m("errcode", 40001, "errmsg", "invalid credential");
        }
        return m("openid", openid, "nickname", "微信用户" + openid.substring(2, Math.min(6, openid.length())), "sex", 1,
                "province", "", "city", "", "country", "", "headimgurl", BASE + "media/img/avatar.png");
    }

    // ---- helpers ----

    private static Member auth(Req r) {
        Member m = MEMBERS.get(r.i("member_id", -1));
        return m != null && m.token.equals(r.s("token")) ? m : null;
    }

    private static Member byMobile(String mobile) {
        for (Member m : MEMBERS.values()) {
            if (!mobile.isEmpty() && m.mobile.equals(mobile)) {
                return m;
            }
        }
        return null;
    }

    private static Member byEmail(String email) {
        for (Member m : MEMBERS.values()) {
            if (email != null && !email.isEmpty() && m.email.equalsIgnoreCase(email)) {
                return m;
            }
        }
        return null;
    }

    /** Decrypts an AES/ECB/PKCS5 Base64 payload into a JSON request; null when it does not decrypt or parse. */
    private static Req aes(Req r, String b64) {
        if (b64 == null) {
            return null;
        }
        try {
            Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
            c.init(Cipher.DECRYPT_MODE, new SecretKeySpec(KEY.getBytes(UTF_8), "AES"));
            String plain = new String(c.doFinal(Base64.getMimeDecoder().decode(b64.replace(' ', '+'))), UTF_8);
            return new Req(r, JsonParser.parseString(plain).getAsJsonObject());
        } catch (Exception e) {
            StubServer.log("AES payload rejected: " + e);
            return null;
        }
    }

    private static String aesKey() {
        Properties p = new Properties();
        try {
            p.load(new java.io.ByteArrayInputStream(Objects.requireNonNull(StubServer.resource("server.properties"))));
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        return p.getProperty("aes.key");
    }

    private static String now() {
        return StubServer.now().format(TIME);
    }

    private static String hex(int bytes) {
        byte[] b = new byte[bytes];
        RND.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x));
        }
        return sb.toString();
    }
}
