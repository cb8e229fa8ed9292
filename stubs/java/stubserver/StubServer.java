package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.ftplet.Authority;
import org.apache.ftpserver.ftplet.UserManager;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.ClearTextPasswordEncryptor;
import org.apache.ftpserver.usermanager.PropertiesUserManagerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.ftpserver.usermanager.impl.WritePermission;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/**
 * Stands in for the app's backend (every *.example API host the code names: one backend) and its FTP
 * server. One JDK HttpServer on 127.0.0.1 routes by path whatever the host; an in-memory store is seeded
 * from stubserver/seed.json (what the doctor app and the admin site would have entered) and keeps what
 * the app posts. Replies are {"response":{"status":N,"message":"..."}, ...payload} in the shape of the
 * app's beans. An Apache FtpServer stores uploads under target/ftp; the HTTP server serves them back at
 * /remoteDir/fileName, and the seed's pictures /img/<kind>-<n>.png from one plain placeholder per kind,
 * stubserver/img-<kind>.png. Tests run it in-process (start / stop and the static API below).
 */
public class StubServer {
    // dictionary ids the app's code compares with
    private static final String SIGNED = "91e5b177-6abd-11e7-a274-02004c4f4f50";
    private static final String BROKEN = "dab88147-6abd-11e7-a274-02004c4f4f50";
    private static final String PENDING = "1a07b222-6adb-11e7-a274-02004c4f4f50";
    private static final String CONFIRMED = "417627fa-6adb-11e7-a274-02004c4f4f50";
    private static final String REFERRED = "527892dd-6adb-11e7-a274-02004c4f4f50";
    private static final String CANCELLED = "59882273-6adb-11e7-a274-02004c4f4f50";
    private static final Map<String, String> ORDER_STATUS = Map.of("1", "待支付", "2", "支付完成", "3", "支付超时");
    private static final Map<String, String> EXCHANGE_STATUS = Map.of("0", "未兑换", "1", "已兑换");
    // reading kind, then pairs of (value field, threshold name)
    private static final String[][] READINGS = {
            {"bloodPressure", "systolicBloodPressure", "systolicBloodPressure", "diastolicBloodPressure", "diastolicBloodPressure",
                    "heartRate", "heartRate"},
            {"fastingBloodGlucose", "bloodSugar", "fastingBloodSugar"},
            {"postprandialBloodSugar", "bloodSugar", "postprandialBloodSugar"},
            {"bloodOxygen", "bloodOxygen", "bloodOxygen"}};
    // h5 page kind -> collection, id field, title field
    private static final Map<String, String[]> PAGES = Map.of(
            "article", new String[]{"articles", "articleId", "articleTitle"},
            "announcement", new String[]{"announcements", "communityAnnouncementId", "title"},
            "banner", new String[]{"banners", "bannerId", "bannerTitle"},
            "report", new String[]{"reports", "healthReportId", "healthReportName"});
    private static final Pattern H5 = Pattern.compile("/h5/(\\w+)/([^/]+)\\.html");
    private static final Pattern SLEEP_PNG = Pattern.compile("/sleep/([^/]+)\\.png");
    private static final Pattern LEADING_NUMBER = Pattern.compile("^[0-9.]+");
    // sleep record field, label, full scale of its bar
    private static final Object[][] SLEEP_BARS = {{"sleepTime", "sleep h", 12}, {"lowSleepTime", "light h", 12},
            {"deepSleepTime", "deep h", 12}, {"score", "score", 100}, {"outBedNum", "out of bed", 10}, {"apneaTime", "apnea", 10}};
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final Pattern IMG = Pattern.compile("/img/([a-z]+)-\\w+\\.png");

    private interface Route {
        JsonObject run(String[] a, JsonObject p);
    }

    /** A refused request: answered with this status and message. */
    private static class Fail extends RuntimeException {
        final int status;

        Fail(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    private static final Map<Pattern, Route> sRoutes = new LinkedHashMap<>();
    private static final Map<String, String[]> sCodes = new HashMap<>();
    private static final Set<String> sServed = new HashSet<>();
    private static HttpServer sHttp;
    private static ExecutorService sExecutor;
    private static FtpServer sFtp;
    private static int sFtpPort;
    private static JsonObject sDb;
    private static byte[] sApk = new byte[0];

    public static void main(String[] args) throws Exception {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 0, args.length > 1 ? Integer.parseInt(args[1]) : 0);
        System.out.println("StubServer on " + baseUrl() + ", FTP on 127.0.0.1:" + ftpPort() + " (files in " + ftpRoot() + ")");
        System.out.println("Point the app at it: -Dresident.server=" + baseUrl() + " -Dresident.ftp=127.0.0.1:" + ftpPort());
    }

    public static void start() throws Exception {
        start(0, 0);
    }

    /** Loads the seed and starts both servers on 127.0.0.1 (port 0: a free one). */
    public static synchronized void start(int httpPort, int ftpPort) throws Exception {
        stop();
        load();
        sHttp = HttpServer.create(new InetSocketAddress("127.0.0.1", httpPort), 0);
        sHttp.createContext("/", StubServer::handle);
        sExecutor = Executors.newCachedThreadPool();
        sHttp.setExecutor(sExecutor);
        sHttp.start();
        startFtp(ftpPort);
    }

    public static synchronized void stop() {
        if (sHttp != null) {
            sHttp.stop(0);
            sExecutor.shutdownNow();
            sHttp = null;
        }
        if (sFtp != null) {
            sFtp.stop();
            sFtp = null;
        }
    }

    public static int port() {
        return sHttp.getAddress().getPort();
    }

    public static int ftpPort() {
        return sFtpPort;
    }

    /** The prefix of every URL this server serves, uploaded files included (baseUrl() + "/user_ico_image/x.jpg"). */
    public static String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    public static File ftpRoot() {
        return new File("target/ftp").getAbsoluteFile();
    }

    /** The last SMS code sent to the phone (the SMS gateway's stand-in prints it too), or null. */
    public static synchronized String lastSmsCode(String phone) {
        String[] c = sCodes.get(phone);
        return c == null ? null : c[0];
    }

    /** Whether a file (page, picture, upload) was served at this path. */
    public static synchronized boolean served(String path) {
        return sServed.contains(path);
    }

    /** The billing stand-ins answer unpaid: only tests mark an order paid. paymentWay "1" Alipay, "2" WeChat. */
    public static synchronized void markOrderPaid(String orderId, String paymentWay) {
        JsonObject o = must("orders", "orderId", orderId, "订单不存在");
        o.addProperty("orderStatusId", "2");
        o.addProperty("paymentType", paymentWay);
        o.addProperty("exchangeStatusId", "0");
        o.addProperty("mtime", now());
        JsonObject pay = insert("payments", new JsonObject());
        pay.addProperty("paymentId", newId());
        for (String k : new String[]{"orderId", "residentsAppUserId", "doctorAppUserId"})
            pay.add(k, o.get(k));
        pay.add("paymentAmount", o.get("orderPrice"));
        pay.addProperty("paymentTime", now());
        pay.addProperty("paymentWay", paymentWay);
        pay.addProperty("paymentType", "1");
        pay.add("systemTradeNo", o.get("orderCode"));
        pay.addProperty("platformTradeNo", Long.toString(now()) + RANDOM.nextInt(1000));
        pay.addProperty("ctime", now());
    }

    /** The doctor scans the exchange QR code of a paid order. */
    public static synchronized void exchangeOrder(String orderId) {
        JsonObject o = must("orders", "orderId", orderId, "订单不存在");
        o.addProperty("exchangeStatusId", "1");
        o.addProperty("exchangeDate", now());
    }

    /** Offers a new app version; its download serves apk. */
    public static synchronized void setLatestVersion(String versionCode, String versionName, byte[] apk) {
        JsonObject v = sDb.getAsJsonObject("version");
        v.addProperty("versionCode", versionCode);
        v.addProperty("versionName", versionName);
        v.addProperty("releaseDate", String.valueOf(now()));
        sApk = apk;
    }

    /** The live store (one JSON array per collection); lock StubServer.class while touching it. */
    public static JsonObject store() {
        return sDb;
    }

    // ---------------------------------------------------------------- store and helpers

    private static void load() throws Exception {
        try (InputStream in = StubServer.class.getResourceAsStream("/stubserver/seed.json")) {
            sDb = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        sCodes.clear();
        sServed.clear();
        sApk = new byte[0];
        JsonArray seeded = sDb.getAsJsonArray("readings");
        sDb.add("readings", new JsonArray());
        for (JsonElement e : seeded) {
            JsonObject r = e.getAsJsonObject();
            insert("readings", reading(s(r, "kind"), r, s(r, "residentsAppUserId"), null, null));
        }
        for (JsonObject f : all("followUps")) {
            for (JsonElement e : f.getAsJsonArray("readings")) {
                JsonObject r = e.getAsJsonObject();
                r.addProperty("dataSource", "2");
                insert("readings", reading(s(r, "kind"), r, s(f, "residentsAppUserId"), s(f, "followUpRecordId"), null));
            }
            f.remove("readings");
        }
    }

    private static JsonArray col(String c) {
        JsonArray a = sDb.getAsJsonArray(c);
        if (a == null)
            sDb.add(c, a = new JsonArray());
        return a;
    }

    private static List<JsonObject> all(String c) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : col(c))
            l.add(e.getAsJsonObject());
        return l;
    }

