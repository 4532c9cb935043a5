/*
 * Stand-in for the app's backend server, which can't be had here. It runs in-process on
 * 127.0.0.1 with the JDK's com.sun.net.httpserver and keeps one in-memory store, loaded at start
 * from the seed data file seed.json (stubs/server/data). Every reply is computed from the store
 * and the request, in the app's conventions: POST with a JSON body; replies
 * {"code":200,"msg":…,"data":…}, paged lists {"code":200,"total":n,"rows":[…]}; a failure is a
 * code other than 200 with a msg. Every path but /auth/* and the served files needs the
 * "Authorization: Bearer <token>" that a login issued.
 */
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class StandInServer {

    /** One endpoint: computes the reply from the call and the store. */
    public interface Api {
        Object handle(Call call) throws Exception;
    }

    /** One request as the endpoints see it. */
    public static class Call {
        public final String path;
        public final Headers headers;
        public final byte[] raw;
        /** The doctor the token belongs to; null on /auth/*. */
        public final JSONObject doctor;

        Call(String path, Headers headers, byte[] raw, JSONObject doctor) {
            this.path = path;
            this.headers = headers;
            this.raw = raw;
            this.doctor = doctor;
        }

        public String body() {
            return new String(raw, StandardCharsets.UTF_8);
        }

        /** The JSON object body ({} when the body is empty). */
        public JSONObject obj() {
            JSONObject o = raw.length == 0 ? null : JSON.parseObject(body());
            return o == null ? new JSONObject() : o;
        }

        /** The JSON array body. */
        public JSONArray arr() {
            return JSON.parseArray(body());
        }
    }

    private final Map<String, Api> routes = new ConcurrentHashMap<>();
    private final Map<String, String> tokens = new ConcurrentHashMap<>();
    private final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    /** The store: the seed data's tables, changed by the requests. */
    public final JSONObject store;
    private HttpServer http;

    public StandInServer() {
        try (InputStream in = StandInServer.class.getResourceAsStream("/seed.json")) {
            store = JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException("seed.json unreadable", e);
        }
        AuthApi.register(this);
        OrderApi.register(this);
        DictApi.register(this);
        ChatApi.register(this);
        AccountApi.register(this);
        PatientApi.register(this);
        EcgApi.register(this);
        ServiceApi.register(this);
        ReplyApi.register(this);
        SettingApi.register(this);
        ProfileApi.register(this);
        VerifyApi.register(this);
        HomeApi.register(this);
    }

    public void route(String path, Api api) {
        routes.put(path, api);
    }

    /** Starts on 127.0.0.1 with a free port. */
    public StandInServer start() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::exchange);
        http.start();
        return this;
    }

    public void stop() {
        http.stop(0);
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + getPort();
    }

    private void exchange(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        byte[] raw = ex.getRequestBody().readAllBytes();
        Object reply;
        byte[] file = path.startsWith("/files/") ? files.get(path.substring("/files/".length())) : null;
        if (file != null) {
            send(ex, 200, "application/octet-stream", file);
            return;
        }
        JSONObject doctor = null;
        if (!path.startsWith("/auth/")) {
            String auth = ex.getRequestHeaders().getFirst("Authorization");
            String id = auth == null || !auth.startsWith("Bearer ") ? null : tokens.get(auth.substring(7));
            doctor = id == null ? null : row("doctors", "doctorId", id);
            if (doctor == null) {
                reply(ex, fail(401, "登录已失效，请重新登录"));
                return;
            }
        }
        Api api = routes.get(path);
        if (api == null) {
            send(ex, 404, "text/plain", ("no such path " + path).getBytes(StandardCharsets.UTF_8));
            return;
        }
        System.out.println("stand-in server: " + path + " " + new String(raw, StandardCharsets.UTF_8));
        try {
            reply = api.handle(new Call(path, ex.getRequestHeaders(), raw, doctor));
        } catch (Exception e) {
            e.printStackTrace();
            reply = fail(500, "服务器错误：" + e.getMessage());
        }
        reply(ex, reply);
    }

    private static void reply(HttpExchange ex, Object reply) throws IOException {
        send(ex, 200, "application/json;charset=UTF-8", JSON.toJSONString(reply).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    // ---- the store ----

    public JSONArray table(String name) {
        JSONArray t = store.getJSONArray(name);
        if (t == null) {
            t = new JSONArray();
            store.put(name, t);
        }
        return t;
    }

    /** The first row of the table whose key equals value (as text), or null. */
    public JSONObject row(String table, String key, Object value) {
        for (Object o : table(table)) {
            JSONObject r = (JSONObject) o;
            if (String.valueOf(value).equals(r.getString(key))) {
                return r;
            }
        }
        return null;
    }

    /** A new token for the doctor. */
    public String issueToken(String doctorId) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, doctorId);
        return token;
    }

    /** Makes, keeps and prints a 6-digit SMS code for the phone (there is no SMS gateway here). */
    public String newSmsCode(String phone) {
        String code = String.format("%06d", new java.security.SecureRandom().nextInt(1_000_000));
        smsCodes.put(phone, code);
        System.out.println("stand-in server: SMS code for " + phone + " is " + code);
        return code;
    }

    /** The last SMS code made for the phone, or null. */
    public String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    /** Whether code is the SMS code kept for the phone. */
    public boolean checkSmsCode(String phone, String code) {
        return code != null && code.equals(smsCodes.get(phone));
    }

    /** Serves the bytes at the url this returns. */
    public String putFile(String name, byte[] bytes) {
        files.put(name, bytes);
        return baseUrl() + "/files/" + name;
    }

    // ---- replies ----

    public static JSONObject ok(Object data) {
        JSONObject r = okMsg("操作成功");
        r.put("data", data);
        return r;
    }

    public static JSONObject okMsg(String msg) {
        JSONObject r = new JSONObject();
        r.put("code", 200);
        r.put("msg", msg);
        return r;
    }

    /** The page of rows that pageNum (from 1) and pageSize of the request ask for, with the total. */
    public static JSONObject page(List<?> rows, JSONObject request) {
        int size = request.getIntValue("pageSize") > 0 ? request.getIntValue("pageSize") : rows.size();
        int from = Math.max(0, (Math.max(1, request.getIntValue("pageNum")) - 1) * size);
        JSONObject r = okMsg("查询成功");
        r.put("total", rows.size());
        r.put("rows", rows.subList(Math.min(from, rows.size()), Math.min(from + size, rows.size())));
        return r;
    }

    public static JSONObject fail(int code, String msg) {
        JSONObject r = new JSONObject();
        r.put("code", code);
        r.put("msg", msg);
        return r;
    }

    public static JSONObject fail(String msg) {
        return fail(500, msg);
    }
}
