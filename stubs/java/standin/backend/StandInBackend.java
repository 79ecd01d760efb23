/*
 * Stand-in for the app's backend: the HTTP API of app/session/ApiService.java, the avatar upload
 * and the pages under the storage URL. The real backend commands children's devices; this is a
 * plain stand-in on 127.0.0.1 that keeps in memory what the app sends and answers from that. Its
 * RSA key pair is made at start; the private key never leaves this class. A test plays the child
 * device through the hook methods (registerDevice, setOnline, appInUse, addUsage) and reads the
 * SMS codes it "sent" with lastSmsCode (or GET _standin/sms?phone=...).
 */
package standin.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.Key;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.imageio.ImageIO;

public final class StandInBackend {
    static final int OK = 1, FAIL = 10000, NOT_LOGGED_IN = 401, MAX_ADMIN_DEVICES = 5;
    /** The release the stand-in starts with, the app's own: latest_version offers an update once a newer one is out. */
    static final int FIRST_VERSION_CODE = 1;
    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd"),
            STAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"),
            MINUTE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
    static final String[] WEEK = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};
    static final String[] KINDS = {"task", "important", "long_goals", "note", "family_members"};
    static final List<String> DEVICE_KEYS = Arrays.asList("mode_type", "power_status", "title", "brightness",
            "volume", "clock_volume", "screen_status", "once_use_time", "once_rest_time", "weekday_use_time",
            "restday_use_time", "disable_time_repeat", "disable_start_time", "disable_end_time");
    static final List<String> OPEN = Arrays.asList("POST api/verification_code/captcha",
            "POST api/verification_code/send", "POST api/verification_code/check", "POST api/phone_is_exist",
            "POST api/login", "POST api/v1/user/login", "POST api/user/reset_password",
            "POST api/app/latest_version", "POST api/v1/app/check_upgrade", "GET api/app/get_customer_service");
    static final Map<String, String> PAGES = new LinkedHashMap<>();

    static {
        PAGES.put("app/user_license_service_agreement.html", "用户协议");
        PAGES.put("app/privacy_policy.html", "隐私政策");
        PAGES.put("app/childrens_personal_privacy_protection_policy.html", "儿童个人信息保护政策");
        PAGES.put("app/device_screen_display_user_agreement_and_privacy_policy_v1.3.html", "设备端用户协议及隐私政策");
        PAGES.put("app/download.html", "下载新版本");
    }

    static final class User {
        int id;
        String phone, password, nick, avatar = "", credential;
    }

    static final class Member {
        int id, deviceId, userId, role, status = 1;
        String created = LocalDateTime.now().format(STAMP);
    }

    static final class Usage {
        LocalDateTime start;
        int minutes, mode;
        String content;
    }

    static final class Device {
        int id;
        String uuid, parentPassword;
        JsonObject settings, inUsing, monitor;
        int monitorUpdates;
        final List<Usage> usage = new ArrayList<>();
        final List<JsonObject> apps = new ArrayList<>();
        final Map<String, Map<Integer, JsonObject>> items = new HashMap<>();
        JsonObject hope;

        /** A new device, or one whose last member left: settings, password and the parents' data start over. */
        void reset() {
            JsonObject s = new JsonObject();
            s.addProperty("id", id);
            s.addProperty("UUID", uuid);
            s.addProperty("title", "设备" + uuid.substring(Math.max(0, uuid.length() - 4)));
            s.addProperty("online_status", settings == null ? 1 : settings.get("online_status").getAsInt());
            for (String k : new String[]{"lock_status", "mode_type", "screen_status", "child_can_download",
                    "once_use_time", "once_rest_time", "weekday_use_time", "restday_use_time", "disable_time_repeat"}) {
                s.addProperty(k, 0);
            }
            s.addProperty("power_status", 1);
            s.addProperty("brightness", 50);
            s.addProperty("volume", 50);
            s.addProperty("clock_volume", 50);
            s.addProperty("disable_start_time", "");
            s.addProperty("disable_end_time", "");
            settings = s;
            parentPassword = null;
            hope = null;
            for (String k : KINDS) items.put(k, new LinkedHashMap<>());
        }

        String title() {
            return settings.get("title").getAsString();
        }
    }

    /** A failure answer: HTTP 200 with this code, message and data. */
    static final class Fail extends RuntimeException {
        final int code;
        final Object data;

        Fail(int code, String msg, Object data) {
            super(msg);
            this.code = code;
            this.data = data;
        }

        Fail(String msg) {
            this(FAIL, msg, null);
        }
    }

    /** One request: route key with numbers as #, the numbers, the JSON body merged with the query, the caller. */
    static final class Req {
        String key, token, msg = "操作成功";
        final List<Integer> ids = new ArrayList<>();
        JsonObject in = new JsonObject();
        byte[] raw;
        String contentType;
        User user;

        String s(String k) {
            JsonElement e = in.get(k);
            return e == null || e.isJsonNull() ? null : e.getAsString();
        }

        int n(String k) {
            try {
                return Integer.parseInt(s(k).trim());
            } catch (RuntimeException e) {
                throw new Fail("参数错误：" + k);
            }
        }

        boolean has(String k) {
            return s(k) != null;
        }
    }

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final SecureRandom random = new SecureRandom();
    private final KeyPair keys;
    private final HttpServer http;
    private int seq;
    private String latestVersion = "v1.1.4";
    private int latestVersionCode = FIRST_VERSION_CODE;
    private int upgradeType = 1;
    private final Map<Integer, User> users = new LinkedHashMap<>();
    private final Map<String, Integer> tokens = new HashMap<>();
    private final Map<String, String> captchas = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>(), lastSms = new HashMap<>();
    private final Map<String, Long> smsSentAt = new HashMap<>();
    private final Map<Integer, Device> devices = new LinkedHashMap<>();
    private final Map<Integer, Member> members = new LinkedHashMap<>();
    private final List<Member> applications = new ArrayList<>();
    private final List<JsonObject> notices = new ArrayList<>();
    private final Map<String, List<Integer>> pendingInvites = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();

    private StandInBackend(int port) throws IOException, GeneralSecurityException {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048, random);
        keys = generator.generateKeyPair();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts the stand-in on 127.0.0.1; port 0 takes a free port. */
    public static StandInBackend start(int port) {
        try {
            return new StandInBackend(port);
        } catch (IOException | GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void main(String[] args) {
        StandInBackend server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        for (int i = 1; i < args.length; i++) server.registerDevice(args[i]);
        System.out.println("base URL: " + server.baseUrl());
        System.out.println("storage URL: " + server.storageUrl());
        System.out.println("public key: " + server.publicKeyBase64());
        System.out.println("SMS codes: GET " + server.baseUrl() + "_standin/sms?phone=PHONE");
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** The pages and files (agreements, uploaded avatars) come from the same server. */
    public String storageUrl() {
        return baseUrl();
    }

    /** X.509 public key, Base64 without line breaks, for the app's RSA setting. */
    public String publicKeyBase64() {
        return Base64.getEncoder().encodeToString(keys.getPublic().getEncoded());
    }

    public void stop() {
        http.stop(0);
    }

    // ---- hooks: what the child device and the SMS gateway would do ----

    /** The last SMS code sent to this phone, of any type, or null. */
    public synchronized String lastSmsCode(String phone) {
        return lastSms.get(phone);
    }

    /** The child device comes online with this UUID (the text of the QR code it shows); returns its id. */
    public synchronized int registerDevice(String uuid) {
        Device d = byUuid(uuid);
        if (d == null) {
            d = new Device();
            d.id = ++seq;
            d.uuid = uuid;
            d.reset();
            devices.put(d.id, d);
        }
        return d.id;
    }

    public synchronized void setOnline(String uuid, boolean online) {
        device(uuid).settings.addProperty("online_status", online ? 1 : 0);
    }

    /** The app now in use on the device (appName null: none); the app joins the device's app list. */
    public synchronized void appInUse(String uuid, int appId, String appName, String packageName) {
        Device d = device(uuid);
        d.inUsing = appName == null ? null : obj("app_id", appId, "app_name", appName, "package_name", packageName);
        if (appName != null && d.apps.stream().noneMatch(a -> a.get("app_id").getAsInt() == appId)) {
            d.apps.add(obj("app_id", appId, "app_name", appName, "package_name", packageName, "app_image", "",
                    "app_type", 0, "download_url", "", "has_new_package", 0, "is_child_show", 1,
                    "is_not_remove", 0, "limit_time", 0));
        }
    }

    /** The child device starts (1), pauses (2) or finishes (3) its clock-in tasks of this title. */
    public synchronized void taskStatus(String uuid, String title, int status) {
        device(uuid).items.get("task").values().stream().filter(t -> t.get("title").getAsString().equals(title))
                .forEach(t -> t.addProperty("status", status));
    }

    /** A usage record: start "yyyy-MM-dd HH:mm", minutes, mode (0 normal, 1 child), what was used. */
    public synchronized void addUsage(String uuid, String start, int minutes, int mode, String content) {
        Usage u = new Usage();
        u.start = LocalDateTime.parse(start, MINUTE);
        u.minutes = minutes;
        u.mode = mode;
        u.content = content;
        device(uuid).usage.add(u);
    }

    /** How often the app updated the device's monitor stream (PUT monitor/{id}). */
    public synchronized int monitorUpdates(String uuid) {
        return device(uuid).monitorUpdates;
    }

    /** A new release: check_upgrade and latest_version answer with it. */
    public synchronized void publishVersion(String version, int versionCode) {
        latestVersion = version;
        latestVersionCode = versionCode;
    }

    /** Whether the app must install a newer release (check_upgrade answers type 2) or may skip it (1). */
    public synchronized void forceUpgrade(boolean forced) {
        upgradeType = forced ? 2 : 1;
    }

    private Device device(String uuid) {
        Device d = byUuid(uuid);
        if (d == null) throw new IllegalArgumentException("unknown device " + uuid);
        return d;
    }

    // ---- transport ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            Req r = new Req();
            r.raw = ex.getRequestBody().readAllBytes();
            r.contentType = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
            StringBuilder key = new StringBuilder(ex.getRequestMethod()).append(' ');
            for (String seg : path.split("/")) {
                if (seg.matches("\\d{1,9}")) {
                    r.ids.add(Integer.parseInt(seg));
                    seg = "#";
                }
                key.append(seg).append('/');
            }
            r.key = key.substring(0, key.length() - 1);
            String auth = ex.getRequestHeaders().getFirst("Authorization");
            r.token = auth == null ? "" : auth.replaceFirst("^Bearer\\s*", "").trim();
            byte[] out;
            String type = "application/json; charset=utf-8";
            synchronized (this) {
                if (ex.getRequestMethod().equals("GET") && (PAGES.containsKey(path) || files.containsKey(path)
                        || path.equals("files/service_qr.png"))) {
                    out = PAGES.containsKey(path) ? page(PAGES.get(path)) : file(path);
                    type = path.endsWith(".html") ? "text/html; charset=utf-8" : "image/png";
                } else {
                    out = answer(r, ex.getRequestURI().getRawQuery());
                }
            }
            if (out == null) {
                ex.sendResponseHeaders(404, -1);
                return;
            }
            ex.getResponseHeaders().set("Content-Type", type);
            ex.sendResponseHeaders(200, out.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(out);
            }
        } finally {
            ex.close();
        }
    }

    private byte[] answer(Req r, String query) {
        JsonObject reply = new JsonObject();
        try {
            if (!r.contentType.startsWith("multipart/")) {
                String body = new String(r.raw, StandardCharsets.UTF_8);
                if (!body.isBlank()) r.in = JsonParser.parseString(body).getAsJsonObject();
                r.in.remove("source");
            }
            if (query != null) {
                for (String pair : query.split("&")) {
                    String[] kv = pair.split("=", 2);
                    String k = URLDecoder.decode(kv[0], StandardCharsets.UTF_8);
                    if (!k.equals("source") && !r.in.has(k)) {
                        r.in.addProperty(k, kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
                    }
                }
            }
            Integer uid = tokens.get(r.token);
            r.user = uid == null ? null : users.get(uid);
            if (r.user == null && !OPEN.contains(r.key) && !r.key.startsWith("GET _standin/")) {
                throw new Fail(NOT_LOGGED_IN, "请先登录", null);
            }
            Object data = route(r);
            if (data == null) return null;
            reply.addProperty("code", OK);
            reply.addProperty("msg", r.msg);
            reply.add("data", gson.toJsonTree(data));
        } catch (Fail f) {
            reply.addProperty("code", f.code);
            reply.addProperty("msg", f.getMessage());
            if (f.data != null) reply.add("data", gson.toJsonTree(f.data));
        } catch (RuntimeException e) {
            reply.addProperty("code", FAIL);
            reply.addProperty("msg", "请求有误：" + e.getMessage());
        }
        return gson.toJson(reply).getBytes(StandardCharsets.UTF_8);
    }

    private byte[] page(String title) {
        return ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>"
                + title + "</h1><p>本页由测试用的替身服务器提供。</p></body></html>").getBytes(StandardCharsets.UTF_8);
    }

    /** Uploaded avatars, and the customer service QR placeholder (one solid square). */
    private byte[] file(String path) {
        if (!files.containsKey(path)) {
            BufferedImage image = new BufferedImage(240, 240, BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < 240; x++) for (int y = 0; y < 240; y++) image.setRGB(x, y, 0x2E7D32);
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            try {
                ImageIO.write(image, "png", png);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            files.put(path, png.toByteArray());
        }
        return files.get(path);
    }

    private Object route(Req r) {
        switch (r.key) {
            case "GET _standin/sms":
                if (!lastSms.containsKey(r.s("phone"))) throw new Fail("没有发给该号码的验证码");
                return lastSms.get(r.s("phone"));
            // account
            case "POST api/verification_code/captcha": return captcha(r);
            case "POST api/verification_code/send": return sendCode(r);
            case "POST api/verification_code/check":
                if (!codeMatches(r.s("phone"), r.n("code_type"), r.s("code"))) throw new Fail(10042, "验证码错误", null);
                return true;
            case "POST api/phone_is_exist": return obj("is_exist", byPhone(decrypt(r.s("phone"))) != null);
            case "POST api/login": return passwordLogin(r);
            case "POST api/v1/user/login": return credentialLogin(r);
            case "POST api/v1/user/login/third_bind_phone": return bindPhone(r);
            case "POST api/user/reset_password": return resetPassword(r);
            case "GET api/logout":
                tokens.remove(r.token);
                r.msg = "已退出登录";
                return true;
            case "GET api/user/get_user_info":
                return obj("id", r.user.id, "phone", r.user.phone, "nick_name", r.user.nick, "avatar", r.user.avatar);
            case "POST api/user/update_user_info": return updateUser(r);
            case "POST api/user/upload_avatar": return uploadAvatar(r);
            case "POST api/v1/user/cancel_account": return cancelAccount(r);
            case "GET api/app/get_customer_service": return obj("service_link", baseUrl() + "files/service_qr.png");
            case "POST api/app/latest_version":
                return obj("app_upgrade_type", latestVersionCode > FIRST_VERSION_CODE ? upgradeType : 0,
                        "device_upgrade_type", 0, "app_version", latestVersion, "version_code", latestVersionCode,
                        "android_url", baseUrl() + "app/download.html");
            case "POST api/v1/app/check_upgrade":
                return obj("app_upgrade_type", latestVersion.equals(r.s("app_version")) ? 0 : upgradeType,
                        "device_upgrade_type", 0, "app_version", latestVersion, "upgrade_tip_title", "发现新版本",
                        "upgrade_tip_content", "新版本 " + latestVersion + " 已发布", "download_url",
                        baseUrl() + "app/download.html");
            case "GET api/v2/monitor/text_prompt": return obj("bottom_prompt", "远程查看时，孩子的设备上会显示提示");
            // devices, members, applications
            case "GET api/app/user_device_list": return deviceList(r);
            case "GET api/v1/device/has_main_user": return mainUser(r);
            case "POST api/v1/device/bind": return bind(r);
            case "GET api/v1/device_member_applications": return obj("list", applicationList(r));
            case "POST api/v1/device_member_applications": return invite(r);
            case "PUT api/v1/device_member_applications": return decideApplication(r, true);
            case "DELETE api/v1/device_member_applications": return decideApplication(r, false);
            case "POST api/v1/device/apply_pass_notify": return noticeList(r);
            case "POST api/v1/device/confirm_apply_pass_notify":
                notices.removeIf(x -> x.get("user_id").getAsInt() == r.user.id && x.get("id").getAsInt() == r.n("id"));
                return true;
            case "GET api/v1/device_members": return obj("list", memberList(member(r, r.n("device_id")).deviceId));
            case "DELETE api/v1/device_members/#": return removeMember(r, members.get(r.ids.get(0)));
            case "POST api/device/unbind": return removeMember(r, membership(r.user.id, r.n("device_id")));
            case "POST api/v1/device/change_main_account": return changeAdmin(r);
            // one device
            case "POST api/v1/device/#/set_parent_passwd": return setParentPassword(r);
            case "POST api/device/#/reset_parent_passwd": return changeParentPassword(r);
            case "GET api/device/#/isset_parent_passwd":
                return obj("paratent_pass_isset", dev(r).parentPassword != null);
            case "POST api/device/#/parent_passwd_check":
                if (dev(r).parentPassword == null || !dev(r).parentPassword.equals(decrypt(r.s("password")))) {
                    throw new Fail("口令错误");
                }
                return true;
            case "GET api/device/#": return dev(r).settings.deepCopy();
            case "POST api/device/#/update": return updateDevice(r);
            case "GET api/device/#/lock":
            case "GET api/device/#/unlock":
                boolean lock = r.key.endsWith("/lock");
                dev(r).settings.addProperty("lock_status", lock ? 1 : 0);
                r.msg = lock ? "已锁定" : "已解锁";
                return true;
            case "POST api/device/#/forbidden_app": return forbidApp(r);
            case "POST api/device/#/child_can_download":
                dev(r).settings.addProperty("child_can_download", r.n("child_can_download"));
                return true;
            case "GET api/device/#/app_list": return appList(r);
            case "POST api/device/#/update_device_app": return updateApps(r);
            case "GET api/device/#/use_records": return useRecords(r);
            case "GET api/device/#/record_statics": return chart(r);
            case "POST api/device/#/monitor":
            case "PUT api/device/#/monitor/#":
            case "GET api/device/#/monitor/#/healthcheck":
                return monitor(r);
            // parents' tasks, reminders, goals, notes, family
            case "GET api/clock/task/app/index": return taskIndex(r);
            case "GET api/clock/task/list": return taskList(r);
            case "POST api/clock/task/add": return save(r, "task", null);
            case "POST api/clock/task/#/update": return save(r, "task", r.ids.get(0));
            case "POST api/clock/task/#/delete": return delete(r, "task", r.ids.get(0));
            case "GET api/clock/important/list": return importantList(r);
            case "POST api/clock/important/add": return save(r, "important", null);
            case "POST api/clock/important/update": return save(r, "important", r.n("id"));
            case "POST api/clock/important/delete": return delete(r, "important", r.n("id"));
            case "GET api/clock/long_goals/list": return list(r, "long_goals");
            case "POST api/clock/long_goals/add": return save(r, "long_goals", null);
            case "POST api/clock/long_goals/update": return save(r, "long_goals", r.n("id"));
            case "POST api/clock/long_goals/delete": return delete(r, "long_goals", r.n("id"));
            case "GET api/clock/note/list": return list(r, "note");
            case "POST api/clock/note/add": return save(r, "note", null);
            case "POST api/clock/note/update": return save(r, "note", r.n("id"));
            case "POST api/clock/note/delete": return delete(r, "note", r.n("id"));
            case "GET api/clock/family_members/list": return list(r, "family_members");
            case "POST api/clock/family_members/add": return save(r, "family_members", null);
            case "POST api/clock/family_members/delete": return delete(r, "family_members", r.n("id"));
            case "POST api/clock/family_hope/update": return saveHope(r);
            default: return null;
        }
    }

    // ---- accounts, codes, RSA ----

    private Object captcha(Req r) {
        float position;
        try {
            position = Float.parseFloat(r.s("captcha_code"));
        } catch (RuntimeException e) {
            throw new Fail("验证失败");
        }
        if (position < 0 || position > 375) throw new Fail("验证失败");
        byte[] nonce = new byte[16];
        random.nextBytes(nonce);
        captchas.put(Base64.getEncoder().encodeToString(nonce), r.s("captcha_code"));
        return obj("unique_id", Base64.getEncoder().encodeToString(rsa(Cipher.ENCRYPT_MODE, keys.getPrivate(), nonce)));
    }

    private Object sendCode(Req r) {
        String phone = r.s("phone");
        int type = r.n("code_type");
        String nonce = Base64.getEncoder().encodeToString(rsa(Cipher.DECRYPT_MODE, keys.getPrivate(),
                Base64.getMimeDecoder().decode(String.valueOf(r.s("unique_id")))));
        String position = captchas.remove(nonce);
        if (position == null || !position.equals(r.s("captcha_code"))) throw new Fail("图形验证已失效，请重新验证");
        if (phone == null || !phone.matches("1\\d{10}")) throw new Fail("手机号格式错误");
        User owner = byPhone(phone);
        User caller = users.get(tokens.get(r.token));
        if (type == 1 && owner != null) throw new Fail("该手机号已注册");
        if ((type == 2 || type == 4 || type == 5 || type == 6) && owner == null) throw new Fail("该手机号未注册");
        if ((type == 5 || type == 6) && owner != caller) throw new Fail("请使用本账号的手机号");
        if ((type == 7 || type == 10) && owner != null && owner != caller) throw new Fail("该手机号已被其他账号使用");
        String key = phone + "#" + type;
        long now = System.currentTimeMillis();
        if (now - smsSentAt.getOrDefault(key, 0L) < 60_000) throw new Fail(10035, "发送过于频繁，请60秒后再试", null);
        String code = String.format("%06d", random.nextInt(1_000_000));
        smsCodes.put(key, code);
        smsSentAt.put(key, now);
        lastSms.put(phone, code);
        r.msg = "验证码已发送";
        return true;
    }

    private boolean codeMatches(String phone, int type, String code) {
        return code != null && code.equals(smsCodes.get(phone + "#" + type));
    }

    private String decrypt(String base64) {
        if (base64 == null || base64.isEmpty()) throw new Fail("参数错误");
        return new String(rsa(Cipher.DECRYPT_MODE, keys.getPrivate(), Base64.getMimeDecoder().decode(base64)),
                StandardCharsets.UTF_8);
    }

    private byte[] rsa(int mode, Key key, byte[] data) {
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(mode, key);
            return cipher.doFinal(data);
        } catch (GeneralSecurityException | RuntimeException e) {
            throw new Fail("加密数据无效");
        }
    }

    private User byPhone(String phone) {
        for (User u : users.values()) if (phone != null && phone.equals(u.phone)) return u;
        return null;
    }

    private User newUser(String phone, String credential) {
        User u = new User();
        u.id = ++seq;
        u.credential = credential;
        u.nick = "用户" + (phone == null ? u.id : phone.substring(7));
        users.put(u.id, u);
        setPhone(u, phone);
        return u;
    }

    /** Sets the phone; invitations waiting for it make the user a member. */
    private void setPhone(User u, String phone) {
        u.phone = phone;
        List<Integer> invited = phone == null ? null : pendingInvites.remove(phone);
        if (invited != null) {
            for (int deviceId : invited) {
                if (devices.containsKey(deviceId) && membership(u.id, deviceId) == null) join(u, devices.get(deviceId));
            }
        }
    }

    private Object token(User u) {
        String token = Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
        tokens.put(token, u.id);
        return obj("access_token", token);
    }

    private Object passwordLogin(Req r) {
        User u = byPhone(r.s("phone"));
        if (u == null) throw new Fail(10004, "账号不存在", null);
        if (u.password == null || !u.password.equals(decrypt(r.s("password")))) throw new Fail(10021, "密码错误", null);
        r.msg = "登录成功";
        return token(u);
    }

    private Object credentialLogin(Req r) {
        int type = r.n("identity_type");
        String credential = r.s("credential");
        if (credential == null || credential.isEmpty()) throw new Fail("登录信息缺失");
        User u;
        if (type == 1) {
            String phone = r.s("identifier");
            if (!codeMatches(phone, 8, credential)) throw new Fail("验证码错误");
            smsCodes.remove(phone + "#8");
            u = byPhone(phone);
            if (u == null) u = newUser(phone, null);
        } else if (type == 3 || type == 4) {
            // A WeChat (3) or Douyin (4) code is USER.NONCE: the account is that service's user, as a code exchange tells.
            String key = type + ":" + credential.split("\\.", 2)[0];
            u = users.values().stream().filter(x -> key.equals(x.credential)).findFirst().orElse(null);
            if (u == null) u = newUser(null, key);
        } else {
            throw new Fail("不支持的登录方式");
        }
        r.msg = "登录成功";
        return token(u);
    }

    private Object bindPhone(Req r) {
        String phone = r.s("bind_phone");
        if (!codeMatches(phone, 10, r.s("code"))) throw new Fail("验证码错误");
        User owner = byPhone(phone);
        if (owner != null && owner != r.user) throw new Fail("该手机号已被其他账号绑定");
        setPhone(r.user, phone);
        r.msg = "绑定成功";
        return obj("access_token", r.token);
    }

    private Object resetPassword(Req r) {
        String phone = r.s("phone");
        int type = r.n("code_type");
        if (!codeMatches(phone, type, r.s("code"))) throw new Fail("验证码错误");
        String password = decrypt(r.s("password"));
        User u = byPhone(phone);
        if (u == null && type == 1) u = newUser(phone, null);
        if (u == null) throw new Fail(10004, "账号不存在", null);
        u.password = password;
        r.msg = "密码已设置";
        return true;
    }

    private Object updateUser(Req r) {
        String nick = r.s("nick_name");
        if (nick != null && !nick.isEmpty()) {
            r.user.nick = nick;
        } else {
            String phone = r.s("change_phone");
            if (!codeMatches(phone, 7, r.s("code"))) throw new Fail("验证码错误");
            User owner = byPhone(phone);
            if (owner != null && owner != r.user) throw new Fail("该手机号已被其他账号使用");
            setPhone(r.user, phone);
        }
        r.msg = "修改成功";
        return true;
    }

    /** Multipart form with the file in part "pic"; the avatar becomes a file this server serves. */
    private Object uploadAvatar(Req r) {
        String boundary = r.contentType.replaceFirst(".*boundary=\"?([^\";]+)\"?.*", "$1");
        String body = new String(r.raw, StandardCharsets.ISO_8859_1);
        for (String part : body.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            if (head < 0 || !part.substring(0, head).contains("name=\"pic\"")) continue;
            String name = part.substring(0, head).replaceFirst("(?s).*filename=\"([^\"]*)\".*", "$1");
            String path = "files/avatar/" + r.user.id + "_" + name.replaceAll("[^\\w.]", "_");
            files.put(path, part.substring(head + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1));
            r.user.avatar = baseUrl() + path;
            r.msg = "上传成功";
            return r.user.avatar;
        }
        throw new Fail("没有收到图片");
    }

    private Object cancelAccount(Req r) {
        JsonArray blocking = new JsonArray();
        for (Member m : memberships(r.user.id)) {
            if (m.role == 1 && memberList(m.deviceId).size() > 1) blocking.add(obj("title", devices.get(m.deviceId).title()));
        }
        if (blocking.size() > 0) throw new Fail(10068, "请先将以下设备的管理员移交他人", blocking);
        for (Member m : memberships(r.user.id)) leave(m);
        applications.removeIf(a -> a.userId == r.user.id);
        notices.removeIf(x -> x.get("user_id").getAsInt() == r.user.id);
        tokens.values().removeIf(id -> id == r.user.id);
        users.remove(r.user.id);
        r.msg = "账号已注销";
        return new JsonArray();
    }

    // ---- devices, members, applications ----

    private Device byUuid(String uuid) {
        for (Device d : devices.values()) if (d.uuid.equals(uuid)) return d;
        return null;
    }

    private List<Member> memberships(int userId) {
        List<Member> list = new ArrayList<>();
        for (Member m : members.values()) if (m.userId == userId) list.add(m);
        return list;
    }

    private Member membership(int userId, int deviceId) {
        for (Member m : members.values()) if (m.userId == userId && m.deviceId == deviceId) return m;
        return null;
    }

    private Member admin(int deviceId) {
        for (Member m : members.values()) if (m.deviceId == deviceId && m.role == 1) return m;
        return null;
    }

    private int adminCount(int userId) {
        return (int) memberships(userId).stream().filter(m -> m.role == 1).count();
    }

    /** The caller's membership of the device, or a failure. */
    private Member member(Req r, int deviceId) {
        Member m = membership(r.user.id, deviceId);
        if (m == null || !devices.containsKey(deviceId)) throw new Fail("您不是该设备的成员");
        return m;
    }

    private Member requireAdmin(Req r, int deviceId) {
        Member m = member(r, deviceId);
        if (m.role != 1) throw new Fail("仅管理员可操作");
        return m;
    }

    /** The device in the path ({device_id} or {id}), which the caller must be a member of. */
    private Device dev(Req r) {
        return devices.get(member(r, r.ids.get(0)).deviceId);
    }

    /** The device in the body or query (device_id). */
    private Device bodyDev(Req r) {
        return devices.get(member(r, r.n("device_id")).deviceId);
    }

    private Member join(User u, Device d) {
        Member m = new Member();
        m.id = ++seq;
        m.deviceId = d.id;
        m.userId = u.id;
        m.role = admin(d.id) == null ? 1 : 0;
        members.put(m.id, m);
        Member a = admin(d.id);
        if (m != a) {
            notices.add(obj("id", ++seq, "user_id", u.id, "device_id", d.id, "title", d.title(),
                    "main_user_phone", users.get(a.userId).phone));
        }
        return m;
    }

    /** Removes a membership; a device with no members left starts over. */
    private void leave(Member m) {
        members.remove(m.id);
        if (memberList(m.deviceId).isEmpty()) devices.get(m.deviceId).reset();
    }

    private JsonObject memberView(Member m) {
        User u = users.get(m.userId);
        return obj("id", m.id, "device_member_id", m.id, "device_id", m.deviceId, "user_id", m.userId,
                "role", m.role, "status", m.status, "phone", u.phone, "nick_name", u.nick, "avatar", u.avatar,
                "user_phone", u.phone, "user_nick_name", u.nick, "user_avator", u.avatar,
                "device_title", devices.get(m.deviceId).title(), "created_at", m.created, "updated_at", m.created);
    }

    private JsonArray memberList(int deviceId) {
        JsonArray list = new JsonArray();
        for (Member m : members.values()) if (m.deviceId == deviceId) list.add(memberView(m));
        return list;
    }

    private Object deviceList(Req r) {
        JsonArray list = new JsonArray();
        for (Member m : memberships(r.user.id)) {
            Device d = devices.get(m.deviceId);
            Member a = admin(d.id);
            list.add(obj("id", d.id, "device_name", d.title(), "online_status", d.settings.get("online_status"),
                    "mode_type", d.settings.get("mode_type"), "isset_parent_passwd", d.parentPassword != null,
                    "main_user", a == null ? null : memberView(a)));
        }
        return list;
    }

    private Object mainUser(Req r) {
        Device d = byUuid(String.valueOf(r.s("UUID")));
        if (d == null) throw new Fail("设备不存在");
        Member a = admin(d.id);
        return obj("has_main_user", a != null, "main_user", a == null ? null : memberView(a));
    }

    private Object bind(Req r) {
        Device d = byUuid(String.valueOf(r.s("UUID")));
        if (d == null) throw new Fail("设备不存在，请确认设备已联网");
        if (membership(r.user.id, d.id) != null) throw new Fail(10014, "您已绑定该设备", null);
        if (admin(d.id) == null) {
            if (adminCount(r.user.id) >= MAX_ADMIN_DEVICES) throw new Fail(10064, "您管理的设备数量已达上限", null);
            r.msg = "绑定成功";
            return memberView(join(r.user, d));
        }
        Member a = null;
        for (Member x : applications) if (x.userId == r.user.id && x.deviceId == d.id) a = x;
        if (a == null) {
            a = new Member();
            a.id = ++seq;
            a.deviceId = d.id;
            a.userId = r.user.id;
            a.status = 0;
            applications.add(a);
        }
        r.msg = "申请已发送";
        return memberView(a);
    }

    private JsonArray applicationList(Req r) {
        JsonArray list = new JsonArray();
        for (Member a : applications) {
            Member m = membership(r.user.id, a.deviceId);
            if (m != null && m.role == 1) list.add(memberView(a));
        }
        return list;
    }

    private Object invite(Req r) {
        Device d = devices.get(requireAdmin(r, r.n("device_id")).deviceId);
        String phone = r.s("user_phone");
        if (phone == null || !phone.matches("1\\d{10}")) throw new Fail("手机号格式错误");
        User u = byPhone(phone);
        if (u == null) {
            List<Integer> invited = pendingInvites.computeIfAbsent(phone, k -> new ArrayList<>());
            if (!invited.contains(d.id)) invited.add(d.id);
            throw new Fail(10067, "该手机号尚未注册，注册后即加入设备", null);
        }
        if (membership(u.id, d.id) != null) throw new Fail("该用户已是设备成员");
        applications.removeIf(a -> a.userId == u.id && a.deviceId == d.id);
        join(u, d);
        r.msg = "邀请成功";
        return true;
    }

    private Object decideApplication(Req r, boolean agree) {
        Device d = devices.get(requireAdmin(r, r.n("device_id")).deviceId);
        int userId = r.n("user_id");
        if (!applications.removeIf(a -> a.userId == userId && a.deviceId == d.id)) throw new Fail("申请不存在");
        if (agree && users.containsKey(userId) && membership(userId, d.id) == null) join(users.get(userId), d);
        r.msg = agree ? "已同意" : "已拒绝";
        return true;
    }

    private Object noticeList(Req r) {
        JsonArray list = new JsonArray();
        for (JsonObject x : notices) if (x.get("user_id").getAsInt() == r.user.id) list.add(x);
        return list;
    }

    private Object removeMember(Req r, Member m) {
        if (m == null) throw new Fail("成员不存在");
        Member caller = member(r, m.deviceId);
        if (m == caller) {
            if (m.role == 1 && memberList(m.deviceId).size() > 1) throw new Fail("请先移交管理员");
            r.msg = "已解绑";
        } else {
            if (caller.role != 1) throw new Fail("仅管理员可移除成员");
            r.msg = "已移除";
        }
        leave(m);
        return true;
    }

    private Object changeAdmin(Req r) {
        Member caller = requireAdmin(r, r.n("device_id"));
        Member target = members.get(r.n("user_device_id"));
        if (target == null || target.deviceId != caller.deviceId || target == caller) throw new Fail("成员不存在");
        if (adminCount(target.userId) >= MAX_ADMIN_DEVICES) throw new Fail(10064, "对方绑定设备数量过多", null);
        caller.role = 0;
        target.role = 1;
        r.msg = "已移交管理员";
        return true;
    }

    // ---- one device ----

    private Object setParentPassword(Req r) {
        Device d = devices.get(requireAdmin(r, r.ids.get(0)).deviceId);
        int type = r.n("code_type");
        if ((type != 5 && type != 6) || !codeMatches(r.user.phone, type, r.s("code"))) throw new Fail("验证码错误");
        String password = decrypt(r.s("password"));
        if (!password.matches("\\d{6}")) throw new Fail("口令须为6位数字");
        d.parentPassword = password;
        r.msg = "家长口令已设置";
        return true;
    }

    private Object changeParentPassword(Req r) {
        Device d = devices.get(requireAdmin(r, r.ids.get(0)).deviceId);
        if (d.parentPassword == null || !d.parentPassword.equals(decrypt(r.s("old_password")))) {
            throw new Fail("原口令错误");
        }
        String password = decrypt(r.s("new_password"));
        if (!password.matches("\\d{6}")) throw new Fail("口令须为6位数字");
        d.parentPassword = password;
        r.msg = "家长口令已修改";
        return true;
    }

    private Object updateDevice(Req r) {
        Device d = dev(r);
        for (String k : DEVICE_KEYS) {
            if (!r.has(k)) continue;
            if (k.equals("title") || k.startsWith("disable_") && k.endsWith("_time")) {
                if (k.equals("title") && r.s(k).trim().isEmpty()) throw new Fail("名称不能为空");
                d.settings.addProperty(k, r.s(k));
            } else {
                int v = r.n(k);
                if (k.equals("mode_type") && v != 0 && v != 1) throw new Fail("参数错误：mode_type");
                d.settings.addProperty(k, v);
            }
        }
        // The device shuts down when told to power off, and so goes offline.
        if (r.has("power_status") && r.n("power_status") == 0) d.settings.addProperty("online_status", 0);
        r.msg = "设置成功";
        return true;
    }

    private Object forbidApp(Req r) {
        Device d = dev(r);
        int appId = r.n("app_id");
        if (d.inUsing != null && d.inUsing.get("app_id").getAsInt() == appId) d.inUsing = null;
        for (JsonObject a : d.apps) if (a.get("app_id").getAsInt() == appId) a.addProperty("is_child_show", 0);
        r.msg = "已禁用";
        return true;
    }

    private Object appList(Req r) {
        Device d = dev(r);
        int page = r.has("page") ? r.n("page") : 1;
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * 20; i >= 0 && i < Math.min(d.apps.size(), page * 20); i++) list.add(d.apps.get(i));
        return obj("list", list, "total", d.apps.size());
    }

    private Object updateApps(Req r) {
        Device d = dev(r);
        JsonElement sent = r.in.get("apps_data");
        if (sent == null || !sent.isJsonArray()) throw new Fail("参数错误：apps_data");
        for (JsonElement e : sent.getAsJsonArray()) {
            JsonObject in = e.getAsJsonObject();
            for (JsonObject a : d.apps) {
                if (!a.get("app_id").equals(in.get("app_id"))) continue;
                for (String k : in.keySet()) a.add(k, in.get(k));
            }
        }
        return true;
    }

    private Object monitor(Req r) {
        Device d = dev(r);
        if (d.settings.get("online_status").getAsInt() != 1) throw new Fail(0, "设备不在线", null);
        if (r.key.startsWith("POST")) {
            d.monitor = obj("monitor_id", ++seq, "pull_stream_id", ++seq, "live_url", baseUrl() + "live/" + seq);
        } else if (d.monitor == null || d.monitor.get("monitor_id").getAsInt() != r.ids.get(1)) {
            throw new Fail("监控不存在");
        } else if (r.key.startsWith("PUT")) {
            d.monitor.addProperty("pull_stream_id", r.n("pull_stream_id"));
            d.monitorUpdates++;
        }
        JsonObject m = d.monitor.deepCopy();
        if (d.inUsing != null) m.add("in_using", d.inUsing);
        return m;
    }

    private JsonObject clockTask(Device d) {
        int finished = (int) d.items.get("task").values().stream().filter(t -> t.get("status").getAsInt() >= 3).count();
        return obj("total_num", d.items.get("task").size(), "finish_num", finished);
    }

    private Object useRecords(Req r) {
        Device d = dev(r);
        int dateType = r.n("date_type"), page = r.has("page") ? r.n("page") : 1;
        LocalDate today = LocalDate.now(), from = dateType == 1 ? today
                : dateType == 2 ? today.minusDays(today.getDayOfWeek().getValue() - 1) : LocalDate.MIN;
        List<Usage> found = new ArrayList<>();
        int minutes = 0;
        for (Usage u : d.usage) {
            if (u.start.toLocalDate().isBefore(from) || r.has("mode_type") && u.mode != r.n("mode_type")) continue;
            found.add(u);
            minutes += u.minutes;
        }
        found.sort((a, b) -> b.start.compareTo(a.start));
        JsonArray list = new JsonArray();
        JsonObject day = null;
        for (int i = (page - 1) * 15; i >= 0 && i < Math.min(found.size(), page * 15); i++) {
            Usage u = found.get(i);
            String date = u.start.toLocalDate().format(DAY);
            if (day == null || !day.get("time").getAsString().equals(date)) {
                day = obj("time", date, "record", new JsonArray());
                list.add(day);
            }
            day.getAsJsonArray("record").add(obj("start_time", u.start.format(DateTimeFormatter.ofPattern("HH:mm")),
                    "content", u.content));
        }
        // total: the records on this page, which the app reads to tell whether more pages follow.
        int onPage = Math.max(0, Math.min(found.size() - (page - 1) * 15, 15));
        return obj("clock_task", clockTask(d), "in_using", d.inUsing, "list", list, "total", onPage,
                "total_use_time", String.valueOf(minutes));
    }

    private Object chart(Req r) {
        Device d = dev(r);
        JsonArray list = new JsonArray();
        for (int back = 6; back >= 0; back--) {
            LocalDate date = LocalDate.now().minusDays(back);
            int all = 0, child = 0;
            for (Usage u : d.usage) {
                if (!u.start.toLocalDate().equals(date)) continue;
                all += u.minutes;
                if (u.mode == 1) child += u.minutes;
            }
            list.add(obj("date", date.format(DAY), "day_of_the_week", WEEK[date.getDayOfWeek().getValue() - 1],
                    "all_day_total_use_time", all, "total_use_time", child));
        }
        return list;
    }

    // ---- tasks, reminders, long goals, notes, family members ----

    private Object taskIndex(Req r) {
        Device d = bodyDev(r);
        return obj("clock_task", clockTask(d), "family_hope", d.hope, "important_num", d.items.get("important").size(),
                "long_goals_num", d.items.get("long_goals").size(), "note_num", d.items.get("note").size());
    }

    private Object taskList(Req r) {
        Device d = bodyDev(r);
        List<JsonObject> tasks = new ArrayList<>(d.items.get("task").values());
        int page = r.has("page") ? r.n("page") : 1;
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * 10; i >= 0 && i < Math.min(tasks.size(), page * 10); i++) list.add(tasks.get(i));
        return obj("list", list, "total", tasks.size(), "today_finish_task_num", clockTask(d).get("finish_num"));
    }

    private Object importantList(Req r) {
        Map<LocalDate, JsonArray> days = new java.util.TreeMap<>();
        days.put(LocalDate.now(), new JsonArray());
        for (JsonElement e : (JsonArray) list(r, "important")) {
            LocalDate date = LocalDate.parse(e.getAsJsonObject().get("remained_date").getAsString().substring(0, 10));
            days.computeIfAbsent(date, k -> new JsonArray()).add(e);
        }
        JsonArray list = new JsonArray();
        days.forEach((date, items) -> list.add(obj("dateStr", date.format(DateTimeFormatter.ofPattern("yyyy.MM.dd")),
                "numDay", date.format(DateTimeFormatter.ofPattern("dd")),
                "weekday", WEEK[date.getDayOfWeek().getValue() - 1], "taskList", items)));
        return list;
    }

    /** The device's items of one kind, with what is computed on reading (remain_days, the note's family). */
    private Object list(Req r, String kind) {
        Device d = bodyDev(r);
        JsonArray list = new JsonArray();
        for (JsonObject item : d.items.get(kind).values()) {
            JsonObject view = item.deepCopy();
            String date = item.has("end_date") ? item.get("end_date").getAsString()
                    : item.has("remained_date") ? item.get("remained_date").getAsString().substring(0, 10) : null;
            if (date != null) view.addProperty("remain_days", ChronoUnit.DAYS.between(LocalDate.now(), LocalDate.parse(date)));
            if (kind.equals("note")) {
                JsonArray people = new JsonArray();
                for (String id : item.get("remind_person").getAsString().split(",")) {
                    JsonObject f = d.items.get("family_members").get(Integer.parseInt(id.trim()));
                    if (f != null) people.add(f);
                }
                view.add("remind_person", people);
            }
            list.add(view);
        }
        return list;
    }

    private Object save(Req r, String kind, Integer id) {
        Device d = bodyDev(r);
        Map<Integer, JsonObject> items = d.items.get(kind);
        JsonObject item = id == null ? obj("id", ++seq, "device_id", d.id) : items.get(id);
        if (item == null) throw new Fail("记录不存在");
        String title = r.s(kind.equals("family_members") ? "name_tag" : "title");
        if (title == null || title.trim().isEmpty()) throw new Fail("名称不能为空");
        switch (kind) {
            case "task":
                int duration = r.n("duration");
                if (duration <= 0) throw new Fail("时长须大于0");
                item.addProperty("duration", duration);
                item.addProperty("remarks", r.has("remarks") ? r.s("remarks") : "");
                if (id == null) item.addProperty("status", 0);
                break;
            case "important":
                LocalDateTime.parse(String.valueOf(r.s("remained_date")), STAMP);
                int repeat = r.n("repeat_type");
                if (repeat < 0 || repeat > 3) throw new Fail("参数错误：repeat_type");
                item.addProperty("remained_date", r.s("remained_date"));
                item.addProperty("repeat_type", repeat);
                break;
            case "long_goals":
                if (LocalDate.parse(String.valueOf(r.s("end_date"))).isBefore(LocalDate.now())) {
                    throw new Fail("结束日期不能早于今天");
                }
                if (id == null && items.size() >= 3) throw new Fail("最多3个长期目标");
                item.addProperty("end_date", r.s("end_date"));
                break;
            case "note":
                if (title.length() > 20) throw new Fail("标题最多20个字");
                if (id == null && items.size() >= 30) throw new Fail("最多30条便签");
                String[] people = String.valueOf(r.s("remind_person")).split(",");
                if (people.length > 5) throw new Fail("最多提醒5位家人");
                for (String p : people) {
                    if (!p.trim().matches("\\d+") || !d.items.get("family_members").containsKey(Integer.parseInt(p.trim()))) {
                        throw new Fail("请选择要提醒的家人");
                    }
                }
                item.addProperty("note_icon", r.s("note_icon"));
                item.addProperty("remind_person", r.s("remind_person"));
                break;
            default: // family_members
                if (!String.valueOf(r.s("icon")).matches("task_ic_family_\\d+")) throw new Fail("请选择头像");
                item.addProperty("icon", r.s("icon"));
                item.addProperty("create_at", LocalDateTime.now().format(STAMP));
                item.addProperty("name_tag", title);
                items.put(item.get("id").getAsInt(), item);
                r.msg = "添加成功";
                return true;
        }
        item.addProperty("title", title);
        items.put(item.get("id").getAsInt(), item);
        r.msg = "保存成功";
        return true;
    }

    private Object delete(Req r, String kind, int id) {
        if (bodyDev(r).items.get(kind).remove(id) == null) throw new Fail("记录不存在");
        r.msg = "已删除";
        return true;
    }

    private Object saveHope(Req r) {
        Device d = bodyDev(r);
        String content = r.s("content");
        if (content == null || content.trim().isEmpty() || content.length() > 20) throw new Fail("心愿为1到20个字");
        if (d.hope == null) d.hope = obj("id", ++seq);
        d.hope.addProperty("content", content);
        r.msg = "保存成功";
        return true;
    }

    /** A JSON object from key, value pairs; null values are left out. */
    private JsonObject obj(Object... pairs) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) {
            if (pairs[i + 1] != null) o.add((String) pairs[i], gson.toJsonTree(pairs[i + 1]));
        }
        return o;
    }
}
