/*
 * Stand-in for the app's backend (its hosts can't be had here): a small working server on
 * HTTPS 443 and HTTP 80 that answers every endpoint the app calls. It keeps its own state (users,
 * issued codes, comments and their pictures) and serves content from content.json beside it;
 * every answer is computed from that state and the request. Bodies are bare, as the app parses
 * them. Pictures, tracks and voice packs are made on the fly: one solid PNG per name, silent MP3
 * frames, and zips of the tracks. Each SMS code it sends is printed to its console instead.
 *
 * Alone: java -cp <classes and gson> backend.BackendServer <PKCS12 keystore> (password changeit).
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class BackendServer {

    private static final String[] RIM = {"", "Hotel", "Restaurant", "View", "Entertainment", "Shop"};
    private static final long CODE_INTERVAL_MS = 60_000;
    private static final int CODES_PER_DAY = 5;
    private static BackendServer running;

    private final JsonObject content;
    private final List<JsonObject> users = new ArrayList<>();
    private final List<JsonObject> comments = new ArrayList<>();
    private final Map<String, byte[]> uploads = new HashMap<>();
    private final Map<String, List<Long>> codesSent = new HashMap<>();
    private final Map<String, byte[]> packs = new HashMap<>();
    private final Set<String> withheld = new HashSet<>();
    private final Random random = new Random();
    private int nextUserId;
    private int nextCommentId;
    private HttpsServer https;
    private HttpServer http;

    public BackendServer(File contentFile) throws IOException {
        content = JsonParser.parseString(new String(Files.readAllBytes(contentFile.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        reset();
    }

    /** Starts one server for this JVM (or resets the running one to the shipped state). */
    public static synchronized BackendServer start(String keystore) throws Exception {
        if (running == null) {
            BackendServer s = new BackendServer(new File("stubs/backend/content.json"));
            s.listen(keystore, 443, 80);
            running = s;
        } else {
            running.reset();
        }
        return running;
    }

    public static void main(String[] args) throws Exception {
        start(args.length > 0 ? args[0] : "target/test-server.p12");
        System.out.println("backend stand-in listening on 443 (https) and 80 (http)");
    }

    /** Back to the shipped users and comments, with no codes or uploads. */
    public synchronized void reset() {
        users.clear();
        comments.clear();
        uploads.clear();
        codesSent.clear();
        withheld.clear();
        for (JsonElement u : content.getAsJsonArray("users")) {
            users.add(u.getAsJsonObject().deepCopy());
        }
        for (JsonElement c : content.getAsJsonArray("comments")) {
            comments.add(0, c.getAsJsonObject().deepCopy());
        }
        nextUserId = users.size() + 1;
        nextCommentId = comments.size() + 1;
    }

    public void listen(String keystore, int httpsPort, int httpPort) throws Exception {
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keystore)) {
            ks.load(in, "changeit".toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, "changeit".toCharArray());
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        https = HttpsServer.create(new InetSocketAddress("127.0.0.1", httpsPort), 50);
        https.setHttpsConfigurator(new HttpsConfigurator(ssl));
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", httpPort), 50);
        for (HttpServer s : new HttpServer[]{https, http}) {
            s.createContext("/", this::handle);
            s.setExecutor(Executors.newCachedThreadPool());
            s.start();
        }
    }

    // ---- requests

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getRawPath();
            Map<String, String> q = params(ex.getRequestURI().getRawQuery());
            if ("POST".equals(ex.getRequestMethod())) {
                q.putAll(params(new String(readAll(ex.getRequestBody()), StandardCharsets.ISO_8859_1)));
            }
            int slash = path.lastIndexOf('/');
            String dir = path.substring(0, slash + 1);
            String name = URLDecoder.decode(path.substring(slash + 1), "UTF-8");
            if (dir.endsWith(".asmx/")) {
                String body = api(dir, name, q);
                if (body == null) {
                    send(ex, 404, "text/plain", "no such method".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(ex, 200, body.startsWith("{") || body.startsWith("[") ? "application/json; charset=utf-8"
                            : "text/plain; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
                }
            } else {
                byte[] file = file(dir, name);
                if (file == null) {
                    send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    sendFile(ex, name, file);
                }
            }
        } catch (Exception e) {
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** Query or form text as UTF-8, whether %-encoded or raw. */
    static Map<String, String> params(String raw) throws IOException {
        Map<String, String> map = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) {
            return map;
        }
        String utf8 = new String(raw.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
        for (String pair : utf8.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
        return map;
    }

    private synchronized String api(String dir, String method, Map<String, String> q) {
        if (withheld.contains(method)) {
            return null;
        }
        if (dir.endsWith("/WebService.asmx/")) {
            switch (method) {
                case "CheckUserPhone":
                    return checkUserPhone(q.get("phone"), q.get("type"));
                case "AddUser":
                    return addUser(q);
                case "CheckUser":
                    return checkUser(q);
                case "ResetUser":
                    return resetUser(q.get("mobile"), q.get("password"), q.get("key"));
                default:
                    return null;
            }
        }
        if (method.equals("GetAppFigure2")) {
            return content.get("appname").getAsString().equals(q.get("appname")) ? content.get("figures").toString() : "[]";
        }
        if (method.equals("getTopAppscount") || method.equals("getAppsList")) {
            JsonArray apps = new JsonArray();
            if (content.get("appname").getAsString().equals(q.get("appname"))) {
                for (JsonElement a : content.getAsJsonArray("apps")) {
                    if (a.getAsJsonObject().get("Isshow").getAsInt() == 1) {
                        apps.add(a);
                    }
                }
            }
            return method.equals("getTopAppscount") ? String.valueOf(apps.size()) : ds(apps);
        }
        int page = intParam(q, "pageindex", 1);
        int size = intParam(q, "pagesize", 10);
        switch (method) {
            case "GetIntroduce":
                return ds(one(content.get("introduce")));
            case "GetIntroduceimages":
                return ds(page(content.getAsJsonArray("introduceImages"), page, size));
            case "Gettravelnote": {
                JsonObject o = new JsonObject();
                o.addProperty("Introduce", content.get("travelnote").getAsString());
                return ds(one(o));
            }
            case "CommentList": {
                JsonArray all = new JsonArray();
                for (JsonObject c : comments) {
                    all.add(c);
                }
                return ds(page(all, page, size));
            }
            case "DeleteComment": {
                int id = intParam(q, "id", -1);
                comments.removeIf(c -> c.get("ID").getAsInt() == id);
                return "1";
            }
            case "GetCommentImge":
                return addComment(q);
            default:
                return rim(method, q, page, size);
        }
    }

    /** The nearby lists, detail pages and picture pages. */
    private String rim(String method, Map<String, String> q, int page, int size) {
        for (int t = 1; t < RIM.length; t++) {
            JsonArray rows = content.getAsJsonObject("places").getAsJsonArray(String.valueOf(t));
            if (method.equals("Get" + RIM[t] + "List")) {
                return ds(page(rows, page, size));
            }
            boolean detail = method.equals("Get" + RIM[t]) || (t == 3 && method.equals("getView"));
            boolean images = method.equals("Get" + RIM[t] + "Img");
            if (detail || images) {
                JsonObject place = byId(rows, intParam(q, "id", -1));
                if (place == null) {
                    return ds(new JsonArray());
                }
                if (detail) {
                    return ds(one(place));
                }
                JsonArray pics = new JsonArray();
                for (int i = 1; i <= place.get("ImgNum").getAsInt(); i++) {
                    JsonObject p = new JsonObject();
                    p.addProperty("ID", i);
                    p.addProperty("ImgPic", place.get("ImgPic").getAsString().replace(".jpg", "_" + i + ".jpg"));
                    pics.add(p);
                }
                return ds(page(pics, page, size));
            }
        }
        return null;
    }

    // ---- accounts

    private JsonObject userByPhone(String phone) {
        for (JsonObject u : users) {
            if (u.get("type").getAsString().equals("sj") && u.get("mobile").getAsString().equals(phone)) {
                return u;
            }
        }
        return null;
    }

    private JsonObject userByOpenid(String type, String openid) {
        for (JsonObject u : users) {
            if (u.get("type").getAsString().equals(type) && u.get("openid").getAsString().equals(openid)) {
                return u;
            }
        }
        return null;
    }

    /** The user record the app stores: "id,name,mobile,type". */
    private static String record(JsonObject u) {
        return u.get("id").getAsInt() + "," + u.get("name").getAsString() + "," + u.get("mobile").getAsString() + "," + u.get("type").getAsString();
    }

    private String checkUserPhone(String phone, String type) {
        if (phone == null || !phone.matches("1\\d{10}")) {
            return "1";
        }
        boolean registered = userByPhone(phone) != null;
        if ("zc".equals(type) && registered || "cz".equals(type) && !registered) {
            return "0";
        }
        long now = System.currentTimeMillis();
        List<Long> sent = codesSent.computeIfAbsent(phone, k -> new ArrayList<>());
        sent.removeIf(t -> now - t > 24 * 3600_000L);
        if (sent.size() >= CODES_PER_DAY) {
            return "2";
        }
        if (!sent.isEmpty() && now - sent.get(sent.size() - 1) < CODE_INTERVAL_MS) {
            return "3";
        }
        sent.add(now);
        JsonObject code = new JsonObject();
        code.addProperty("Phone", phone);
        code.addProperty("RandNum", String.format("%06d", random.nextInt(1_000_000)));
        code.addProperty("Time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(now)));
        // the console stands in for the SMS
        System.out.println("SMS to " + phone + ": code " + code.get("RandNum").getAsString());
        return code.toString();
    }

    private String addUser(Map<String, String> q) {
        String type = q.getOrDefault("type", "");
        JsonObject u = new JsonObject();
        if (type.equals("sj")) {
            String phone = q.getOrDefault("mobile", "");
            if (!phone.matches("1\\d{10}") || q.getOrDefault("password", "").isEmpty() || userByPhone(phone) != null) {
                return "0";
            }
            u.addProperty("mobile", phone);
            u.addProperty("password", q.get("password"));
            u.addProperty("name", phone);
            u.addProperty("openid", "");
        } else if (type.matches("qq|wx|wb")) {
            String openid = q.getOrDefault("openid", "");
            if (openid.isEmpty() || userByOpenid(type, openid) != null) {
                return "0";
            }
            u.addProperty("mobile", "");
            u.addProperty("password", "");
            u.addProperty("name", q.getOrDefault("username", openid));
            u.addProperty("openid", openid);
        } else {
            return "0";
        }
        u.addProperty("id", nextUserId++);
        u.addProperty("type", type);
        users.add(u);
        return record(u);
    }

    private String checkUser(Map<String, String> q) {
        String type = q.getOrDefault("type", "");
        JsonObject u = type.equals("sj") ? userByPhone(q.getOrDefault("mobile", "")) : userByOpenid(type, q.getOrDefault("openid", ""));
        if (u == null || type.equals("sj") && !u.get("password").getAsString().equals(q.get("password"))) {
            return "0";
        }
        return record(u);
    }

    private String resetUser(String phone, String password, String key) {
        JsonObject u = userByPhone(phone);
        if (u == null || password == null || password.isEmpty() || key == null || key.isEmpty()) {
            return "0";
        }
        u.addProperty("password", password);
        return String.valueOf(u.get("id").getAsInt());
    }

    // ---- comments

    private String addComment(Map<String, String> q) {
        List<String> names = new ArrayList<>();
        String gcti = q.getOrDefault("gcti", "");
        int id = nextCommentId++;
        for (String b64 : gcti.isEmpty() ? new String[0] : gcti.split(",")) {
            String name = "u" + id + "_" + names.size() + ".jpg";
            uploads.put(name, Base64.getMimeDecoder().decode(b64));
            names.add(name);
        }
        JsonObject c = new JsonObject();
        c.addProperty("ID", id);
        c.addProperty("UID", intParam(q, "userid", 0));
        c.addProperty("Name", q.getOrDefault("username", ""));
        c.addProperty("Title", q.getOrDefault("title", ""));
        c.addProperty("Introduce", q.getOrDefault("introduce", ""));
        c.addProperty("Piclist", names.isEmpty() ? null : String.join(",", names));
        c.addProperty("Headimg", "");
        c.addProperty("PTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
        comments.add(0, c);
        return "1";
    }

    /** Answers 404 for this file or method name until the next reset, as when it is taken off the server. */
    public synchronized void withhold(String name) {
        withheld.add(name);
    }

    /** A comment picture that was uploaded, by file name. */
    public synchronized byte[] upload(String name) {
        return uploads.get(name);
    }

    // ---- files

    private byte[] file(String dir, String name) throws IOException {
        synchronized (this) {
            if (withheld.contains(name)) {
                return null;
            }
        }
        if (dir.endsWith("/Winter/voice/")) {
            if (name.matches("[ml]\\d+\\.mp3")) {
                int n = Integer.parseInt(name.substring(1, name.length() - 4));
                return n >= 1 && n <= (name.charAt(0) == 'm' ? 41 : 42) ? mp3(n) : null;
            }
            if (name.equals("2voice.zip") || name.equals("4voice.zip")) {
                return pack(name.charAt(0) == '2' ? 'm' : 'l', name.charAt(0) == '2' ? 41 : 42);
            }
            return null;
        }
        if (dir.endsWith("/Upload/comment/")) {
            byte[] up = upload(name);
            if (up != null) {
                return up;
            }
        }
        if (dir.contains("/Upload/") || dir.contains("/upload/")) {
            return name.matches("[\\w.-]+\\.(jpg|png)") ? png(name) : null;
        }
        if (dir.equals("/app/") && name.equals("app_android.apk")) {
            return zip(new String[]{"AndroidManifest.xml"}, new byte[][]{"manifest".getBytes(StandardCharsets.UTF_8)});
        }
        return null;
    }

    /** A silent MPEG-1 layer III track of n seconds or so (38 frames a second). */
    static byte[] mp3(int n) {
        byte[] frame = new byte[417];
        frame[0] = (byte) 0xFF;
        frame[1] = (byte) 0xFB;
        frame[2] = (byte) 0x90;
        frame[3] = (byte) 0x64;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int i = 0; i < 38 * (2 + n % 5); i++) {
            out.write(frame, 0, frame.length);
        }
        return out.toByteArray();
    }

    private synchronized byte[] pack(char prefix, int count) throws IOException {
        String folder = (prefix == 'm' ? "2" : "4") + "voice/";
        byte[] zip = packs.get(folder);
        if (zip == null) {
            String[] names = new String[count];
            byte[][] data = new byte[count][];
            for (int i = 0; i < count; i++) {
                names[i] = folder + prefix + (i + 1) + ".mp3";
                data[i] = mp3(i + 1);
            }
            zip = zip(names, data);
            packs.put(folder, zip);
        }
        return zip;
    }

    private static byte[] zip(String[] names, byte[][] data) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            for (int i = 0; i < names.length; i++) {
                zip.putNextEntry(new ZipEntry(names[i]));
                zip.write(data[i]);
                zip.closeEntry();
            }
        }
        return bytes.toByteArray();
    }

    /** A 64x48 PNG of one colour, taken from the name. */
    static byte[] png(String name) throws IOException {
        int rgb = name.hashCode() & 0xFFFFFF;
        int w = 64, h = 48;
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < h; y++) {
            raw.write(0);
            for (int x = 0; x < w; x++) {
                raw.write(rgb >> 16);
                raw.write(rgb >> 8 & 0xFF);
                raw.write(rgb & 0xFF);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
        ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
        writeInt(ihdr, w);
        writeInt(ihdr, h);
        ihdr.write(new byte[]{8, 2, 0, 0, 0});
        chunk(out, "IHDR", ihdr.toByteArray());
        ByteArrayOutputStream idat = new ByteArrayOutputStream();
        try (DeflaterOutputStream d = new DeflaterOutputStream(idat)) {
            d.write(raw.toByteArray());
        }
        chunk(out, "IDAT", idat.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        writeInt(out, data.length);
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        out.write(t);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        writeInt(out, (int) crc.getValue());
    }

    private static void writeInt(ByteArrayOutputStream out, int v) {
        out.write(v >>> 24);
        out.write(v >>> 16 & 0xFF);
        out.write(v >>> 8 & 0xFF);
        out.write(v & 0xFF);
    }

    // ---- helpers

    private static String ds(JsonArray rows) {
        JsonObject o = new JsonObject();
        o.add("ds", rows);
        return new Gson().toJson(o);
    }

    private static JsonArray one(JsonElement e) {
        JsonArray a = new JsonArray();
        a.add(e);
        return a;
    }

    /** Rows (page-1)*size up to page*size; an empty array past the end. */
    static JsonArray page(JsonArray rows, int page, int size) {
        JsonArray out = new JsonArray();
        for (int i = Math.max(0, (page - 1) * size); i < rows.size() && i < page * size; i++) {
            out.add(rows.get(i));
        }
        return out;
    }

    private static JsonObject byId(JsonArray rows, int id) {
        for (JsonElement e : rows) {
            if (e.getAsJsonObject().get("ID").getAsInt() == id) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static int intParam(Map<String, String> q, String key, int def) {
        try {
            return Integer.parseInt(q.get(key));
        } catch (RuntimeException e) {
            return def;
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    /** A file, honouring "Range: bytes=N-" with 206. */
    private static void sendFile(HttpExchange ex, String name, byte[] data) throws IOException {
        String type = name.endsWith(".mp3") ? "audio/mpeg" : name.endsWith(".zip") ? "application/zip"
                : name.endsWith(".apk") ? "application/vnd.android.package-archive" : "image/png";
        ex.getResponseHeaders().set("Accept-Ranges", "bytes");
        String range = ex.getRequestHeaders().getFirst("Range");
        int start = 0;
        if (range != null && range.matches("bytes=\\d+-\\d*")) {
            start = Integer.parseInt(range.substring(6, range.indexOf('-')));
            if (start >= data.length) {
                ex.getResponseHeaders().set("Content-Range", "bytes */" + data.length);
                send(ex, 416, type, new byte[0]);
                return;
            }
            ex.getResponseHeaders().set("Content-Range", "bytes " + start + "-" + (data.length - 1) + "/" + data.length);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(start > 0 ? 206 : 200, data.length - start);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(data, start, data.length - start);
        }
    }
}
