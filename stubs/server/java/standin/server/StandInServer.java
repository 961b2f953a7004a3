// Stand-in for the maker's server (its "alluser" and "apph5" services and the APK download), which can't be had.
package standin.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Serves /api/alluser/v{n}/{type}, /api/apph5/v1/{type} and the APK on 127.0.0.1, with its state in memory.
 * Requests: form pid, type, word (AES of a JSON of the parameters); answers: the envelope the app parses.
 * Start: main [port [appVersion [upgradeType]]]; the app reaches it with -Dcarlock.server=http://127.0.0.1:port
 */
public class StandInServer {
    /** The placeholder pid and word keys the app sends with (ParamBuilder, RequestContext). */
    public static final String PID = "YOUR_PID";
    public static final String[] WORD_KEYS = {"YOUR_FORMAL_KEY", "YOUR_TEST_KEY"};
    public static final String PERMANENT = "2099-01-01 00:00:00";
    public static final String TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";
    public static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    /** The captchas sent, by phone (no SMS can go out). */
    public static final Map<String, String> CAPTCHAS = new ConcurrentHashMap<>();

    public static class User {
        public String id, loginId, email = "", name, pwd, powerKey, defaultSn;
    }

    public static class Binding {
        public String id, sn, ownerId, name, key, keyNum, since;
        public Lending lending;
    }

    public static class Lending {
        public String borrowerId, start, end;
    }

    public final HttpServer http;
    public final Map<String, User> users = new LinkedHashMap<>();
    public final Map<String, Binding> bindings = new LinkedHashMap<>();
    public final JsonArray codeMsgs = new JsonArray();
    public final Random random = new SecureRandom();
    public final byte[] apk = placeholderApk();
    public String appVersion = "1.0";
    public String upgradeType = "10";
    public int nextId = 10001;

