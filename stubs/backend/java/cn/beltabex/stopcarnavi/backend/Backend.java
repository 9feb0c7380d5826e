package cn.beltabex.stopcarnavi.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's backend (the parking platform's server, which can't be had): a small
 * working HTTP server on 127.0.0.1 with in-memory state, answering the paths the app sends.
 * Paths of OkHttpClientManager answer in its envelope {"result","message","content"}; the cwm* and
 * other raw okhttp3 paths answer the bean itself. Each area's paths are a {@link Module}.
 * Start: {@code Backend.start(port)}, or {@code main} with the port (default 8089).
 */
public class Backend {
    public static final Gson GSON = new GsonBuilder().serializeNulls().create();

    /** One area's paths. */
    public interface Module {
        void register(Backend backend);
    }

    /** Answers one path: a Map/List/bean (sent as JSON), or {@link Raw}. */
    public interface Handler {
        Object handle(Req req) throws Exception;
    }

    /** Bytes sent as they are. */
    public static class Raw {
        final String contentType;
        final byte[] body;

        public Raw(String contentType, byte[] body) {
            this.contentType = contentType;
            this.body = body;
        }
    }

    /** A request: query, form, multipart and JSON-body parameters in one map; uploaded files. */
    public static class Req {
        public final String path;
        public final Map<String, String> params = new LinkedHashMap<>();
        public final Map<String, byte[]> files = new LinkedHashMap<>();
        public JsonElement json;

        Req(String path) {
            this.path = path;
        }

        public String get(String key) {
            return params.get(key);
        }

        public String get(String key, String fallback) {
            String value = params.get(key);
            return value == null || value.isEmpty() ? fallback : value;
        }

        public int getInt(String key, int fallback) {
            try {
                return Integer.parseInt(get(key, String.valueOf(fallback)).trim());
            } catch (NumberFormatException e) {
                return fallback;
            }
        }

        public double getDouble(String key, double fallback) {
            try {
                return Double.parseDouble(get(key, String.valueOf(fallback)).trim());
            } catch (NumberFormatException e) {
                return fallback;
            }
        }
    }

    private final Map<String, Handler> routes = new ConcurrentHashMap<>();
    private final List<String> log = new ArrayList<>();
    private HttpServer server;
    /** Users, tokens, balances... kept by the modules. */
    public final Accounts accounts = new Accounts(this);
    public final Common common = new Common(this);
    public final Maps maps = new Maps(this);
    public final Orders orders = new Orders(this);
    public final Money money = new Money(this);
    public final Lease lease = new Lease(this);
    public final Berths berths = new Berths(this);
    public final Services services = new Services(this);

    private Backend() {
        for (Module module : modules()) {
            module.register(this);
        }
    }

    /** Every area of the backend; an area adds its module here. */
    private List<Module> modules() {
        return new ArrayList<>(Arrays.<Module>asList(accounts, common, maps, orders, money, lease, berths, services));
    }

    public static Backend start(int port) throws IOException {
        Backend backend = new Backend();
        backend.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        backend.server.createContext("/", backend::serve);
        backend.server.setExecutor(Executors.newCachedThreadPool());
        backend.server.start();
        return backend;
    }

    public static void main(String[] args) throws IOException {
        Backend backend = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("backend on " + backend.url());
    }

    public void stop() {
        server.stop(0);
    }

    /** The base URL, with its trailing slash, as the app's BASE_URL wants it. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void on(String path, Handler handler) {
        routes.put(path, handler);
    }

    /** What the backend wrote to its log (SMS codes among them), oldest first. */
    public synchronized List<String> log() {
        return new ArrayList<>(log);
    }

    public synchronized void log(String line) {
        log.add(line);
        System.out.println("[backend] " + line);
    }

    /** The envelope OkHttpClientManager splits. */
    public static Map<String, Object> envelope(String result, String message, Object content) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("result", result);
        map.put("message", message);
        map.put("content", content);
        return map;
    }

    public static Map<String, Object> ok(Object content) {
        return envelope("SUCCESS", "操作成功", content);
    }

    public static Map<String, Object> fail(String message) {
        return envelope("FAIL", message, null);
    }

    /** A JSON object from key, value pairs. */
    public static Map<String, Object> map(Object... keyValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) {
            map.put((String) keyValues[i], keyValues[i + 1]);
        }
        return map;
    }

    /** A seed data file of stubs/backend/data, parsed into type. */
    public static <T> T seed(String name, Class<T> type) {
        try (InputStream in = Backend.class.getResourceAsStream("/backend/" + name)) {
            return GSON.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), type);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            // BASE_URL ends in "/" and some callers add "/modules/...": the target "//modules/..."
            // (which URI would read as a host) reaches the same path
            String target = exchange.getRequestURI().toString().split("\\?", 2)[0];
            String path = URLDecoder.decode(target.replaceFirst("^/+", "").replace("+", "%2B"), "UTF-8");
            Req req = new Req(path);
            parseQuery(exchange.getRequestURI().getRawQuery(), req.params);
            parseBody(exchange, req);
            Handler handler = routes.get(path);
            Object answer = handler == null ? null : handler.handle(req);
            if (answer == null) {
                send(exchange, 404, "text/plain", ("no such path: " + path).getBytes(StandardCharsets.UTF_8));
            } else if (answer instanceof Raw) {
                send(exchange, 200, ((Raw) answer).contentType, ((Raw) answer).body);
            } else {
                send(exchange, 200, "application/json;charset=utf-8", GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        // no kept-alive connections: a test's backend stops, and a new one may take its port
        exchange.getResponseHeaders().set("Connection", "close");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static void parseQuery(String query, Map<String, String> into) throws IOException {
        if (query == null || query.isEmpty()) {
            return;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
    }

    private static void parseBody(HttpExchange exchange, Req req) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        try (InputStream in = exchange.getRequestBody()) {
            byte[] chunk = new byte[8192];
            int n;
            while ((n = in.read(chunk)) != -1) {
                buffer.write(chunk, 0, n);
            }
        }
        byte[] body = buffer.toByteArray();
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        if (body.length == 0) {
            return;
        }
        if (type.startsWith("application/x-www-form-urlencoded")) {
            parseQuery(new String(body, StandardCharsets.UTF_8), req.params);
        } else if (type.startsWith("multipart/form-data")) {
            Multipart.parse(body, type.substring(type.indexOf("boundary=") + 9), req.params, req.files);
        } else {
            String text = new String(body, StandardCharsets.UTF_8).trim();
            if (text.startsWith("{")) {
                req.json = JsonParser.parseString(text);
                for (Map.Entry<String, JsonElement> entry : req.json.getAsJsonObject().entrySet()) {
                    JsonElement value = entry.getValue();
                    req.params.put(entry.getKey(), value.isJsonPrimitive() ? value.getAsString() : value.toString());
                }
            }
        }
    }
}
