// Stands in for the app's own backend server (every HttpService path under /app/), which can't be had here.
package com.telvavio.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TreeSet;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * In-memory backend seeded from seed.json. Every path is a POST under /app/; replies are
 * {"state":"1","msg":..,"data":..} or {"state":"0","msg":reason}. Uploaded files are served back
 * at /app/file/&lt;id&gt; so that the URLs in the lists load. Pages count from 0.
 */
@SuppressWarnings("unchecked")
public class BackendServer {
    private static BackendServer instance;
    private final HttpServer server;
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Random random = new Random();
    private Map<String, Object> db;
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, String> devices = new HashMap<>();

    /** A refusal: answered as state "0" with this message. */
    private static class Refuse extends RuntimeException {
        Refuse(String msg) { super(msg); }
    }

    private BackendServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/app/", this::handle);
        reset();
        server.start();
        System.setProperty("api.host", host());
    }

    /** Starts the server once per JVM on a free port and points api.host at it. */
    public static synchronized BackendServer start() {
        if (instance == null) {
            try {
                instance = new BackendServer(0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return instance;
    }

    public static void main(String[] args) throws IOException {
        synchronized (BackendServer.class) {
            instance = new BackendServer(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        }
        System.out.println("backend listening on " + instance.host());
    }

    public int port() { return server.getAddress().getPort(); }

    private String host() { return "http://127.0.0.1:" + port() + "/app/"; }

    // ---------------------------------------------------------------- test API

    /** Reloads the seed and forgets codes, tokens and everything stored since. */
    public synchronized void reset() {
        try (InputStream in = BackendServer.class.getResourceAsStream("seed.json")) {
            Map<String, Object> seed = gson.fromJson(new InputStreamReader(in, UTF_8), new TypeToken<Map<String, Object>>() { }.getType());
            db = (Map<String, Object>) norm(seed);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        codes.clear();
        devices.clear();
        expand("areas", "id", "pid", "name");
        expand("data", "comp", "address", "mobile", "tel", "c_id", "kw");
        expand("msgs", "title", "content");
        long now = now();
        for (Map<String, Object> m : t("msgs")) m.put("create_time", now - 3600 * L(m, "id"));
    }

    public synchronized String lastCode(String phone) { return codes.get(phone); }

    /** Creates the user if needed and logs in without SMS; returns the new token. */
    public synchronized String login(String phone) { return token(userOrNew(phone)); }

    /** Sets the level ("1" ordinary, 2..5 as VipUtils) and the expiry in epoch seconds (0: none). */
    public synchronized void setVip(String phone, String vip, long overTimeSeconds) {
        Map<String, Object> u = userOrNew(phone);
        u.put("vip", vip);
        u.put("over_time", overTimeSeconds);
    }

    public synchronized void setAgent(String phone, boolean agent) { userOrNew(phone).put("service", agent ? 1L : 0L); }

    public synchronized void setMoney(String phone, float money) { userOrNew(phone).put("money", Double.parseDouble(Float.toString(money))); }

    public synchronized void setSmsCount(String phone, int n) { userOrNew(phone).put("sms_count", (long) n); }

    /** The live user row (username, password, vip, money, sms_count, my_code, father_code, ...). */
    public synchronized Map<String, Object> user(String phone) { return find(t("users"), "username", phone); }

    /** Records posted by data_bymap under a session. */
    public synchronized List<Map<String, Object>> records(int textId) { return where(t("map_records"), "text_id", (long) textId); }

    /**
     * A live table: users, sessions, map_records, templates, sent (SMS), orders, takes
     * (withdrawals), deals, wxusers, wxquns, supplys, files (id, field, name, bytes), applies,
     * reports, ...
     */
    public synchronized List<Map<String, Object>> table(String name) { return t(name); }

    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange ex) throws IOException {
        byte[] out;
        int status = 200;
        String type = "application/json; charset=utf-8";
        try {
            String path = ex.getRequestURI().getPath().substring("/app/".length());
            byte[] body = ex.getRequestBody().readAllBytes();
            if (path.startsWith("file/")) {
                Map<String, Object> f;
                synchronized (this) { f = find(t("files"), "id", Long.parseLong(path.substring(5))); }
                if (f == null) throw new IllegalArgumentException(path);
                out = (byte[]) f.get("bytes");
                type = "application/octet-stream";
            } else {
                Map<String, String> p = new HashMap<>();
                List<Map<String, Object>> files = new ArrayList<>();
                form(ex.getRequestURI().getRawQuery(), p);
                String ct = ex.getRequestHeaders().getFirst("Content-Type");
                if (ct != null && ct.startsWith("multipart/")) {
                    multipart(body, ct.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1"), p, files);
                } else {
                    form(new String(body, UTF_8), p);
                }
                Object reply;
                synchronized (this) {
                    try {
                        reply = route(path, p, files);
                    } catch (Refuse r) {
                        reply = M("state", "0", "msg", r.getMessage());
                    }
                }
                if (reply == null) throw new IllegalArgumentException(path);
                out = gson.toJson(reply).getBytes(UTF_8);
            }
        } catch (RuntimeException e) {
            status = e instanceof IllegalArgumentException ? 404 : 500;
            if (status == 500) e.printStackTrace();
            out = (status + ": " + e.getMessage()).getBytes(UTF_8);
            type = "text/plain; charset=utf-8";
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static void form(String s, Map<String, String> p) {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            p.put(URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), UTF_8), i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), UTF_8));
        }
    }

    private static final Pattern NAME = Pattern.compile("[; ]name=\"([^\"]*)\""), FILENAME = Pattern.compile("filename=\"([^\"]*)\"");

    /** Text parts go to p, file parts (those with a filename) to files as field/name/bytes. */
    private static void multipart(byte[] b, String boundary, Map<String, String> p, List<Map<String, Object>> files) {
        byte[] delim = ("--" + boundary).getBytes(UTF_8), crlf2 = "\r\n\r\n".getBytes(UTF_8);
        int i = indexOf(b, delim, 0);
        while (i >= 0) {
            int start = i + delim.length;
            if (start + 1 < b.length && b[start] == '-' && b[start + 1] == '-') break;
            int next = indexOf(b, delim, start);
            int headEnd = indexOf(b, crlf2, start);
            if (next < 0 || headEnd < 0 || headEnd > next) break;
            String head = new String(b, start, headEnd - start, UTF_8);
            byte[] content = Arrays.copyOfRange(b, headEnd + 4, next - 2);
            Matcher n = NAME.matcher(head), f = FILENAME.matcher(head);
            if (n.find()) {
                if (f.find()) files.add(M("field", n.group(1), "name", f.group(1), "bytes", content));
                else p.put(n.group(1), new String(content, UTF_8));
            }
            i = next;
        }
    }

    private static int indexOf(byte[] b, byte[] x, int from) {
        outer:
        for (int i = from; i <= b.length - x.length; i++) {
            for (int j = 0; j < x.length; j++) if (b[i + j] != x[j]) continue outer;
            return i;
        }
        return -1;
    }

    // ---------------------------------------------------------------- endpoints

    private Object route(String path, Map<String, String> p, List<Map<String, Object>> files) {
        Map<String, Object> u;
        switch (path) {
            // -------- accounts
            case "home/get_phone_code": {
                String phone = s(p, "phone");
                if (!phone.matches("1\\d{10}")) throw new Refuse("请输入正确的手机号");
                String code = String.format("%06d", random.nextInt(1000000));
                codes.put(phone, code);
                System.out.println("[backend] SMS code for " + phone + ": " + code);
                return ok("验证码已发送", null);
            }
            case "home/user_reg": {
                String phone = s(p, "username");
                if (!phone.matches("1\\d{10}")) throw new Refuse("请输入正确的手机号");
                if (s(p, "password").isEmpty()) throw new Refuse("请输入密码");
                if (user(phone) != null) throw new Refuse("该手机号已注册");
                u = userOrNew(phone);
                u.put("password", s(p, "password"));
                if (!s(p, "name").isEmpty()) u.put("name", s(p, "name"));
                return ok("注册成功", null);
            }
            case "home/login_bycode": {
                String phone = s(p, "username"), invite = s(p, "user_code");
                if (!phone.matches("1\\d{10}")) throw new Refuse("请输入正确的手机号");
                if (!s(p, "code").equals(codes.get(phone))) throw new Refuse("验证码错误");
                u = user(phone);
                if (u == null && !invite.isEmpty() && !shareCode(invite)) throw new Refuse("邀请码不存在");
                codes.remove(phone);
                if (u == null) {
                    u = userOrNew(phone);
                    u.put("father_code", invite);
                }
                return loginReply(u, s(p, "model_id"));
            }
            case "home/user_login": {
                u = user(s(p, "username"));
                if (u == null || S(u, "password").isEmpty() || !S(u, "password").equals(s(p, "password"))) throw new Refuse("账号或密码错误");
                return loginReply(u, s(p, "model_id"));
            }
            case "home/token_bymodel": {
                u = user(String.valueOf(devices.get(s(p, "model_id"))));
                if (u == null || S(u, "token").isEmpty()) throw new Refuse("该设备未登录，请先登录");
                return ok(M("token", S(u, "token")));
            }
            case "user/user_info":
                return ok(userOut(me(p)));
            // -------- home content
            case "home/banner_list":
                return ok(t("banners"));
            case "home/affiche_list":
                return ok(t("notices"));
            case "home/get_conf2": {
                List<String> values = new ArrayList<>();
                for (String k : s(p, "key").split(",")) values.add(S(conf(), k.trim()));
                return ok(values);
            }
            case "home/report_type":
                return ok(M("tel", S(conf(), "sys_tel"), "typeList", db.get("report_types")));
            case "home/add_report":
                u = me(p);
                if (s(p, "type").isEmpty() || s(p, "content").isEmpty()) throw new Refuse("请选择举报类型并填写内容");
                add("reports", M("username", S(u, "username"), "type", s(p, "type"), "content", s(p, "content")));
                return ok("提交成功", null);
            case "home/app_update":
                return ok(db.get("version"));
            case "home/getAreaList": {
                int type = i(p, "type");
                List<Object> out = new ArrayList<>();
                for (Map<String, Object> a : t("areas")) {
                    if (type == 1 ? L(a, "pid") == 0 : L(a, "pid") == i(p, "id") && level(a) == type) out.add(M("id", a.get("id"), "name", a.get("name")));
                }
                return ok(out);
            }
            case "system/module_list":
                me(p);
                return ok(t("modules"));
            case "system/module_other":
                return ok(t("module_other"));
            case "home/apply_self":
                u = me(p);
                for (String k : new String[]{"froms", "types", "url", "used", "realname", "phone"}) {
                    if (s(p, k).isEmpty()) throw new Refuse("请填写完整的申请信息");
                }
                p.put("username", S(u, "username"));
                add("applies", new LinkedHashMap<String, Object>(p));
                return ok("申请已提交，请等待客服联系", null);
            // -------- collection
            case "system/hot_list":
                return ok(t("hot"));
            case "system/search_bysouke":
            case "system/search_bycity":
            case "system/industry_data": {
                me(p);
                int check = path.endsWith("industry_data") ? 0 : i(p, "check");
                String id = s(p, "id"), keyword = s(p, "keyword");
                if (path.endsWith("bysouke") && !id.matches("\\d*")) { // a typed keyword in place of a keyword id
                    keyword = id;
                    id = "";
                }
                List<Map<String, Object>> out = new ArrayList<>();
                for (Map<String, Object> r : t("data")) {
                    if (!inCity(L(r, "c_id"), i(p, "c_id"))) continue;
                    if (check == 1 && S(r, "mobile").isEmpty() || check == 2 && S(r, "tel").isEmpty()) continue;
                    if (path.endsWith("bysouke") && !id.isEmpty() && !id.equals("0") && !id.equals(S(r, "kw"))) continue;
                    if (!keyword.isEmpty() && !S(find(t("hot"), "id", r.get("kw")), "keyword").equals(keyword) && !S(r, "comp").contains(keyword)) continue;
                    out.add(masked(r, check));
                }
                return ok(page(out, p));
            }
            case "system/keyword_bymap": {
                u = me(p);
                long textId = add("sessions", M("text_id", 0L, "username", S(u, "username"), "m_id", (long) i(p, "m_id"), "keyword", s(p, "keyword"),
                        "p_id", (long) i(p, "p_id"), "c_id", (long) i(p, "c_id"), "create_time", now()));
                Map<String, Object> session = t("sessions").get(t("sessions").size() - 1);
                session.put("text_id", textId);
                return ok(M("text_id", textId));
            }
            case "system/data_bymap": {
                session(me(p), i(p, "text_id"));
                add("map_records", M("text_id", (long) i(p, "text_id"), "comp", s(p, "comp"), "address", s(p, "address"), "tel", s(p, "tel"),
                        "phone", s(p, "phone"), "p_id", (long) i(p, "p_id"), "c_id", (long) i(p, "c_id"), "create_time", now()));
                return ok("上传成功", null);
            }
            case "system/record_list": {
                session(me(p), i(p, "text_id"));
                int check = i(p, "check");
                List<Object> out = new ArrayList<>();
                for (Map<String, Object> r : records(i(p, "text_id"))) {
                    if (check == 1 && S(r, "phone").isEmpty() || check == 2 && S(r, "tel").isEmpty()) continue;
                    out.add(M("id", r.get("id"), "comp", r.get("comp"), "address", r.get("address"), "tel", r.get("tel"), "phone", r.get("phone")));
                }
                return ok(page(out, p));
            }
            case "system/record_count": {
                u = me(p);
                long n = 0;
                for (Map<String, Object> s : where(t("sessions"), "username", S(u, "username"))) n += records((int) L(s, "text_id")).size();
                return ok(M("record_count", n));
            }
            case "system/text_list": {
                u = me(p);
                List<Object> out = new ArrayList<>();
                for (Map<String, Object> s : where(t("sessions"), "username", S(u, "username"))) {
                    if (L(s, "m_id") != i(p, "m_id")) continue;
                    String words = S(s, "keyword").isEmpty() ? S(find(t("areas"), "id", s.get("c_id")), "name") : S(s, "keyword");
                    out.add(M("text_id", s.get("text_id"), "keywords", words, "m_id", s.get("m_id")));
                }
                return ok(out);
            }
            case "system/clear_record": {
                u = me(p);
                int textId = i(p, "text_id"), mId = i(p, "m_id");
                if (textId == 0 && mId == 0) throw new Refuse("请选择要清除的数据");
                List<Map<String, Object>> gone = new ArrayList<>();
                for (Map<String, Object> s : where(t("sessions"), "username", S(u, "username"))) {
                    if (textId != 0 ? L(s, "text_id") == textId : L(s, "m_id") == mId) gone.addAll(records((int) L(s, "text_id")));
                }
                t("map_records").removeAll(gone);
                return ok("已清除" + gone.size() + "条数据", null);
            }
            // -------- SMS
            case "user/template_list": {
                u = me(p);
                List<Object> out = new ArrayList<>();
                for (Map<String, Object> m : where(t("templates"), "username", S(u, "username"))) out.add(M("id", m.get("id"), "sign", m.get("sign"), "content", m.get("content")));
                return ok(out);
            }
            case "user/add_templat":
                u = me(p);
                if (s(p, "sign").isEmpty() || s(p, "content").isEmpty()) throw new Refuse("签名和内容不能为空");
                add("templates", M("username", S(u, "username"), "sign", s(p, "sign"), "content", s(p, "content")));
                return ok("模板添加成功", null);
            case "user/send_sms": {
                u = me(p);
                Map<String, Object> tpl = find(t("templates"), "id", (long) i(p, "t_id"));
                if (tpl == null || !S(tpl, "username").equals(S(u, "username"))) throw new Refuse("短信模板不存在，请先选择模板");
                List<String> phones = new ArrayList<>();
                for (String n : s(p, "phone").split("[,，;\\s]+")) if (!n.isEmpty()) phones.add(n);
                if (phones.isEmpty()) throw new Refuse("请选择要发送的号码");
                if (L(u, "sms_count") < phones.size()) throw new Refuse("短信条数不足，剩余" + L(u, "sms_count") + "条，请先充值");
                u.put("sms_count", L(u, "sms_count") - phones.size());
                add("sent", M("username", S(u, "username"), "t_id", tpl.get("id"), "content", "【" + S(tpl, "sign") + "】" + S(tpl, "content"), "phones", phones, "create_time", now()));
                return ok("发送成功，共" + phones.size() + "条", null);
            }
            // -------- WeChat
            case "wx/wx_industry":
                return ok(db.get("wx_industry"));
            case "wx/wxuser_list": {
                List<Object> out = new ArrayList<>();
                for (Map<String, Object> c : t("wxusers")) {
                    if (i(p, "sex") != 0 && L(c, "sex") != i(p, "sex") || !inCity(L(c, "c_id"), i(p, "c_id"))) continue;
                    out.add(M("id", c.get("id"), "name", c.get("name"), "wx_no", c.get("wx_no"), "image", c.get("image"), "ewm", c.get("ewm"),
                            "industry", c.get("industry"), "sex", c.get("sex"), "city", S(find(t("areas"), "id", c.get("c_id")), "name")));
                }
                return ok(page(out, p));
            }
            case "wx/wxqun_list": {
                List<Object> out = new ArrayList<>();
                for (Map<String, Object> g : t("wxquns")) {
                    out.add(M("id", g.get("id"), "name", g.get("name"), "wx_no", g.get("wx_no"), "image", g.get("ewm"), "ewm", g.get("ewm"),
                            "level", g.get("level"), "industry", "", "sex", 0, "city", ""));
                }
                return ok(page(out, p));
            }
            case "wx/upload_wxuser": {
                u = me(p);
                if (s(p, "name").isEmpty() || s(p, "wx_no").isEmpty()) throw new Refuse("请填写微信号和微信昵称");
                Map<String, Object> image = file(files, "image1"), ewm = file(files, "image2");
                if (image == null || ewm == null) throw new Refuse("请上传头像和二维码");
                t("wxusers").add(0, M("id", nextId(t("wxusers")), "username", S(u, "username"), "name", s(p, "name"), "wx_no", s(p, "wx_no"),
                        "phone", s(p, "phone"), "industry", s(p, "industry"), "sex", (long) i(p, "sex"), "c_id", (long) i(p, "c_id"),
                        "image", store(image), "ewm", store(ewm), "create_time", now()));
                return ok("上传成功", null);
            }
            case "wx/upload_wxqun": {
                u = me(p);
                if (s(p, "name").isEmpty() || s(p, "wx_no").isEmpty()) throw new Refuse("请填写群名称和微信号");
                Map<String, Object> ewm = file(files, "image1");
                if (ewm == null) throw new Refuse("请上传群二维码");
                t("wxquns").add(0, M("id", nextId(t("wxquns")), "username", S(u, "username"), "name", s(p, "name"), "wx_no", s(p, "wx_no"),
                        "level", (long) i(p, "level"), "ewm", store(ewm), "create_time", now()));
                return ok("上传成功", null);
            }
            // -------- supply and demand
            case "supply/supply_types": {
                List<Object> out = new ArrayList<>();
                for (Map<String, Object> c : t("supply_types")) if (i(p, "type") == 0 || L(c, "type") == i(p, "type")) out.add(c);
                return ok(page(out, p));
            }
            case "supply/supply_list":
            case "supply/my_supplys":
            case "supply/hot_supply": {
                String mine = path.endsWith("my_supplys") ? S(me(p), "username") : null;
                List<Object> out = new ArrayList<>();
                for (Map<String, Object> s : t("supplys")) {
                    if (i(p, "type") != 0 && L(s, "type") != i(p, "type") || !S(s, "title").contains(s(p, "title"))) continue;
                    if (mine != null && !mine.equals(S(s, "username")) || path.endsWith("hot_supply") && L(s, "hot") != 1) continue;
                    if (i(p, "type_id") != 0 && L(s, "type_id") != i(p, "type_id")) continue;
                    out.add(M("id", s.get("id"), "title", s.get("title"), "phone", s.get("phone"), "content", s.get("content"), "type", s.get("type"),
                            "type_id", s.get("type_id"), "images", s.get("images"), "create_time", s.get("create_time")));
                }
                return ok(out);
            }
            case "supply/push_supply": {
                u = me(p);
                if (s(p, "title").isEmpty() || s(p, "phone").isEmpty() || s(p, "content").isEmpty()) throw new Refuse("请填写标题、电话和内容");
                Map<String, Object> cat = find(t("supply_types"), "id", (long) i(p, "type_id"));
                if (cat == null) throw new Refuse("请选择分类");
                List<String> images = new ArrayList<>();
                for (int n = 1; n <= 6; n++) if (file(files, "image" + n) != null) images.add(store(file(files, "image" + n)));
                t("supplys").add(0, M("id", nextId(t("supplys")), "username", S(u, "username"), "title", s(p, "title"), "phone", s(p, "phone"),
                        "content", s(p, "content"), "type", cat.get("type"), "type_id", cat.get("id"), "images", images, "hot", 0L, "create_time", now()));
                return ok("发布成功", null);
            }
            // -------- account
            case "user/msg_list": {
                u = me(p);
                List<Object> out = new ArrayList<>();
                for (Map<String, Object> m : t("msgs")) if (S(m, "username").isEmpty() || S(m, "username").equals(S(u, "username"))) out.add(m);
                return ok(page(out, p));
            }
            case "user/deal_record":
                return ok(page(where(t("deals"), "username", S(me(p), "username")), p));
            case "user/take_list":
                return ok(page(where(t("takes"), "username", S(me(p), "username")), p));
            case "order/order_list":
                return ok(page(where(t("orders"), "username", S(me(p), "username")), p));
            case "user/apply_take": {
                u = me(p);
                if (s(p, "alipay_no").isEmpty() || s(p, "alipay_name").isEmpty()) throw new Refuse("请填写支付宝账号和真实姓名");
                double money = D(u, "money"), min = Double.parseDouble(S(conf(), "take_min"));
                if (money <= 0 || money < min) throw new Refuse("余额不足" + S(conf(), "take_min") + "元，无法提现");
                u.put("money", 0.0);
                t("takes").add(0, M("id", nextId(t("takes")), "username", S(u, "username"), "title", "提现", "money", money, "alipay_no", s(p, "alipay_no"),
                        "alipay_name", s(p, "alipay_name"), "status", 0L, "create_time", now()));
                t("deals").add(0, M("id", nextId(t("deals")), "username", S(u, "username"), "title", "提现", "money", -money, "type", 2L, "create_time", now()));
                return ok("提现申请已提交，请等待审核", null);
            }
            case "order/goods_list":
                return ok(t("packages"));
            case "order/share_code_list":
                return ok(t("share_codes"));
            case "order/is_share_code":
                if (!shareCode(s(p, "share_code"))) throw new Refuse("邀请码不存在");
                return ok("邀请码可用", null);
            case "order/create_order": {
                u = me(p);
                Map<String, Object> goods = find(t("packages"), "id", (long) i(p, "goods_id"));
                if (goods == null) throw new Refuse("请选择套餐");
                if (!s(p, "share_code").isEmpty() && !shareCode(s(p, "share_code"))) throw new Refuse("邀请码不存在");
                String no = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + String.format("%04d", random.nextInt(10000));
                t("orders").add(0, M("id", nextId(t("orders")), "username", S(u, "username"), "order_no", no, "title", goods.get("name"),
                        "money", goods.get("price"), "goods_id", goods.get("id"), "pay_type", (long) i(p, "pay_type"), "share_code", s(p, "share_code"),
                        "status", 0L, "create_time", now()));
                return ok("订单已创建，等待支付", M("order_no", no, "money", goods.get("price"), "status", 0));
            }
            case "user/prefix_list":
                return ok(prefixes(p));
            case "user/phone_list": {
                if (!prefixes(p).contains(s(p, "prefix"))) throw new Refuse("该号段不存在");
                TreeSet<String> numbers = new TreeSet<>();
                while (numbers.size() < 100) numbers.add(s(p, "prefix") + String.format("%04d", random.nextInt(10000)));
                return ok(new ArrayList<>(numbers));
            }
            // -------- agent
            case "home/son_vip_list": {
                u = agent(me(p));
                List<Object> out = new ArrayList<>();
                for (Map<String, Object> son : where(t("users"), "father_code", S(u, "my_code"))) {
                    Map<String, Object> o = userOut(son);
                    out.add(M("username", o.get("username"), "name", o.get("name"), "image", o.get("image"), "vip", o.get("vip"),
                            "over_time", o.get("over_time"), "create_time", son.get("create_time")));
                }
                return ok(page(out, p));
            }
            case "home/search_user": {
                agent(me(p));
                Map<String, Object> who = user(s(p, "phone"));
                if (who == null) throw new Refuse("该用户不存在");
                Map<String, Object> o = userOut(who);
                return ok(M("username", o.get("username"), "name", o.get("name"), "image", o.get("image"), "vip", o.get("vip"), "over_time", o.get("over_time")));
            }
            case "home/open_vip": {
                u = agent(me(p));
                Map<String, Object> who = user(s(p, "phone"));
                if (who == null) throw new Refuse("该用户不存在");
                if (i(p, "num") < 1) throw new Refuse("请输入开通月数");
                String vip = S(userOut(who), "vip");
                if (!vip.equals("4")) {
                    if (Integer.parseInt(vip) < 2 || vip.equals("5")) who.put("vip", "2");
                    who.put("over_time", Math.max(now(), L(who, "over_time")) + i(p, "num") * 30L * 86400);
                }
                if (S(who, "father_code").isEmpty()) who.put("father_code", S(u, "my_code"));
                return ok("开通成功", null);
            }
            default:
                return null;
        }
    }

    // ---------------------------------------------------------------- helpers

    private Map<String, Object> loginReply(Map<String, Object> u, String model) {
        String token = token(u);
        if (!model.isEmpty()) devices.put(model, S(u, "username"));
        String notice = S(conf(), "login_notice");
        return ok("登录成功", M("token", token, "open", notice.isEmpty() ? 0 : 1, "content", notice));
    }

    private String token(Map<String, Object> u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        u.put("token", token);
        return token;
    }

    /** The user of the request's token, or a refusal. */
    private Map<String, Object> me(Map<String, String> p) {
        Map<String, Object> u = s(p, "token").isEmpty() ? null : find(t("users"), "token", s(p, "token"));
        if (u == null) throw new Refuse("请先登录");
        return u;
    }

    private Map<String, Object> agent(Map<String, Object> u) {
        if (L(u, "service") != 1) throw new Refuse("您还不是代理，无法使用此功能");
        return u;
    }

    private Map<String, Object> session(Map<String, Object> u, int textId) {
        Map<String, Object> s = find(t("sessions"), "text_id", (long) textId);
        if (s == null || !S(s, "username").equals(S(u, "username"))) throw new Refuse("采集任务不存在");
        return s;
    }

    private Map<String, Object> userOrNew(String phone) {
        Map<String, Object> u = user(phone);
        if (u != null) return u;
        String code;
        do {
            code = Long.toString(60466176L + random.nextInt(2000000000), 36).toUpperCase();
        } while (find(t("users"), "my_code", code) != null);
        u = M("username", phone, "password", "", "name", "用户" + phone.substring(Math.max(0, phone.length() - 4)), "image", "", "vip", "1",
                "over_time", 0L, "money", 0.0, "my_code", code, "father_code", "", "service", 0L, "sms_count", 0L, "create_time", now(), "token", "");
        t("users").add(u);
        return u;
    }

    /** The user as user_info sends it; a timed membership past its over_time (when set) falls back to "1". */
    private Map<String, Object> userOut(Map<String, Object> u) {
        if (Arrays.asList("2", "3", "5").contains(S(u, "vip")) && L(u, "over_time") > 0 && L(u, "over_time") < now()) u.put("vip", "1");
        return M("username", u.get("username"), "name", u.get("name"), "image", u.get("image"), "vip", u.get("vip"), "over_time", L(u, "over_time"),
                "money", (float) D(u, "money"), "my_code", u.get("my_code"), "father_code", u.get("father_code"), "service", L(u, "service"),
                "sms_count", L(u, "sms_count"), "service_count", where(t("users"), "father_code", S(u, "my_code")).size());
    }

    private boolean shareCode(String code) {
        return !code.isEmpty() && (find(t("share_codes"), "code", code) != null || find(t("users"), "my_code", code) != null);
    }

    private List<String> prefixes(Map<String, String> p) {
        List<String> out = new ArrayList<>();
        for (Map<String, Object> x : t("prefixes")) {
            if (L(x, "c_id") == i(p, "c_id") && (i(p, "type") == 0 || L(x, "type") == i(p, "type"))) for (Object o : (List<?>) x.get("prefix")) out.add(String.valueOf(o));
        }
        return out;
    }

    /** Search row: the mobile as 7 digits + "****", key1 its last 8 (the app takes their last 4); the landline likewise in tel/key2 (last 6). */
    private static Map<String, Object> masked(Map<String, Object> r, int check) {
        String m = check == 2 ? "" : S(r, "mobile"), tel = check == 1 ? "" : S(r, "tel");
        return M("id", r.get("id"), "phone", m.isEmpty() ? "" : m.substring(0, 7) + "****", "key1", m.isEmpty() ? "" : m.substring(m.length() - 8),
                "tel", tel.isEmpty() ? "" : tel.substring(0, tel.length() - 4) + "****", "key2", tel.isEmpty() ? "" : tel.substring(tel.length() - 6),
                "comp", r.get("comp"), "address", r.get("address"));
    }

    /** c = 0 matches all; otherwise the area itself or its parent. */
    private boolean inCity(long area, long c) {
        return c == 0 || area == c || L(find(t("areas"), "id", area), "pid") == c;
    }

    private int level(Map<String, Object> a) {
        int n = 1;
        for (Map<String, Object> x = a; x != null && L(x, "pid") != 0; n++) x = find(t("areas"), "id", x.get("pid"));
        return n;
    }

    private String store(Map<String, Object> f) {
        long id = add("files", f);
        return host() + "file/" + id;
    }

    private static Map<String, Object> file(List<Map<String, Object>> files, String field) {
        Map<String, Object> f = find(files, "field", field);
        return f == null || ((byte[]) f.get("bytes")).length == 0 ? null : f;
    }

    private Map<String, Object> conf() { return (Map<String, Object>) db.get("conf"); }

    private List<Map<String, Object>> t(String name) {
        return (List<Map<String, Object>>) db.computeIfAbsent(name, k -> new ArrayList<Map<String, Object>>());
    }

    /** Appends with the next id and returns that id. */
    private long add(String table, Map<String, Object> row) {
        long id = nextId(t(table));
        row.put("id", id);
        t(table).add(row);
        return id;
    }

    private static long nextId(List<Map<String, Object>> rows) {
        long max = 0;
        for (Map<String, Object> r : rows) max = Math.max(max, L(r, "id"));
        return max + 1;
    }

    /** Turns the seed's compact rows [a, b, ...] into maps with ids from 1 (unless a key is "id"). */
    private void expand(String table, String... keys) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Object o : (List<?>) db.get(table)) {
            Map<String, Object> m = new LinkedHashMap<>();
            if (!keys[0].equals("id")) m.put("id", (long) rows.size() + 1);
            for (int k = 0; k < keys.length; k++) m.put(keys[k], ((List<?>) o).get(k));
            rows.add(m);
        }
        db.put(table, rows);
    }

    private static Object norm(Object o) {
        if (o instanceof Double) {
            double d = (Double) o;
            return d == Math.rint(d) && Math.abs(d) < 1e15 ? (Object) (long) d : o;
        }
        if (o instanceof List) {
            List<Object> l = new ArrayList<>();
            for (Object x : (List<?>) o) l.add(norm(x));
            return l;
        }
        if (o instanceof Map) {
            Map<String, Object> m = new LinkedHashMap<>();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) o).entrySet()) m.put((String) e.getKey(), norm(e.getValue()));
            return m;
        }
        return o;
    }

    private static List<Object> page(List<?> all, Map<String, String> p) {
        int size = i(p, "pageSize"), from = Math.max(0, i(p, "page")) * size;
        if (size <= 0) return new ArrayList<>(all);
        return new ArrayList<>(all.subList(Math.min(from, all.size()), Math.min(from + size, all.size())));
    }

    private static Map<String, Object> find(List<Map<String, Object>> rows, String key, Object value) {
        for (Map<String, Object> r : rows) if (String.valueOf(r.get(key)).equals(String.valueOf(value))) return r;
        return null;
    }

    private static List<Map<String, Object>> where(List<Map<String, Object>> rows, String key, Object value) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> r : rows) if (String.valueOf(r.get(key)).equals(String.valueOf(value))) out.add(r);
        return out;
    }

    private static Map<String, Object> ok(Object data) { return ok("获取成功", data); }

    private static Map<String, Object> ok(String msg, Object data) { return M("state", "1", "msg", msg, "data", data); }

    private static Map<String, Object> M(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int k = 0; k < kv.length; k += 2) m.put((String) kv[k], kv[k + 1]);
        return m;
    }

    private static String s(Map<String, String> p, String k) { return p.get(k) == null ? "" : p.get(k).trim(); }

    private static int i(Map<String, String> p, String k) {
        try {
            return Integer.parseInt(s(p, k));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String S(Map<String, Object> m, String k) { return m == null || m.get(k) == null ? "" : String.valueOf(m.get(k)); }

    private static long L(Map<String, Object> m, String k) { return m == null || !(m.get(k) instanceof Number) ? 0 : ((Number) m.get(k)).longValue(); }

    private static double D(Map<String, Object> m, String k) { return m == null || !(m.get(k) instanceof Number) ? 0 : ((Number) m.get(k)).doubleValue(); }

    private static long now() { return System.currentTimeMillis() / 1000; }
}