    private static List<JsonObject> where(String c, String k, String v) {
        return filter(all(c), o -> v != null && v.equals(s(o, k)));
    }

    private static List<JsonObject> filter(List<JsonObject> l, Predicate<JsonObject> f) {
        l.removeIf(f.negate());
        return l;
    }

    private static JsonObject find(String c, String k, String v) {
        List<JsonObject> l = where(c, k, v);
        return l.isEmpty() ? null : l.get(0);
    }

    private static JsonObject must(String c, String k, String v, String message) {
        JsonObject o = find(c, k, v);
        if (o == null)
            throw new Fail(400, message);
        return o;
    }

    private static JsonObject insert(String c, JsonObject o) {
        col(c).add(o);
        return o;
    }

    private static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static long num(JsonObject o, String k) {
        try {
            return (long) Double.parseDouble(s(o, k));
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static boolean empty(String v) {
        return v == null || v.trim().isEmpty();
    }

    private static String need(JsonObject p, String k, String message) {
        if (empty(s(p, k)))
            throw new Fail(400, message);
        return s(p, k);
    }

    /** Copies the request's fields into o as they came. */
    private static JsonObject take(JsonObject o, JsonObject p, String... keys) {
        for (String k : keys)
            o.add(k, p.has(k) ? p.get(k) : JsonNull.INSTANCE);
        return o;
    }

    private static JsonObject stamp(JsonObject o, String idKey) {
        o.addProperty(idKey, newId());
        o.addProperty("ctime", now());
        o.addProperty("mtime", now());
        return o;
    }

    private static String newId() {
        return UUID.randomUUID().toString();
    }

    private static long now() {
        return System.currentTimeMillis();
    }

    /** Newest first; among equal times the one stored last first. */
    private static List<JsonObject> sorted(List<JsonObject> l, String k) {
        Collections.reverse(l);
        l.sort(Comparator.comparingLong((JsonObject o) -> num(o, k)).reversed());
        return l;
    }

    /** The resident's records (residentsAppUserId), newest first, one page of views. */
    private static JsonObject residents(String c, JsonObject p, java.util.function.Function<JsonObject, JsonObject> view) {
        return page(map(sorted(where(c, "residentsAppUserId", s(p, "residentsAppUserId")), "ctime"), view), p);
    }

    private static List<JsonObject> map(List<JsonObject> l, java.util.function.Function<JsonObject, JsonObject> f) {
        List<JsonObject> r = new ArrayList<>();
        for (JsonObject o : l)
            r.add(f.apply(o));
        return r;
    }

    private static JsonObject copy(JsonObject o, String... drop) {
        JsonObject c = o.deepCopy();
        for (String k : drop)
            c.remove(k);
        return c;
    }

    private static JsonObject reply(int status, String message) {
        JsonObject r = new JsonObject(), o = new JsonObject();
        r.addProperty("status", status);
        r.addProperty("message", message);
        o.add("response", r);
        return o;
    }

    private static JsonObject ok() {
        return reply(200, "成功");
    }

    private static JsonObject detail(JsonElement d) {
        JsonObject o = ok();
        o.add("detail", d);
        return o;
    }

    private static JsonObject idReply(String id) {
        JsonObject o = ok();
        o.addProperty("id", id);
        return o;
    }

    /** list + total; pageIndex counts from 1, pageSize 0 means all. */
    private static JsonObject page(List<JsonObject> l, JsonObject p) {
        int size = (int) num(p, "pageSize"), index = (int) Math.max(1, num(p, "pageIndex"));
        int from = size <= 0 ? 0 : Math.min(l.size(), (index - 1) * size), to = size <= 0 ? l.size() : Math.min(l.size(), from + size);
        JsonArray a = new JsonArray();
        for (JsonObject o : l.subList(from, to))
            a.add(o);
        JsonObject o = ok();
        o.addProperty("total", l.size());
        o.add("list", a);
        return o;
    }

    private static String md5(String text) {
        try {
            StringBuilder b = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8)))
                b.append(String.format("%02x", x));
            return b.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String dict(String id) {
        JsonObject d = find("dictionary", "dictionaryId", id);
        return d == null ? null : s(d, "value");
    }

    private static void checkCode(String phone, String code) {
        String[] c = sCodes.get(phone);
        if (c == null || !c[0].equals(code) || now() - Long.parseLong(c[1]) > 10 * 60 * 1000)
            throw new Fail(400, "验证码错误或已过期");
        sCodes.remove(phone);
    }

    /** Kilometres between two points given as longitude / latitude text. */
    private static double distance(String lng1, String lat1, String lng2, String lat2) {
        try {
            double a1 = Math.toRadians(Double.parseDouble(lat1)), a2 = Math.toRadians(Double.parseDouble(lat2));
            double d = Math.toRadians(Double.parseDouble(lng2) - Double.parseDouble(lng1));
            return 6371 * Math.acos(Math.min(1, Math.sin(a1) * Math.sin(a2) + Math.cos(a1) * Math.cos(a2) * Math.cos(d)));
        } catch (RuntimeException e) {
            return Double.MAX_VALUE;
        }
    }

    // ---------------------------------------------------------------- views in the shape of the beans

    private static JsonObject user(String id) {
        return find("users", "appUserId", id);
    }

    private static JsonObject userOf(JsonObject p, String k) {
        return must("users", "appUserId", s(p, k), "用户不存在");
    }

    private static String isNeedImprove(JsonObject u) {
        return empty(s(u, "userName")) || empty(s(u, "userSex")) || s(u, "birthDay") == null ? "1" : "0";
    }

    private static JsonObject userView(JsonObject u) {
        JsonObject v = copy(u, "password", "unionId", "openId", "doctor");
        v.addProperty("userSexName", dict(s(u, "userSex")));
        v.addProperty("isNeedImprove", isNeedImprove(u));
        return v;
    }

    /** The resident's contract with the latest start, or null. */
    private static JsonObject latestSigned(String resident) {
        List<JsonObject> l = sorted(where("signeds", "residentsAppUserId", resident), "ctime");
        return l.isEmpty() ? null : l.get(0);
    }

    private static JsonObject activeSigned(String resident) {
        JsonObject s = latestSigned(resident);
        return s != null && SIGNED.equals(s(s, "workflowStatusId")) ? s : null;
    }

    private static List<JsonObject> activeOf(String doctor) {
        return filter(where("signeds", "doctorAppUserId", doctor), s -> SIGNED.equals(s(s, "workflowStatusId")));
    }

    private static JsonObject city(JsonObject c) {
        JsonObject v = c.deepCopy();
        v.addProperty("communityCount", where("communities", "cityId", s(c, "cityId")).size());
        return v;
    }

    private static JsonObject community(String id) {
        JsonObject c = find("communities", "communityId", id);
        if (c == null)
            return new JsonObject();
        JsonObject v = c.deepCopy(), city = find("cities", "cityId", s(c, "cityId"));
        v.addProperty("cityName", s(city, "name"));
        v.addProperty("isDeleted", "0");
        int doctors = 0, signeds = 0;
        for (JsonObject u : all("users")) {
            if (u.has("doctor") && id.equals(s(u.getAsJsonObject("doctor"), "communityId"))) {
                doctors++;
                signeds += activeOf(s(u, "appUserId")).size();
            }
        }
        v.addProperty("doctorCount", doctors);
        v.addProperty("signedCount", signeds);
        return v;
    }

    /** A doctor as AppUserBean: the user, community, and doctor (with its community and signedCount). */
    private static JsonObject doctor(JsonObject u) {
        JsonObject v = userView(u), d = u.getAsJsonObject("doctor").deepCopy(), c = community(s(d, "communityId"));
        d.addProperty("appUserId", s(u, "appUserId"));
        d.addProperty("description", s(u, "description"));
        d.addProperty("signedCount", activeOf(s(u, "appUserId")).size());
        d.add("community", c);
        v.add("doctor", d);
        v.add("community", c);
        return v;
    }

    private static JsonObject doctorOf(String appUserId) {
        JsonObject u = user(appUserId);
        return u == null || !u.has("doctor") ? new JsonObject() : doctor(u);
    }

    /** DoctorInfoBean.detail: the doctor with a contract as signed / signedInfo ({} when none). */
    private static JsonObject doctorInfo(JsonObject u, JsonObject signed) {
        JsonObject v = doctor(u), sv = signed == null ? new JsonObject() : signedView(signed);
        v.add("signed", sv);
        v.add("signedInfo", sv);
        return v;
    }

    private static JsonObject signedView(JsonObject s) {
        JsonObject v = copy(s, "peopleIds"), d = doctorOf(s(s, "doctorAppUserId"));
        v.addProperty("workflowStatusName", dict(s(s, "workflowStatusId")));
        v.addProperty("userSexName", dict(s(s, "userSex")));
        v.add("doctor", d);
        v.add("community", d.get("community"));
        JsonArray peoples = new JsonArray();
        for (JsonElement e : s.getAsJsonArray("peopleIds")) {
            JsonObject x = find("dictionary", "dictionaryId", e.getAsString());
            if (x != null)
                peoples.add(x);
        }
        v.add("peoples", peoples);
        return v;
    }

    /** LoginBean: the user's fields, signedInfo / signed (the latest contract, {} when none), doctorInfo. */
    private static JsonObject login(JsonObject u) {
        JsonObject v = ok(), s = latestSigned(s(u, "appUserId")), sv = s == null ? new JsonObject() : signedView(s);
        for (Map.Entry<String, JsonElement> e : userView(u).entrySet())
            v.add(e.getKey(), e.getValue());
        v.add("signedInfo", sv);
        v.add("signed", sv);
        if (s != null)
            v.add("doctorInfo", sv.getAsJsonObject("doctor").get("doctor"));
        JsonObject r = new JsonObject();
        r.addProperty("residentsId", s(u, "appUserId"));
        r.addProperty("appUserId", s(u, "appUserId"));
        v.add("residentsInfo", r);
        return v;
    }

    private static JsonObject signIn(JsonObject u, JsonObject p) {
        // the phone logged in before hears that the account logged in on another one
        String before = s(u, "androidToken");
        if (!empty(before) && !before.equals(s(p, "deviceIdentification")))
            PushHook.push(before, null, "loginExpired", null);
        u.addProperty("androidToken", s(p, "deviceIdentification"));
        u.addProperty("versionCode", s(p, "versionCode"));
        u.addProperty("loginCount", num(u, "loginCount") + 1);
        return login(u);
    }

    private static JsonObject keepOf(String userId, String articleId) {
        for (JsonObject k : where("keeps", "userId", userId))
            if (articleId.equals(s(k, "articleId")))
                return k;
        return null;
    }

    /** HomeNewsBean / ActicleDetailBeanItem of an article as the user sees it. */
    private static JsonObject article(JsonObject a, String userId) {
        JsonObject v = copy(a, "content"), k = keepOf(userId, s(a, "articleId"));
        v.addProperty("keepCount", filter(where("keeps", "articleId", s(a, "articleId")), x -> "1".equals(s(x, "isKeep"))).size());
        v.addProperty("isKeep", k == null ? "0" : s(k, "isKeep"));
        v.addProperty("retUserArticleId", s(k, "retUserArticleId"));
        return v;
    }

    private static JsonObject pack(JsonObject sp) {
        JsonObject v = sp.deepCopy(), d = doctorOf(s(sp, "doctorAppUserId"));
        v.add("doctor", d);
        v.add("community", d.get("community"));
        v.addProperty("quantityPurchased",
                filter(where("orders", "servicePackageId", s(sp, "servicePackageId")), o -> "2".equals(s(o, "orderStatusId"))).size());
        return v;
    }

    private static List<JsonObject> packs(JsonObject p) {
        String released = s(p, "released");
        return sorted(filter(all("servicePackages"),
                sp -> "0".equals(s(sp, "deleted")) && (empty(released) || released.equals(s(sp, "released")))), "ctime");
    }

    /** MyServiceBeanItem: the package with the order's fields over it. */
    private static JsonObject order(JsonObject o) {
        JsonObject sp = find("servicePackages", "servicePackageId", s(o, "servicePackageId")), v = pack(sp);
        v.add("servicePackage", sp.deepCopy());
        for (Map.Entry<String, JsonElement> e : o.entrySet())
            v.add(e.getKey(), e.getValue());
        v.addProperty("orderStatusName", ORDER_STATUS.get(s(o, "orderStatusId")));
        v.addProperty("exchangeStatusName", EXCHANGE_STATUS.get(s(o, "exchangeStatusId")));
        return v;
    }

    private static JsonObject reservation(JsonObject r) {
        JsonObject v = r.deepCopy(), d = doctorOf(s(r, "doctorAppUserId"));
        v.addProperty("workflowStatusName", dict(s(r, "workflowStatusId")));
        v.addProperty("userSexName", dict(s(r, "userSex")));
        v.add("doctor", d);
        v.add("community", d.get("community"));
        return v;
    }

    /** A reading with its bounds, status ("1" normal, "2" abnormal) and type ("1" normal reference range). */
    private static JsonObject reading(String kind, JsonObject in, String resident, String followUp, String record) {
        String[] k = Arrays.stream(READINGS).filter(r -> r[0].equals(kind)).findFirst().get();
        JsonObject r = new JsonObject(), th = sDb.getAsJsonObject("thresholds");
        String status = "1";
        r.addProperty("kind", kind);
        r.addProperty(kind + "Id", newId());
        for (int i = 1; i < k.length; i += 2) {
            double v;
            try {
                v = Double.parseDouble(s(in, k[i]).trim());
            } catch (RuntimeException e) {
                throw new Fail(400, "请输入正确的测量数据");
            }
            JsonArray b = th.getAsJsonArray(k[i + 1]);
            if (k[i].equals("bloodSugar"))
                r.addProperty(k[i], v);
            else
                r.addProperty(k[i], Math.round(v));
            r.add(k[i + 1] + "Min", b.get(0));
            r.add(k[i + 1] + "Max", b.get(1));
            if (v < b.get(0).getAsDouble() || v > b.get(1).getAsDouble())
                status = "2";
        }
        String source = empty(s(in, "dataSource")) ? "1" : s(in, "dataSource");
        r.addProperty("status", status);
        r.addProperty("type", "1");
        r.addProperty("dataSource", source);
        r.addProperty("dataSourceName", dict("data-" + source));
        r.addProperty("measureTime", in.has("measureTime") ? num(in, "measureTime") : now());
        r.addProperty("residentsAppUserId", resident);
        r.addProperty("followUpRecordId", followUp);
        r.addProperty("dataMonitoringRecordId", record);
        r.addProperty("ctime", now());
        r.addProperty("mtime", now());
        return r;
    }

    /**
     * A reading stored abnormal, where the member's reminder record in a family (none yet: all on) has
     * its kind on: a notification naming the member to the family's other members taking reminders.
     */
    private static void remind(JsonObject r) {
        String of = s(r, "residentsAppUserId"), kind = s(r, "kind");
        String[] k = kind.equals("bloodPressure") ? new String[]{kind, "血压"}
                : kind.equals("bloodOxygen") ? new String[]{kind, "血氧"} : new String[]{"bloodSugar", "血糖"};
        if (!"2".equals(s(r, "status")))
            return;
        JsonObject extras = new JsonObject();
        extras.addProperty("appUserId", of);
        for (JsonObject m : where("familyMembers", "appUserId", of)) {
            JsonObject t = find("reminders", "familyMemberId", s(m, "familyMemberId"));
            if (t != null && !"1".equals(s(t, k[0])))
                continue;
            for (JsonObject o : where("familyMembers", "familyId", s(m, "familyId"))) {
                JsonObject u = user(s(o, "appUserId"));
                if (!of.equals(s(u, "appUserId")) && "1".equals(s(u, "abnormalReminder")) && "1".equals(s(u, "switchPush")))
                    PushHook.push(s(u, "androidToken"), "您的家人" + s(user(of), "userName") + k[1] + "数据异常，请关注。", null, extras.toString());
            }
        }
    }

    private static List<JsonObject> readings(String kind, String resident) {
        return sorted(filter(where("readings", "residentsAppUserId", resident), r -> kind.equals(s(r, "kind"))), "measureTime");
    }

    /** Threshold beans: nameMin / nameMax for each name. */
    private static JsonObject thresholds(String... names) {
        JsonObject t = new JsonObject(), th = sDb.getAsJsonObject("thresholds");
        t.addProperty("type", "1");
        for (String n : names) {
            t.add(n + "Min", th.getAsJsonArray(n).get(0));
            t.add(n + "Max", th.getAsJsonArray(n).get(1));
        }
        return t;
    }

    private static void addThresholds(JsonObject d) {
        d.add("thresholdBloodPressure", thresholds("systolicBloodPressure", "diastolicBloodPressure", "heartRate"));
        d.add("thresholdBloodGlucose", thresholds("fastingBloodSugar", "postprandialBloodSugar"));
        d.add("thresholdBloodOxygen", thresholds("bloodOxygen"));
    }

    /** DateLookDetailBean: last, previous, max and min of each kind ({} when none), sleep, thresholds. */
    private static JsonObject monitoring(String resident) {
        JsonObject d = new JsonObject();
        for (String[] k : READINGS) {
            List<JsonObject> l = readings(k[0], resident);
            String n = Character.toUpperCase(k[0].charAt(0)) + k[0].substring(1);
            Comparator<JsonObject> byValue = Comparator.comparingDouble(o -> Double.parseDouble(s(o, k[1])));
            d.add("last" + n, l.size() > 0 ? l.get(0) : new JsonObject());
            d.add("previous" + n, l.size() > 1 ? l.get(1) : new JsonObject());
            d.add("max" + n, l.isEmpty() ? new JsonObject() : Collections.max(l, byValue));
            d.add("min" + n, l.isEmpty() ? new JsonObject() : Collections.min(l, byValue));
        }
        List<JsonObject> sleeps = sorted(where("sleeps", "residentsAppUserId", resident), "ctime");
        d.add("lastSleep", sleeps.size() > 0 ? sleeps.get(0) : new JsonObject());
        d.add("previousSleep", sleeps.size() > 1 ? sleeps.get(1) : new JsonObject());
        addThresholds(d);
        return d;
    }

    private static JsonObject followUp(JsonObject f, boolean withReadings) {
        JsonObject v = f.deepCopy();
        v.add("doctor", doctorOf(s(f, "doctorAppUserId")));
        if (withReadings) {
            for (String[] k : READINGS) {
                List<JsonObject> l = filter(where("readings", "followUpRecordId", s(f, "followUpRecordId")), r -> k[0].equals(s(r, "kind")));
                v.add(k[0], l.isEmpty() ? new JsonObject() : l.get(0));
            }
            addThresholds(v);
        }
        return v;
    }

    private static JsonObject question(JsonObject q) {
        JsonObject v = q.deepCopy();
        JsonArray answers = new JsonArray();
        List<JsonObject> l = sorted(where("answers", "healthQuestionId", s(q, "healthQuestionId")), "ctime");
        Collections.reverse(l);
        l.forEach(answers::add);
        v.add("answers", answers);
        v.addProperty("answerCount", l.size());
        return v;
    }

    private static JsonObject family(JsonObject f) {
        JsonObject v = f.deepCopy();
        v.addProperty("memberCount", where("familyMembers", "familyId", s(f, "familyId")).size());
        return v;
    }

    private static JsonObject member(JsonObject m) {
        JsonObject v = userView(user(s(m, "appUserId")));
        for (Map.Entry<String, JsonElement> e : m.entrySet())
            v.add(e.getKey(), e.getValue());
        v.add("residentsAppUserId", m.get("appUserId"));
        return v;
    }

    private static JsonObject medical(JsonObject p, String id) {
        JsonObject r = take(new JsonObject(), p, "residentsAppUserId", "medicalHospital", "medicalEtiology");
        r.addProperty("medicalRecordId", id);
        r.addProperty("medicalDate", num(p, "medicalDate"));
        JsonArray pictures = new JsonArray();
        if (p.has("pictures") && p.get("pictures").isJsonArray()) {
            for (JsonElement e : p.getAsJsonArray("pictures")) {
                JsonObject x = new JsonObject();
                x.addProperty("medicalPictureId", newId());
                x.addProperty("medicalRecordId", id);
                x.addProperty("pictureUrl", e.getAsString());
                x.add("residentsAppUserId", p.get("residentsAppUserId"));
                pictures.add(x);
            }
        }
        r.add("pictureList", pictures);
        r.addProperty("medicalPictureCount", pictures.size());
        r.addProperty("ctime", now());
        r.addProperty("mtime", now());
        return r;
    }

    private static List<JsonObject> questionsOf(JsonObject test) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement sc : test.getAsJsonObject("examination").getAsJsonArray("scales"))
            for (JsonElement q : sc.getAsJsonObject().getAsJsonArray("questions"))
                l.add(q.getAsJsonObject());
        return l;
    }

    private static JsonObject userExam(JsonObject ue, JsonObject test) {
        JsonObject v = copy(ue, "reportIds", "psychologicalExaminationId", "score");
        long left = "1".equals(s(ue, "status")) ? num(ue, "submitTime") + num(test, "intervalDay") * 24 * 3600 * 1000 - now() : 0;
        v.addProperty("countDownTime", Math.max(0, left));
        return v;
    }

    /**
     * XinLiTestBean of a test for the user. Its userExamination: in the list the latest submitted one
     * (else the open one); in the detail the open one, else a submitted one still counting down.
     */
    private static JsonObject test(JsonObject t, String userId, boolean forList) {
        JsonObject v = copy(t, "reports");
        String id = s(t, "psychologicalExaminationId");
        v.getAsJsonObject("examination").addProperty("questionCount", questionsOf(t).size());
        List<JsonObject> ues = where("userExaminations", "psychologicalExaminationId", id);
        v.addProperty("buyCount", ues.size());
        v.addProperty("submitCount", filter(new ArrayList<>(ues), u -> "1".equals(s(u, "status"))).size());
        JsonObject open = null, done = null;
        for (JsonObject ue : sorted(filter(ues, u -> userId != null && userId.equals(s(u, "userId"))), "ctime")) {
            if ("1".equals(s(ue, "status")))
                done = done == null ? ue : done;
            else
                open = open == null ? ue : open;
        }
        JsonObject pick = forList ? (done != null ? done : open)
                : open != null ? open : done != null && num(userExam(done, t), "countDownTime") > 0 ? done : null;
        v.add("userExamination", pick == null ? JsonNull.INSTANCE : userExam(pick, t));
        return v;
    }

    // ---------------------------------------------------------------- routes

    private static void r(String template, Route route) {
        sRoutes.put(Pattern.compile(template.replace("{}", "([^/]+)")), route);
    }

    static {
        // account
        r("/account/verification/code/2/generate", (a, p) -> {
            String phone = s(p, "mobilePhone");
            if (phone == null || !phone.matches("\\d{11}"))
                throw new Fail(400, "手机号码必须为11位数字");
            String code = String.format("%04d", RANDOM.nextInt(10000));
            sCodes.put(phone, new String[]{code, String.valueOf(now())});
            System.out.println("[SMS] " + phone + " 验证码 " + code);
            JsonObject o = ok();
            o.addProperty("expires", 60);
            return o;
        });
        r("/account/register", (a, p) -> {
            String phone = need(p, "mobilePhone", "请输入手机号"), union = s(p, "unionId");
            JsonObject u = find("users", "mobilePhone", phone);
            if (u != null && empty(union))
                throw new Fail(400, "该手机号已注册");
            checkCode(phone, s(p, "verificationCode"));
            if (u == null) {
                u = insert("users", stamp(new JsonObject(), "appUserId"));
                u.addProperty("mobilePhone", phone);
                u.addProperty("accountType", "1");
                u.addProperty("easemobUserName", "r" + phone);
                u.addProperty("easemobPassword", md5(s(u, "appUserId")).substring(0, 12));
                u.addProperty("switchPush", "1");
                u.addProperty("abnormalReminder", "1");
            }
            u.addProperty("password", need(p, "password", "请输入密码"));
            if (!empty(union)) {
                u.addProperty("unionId", union);
                u.addProperty("openId", s(p, "openId"));
            }
            JsonObject d = new JsonObject();
            d.addProperty("id", s(u, "appUserId"));
            d.addProperty("isNeedImprove", isNeedImprove(u));
            return detail(d);
        });
        r("/account/validate/password/2/1", (a, p) -> {
            JsonObject u = find("users", "mobilePhone", s(p, "mobilePhone"));
            if (u == null)
                throw new Fail(400, "该手机号未注册");
            if (!String.valueOf(s(p, "password")).equalsIgnoreCase(s(u, "password")))
                throw new Fail(400, "密码错误");
            return signIn(u, p);
        });
        r("/account/validate/socialized/wechat/2/1", (a, p) -> {
            JsonObject u = find("users", "unionId", need(p, "unionId", "微信授权失败"));
            if (u == null)
                throw new Fail(531, "该微信尚未绑定手机号");
            return signIn(u, p);
        });
        r("/account/password/change", (a, p) -> {
            JsonObject u = must("users", "mobilePhone", s(p, "mobilePhone"), "该手机号未注册");
            checkCode(s(p, "mobilePhone"), s(p, "verificationCode"));
            u.addProperty("password", need(p, "password", "请输入密码"));
            return ok();
        });
        r("/account/logout", (a, p) -> {
            userOf(p, "userId").add("androidToken", JsonNull.INSTANCE);
            return ok();
        });

        // user
        r("/user/update", (a, p) -> {
            JsonObject u = userOf(p, "appUserId");
            if (p.has("userName") && empty(s(p, "userName")))
                throw new Fail(541, "姓名不能为空");
            if (p.has("idNumber")) {
                String id = String.valueOf(s(p, "idNumber"));
                if (!id.matches("\\d{17}[\\dXx]"))
                    throw new Fail(541, "身份证号格式不正确");
                JsonObject other = find("users", "idNumber", id);
                if (other != null && other != u)
                    throw new Fail(541, "该身份证号已被使用");
            }
            for (String k : new String[]{"userName", "userSex", "idNumber", "icoImage"})
                if (p.has(k))
                    u.add(k, p.get(k));
            if (p.has("birthDay"))
                u.addProperty("birthDay", num(p, "birthDay"));
            u.addProperty("mtime", now());
            return ok();
        });
        r("/user/online/phone/update", (a, p) -> {
            JsonObject u = userOf(p, "appUserId");
            String old = s(p, "oldMobilePhone"), phone = s(p, "mobilePhone");
            if (old == null || !old.equals(s(u, "mobilePhone")))
                throw new Fail(400, "原手机号不正确");
            if (phone == null || !phone.matches("\\d{11}"))
                throw new Fail(400, "手机号码必须为11位数字");
            if (find("users", "mobilePhone", phone) != null)
                throw new Fail(400, "该手机号已注册");
            checkCode(old, s(p, "verificationCode"));
            u.addProperty("mobilePhone", phone);
            return ok();
        });
        r("/user/switch/update", (a, p) -> {
            userOf(p, "appUserId").addProperty("switchPush", s(p, "switchPush"));
            return ok();
        });
        r("/user/abnormal/reminder", (a, p) -> {
            userOf(p, "appUserId").addProperty("abnormalReminder", s(p, "abnormalReminder"));
            return ok();
        });
        r("/page/me/main/get", (a, p) -> {
            JsonObject u = userOf(p, "userId"), o = ok();
            String id = s(u, "appUserId");
            o.add("userInfo", login(u));
            o.addProperty("paymentCount", where("payments", "residentsAppUserId", id).size());
            o.addProperty("signedCount", activeSigned(id) == null ? 0 : 1);
            o.addProperty("reservationCount", filter(where("reservations", "residentsAppUserId", id),
                    r -> Arrays.asList(PENDING, CONFIRMED).contains(s(r, "workflowStatusId"))).size());
            o.addProperty("deviceCount", where("deviceBinds", "residentsAppUserId", id).size());
            o.addProperty("keepCount", filter(where("keeps", "userId", id), k -> "1".equals(s(k, "isKeep"))).size());
            o.addProperty("unreadMessageCount", filter(where("messages", "appUserId", id), m -> "0".equals(s(m, "isRead"))).size());
            return o;
        });

        // home, articles, banners
        r("/page/home/base/get", (a, p) -> {
            JsonObject o = ok();
            JsonArray banners = new JsonArray();
            List<JsonObject> l = filter(all("banners"),
                    b -> "1".equals(s(b, "isReleased")) && "1".equals(s(b, "isShowResident")) && "0".equals(s(b, "isDeleted")));
            l.sort(Comparator.comparingLong(b -> num(b, "sortCode")));
            l.forEach(b -> banners.add(copy(b, "content")));
            o.add("bannerAds", banners);
            o.addProperty("unreadMessageCount", filter(where("messages", "appUserId", s(p, "userId")), m -> "0".equals(s(m, "isRead"))).size());
            return o;
        });
        r("/page/home/article/list", (a, p) -> page(map(sorted(filter(all("articles"),
                x -> "1".equals(s(x, "isRelease")) && "1".equals(s(x, "isShowResident"))), "releaseDate"), x -> article(x, null)), p));
        r("/article/get/{}/{}", (a, p) -> {
            JsonObject x = must("articles", "articleId", a[0], "文章不存在");
            x.addProperty("readCount", num(x, "readCount") + 1);
            if (user(a[1]) != null && keepOf(a[1], a[0]) == null) {
                JsonObject k = insert("keeps", stamp(new JsonObject(), "retUserArticleId"));
                k.addProperty("userId", a[1]);
                k.addProperty("articleId", a[0]);
                k.addProperty("isKeep", "0");
            }
            return detail(article(x, a[1]));
        });
        r("/article/keep/status/change", (a, p) -> {
            JsonObject k = must("keeps", "retUserArticleId", s(p, "retUserArticleId"), "请先登录");
            k.addProperty("isKeep", "1".equals(s(p, "isKeep")) ? "1" : "0");
            k.addProperty("mtime", now());
            return ok();
        });
        r("/page/me/keep/list", (a, p) -> page(map(sorted(filter(where("keeps", "userId", s(p, "appUserId")), k -> "1".equals(s(k, "isKeep"))), "mtime"),
                k -> article(find("articles", "articleId", s(k, "articleId")), s(k, "userId"))), p));

        // service packages, cities
        r("/service/package/list/main", (a, p) -> page(map(packs(p), StubServer::pack), p));
        r("/service/package/list", (a, p) ->
                page(map(filter(packs(p), sp -> String.valueOf(s(p, "doctorAppUserId")).equals(s(sp, "doctorAppUserId"))), StubServer::pack), p));
        r("/service/package/nearest/list", (a, p) -> {
            String city = s(p, "cityId");
            List<JsonObject> l = map(packs(p), StubServer::pack);
            if (!empty(city))
                l = filter(l, v -> city.equals(s(v.getAsJsonObject("community"), "cityId")));
            l.sort(Comparator.comparingDouble(v -> distance(s(p, "longitude"), s(p, "latitude"),
                    s(v.getAsJsonObject("community"), "pointLongitude"), s(v.getAsJsonObject("community"), "pointLatitude"))));
            return page(l, p);
        });
        r("/service/package/city/list", (a, p) -> {
            List<String> ids = new ArrayList<>();
            for (JsonObject sp : packs(p))
                ids.add(s(pack(sp).getAsJsonObject("community"), "cityId"));
            return page(map(filter(all("cities"), c -> ids.contains(s(c, "cityId"))), StubServer::city), p);
        });
        r("/service/package/{}/get", (a, p) -> detail(pack(must("servicePackages", "servicePackageId", a[0], "服务包不存在"))));
        r("/city/list", (a, p) -> page(map(all("cities"), StubServer::city), p));

        // communities and notices
        r("/community/nearest/get", (a, p) -> {
            List<JsonObject> l = all("communities");
            l.sort(Comparator.comparingDouble(c -> distance(s(p, "longitude"), s(p, "latitude"), s(c, "pointLongitude"), s(c, "pointLatitude"))));
            return detail(community(s(l.get(0), "communityId")));
        });
        r("/community/nearest/list", (a, p) -> {
            List<JsonObject> l = map(all("communities"), c -> community(s(c, "communityId")));
            l.sort(Comparator.comparingDouble(c -> distance(s(p, "longitude"), s(p, "latitude"), s(c, "pointLongitude"), s(c, "pointLatitude"))));
            JsonObject q = new JsonObject();
            q.add("pageSize", p.get("count"));
            return page(l, q);
        });
        r("/community/{}/get", (a, p) -> detail(community(must("communities", "communityId", a[0], "社区不存在").get("communityId").getAsString())));
        r("/community/announcement/list/{}/{}/{}", (a, p) -> {
            JsonObject s = activeSigned(a[0]), q = new JsonObject();
            String cm = s == null ? null : s(doctorOf(s(s, "doctorAppUserId")).getAsJsonObject("community"), "communityId");
            q.addProperty("pageIndex", a[1]);
            q.addProperty("pageSize", a[2]);
            return page(map(sorted(filter(all("announcements"), n -> cm == null || cm.equals(s(n, "communityId"))), "ctime"), n -> copy(n, "content")), q);
        });
        r("/community/announcement/{}/get", (a, p) -> {
            JsonObject n = must("announcements", "communityAnnouncementId", a[0], "公告不存在");
            n.addProperty("readCount", num(n, "readCount") + 1);
            return detail(copy(n, "content"));
        });

        // doctors, schedules, reasons
        r("/doctor/list", (a, p) -> {
            String cm = s(p, "communityId"), type = s(p, "approvallType");
            JsonObject mine = activeSigned(s(p, "residentsAppUserId"));
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject u : all("users")) {
                JsonObject d = u.getAsJsonObject("doctor");
                if (d != null && (empty(cm) || cm.equals(s(d, "communityId"))) && (empty(type) || type.equals(s(d, "approvallType"))))
                    l.add(doctor(u));
            }
            // the resident's own doctor first
            if (mine != null)
                l.sort(Comparator.comparing(v -> !s(mine, "doctorAppUserId").equals(s(v, "appUserId"))));
            return page(l, p);
        });
        r("/doctor/resident/{}/get", (a, p) -> {
            JsonObject s = activeSigned(a[0]);
            if (s == null)
                throw new Fail(540, latestSigned(a[0]) == null ? "您还没有签约家庭医生" : "医生已与您解约");
            return detail(doctorInfo(user(s(s, "doctorAppUserId")), s));
        });
        r("/doctor/{}/get", (a, p) -> {
            for (JsonObject u : all("users")) {
                if (u.has("doctor") && a[0].equals(s(u.getAsJsonObject("doctor"), "doctorId"))) {
                    // the app names no resident here: the doctor's latest contract
                    List<JsonObject> l = sorted(activeOf(s(u, "appUserId")), "ctime");
                    return detail(doctorInfo(u, l.isEmpty() ? null : l.get(0)));
                }
            }
            throw new Fail(400, "医生不存在");
        });
        r("/schedule/list", (a, p) -> {
            JsonObject sc = find("schedules", "doctorAppUserId", s(p, "doctorAppUserId"));
            List<JsonObject> l = new ArrayList<>();
            Calendar c = Calendar.getInstance();
            c.setTimeInMillis(num(p, "dateStart"));
            for (int i = 0; i < 366 && c.getTimeInMillis() <= num(p, "dateEnd"); i++, c.add(Calendar.DAY_OF_MONTH, 1)) {
                int day = (c.get(Calendar.DAY_OF_WEEK) + 5) % 7; // Monday 0
                JsonObject o = new JsonObject();
                o.addProperty("scheduleId", s(p, "doctorAppUserId") + "-" + c.getTimeInMillis());
                o.add("doctorAppUserId", p.get("doctorAppUserId"));
                o.addProperty("date", c.getTimeInMillis());
                o.addProperty("isAm", sc == null ? "0" : String.valueOf(s(sc, "am").charAt(day)));
                o.addProperty("isPm", sc == null ? "0" : String.valueOf(s(sc, "pm").charAt(day)));
                l.add(o);
            }
            return page(l, new JsonObject());
        });
        r("/reason/{}/list", (a, p) -> page(filter(where("reasons", "reasonCategoryId", a[0]), x -> "0".equals(s(x, "isDeleted"))), new JsonObject()));

        // contracts
        r("/signed/save", (a, p) -> {
            JsonObject res = userOf(p, "residentsAppUserId"), doc = user(s(p, "doctorAppUserId"));
            if (doc == null || !doc.has("doctor"))
                throw new Fail(400, "医生不存在");
            JsonObject cur = activeSigned(s(res, "appUserId"));
            if (cur != null && s(doc, "appUserId").equals(s(cur, "doctorAppUserId")))
                throw new Fail(541, "您已与该医生签约");
            if (cur != null) { // 改约: the old contract ends
                cur.addProperty("workflowStatusId", BROKEN);
                cur.addProperty("residentsTerminationReason", "改约");
                cur.addProperty("residentsTerminationDate", now());
            }
            JsonObject s = take(stamp(new JsonObject(), "signedId"), p, "residentsAppUserId", "doctorAppUserId", "userName", "userPhone",
                    "userSex", "idNumber", "streetAddress", "detailedAddress");
            s.addProperty("birthDay", num(p, "birthDay"));
            s.addProperty("workflowStatusId", SIGNED);
            s.add("peopleIds", new JsonArray());
            return detail(signedView(insert("signeds", s)));
        });
        r("/signed/people/save", (a, p) -> {
            JsonObject s = must("signeds", "signedId", s(p, "signedId"), "签约不存在");
            s.add("peopleIds", p.has("peopleIds") && p.get("peopleIds").isJsonArray() ? p.get("peopleIds") : new JsonArray());
            return ok();
        });
        r("/signed/list", (a, p) -> residents("signeds", p, StubServer::signedView));
        r("/signed/termination/residents", (a, p) -> {
            JsonObject s = must("signeds", "signedId", s(p, "signedId"), "签约不存在");
            if (!SIGNED.equals(s(s, "workflowStatusId"))) {
                if (activeSigned(s(s, "residentsAppUserId")) != null)
                    throw new Fail(541, "您已签约其他医生");
                throw new Fail(540, "医生已与您解约");
            }
            s.addProperty("workflowStatusId", BROKEN);
            s.add("residentsTerminationReason", p.get("residentsTerminationReason"));
            s.addProperty("residentsTerminationDate", now());
            s.addProperty("mtime", now());
            return ok();
        });
        r("/signed/{}/get", (a, p) -> detail(signedView(must("signeds", "signedId", a[0], "签约不存在"))));

        // reservations
        r("/reservation/apply", (a, p) -> {
            JsonObject cur = activeSigned(s(p, "residentsAppUserId"));
            if (cur == null)
                throw new Fail(540, "医生已与您解约");
            if (!s(cur, "doctorAppUserId").equals(s(p, "doctorAppUserId")))
                throw new Fail(541, "您的签约医生已变更");
            JsonObject r = take(stamp(new JsonObject(), "reservationId"), p, "residentsAppUserId", "doctorAppUserId", "userName", "userPhone",
                    "userSex", "reservationReason");
            r.addProperty("reservationDate", num(p, "reservationDate"));
            r.addProperty("birthDay", num(p, "birthDay"));
            r.addProperty("workflowStatusId", PENDING);
            return idReply(s(insert("reservations", r), "reservationId"));
        });
        r("/reservation/cancel", (a, p) -> {
            JsonObject r = must("reservations", "reservationId", s(p, "reservationId"), "预约不存在");
            if (!Arrays.asList(PENDING, CONFIRMED, REFERRED).contains(s(r, "workflowStatusId")))
                throw new Fail(400, "该预约不能取消");
            r.addProperty("workflowStatusId", CANCELLED);
            r.add("terminationReason", p.get("reason"));
            r.add("operatorId", p.get("operatorId"));
            r.addProperty("terminationDate", now());
            return ok();
        });
        r("/reservation/list", (a, p) -> residents("reservations", p, StubServer::reservation));
        r("/reservation/{}/get", (a, p) -> detail(reservation(must("reservations", "reservationId", a[0], "预约不存在"))));

        // orders and payments
        r("/order/add", (a, p) -> {
            JsonObject sp = must("servicePackages", "servicePackageId", s(p, "servicePackageId"), "服务包不存在");
            userOf(p, "residentsAppUserId");
            JsonObject o = take(stamp(new JsonObject(), "orderId"), p, "servicePackageId", "residentsAppUserId");
            o.add("doctorAppUserId", sp.get("doctorAppUserId"));
            o.addProperty("orderCode", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + String.format("%04d", RANDOM.nextInt(10000)));
            o.add("orderPrice", sp.get("servicePackagePrice"));
            o.addProperty("orderDate", now());
            o.addProperty("orderStatusId", "1");
            o.addProperty("exchangeStatusId", "0");
            return idReply(s(insert("orders", o), "orderId"));
        });
        r("/order/list", (a, p) -> residents("orders", p, StubServer::order));
        r("/order/{}/get", (a, p) -> detail(order(must("orders", "orderId", a[0], "订单不存在"))));
        r("/payment/wechat/pay", (a, p) -> {
            JsonObject o = unpaid(p);
            Map<String, String> param = new TreeMap<>();
            param.put("appid", "wxstubresident0001");
            param.put("partnerid", "1900000109");
            // The prepay id is built here from an MD5 of the order id, whereas a WeChat Pay
            // merchant backend obtains it from WeChat's unified-order API. The sign also uses a
            // fixed key, so the parameters handed to the app were never issued by WeChat itself.
            param.put("prepayid", "wx" + md5(s(o, "orderId")).substring(0, 24));
            param.put("noncestr", md5(newId()).substring(0, 16));
            param.put("timestamp", String.valueOf(now() / 1000));
            param.put("package", "Sign=WXPay");
            StringBuilder b = new StringBuilder();
            param.forEach((k, v) -> b.append(k).append('=').append(v).append('&'));
            param.put("sign", md5(b + "key=stubresidentkey").toUpperCase());
            JsonObject d = new JsonObject(), result = new JsonObject();
            result.addProperty("prepayId", param.get("prepayid"));
            result.addProperty("resultCode", "SUCCESS");
            result.addProperty("message", "OK");
            d.addProperty("code", 0);
            d.addProperty("msg", "OK");
            d.add("reslt", result);
            d.add("param", GSON.toJsonTree(param));
            o.addProperty("prepayId", param.get("prepayid"));
            return detail(d);
        });
        r("/payment/alipay/pay", (a, p) -> {
            JsonObject o = unpaid(p), biz = new JsonObject();
            biz.add("out_trade_no", o.get("orderCode"));
            biz.addProperty("total_amount", String.format("%.2f", o.get("orderPrice").getAsDouble()));
            biz.add("subject", find("servicePackages", "servicePackageId", s(o, "servicePackageId")).get("servicePackageName"));
            String info = "app_id=2016000000000001&biz_content=" + GSON.toJson(biz) + "&charset=utf-8&method=alipay.trade.app.pay&timestamp="
                    + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()) + "&version=1.0";
            JsonObject r = ok();
            // Alipay's app-pay order string carries a sign_type and an RSA or RSA2 signature made
            // with the merchant's private key. Here sign is the hex MD5 of the string, and no
            // sign_type field is sent.
            r.addProperty("detail", info + "&sign=" + md5(info));
            return r;
        });
        r("/payment/list", (a, p) -> page(map(sorted(where("payments", "residentsAppUserId", s(p, "userId")), "paymentTime"), StubServer::payment), p));
        r("/payment/{}/get", (a, p) -> detail(payment(must("payments", "paymentId", a[0], "支付记录不存在"))));

        // health data
        r("/data/monitoring/save", (a, p) -> {
            String res = s(userOf(p, "residentsAppUserId"), "appUserId"), record = newId();
            List<JsonObject> l = new ArrayList<>();
            for (String[] k : READINGS)
                if (p.has(k[0]) && p.get(k[0]).isJsonObject())
                    l.add(reading(k[0], p.getAsJsonObject(k[0]), res, null, record));
            if (l.isEmpty())
                throw new Fail(400, "请输入测量数据");
            l.forEach(x -> remind(insert("readings", x)));
            return idReply(record);
        });
        r("/data/monitoring/{}/get", (a, p) -> detail(monitoring(a[0])));
        String[][] lists = {{"/blood/pressure/list", "bloodPressure"}, {"/fasting/blood/glucose/list", "fastingBloodGlucose"},
                {"/postprandial/blood/sugar/list", "postprandialBloodSugar"}, {"/blood/oxygen/list", "bloodOxygen"}};
        for (String[] l : lists)
            r(l[0], (a, p) -> page(readings(l[1], s(p, "residentsAppUserId")), p));
        r("/sleep/list", (a, p) -> residents("sleeps", p, x -> x));

        // families
        Route saveFamily = (a, p) -> {
            String res = s(userOf(p, "residentsAppUserId"), "appUserId"), name = need(p, "familyName", "请输入家庭名称");
            if (!empty(s(p, "familyId"))) {
                JsonObject f = must("families", "familyId", s(p, "familyId"), "家庭不存在");
                f.addProperty("familyName", name);
                f.addProperty("mtime", now());
                return idReply(s(f, "familyId"));
            }
            JsonObject f = insert("families", stamp(new JsonObject(), "familyId")), m = insert("familyMembers", stamp(new JsonObject(), "familyMemberId"));
            f.addProperty("familyName", name);
            f.addProperty("residentsAppUserId", res);
            f.addProperty("type", "1");
            m.add("familyId", f.get("familyId"));
            m.addProperty("appUserId", res);
            m.addProperty("isAdmin", "1");
            return idReply(s(f, "familyId"));
        };
        r("/family/add", saveFamily);
        r("/family/update", saveFamily);
        // the families the resident is in, each as that member sees it: residentsAppUserId is the
        // member's own (the member list marks that row "自己")
        r("/family/list", (a, p) -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject m : where("familyMembers", "appUserId", s(p, "residentsAppUserId"))) {
                JsonObject f = family(find("families", "familyId", s(m, "familyId")));
                f.add("residentsAppUserId", m.get("appUserId"));
                l.add(f);
            }
            return page(sorted(l, "ctime"), p);
        });
        r("/family/member/list", (a, p) -> page(map(where("familyMembers", "familyId", s(p, "familyId")), StubServer::member), p));
        r("/family/member/bind", (a, p) -> {
            JsonObject f = must("families", "familyId", s(p, "familyId"), "家庭不存在");
            String phone = need(p, "mobilePhone", "请输入手机号");
            JsonObject u = must("users", "mobilePhone", phone, "该手机号未注册");
            if (filter(where("familyMembers", "familyId", s(f, "familyId")), m -> s(u, "appUserId").equals(s(m, "appUserId"))).size() > 0)
                throw new Fail(400, "该成员已在此家庭中");
            checkCode(phone, s(p, "verificationCode"));
            JsonObject m = insert("familyMembers", stamp(new JsonObject(), "familyMemberId"));
            m.add("familyId", f.get("familyId"));
            m.add("appUserId", u.get("appUserId"));
            m.addProperty("isAdmin", "0");
            return ok();
        });
        r("/abnormal/reminder/{}/get", (a, p) -> {
            JsonObject t = find("reminders", "familyMemberId", a[0]);
            if (t == null) {
                t = insert("reminders", stamp(new JsonObject(), "abnormalReminderId"));
                t.addProperty("familyMemberId", a[0]);
                for (String k : new String[]{"bloodPressure", "bloodSugar", "bloodOxygen"})
                    t.addProperty(k, "1");
            }
            return detail(t);
        });
        r("/abnormal/reminder/update", (a, p) -> {
            JsonObject t = must("reminders", "abnormalReminderId", s(p, "abnormalReminderId"), "提醒不存在");
            for (String k : new String[]{"bloodPressure", "bloodSugar", "bloodOxygen"})
                if (p.has(k))
                    t.addProperty(k, "1".equals(s(p, k)) ? "1" : "0");
            return ok();
        });

        // doctor-visit records, follow-ups, reports
        r("/medical/record/add", (a, p) -> {
            userOf(p, "residentsAppUserId");
            need(p, "medicalHospital", "请输入就诊医院");
            String id = newId();
            insert("medicalRecords", medical(p, id));
            return idReply(id);
        });
        r("/medical/record/list", (a, p) -> page(sorted(where("medicalRecords", "residentsAppUserId", s(p, "residentsAppUserId")), "medicalDate"), p));
        r("/medical/record/{}/delete", (a, p) -> {
            col("medicalRecords").remove(must("medicalRecords", "medicalRecordId", a[0], "档案不存在"));
            return ok();
        });
        r("/medical/record/{}/get", (a, p) -> detail(must("medicalRecords", "medicalRecordId", a[0], "档案不存在")));
        r("/follow/up/list", (a, p) -> residents("followUps", p, f -> followUp(f, false)));
        r("/follow/up/{}/get", (a, p) -> detail(followUp(must("followUps", "followUpRecordId", a[0], "随访记录不存在"), true)));
        r("/health/report/list", (a, p) -> residents("reports", p, StubServer::report));
        r("/health/report/{}/get", (a, p) -> detail(report(must("reports", "healthReportId", a[0], "该健康报告已被删除"))));

        // questions to doctors
        r("/health/question/add", (a, p) -> {
            JsonObject q = stamp(new JsonObject(), "healthQuestionId");
            q.add("residentsAppUserId", userOf(p, "residentsAppUserId").get("appUserId"));
            q.addProperty("content", need(p, "content", "请输入提问内容"));
            return idReply(s(insert("questions", q), "healthQuestionId"));
        });
        r("/health/question/list", (a, p) -> residents("questions", p, StubServer::question));
        r("/health/question/reply", (a, p) -> {
            must("questions", "healthQuestionId", s(p, "healthQuestionId"), "问题不存在");
            JsonObject x = take(stamp(new JsonObject(), "healthQuestionAnswerId"), p, "healthQuestionId", "operatorId");
            x.addProperty("content", need(p, "content", "请输入回复内容"));
            return detail(insert("answers", x));
        });
        r("/health/question/{}/get", (a, p) -> detail(question(must("questions", "healthQuestionId", a[0], "问题不存在"))));

        // psychological tests
        r("/page/psychological/examination/list", (a, p) -> {
            List<JsonObject> l = filter(all("examinations"), t -> "1".equals(s(t, "isRelease")));
            l.sort(Comparator.comparingLong(t -> num(t, "sortCode")));
            return page(map(l, t -> test(t, s(p, "userId"), true)), p);
        });
        r("/page/psychological/examination/with/question/get/{}/{}", (a, p) ->
                detail(test(must("examinations", "psychologicalExaminationId", a[0], "测试不存在"), a[1], false)));
        r("/page/psychological/examination/order/add", (a, p) -> {
            JsonObject t = must("examinations", "psychologicalExaminationId", s(p, "psychologicalExaminationId"), "测试不存在");
            JsonElement open = test(t, s(p, "userId"), false).get("userExamination");
            if (open.isJsonObject() && "0".equals(s(open.getAsJsonObject(), "status")))
                return idReply(s(open.getAsJsonObject(), "userExaminationId"));
            JsonObject ue = insert("userExaminations", stamp(new JsonObject(), "userExaminationId"));
            ue.add("psychologicalExaminationId", t.get("psychologicalExaminationId"));
            ue.add("userId", p.get("userId"));
            ue.addProperty("status", "0");
            ue.addProperty("startTime", String.valueOf(now()));
            return idReply(s(ue, "userExaminationId"));
        });
        // the answers of the test-taking screen: answers [{examinationQuestionId, examinationAnswerId, score}],
        // one per question; the score counted is the test's own for that answer
        r("/page/psychological/examination/submit", (a, p) -> {
            JsonObject ue = must("userExaminations", "userExaminationId", s(p, "userExaminationId"), "测试不存在");
            if ("1".equals(s(ue, "status")))
                throw new Fail(400, "该测试已提交");
            JsonObject t = find("examinations", "psychologicalExaminationId", s(ue, "psychologicalExaminationId"));
            Map<String, String> chosen = new HashMap<>();
            if (p.has("answers") && p.get("answers").isJsonArray())
                for (JsonElement e : p.getAsJsonArray("answers"))
                    chosen.put(s(e.getAsJsonObject(), "examinationQuestionId"), s(e.getAsJsonObject(), "examinationAnswerId"));
            double score = 0;
            for (JsonObject q : questionsOf(t)) {
                JsonObject pick = null;
                for (JsonElement e : q.getAsJsonArray("answers"))
                    if (s(e.getAsJsonObject(), "examinationAnswerId").equals(chosen.get(s(q, "examinationQuestionId"))))
                        pick = e.getAsJsonObject();
                if (pick == null)
                    throw new Fail(400, "请完成所有题目");
                score += pick.get("score").getAsDouble();
            }
            JsonArray reports = new JsonArray();
            for (JsonElement e : t.getAsJsonArray("reports")) {
                String[] range = s(e.getAsJsonObject(), "formula").split("-");
                if (score >= Double.parseDouble(range[0]) && score <= Double.parseDouble(range[1]))
                    reports.add(e.getAsJsonObject().get("examinationReportId"));
            }
            ue.addProperty("status", "1");
            ue.addProperty("submitTime", String.valueOf(now()));
            ue.addProperty("score", score);
            ue.add("reportIds", reports);
            return ok();
        });
        r("/page/psychological/examination/report/get/{}", (a, p) -> {
            JsonObject ue = must("userExaminations", "userExaminationId", a[0], "测试不存在");
            JsonObject t = find("examinations", "psychologicalExaminationId", s(ue, "psychologicalExaminationId"));
            JsonObject v = userExam(ue, t), tv = test(t, null, false);
            JsonArray reports = new JsonArray();
            for (JsonElement e : t.getAsJsonArray("reports")) {
                JsonObject x = e.getAsJsonObject(), r = new JsonObject();
                if (!ue.has("reportIds") || !ue.getAsJsonArray("reportIds").contains(x.get("examinationReportId")))
                    continue;
                r.addProperty("userExaminationReportId", a[0] + "-" + s(x, "examinationReportId"));
                r.addProperty("userExaminationId", a[0]);
                r.add("examinationReportId", x.get("examinationReportId"));
                r.add("report", x);
                reports.add(r);
            }
            v.add("reports", reports);
            v.add("examination", tv.get("examination"));
            v.add("psychologicalExamination", tv);
            return detail(v);
        });

        // devices
        r("/device/list", (a, p) -> {
            List<JsonObject> l = filter(all("devices"), d -> "1".equals(s(d, "isRelease")));
            l.sort(Comparator.comparingLong(d -> num(d, "sortCode")));
            return page(map(l, d -> {
                JsonObject v = d.deepCopy(), b = bindOf(p, s(d, "deviceId"));
                v.addProperty("type", b == null ? "0" : "1");
                v.addProperty("accountName", s(b, "accountName"));
                v.addProperty("sync", b == null ? "0" : s(b, "sync"));
                return v;
            }), p);
        });
        r("/device/bind", (a, p) -> {
            must("devices", "deviceId", s(p, "deviceId"), "设备不存在");
            String account = need(p, "accountName", "请输入设备ID");
            JsonObject b = bindOf(p, s(p, "deviceId"));
            if (b == null) {
                b = insert("deviceBinds", take(stamp(new JsonObject(), "bindId"), p, "deviceId", "residentsAppUserId"));
                b.addProperty("sync", "1");
            }
            b.addProperty("accountName", account);
            return idReply(s(b, "bindId"));
        });
        r("/device/bind/cancel", (a, p) -> {
            JsonObject b = bindOf(p, s(p, "deviceId"));
            if (b == null)
                throw new Fail(400, "设备未绑定");
            col("deviceBinds").remove(b);
            return ok();
        });
        r("/device/data/sync", (a, p) -> {
            JsonObject b = bindOf(p, s(p, "deviceId"));
            if (b == null)
                throw new Fail(400, "设备未绑定");
            b.addProperty("sync", "1".equals(s(p, "sync")) ? "1" : "0");
            return ok();
        });

        // messages, version
        r("/page/message/list", (a, p) -> page(sorted(where("messages", "appUserId", s(p, "appUserId")), "ctime"), p));
        r("/page/message/read/{}", (a, p) -> {
            must("messages", "recipientId", a[0], "消息不存在").addProperty("isRead", "1");
            return ok();
        });
        r("/version/2/1/last/get", (a, p) -> {
            JsonObject v = sDb.getAsJsonObject("version").deepCopy();
            v.addProperty("downloadUrl", baseUrl() + apkPath());
            return detail(v);
        });
    }

    private static JsonObject unpaid(JsonObject p) {
        JsonObject o = must("orders", "orderId", s(p, "orderId"), "订单不存在");
        if (!"1".equals(s(o, "orderStatusId")))
            throw new Fail(400, "订单已支付");
        return o;
    }

    private static JsonObject payment(JsonObject pay) {
        JsonObject v = pay.deepCopy(), o = order(find("orders", "orderId", s(pay, "orderId")));
        for (String k : new String[]{"orderCode", "orderDate", "orderPrice", "servicePackageId", "servicePackageName", "servicePackagePrice"})
            v.add(k, o.get(k));
        return v;
    }

    private static JsonObject report(JsonObject r) {
        JsonObject v = copy(r, "content");
        v.add("doctor", doctorOf(s(r, "doctorAppUserId")));
        return v;
    }

    private static JsonObject bindOf(JsonObject p, String deviceId) {
        for (JsonObject b : where("deviceBinds", "residentsAppUserId", s(p, "residentsAppUserId")))
            if (b.has("deviceId") && s(b, "deviceId").equals(deviceId))
                return b;
        return null;
    }

    private static String apkPath() {
        return "/download/resident-" + s(sDb.getAsJsonObject("version"), "versionCode") + ".apk";
    }

    // ---------------------------------------------------------------- HTTP and FTP

    private static JsonObject params(HttpExchange ex) throws Exception {
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
        JsonObject p = body.startsWith("{") ? JsonParser.parseString(body).getAsJsonObject() : new JsonObject();
        String query = ex.getRequestURI().getRawQuery();
        if (query != null) {
            for (String kv : query.split("&")) {
                String[] x = kv.split("=", 2);
                p.addProperty(URLDecoder.decode(x[0], "UTF-8"), x.length > 1 ? URLDecoder.decode(x[1], "UTF-8") : "");
            }
        }
        return p;
    }

    private static void handle(HttpExchange ex) {
        byte[] out = null;
        String type = "application/json; charset=utf-8";
        try {
            // from the raw target: URI reads a leading "//x" as a host (the code has "…example//community/…")
            String path = ex.getRequestURI().toString().replaceAll("[?#].*", "").replaceAll("/{2,}", "/");
            path = URLDecoder.decode(path.replace("+", "%2B"), "UTF-8");
            JsonObject p = params(ex), reply = null;
            synchronized (StubServer.class) {
                for (Map.Entry<Pattern, Route> e : sRoutes.entrySet()) {
                    Matcher m = e.getKey().matcher(path);
                    if (m.matches()) {
                        String[] a = new String[m.groupCount()];
                        for (int i = 0; i < a.length; i++)
                            a[i] = m.group(i + 1);
                        try {
                            reply = e.getValue().run(a, p);
                        } catch (Fail f) {
                            reply = reply(f.status, f.getMessage());
                        }
                        break;
                    }
                }
                if (reply == null) {
                    out = file(path);
                    if (out != null) {
                        sServed.add(path);
                        type = path.endsWith(".html") ? "text/html; charset=utf-8" : URLConnection.guessContentTypeFromName(path) != null
                                ? URLConnection.guessContentTypeFromName(path) : "application/octet-stream";
                    } else
                        reply = reply(404, "接口不存在: " + path);
                }
            }
            if (reply != null)
                out = GSON.toJson(reply).getBytes(StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            out = GSON.toJson(reply(500, "服务器错误: " + e)).getBytes(StandardCharsets.UTF_8);
        }
        try (OutputStream os = ex.getResponseBody()) {
            ex.getResponseHeaders().set("Content-Type", type);
            ex.sendResponseHeaders(200, out.length == 0 ? -1 : out.length);
            os.write(out);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** H5 pages from the store, sleep charts, the app download, and uploaded files. */
    private static byte[] file(String path) throws Exception {
        Matcher sm = SLEEP_PNG.matcher(path);
        JsonObject sleep = sm.matches() ? find("sleeps", "sleepId", sm.group(1)) : null;
        if (sleep != null)
            return sleepChart(sleep);
        JsonObject pages = sDb.getAsJsonObject("pages");
        Matcher m = H5.matcher(path);
        String[] kind = m.matches() ? PAGES.get(m.group(1)) : null;
        JsonObject item = kind == null ? null : find(kind[0], kind[1], m.group(2));
        if (pages.has(path) || item != null) {
            String body = item == null ? pages.get(path).getAsString() : "<h3>" + s(item, kind[2]) + "</h3>" + s(item, "content");
            return ("<html><head><meta charset=\"utf-8\"></head><body>" + body + "</body></html>").getBytes(StandardCharsets.UTF_8);
        }
        if (path.equals(apkPath()))
            return sApk;
        // the seed's pictures: the placeholder of their kind
        Matcher img = IMG.matcher(path);
        if (img.matches())
            try (InputStream in = StubServer.class.getResourceAsStream("/stubserver/img-" + img.group(1) + ".png")) {
                if (in != null)
                    return in.readAllBytes();
            }
        File root = ftpRoot().getCanonicalFile(), f = new File(root, path).getCanonicalFile();
        return f.isFile() && f.getPath().startsWith(root.getPath()) ? Files.readAllBytes(f.toPath()) : null;
    }

    /** The night's chart: one bar per stored value of the record, labelled with its name and value. */
    private static byte[] sleepChart(JsonObject sleep) throws Exception {
        BufferedImage image = new BufferedImage(120 * SLEEP_BARS.length, 320, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, image.getWidth(), image.getHeight());
        for (int i = 0; i < SLEEP_BARS.length; i++) {
            Matcher m = LEADING_NUMBER.matcher(String.valueOf(s(sleep, (String) SLEEP_BARS[i][0])));
            String value = m.find() ? m.group() : "0";
            int h = (int) Math.min(240, Double.parseDouble(value) * 240 / (Integer) SLEEP_BARS[i][2]);
            g.setColor(new Color(0x42a6b9));
            g.fillRect(120 * i + 30, 270 - h, 60, h);
            g.setColor(Color.DARK_GRAY);
            g.drawString(SLEEP_BARS[i][1] + " " + value, 120 * i + 20, 295);
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static void startFtp(int port) throws Exception {
        File root = ftpRoot();
        for (JsonElement e : sDb.getAsJsonArray("ftpDirs"))
            new File(root, e.getAsString()).mkdirs();
        FtpServerFactory server = new FtpServerFactory();
        ListenerFactory listener = new ListenerFactory();
        listener.setServerAddress("127.0.0.1");
        listener.setPort(port);
        server.addListener("default", listener.createListener());
        PropertiesUserManagerFactory users = new PropertiesUserManagerFactory();
        users.setPasswordEncryptor(new ClearTextPasswordEncryptor());
        UserManager manager = users.createUserManager();
        for (JsonElement e : sDb.getAsJsonArray("ftpUsers")) {
            BaseUser u = new BaseUser();
            u.setName(e.getAsJsonArray().get(0).getAsString());
            u.setPassword(e.getAsJsonArray().get(1).getAsString());
            u.setHomeDirectory(root.getPath());
            u.setAuthorities(Collections.<Authority>singletonList(new WritePermission()));
            manager.save(u);
        }
        server.setUserManager(manager);
        sFtp = server.createServer();
        sFtp.start();
        sFtpPort = server.getListeners().get("default").getPort();
    }
}