    public StandInServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.setExecutor(Executors.newCachedThreadPool());
        http.createContext("/api/", this::serveApi);
        http.createContext("/download/", this::serveApk);
        codeMsg("1000", "操作成功", "Done");
        codeMsg("1001", "签名校验失败", "The request signature is not valid");
        codeMsg("1002", "请求无法识别", "The request could not be read");
        codeMsg("1101", "验证码已发送", "The verification code has been sent");
        codeMsg("1102", "验证码错误或已失效", "The verification code is wrong or has expired");
        codeMsg("1103", "账号或密码错误", "Wrong account or password");
        codeMsg("1104", "用户不存在", "User not found");
        codeMsg("1105", "邮件已发送", "The e-mail has been sent");
        codeMsg("1201", "设备绑定成功", "The car has been bound");
        codeMsg("1202", "设备已被其他用户绑定", "The car is bound to another user");
        codeMsg("1203", "设备不存在", "Car not found");
        codeMsg("1204", "设备已解绑", "The car has been unbound");
        codeMsg("1205", "设置已保存", "Settings saved");
        codeMsg("1301", "借车设置已保存", "The lending has been saved");
        codeMsg("1302", "已停止借车", "The lending has been stopped");
        codeMsg("1303", "借车时间无效", "The lending period is not valid");
        codeMsg("9001", "登录已失效，请重新登录", "Your login has expired, please log in again");
        codeMsg("9002", "账号已在其他设备登录，请重新登录", "Your account was logged in elsewhere, please log in again");
    }

    public static void main(String[] args) throws Exception {
        StandInServer server = new StandInServer(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        if (args.length > 1) {
            server.setAppVersion(args[1], args.length > 2 ? args[2] : "10");
        }
        server.start();
        System.out.println("Stand-in server on " + server.getUrl() + " (point the app at it with -Dcarlock.server=" + server.getUrl() + ")");
        Thread.currentThread().join();
    }

    public void start() {
        http.start();
    }

    public void stop() {
        http.stop(0);
    }

    public String getUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /** The version record of type 15; upgradeType "99" is a forced update. */
    public synchronized void setAppVersion(String version, String upgradeType) {
        this.appVersion = version;
        this.upgradeType = upgradeType;
    }

    public static String captchaFor(String phone) {
        return CAPTCHAS.get(phone);
    }

    public void codeMsg(String code, String cn, String en) {
        JsonObject msg = new JsonObject();
        msg.addProperty("code", code);
        msg.addProperty("cn_msg", cn);
        msg.addProperty("en_msg", en);
        codeMsgs.add(msg);
    }

    // ---- HTTP

    public void serveApi(HttpExchange exchange) throws IOException {
        String[] path = exchange.getRequestURI().getPath().split("/");
        Map<String, String> form = new HashMap<>();
        for (String field : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
            int eq = field.indexOf('=');
            if (eq > 0) {
                form.put(field.substring(0, eq), formDecode(field.substring(eq + 1)));
            }
        }
        JsonObject answer;
        if (path.length != 5) {
            answer = fail("", "1002");
        } else {
            answer = answer(path[2] + "/" + path[3], path[4], form);
        }
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        send(exchange, 200, GSON.toJson(answer).getBytes(StandardCharsets.UTF_8), 0, -1);
    }

    public static String formDecode(String value) {
        try {
            return URLDecoder.decode(value, "UTF-8");
        } catch (Exception e) {
            return value;
        }
    }

    public String apkPath() {
        return "/download/carlock-" + appVersion + ".apk";
    }

    /** The APK, whole or the asked range (206). */
    public void serveApk(HttpExchange exchange) throws IOException {
        if (!exchange.getRequestURI().getPath().equals(apkPath())) {
            send(exchange, 404, new byte[0], 0, -1);
            return;
        }
        int start = 0;
        int end = apk.length - 1;
        int code = 200;
        String range = exchange.getRequestHeaders().getFirst("Range");
        if (range != null && range.startsWith("bytes=")) {
            String[] bounds = range.substring(6).split("-", 2);
            start = bounds[0].isEmpty() ? 0 : (int) Math.min(Long.parseLong(bounds[0].trim()), apk.length);
            if (bounds.length > 1 && !bounds[1].trim().isEmpty()) {
                end = (int) Math.min(Long.parseLong(bounds[1].trim()), end);
            }
            if (start > end) {
                exchange.getResponseHeaders().set("Content-Range", "bytes */" + apk.length);
                send(exchange, 416, new byte[0], 0, -1);
                return;
            }
            code = 206;
            exchange.getResponseHeaders().set("Content-Range", "bytes " + start + "-" + end + "/" + apk.length);
        }
        exchange.getResponseHeaders().set("Content-Type", "application/vnd.android.package-archive");
        exchange.getResponseHeaders().set("Accept-Ranges", "bytes");
        send(exchange, code, apk, start, end);
    }

    /** Sends body[start..end], or the whole body when end is -1; a client that hangs up early is no error. */
    public static void send(HttpExchange exchange, int code, byte[] body, int start, int end) {
        int length = end < 0 ? body.length : end - start + 1;
        try (OutputStream out = exchange.getResponseBody()) {
            exchange.sendResponseHeaders(code, length == 0 ? -1 : length);
            out.write(body, start, length);
        } catch (IOException e) {
            // the client closed the connection
        } finally {
            exchange.close();
        }
    }

    /** A small zip standing in for the app's package. */
    public static byte[] placeholderApk() {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
                zip.putNextEntry(new ZipEntry("AndroidManifest.xml"));
                zip.write("placeholder package of the stand-in server".getBytes(StandardCharsets.UTF_8));
                zip.putNextEntry(new ZipEntry("classes.dex"));
                byte[] filler = new byte[64 * 1024];
                new Random(124).nextBytes(filler);
                zip.write(filler);
            }
            return bytes.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- the requests

    public synchronized JsonObject answer(String service, String type, Map<String, String> form) {
        if (!PID.equals(form.get("pid")) || !type.equals(form.get("type"))) {
            return fail(type, "1002");
        }
        Map<String, String> word = readWord(form.get("word"));
        if (word == null) {
            return fail(type, "1002");
        }
        String tp = w(word, "Tp");
        switch (service + "/" + type) {
            case "alluser/v1/10":
                return ok(type, "1000", new JsonPrimitive(String.valueOf(System.currentTimeMillis())), null);
            case "alluser/v2/30":
                return login(type, word, tp);
            case "alluser/v1/103":
                return registerByEmail(type, word, tp);
            case "alluser/v1/60":
                return sendCaptcha(type, word, tp);
            case "alluser/v1/15":
                return signed(word, false, "960124", tp) ? ok(type, "1000", appBaseInfo(), word) : fail(type, "1001");
            case "alluser/v1/17":
            case "apph5/v1/17":
                return signed(word, false, "960124", tp) ? ok(type, "1000", codeMsgList(), word) : fail(type, "1001");
            case "alluser/v1/41":
                return signed(word, true, w(word, "inquire_type"), tp) ? queryUser(type, word) : fail(type, "1001");
            default:
                break;
        }
        if (!"apph5/v1".equals(service)) {
            return fail(type, "1002");
        }
        String uid = w(word, "userid");
        String pk = w(word, "powerkey");
        String imei = w(word, "IMEI");
        boolean checked;
        switch (type) {
            case "62":
                checked = signed(word, true, w(word, "devsn"), w(word, "set_type"), uid, pk, "Android", imei, tp);
                break;
            case "57":
                checked = signed(word, false, uid, pk, imei, "Android", "124", w(word, "devsn"), tp);
                break;
            case "60":
                checked = signed(word, true, w(word, "bindtype"), uid, pk, "Android", imei, tp);
                break;
            case "55":
                checked = signed(word, false, w(word, "opt_type"), w(word, "devsn"), pk, uid, tp);
                break;
            case "61":
                checked = signed(word, true, w(word, "identity_type"), uid, pk, "Android", imei, tp);
                break;
            default:
                return fail(type, "1002");
        }
        if (!checked) {
            return fail(type, "1001");
        }
        User user = users.get(uid);
        if (user == null) {
            return fail(type, "9001");
        }
        if (!pk.equals(user.powerKey)) {
            return fail(type, "9002");
        }
        switch (type) {
            case "62":
                return deviceSetting(type, word, user);
            case "57":
                return controlKey(type, word, user);
            case "60":
                return "30".equals(word.get("bindtype")) ? unbind(type, word, user) : bind(type, word, user);
            case "55":
                return lend(type, word, user);
            default:
                return deviceList(type, word, user);
        }
    }

    public JsonObject login(String type, Map<String, String> word, String tp) {
        String loginType = w(word, "Logintype");
        String loginId = w(word, "Login_id");
        User user = byLoginId(loginId);
        if ("15".equals(loginType)) {
            String code = CAPTCHAS.get(loginId);
            if (code == null || !signed(word, false, loginId, tp, md5Truncated(code))) {
                return fail(type, "1102");
            }
            CAPTCHAS.remove(loginId);
            if (user == null) {
                user = newUser(loginId, "");
            }
            user.powerKey = newPowerKey();
        } else if ("66".equals(loginType)) {
            user = byEmail(loginId);
            if (user == null || user.pwd == null || !signed(word, false, loginId, tp, md5Hex(user.pwd.substring(0, 15)))) {
                return fail(type, "1103");
            }
            user.powerKey = newPowerKey();
        } else if ("50".equals(loginType)) {
            if (user == null || user.powerKey == null || !signed(word, false, loginId, tp, md5Truncated(user.powerKey))) {
                return fail(type, "1103");
            }
        } else {
            return fail(type, "1002");
        }
        JsonObject data = new JsonObject();
        data.addProperty("powerkey", user.powerKey);
        data.addProperty("login_id", user.loginId);
        data.addProperty("userid", user.id);
        data.addProperty("auid_sex", "");
        data.addProperty("auid_name", user.name);
        data.addProperty("auid_signature", "");
        data.addProperty("auid_face", "");
        data.addProperty("auid_position", "");
        data.addProperty("aui_email", user.email);
        data.addProperty("carModelID", "");
        data.addProperty("carModelName", "");
        data.addProperty("gesture_pwd", "");
        return ok(type, "1000", data, word);
    }

    /** A new e-mail account (confirmed at once: no mail can go out), or a new password for a known one. */
    public JsonObject registerByEmail(String type, Map<String, String> word, String tp) {
        if (!signed(word, true, w(word, "EmailType"), "Android", tp)) {
            return fail(type, "1001");
        }
        String email = w(word, "Email");
        String pwd = word.get("pwd");
        if (email.isEmpty() || pwd == null || pwd.length() < 15) {
            return fail(type, "1002");
        }
        User user = byEmail(email);
        System.out.println("[stand-in server] " + (user == null ? "account registered: " : "password reset: ") + email);
        if (user == null) {
            user = newUser(email, email);
        }
        user.pwd = pwd;
        return ok(type, "1105", new JsonPrimitive(""), null);
    }

    public JsonObject sendCaptcha(String type, Map<String, String> word, String tp) {
        String phone = w(word, "Mobile");
        if (!signed(word, true, phone, "10", tp)) {
            return fail(type, "1001");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        CAPTCHAS.put(phone, code);
        System.out.println("[stand-in server] captcha for " + phone + ": " + code);
        return ok(type, "1101", new JsonPrimitive(""), word);
    }

    public JsonObject appBaseInfo() {
        JsonObject info = new JsonObject();
        info.addProperty("appurl", getUrl() + apkPath());
        info.addProperty("UrlDomain", getUrl() + "/");
        info.addProperty("appversion_android", appVersion);
        info.addProperty("appversion_ios", "");
        info.addProperty("appversion_upgrade_type", upgradeType);
        info.addProperty("android_app_md5", md5Hex(apk));
        info.addProperty("index_mall_url", "");
        info.addProperty("login_weixin_appid", "");
        info.addProperty("login_weixin_appsecret", "");
        info.addProperty("programCodeMD5", md5Hex(GSON.toJson(codeMsgs).getBytes(StandardCharsets.UTF_8)));
        return info;
    }

    public JsonObject codeMsgList() {
        JsonObject list = new JsonObject();
        list.add("Program_Msg_Code", codeMsgs);
        return list;
    }

    /** inquire_type 20 finds by login id (phone), 30 by e-mail. */
    public JsonObject queryUser(String type, Map<String, String> word) {
        String inquireType = w(word, "inquire_type");
        User found = "20".equals(inquireType) ? byLoginId(w(word, "aui_login_id"))
                : "30".equals(inquireType) ? byEmail(w(word, "aui_email")) : null;
        String userType = word.get("aui_type");
        if (found == null || !(userType == null || userType.isEmpty() || "5".equals(userType))) {
            return fail(type, "1104");
        }
        JsonObject user = new JsonObject();
        user.addProperty("aui_id", found.id);
        user.addProperty("aui_login_id", found.loginId);
        user.addProperty("aui_name", found.name);
        user.addProperty("aui_type", "5");
        user.addProperty("aui_email", found.email);
        return ok(type, "1000", user, word);
    }

    /** set_type 10 makes the car the user's default, 20 renames it (owner only). */
    public JsonObject deviceSetting(String type, Map<String, String> word, User user) {
        Binding binding = bindings.get(w(word, "devsn"));
        if (binding == null || !usable(binding, user)) {
            return fail(type, "1203");
        }
        String setType = w(word, "set_type");
        if ("10".equals(setType)) {
            user.defaultSn = binding.sn;
        } else if ("20".equals(setType) && binding.ownerId.equals(user.id)) {
            binding.name = w(word, "ibdr_name");
        } else {
            return fail(type, "1002");
        }
        return ok(type, "1205", new JsonPrimitive(""), word);
    }

    /** update_type 20 stores the key counter, 10 the key. */
    public JsonObject controlKey(String type, Map<String, String> word, User user) {
        Binding binding = bindings.get(w(word, "devsn"));
        if (binding == null || !usable(binding, user)) {
            return fail(type, "1203");
        }
        if ("20".equals(word.get("update_type")) && word.containsKey("ihdb_control_key_num")) {
            binding.keyNum = word.get("ihdb_control_key_num");
        } else if ("10".equals(word.get("update_type")) && word.containsKey("ihdb_control_key")) {
            binding.key = word.get("ihdb_control_key");
        } else {
            return fail(type, "1002");
        }
        return ok(type, "1000", new JsonPrimitive(""), word);
    }

    public JsonObject bind(String type, Map<String, String> word, User user) {
        String sn = w(word, "content");
        if (!sn.matches("\\d+")) {
            return fail(type, "1203");
        }
        Binding binding = bindings.get(sn);
        if (binding != null && !binding.ownerId.equals(user.id)) {
            return fail(type, "1202");
        }
        if (binding == null) {
            binding = new Binding();
            binding.id = String.valueOf(nextId++);
            binding.sn = sn;
            binding.ownerId = user.id;
            binding.name = "Car " + sn;
            binding.since = now();
            bindings.put(sn, binding);
        }
        binding.key = word.get("ihdb_control_key");
        binding.keyNum = word.containsKey("ihdb_control_key_num") ? word.get("ihdb_control_key_num") : "0";
        if ("10".equals(word.get("is_set_default_device"))) {
            user.defaultSn = sn;
        }
        return ok(type, "1201", new JsonPrimitive(""), word);
    }

    /** The owner gives the car up (and its lending ends); a borrower gives back the lent car. */
    public JsonObject unbind(String type, Map<String, String> word, User user) {
        Binding binding = bindings.get(w(word, "devsn"));
        if (binding != null && binding.ownerId.equals(user.id)) {
            bindings.remove(binding.sn);
        } else if (binding != null && binding.lending != null && binding.lending.borrowerId.equals(user.id)) {
            binding.lending = null;
        } else {
            return fail(type, "1203");
        }
        if (binding.sn.equals(user.defaultSn)) {
            user.defaultSn = null;
        }
        return ok(type, "1204", new JsonPrimitive(""), word);
    }

    /** opt_type 10 lends the car (or changes the period), 20 stops the lending now. */
    public JsonObject lend(String type, Map<String, String> word, User user) {
        Binding binding = bindings.get(w(word, "devsn"));
        if (binding == null || !binding.ownerId.equals(user.id)
                || (word.containsKey("ibdr_id") && !binding.id.equals(word.get("ibdr_id")))) {
            return fail(type, "1203");
        }
        if ("20".equals(word.get("opt_type"))) {
            if (binding.lending == null) {
                return fail(type, "1203");
            }
            binding.lending.end = now();
            if (binding.lending.start.compareTo(binding.lending.end) > 0) {
                binding.lending.start = binding.lending.end;
            }
            return ok(type, "1302", new JsonPrimitive(""), word);
        }
        User borrower = users.get(w(word, "aui_id"));
        if (borrower == null || borrower == user) {
            return fail(type, "1104");
        }
        String start = w(word, "start_time");
        String end = w(word, "end_time");
        if (millis(start) < 0 || millis(end) <= millis(start)) {
            return fail(type, "1303");
        }
        Lending lending = new Lending();
        lending.borrowerId = borrower.id;
        lending.start = start;
        lending.end = end;
        binding.lending = lending;
        return ok(type, "1301", new JsonPrimitive(""), word);
    }

    /** identity_type 0: the cars the user can drive now; 10: the cars they lent; 20: the cars they borrowed. */
    public JsonObject deviceList(String type, Map<String, String> word, User user) {
        String identity = w(word, "identity_type");
        JsonArray list = new JsonArray();
        long now = System.currentTimeMillis();
        for (Binding binding : bindings.values()) {
            Lending lending = binding.lending;
            boolean own = binding.ownerId.equals(user.id);
            boolean borrowed = lending != null && lending.borrowerId.equals(user.id);
            boolean active = borrowed && millis(lending.start) <= now && now < millis(lending.end);
            if ("0".equals(identity) && (own || active)) {
                list.add(device(binding, user, own ? null : lending));
            } else if ("10".equals(identity) && own && lending != null || "20".equals(identity) && borrowed) {
                list.add(device(binding, user, lending));
            }
        }
        JsonObject data = new JsonObject();
        data.add("control_devname", list);
        return ok(type, "1000", data, word);
    }

    public JsonObject device(Binding binding, User user, Lending lending) {
        User owner = users.get(binding.ownerId);
        User borrower = lending == null ? null : users.get(lending.borrowerId);
        boolean own = owner == user;
        JsonObject device = new JsonObject();
        device.addProperty("ibdr_id", binding.id);
        device.addProperty("ibdr_pdid", "124");
        device.addProperty("ibdr_default_device", binding.sn.equals(user.defaultSn) ? "10" : "20");
        device.addProperty("ibdr_devsn", binding.sn);
        device.addProperty("ibdr_name", binding.name);
        device.addProperty("ibdr_authorization_type", own ? "10" : "20");
        device.addProperty("ibdr_authorization_start_time", lending == null ? binding.since : lending.start);
        device.addProperty("ibdr_authorization_end_time", lending == null ? PERMANENT : lending.end);
        device.addProperty("ihdb_control_key", binding.key);
        device.addProperty("ihdb_control_key_num", binding.keyNum);
        JsonObject identity = new JsonObject();
        identity.addProperty("login_id", owner.loginId);
        identity.addProperty("aui_email", owner.email);
        identity.addProperty("aui_name", owner.name);
        if (borrower != null) {
            identity.addProperty("lend_aui_id", borrower.id);
            identity.addProperty("lend_login_id", borrower.loginId);
            identity.addProperty("lend_aui_email", borrower.email);
            identity.addProperty("lend_aui_name", borrower.name);
        }
        device.add("identity_data", identity);
        return device;
    }

    // ---- state helpers

    public User newUser(String loginId, String email) {
        User user = new User();
        user.id = String.valueOf(nextId++);
        user.loginId = loginId;
        user.email = email;
        user.name = loginId;
        users.put(user.id, user);
        return user;
    }

    public User byLoginId(String loginId) {
        for (User user : users.values()) {
            if (user.loginId.equals(loginId)) {
                return user;
            }
        }
        return null;
    }

    public User byEmail(String email) {
        for (User user : users.values()) {
            if (!email.isEmpty() && user.email.equalsIgnoreCase(email)) {
                return user;
            }
        }
        return null;
    }

    public static boolean usable(Binding binding, User user) {
        if (binding.ownerId.equals(user.id)) {
            return true;
        }
        Lending lending = binding.lending;
        long now = System.currentTimeMillis();
        return lending != null && lending.borrowerId.equals(user.id) && millis(lending.start) <= now && now < millis(lending.end);
    }

    public static String newPowerKey() {
        return UUID.randomUUID().toString().replace("-", "").toUpperCase();
    }

    /** Now, to the minute (the app reads times with seconds 00). */
    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:00").format(System.currentTimeMillis());
    }

    public static long millis(String time) {
        try {
            return new SimpleDateFormat(TIME_FORMAT).parse(time).getTime();
        } catch (ParseException e) {
            return -1;
        }
    }

    // ---- the protocol: word, CheckKey, envelope

    /** A parameter of the word as the app signs it: an absent one is "null". */
    public static String w(Map<String, String> word, String key) {
        String value = word.get(key);
        return value == null ? "null" : value;
    }

    /** Decrypts the word with the key of either environment; null when it can't be read. */
    public static Map<String, String> readWord(String word) {
        if (word == null) {
            return null;
        }
        Map<String, String> params = new HashMap<>();
        if (word.isEmpty()) {
            return params;
        }
        byte[] sealed;
        try {
            sealed = Base64.getDecoder().decode(word.replace("%2B", "+").replace("%3D", "=").replace("%2F", "/"));
        } catch (IllegalArgumentException e) {
            return null;
        }
        for (String key : WORD_KEYS) {
            try {
                JsonObject json = JsonParser.parseString(new String(aes(Cipher.DECRYPT_MODE, key, sealed), StandardCharsets.UTF_8).trim()).getAsJsonObject();
                for (Map.Entry<String, JsonElement> entry : json.entrySet()) {
                    params.put(entry.getKey(), entry.getValue().getAsString().replace("\\\\", "\\").replace("%22", "\""));
                }
                return params;
            } catch (Exception e) {
                params.clear();
            }
        }
        return null;
    }

    /** Checks the CheckKey: md5Truncated of the parts, or one MD5 more when hashed. */
    public static boolean signed(Map<String, String> word, boolean hashed, String... parts) {
        String expected = md5Truncated(String.join("", parts));
        if (hashed) {
            expected = md5Hex(expected.getBytes(StandardCharsets.UTF_8));
        }
        return expected.equals(word.get("CheckKey"));
    }

    public static String md5Truncated(String text) {
        return md5Hex(md5Hex(text.getBytes(StandardCharsets.UTF_8)).substring(0, 15));
    }

    public static String md5Hex(String text) {
        return md5Hex(text.getBytes(StandardCharsets.UTF_8));
    }

    public static String md5Hex(byte[] data) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(data)) {
                hex.append(String.format("%02X", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** AES/CBC with no padding, key = iv = the key's bytes zero-padded to 16, the input zero-padded to the block. */
    public static byte[] aes(int mode, String key, byte[] input) throws Exception {
        byte[] keyBytes = new byte[16];
        byte[] raw = key.getBytes(StandardCharsets.UTF_8);
        System.arraycopy(raw, 0, keyBytes, 0, Math.min(raw.length, 16));
        byte[] padded = new byte[(input.length + 15) / 16 * 16];
        System.arraycopy(input, 0, padded, 0, input.length);
        Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
        cipher.init(mode, new SecretKeySpec(keyBytes, "AES"), new IvParameterSpec(keyBytes));
        return cipher.doFinal(padded);
    }

    /**
     * A success; data is encrypted with the first 16 characters of the request's CheckKey unless
     * signedWord is null. Quotes inside strings travel as %22, as the app decodes them.
     */
    public static JsonObject ok(String type, String msgcode, JsonElement data, Map<String, String> signedWord) {
        JsonObject answer = envelope(type, "True", "0", msgcode);
        data = quotesEncoded(data);
        if (signedWord != null) {
            try {
                byte[] sealed = aes(Cipher.ENCRYPT_MODE, signedWord.get("CheckKey").substring(0, 16), GSON.toJson(data).getBytes(StandardCharsets.UTF_8));
                data = new JsonPrimitive(Base64.getEncoder().encodeToString(sealed).replace("+", "%2B").replace("=", "%3D").replace("/", "%2F"));
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        answer.add("data", data);
        return answer;
    }

    public JsonObject fail(String type, String code) {
        JsonObject answer = envelope(type, "False", code, code);
        for (JsonElement msg : codeMsgs) {
            if (msg.getAsJsonObject().get("code").getAsString().equals(code)) {
                answer.addProperty("msg", msg.getAsJsonObject().get("en_msg").getAsString());
            }
        }
        answer.addProperty("data", "");
        return answer;
    }

    public static JsonObject envelope(String type, String status, String errcode, String msgcode) {
        JsonObject answer = new JsonObject();
        answer.addProperty("type", type);
        answer.addProperty("status", status);
        answer.addProperty("errcode", errcode);
        answer.addProperty("return", "True".equals(status) ? "1" : "0");
        answer.addProperty("msgcode", msgcode);
        return answer;
    }

    public static JsonElement quotesEncoded(JsonElement element) {
        if (element.isJsonPrimitive() && element.getAsJsonPrimitive().isString()) {
            return new JsonPrimitive(element.getAsString().replace("\"", "%22"));
        }
        if (element.isJsonObject()) {
            JsonObject copy = new JsonObject();
            for (Map.Entry<String, JsonElement> entry : element.getAsJsonObject().entrySet()) {
                copy.add(entry.getKey(), quotesEncoded(entry.getValue()));
            }
            return copy;
        }
        if (element.isJsonArray()) {
            JsonArray copy = new JsonArray();
            for (JsonElement item : element.getAsJsonArray()) {
                copy.add(quotesEncoded(item));
            }
            return copy;
        }
        return element;
    }
}
