// Stand-in for the school's web API, which can't be had here: a small HTTP server on
// 127.0.0.1 (the JDK's com.sun.net.httpserver) that answers the app's endpoints from the data
// in stubs/school-data.json (and stubs/data/*.json) and from each request's own form parameters. What a request sends
// to be stored is kept in memory, so that a later list shows it.
// Tests start it in-process (StubServer.start()); alone: see the README.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

public class StubServer {
    /** The port that res/values/strings.xml names in school_list_api and school_info_api. */
    public static final int PORT = 18080;
    /** Every endpoint lies under this path; the schools' api_url points at it. */
    public static final String API = "/api/";

    /**
     * One endpoint: answers the request's form and query parameters with what to send: JSON (any
     * object, sent as its text), an HTML page (a String that starts with '<') or a file (byte[]).
     * An endpoint whose name ends in '/' also answers the paths below it, the rest of the path in
     * the parameter "_path".
     */
    public interface Endpoint {
        Object answer(Map<String, String> params);
    }

    public final JsonObject data;
    private final Map<String, Endpoint> endpoints = new LinkedHashMap<>();
    private HttpServer http;

    public StubServer(JsonObject data) {
        this.data = data;
        endpoint("school_list", this::schoolList);
        endpoint("school_info", this::schoolInfo);
        // each part's endpoints: <Part>Api.register(this);
        StartApi.register(this);
        Teacher2Api.register(this);
        Teacher1Api.register(this);
        Student1Api.register(this);
        Student2Api.register(this);

    }

    public void endpoint(String name, Endpoint endpoint) {
        endpoints.put(name, endpoint);
    }

    /** Starts a server on PORT with a fresh copy of the data files. */
    public static StubServer start() throws IOException {
        StubServer server = new StubServer(loadData());
        server.listen(PORT);
        return server;
    }

    /** stubs/school-data.json, with the top-level entries of each stubs/data/*.json added. */
    public static JsonObject loadData() throws IOException {
        Path file = Paths.get(System.getProperty("stub.data", "stubs/school-data.json"));
        JsonObject data = read(file);
        Path parts = file.resolveSibling("data");
        if (Files.isDirectory(parts)) {
            try (DirectoryStream<Path> files = Files.newDirectoryStream(parts, "*.json")) {
                for (Path part : files) {
                    for (Map.Entry<String, JsonElement> entry : read(part).entrySet()) {
                        data.add(entry.getKey(), entry.getValue());
                    }
                }
            }
        }
        return data;
    }

    private static JsonObject read(Path file) throws IOException {
        try (Reader reader = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        }
    }

    public void listen(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext(API, this::handle);
        http.start();
    }

    public void stop() {
        http.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring(API.length());
        Map<String, String> params = new HashMap<>();
        parseForm(exchange.getRequestURI().getRawQuery(), params);
        parseForm(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), params);
        Endpoint endpoint = endpoints.get(name);
        for (int slash = name.lastIndexOf('/'); endpoint == null && slash >= 0; slash = name.lastIndexOf('/', slash - 1)) {
            endpoint = endpoints.get(name.substring(0, slash + 1));
            params.put("_path", name.substring(slash + 1));
        }
        int status = endpoint == null ? 404 : 200;
        Object answer = endpoint == null ? error("no endpoint " + name) : endpoint.answer(params);
        String type = answer instanceof byte[] ? "application/octet-stream"
                : answer instanceof String && ((String) answer).startsWith("<") ? "text/html; charset=utf-8"
                : "application/json; charset=utf-8";
        byte[] body = answer instanceof byte[] ? (byte[]) answer : answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static void parseForm(String form, Map<String, String> params) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    /** The daily key as the app makes it: MD5 of today's ddMMyyyy, hex bytes without zero padding. */
    public static String dailyKey() {
        try {
            String today = new SimpleDateFormat("ddMMyyyy", Locale.getDefault()).format(new Date());
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(today.getBytes(StandardCharsets.UTF_8))) {
                hex.append(Integer.toHexString(b & 0xFF));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static JsonObject ok() {
        JsonObject answer = new JsonObject();
        answer.addProperty("result", "ok");
        return answer;
    }

    public static JsonObject error(String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("result", "error");
        answer.addProperty("message", message);
        return answer;
    }

    /** The data's list under the key; an empty one is added when the data has none. */
    public JsonArray list(String key) {
        if (!data.has(key)) {
            data.add(key, new JsonArray());
        }
        return data.getAsJsonArray(key);
    }

    /** The item's field as text, "" when it has none. */
    public static String text(JsonObject item, String key) {
        JsonElement value = item.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    /** The address of a path under the API, as the app loads it. */
    public static String url(String path) {
        return "http://127.0.0.1:" + PORT + API + path;
    }

    /** The school whose school_code is the request's, or null. */
    public JsonObject school(String code) {
        for (JsonElement school : data.getAsJsonArray("schools")) {
            if (school.getAsJsonObject().get("school_code").getAsString().equals(code)) {
                return school.getAsJsonObject();
            }
        }
        return null;
    }

    private Object schoolList(Map<String, String> params) {
        if (!dailyKey().equals(params.get("key"))) {
            return error("wrong key");
        }
        JsonArray list = new JsonArray();
        for (JsonElement school : data.getAsJsonArray("schools")) {
            JsonObject info = school.getAsJsonObject();
            if (info.get("school_group").getAsString().equals(params.get("school_group"))) {
                JsonObject item = new JsonObject();
                item.add("school_code", info.get("school_code"));
                item.add("school_name", info.get("school_name"));
                list.add(item);
            }
        }
        JsonObject answer = ok();
        answer.add("school_info", list);
        return answer;
    }

    private Object schoolInfo(Map<String, String> params) {
        if (!dailyKey().equals(params.get("key"))) {
            return error("wrong key");
        }
        JsonObject school = school(params.get("school_code"));
        if (school == null) {
            return error("no school " + params.get("school_code"));
        }
        JsonObject info = school.deepCopy();
        info.addProperty("api_url", "http://127.0.0.1:" + http.getAddress().getPort() + API);
        JsonArray list = new JsonArray();
        list.add(info);
        JsonObject answer = ok();
        answer.add("daily_quotes", school.get("daily_quotes"));
        answer.add("school_info", list);
        return answer;
    }

    public static void main(String[] args) throws IOException {
        start();
        System.out.println("stub school server on http://127.0.0.1:" + PORT + API);
    }
}
