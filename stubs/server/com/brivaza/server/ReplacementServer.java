package com.brivaza.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stands in for the maker's API server, which can't be had: a JDK HTTP server on a free loopback
 * port that answers from its in-memory state (seeded from stubs/server/seed.json).
 * <ul>
 * <li>c/a: /index.php?m=api&c=C&a=A (controller and action case-insensitive; also m=api/C/A),
 * REST: /C/A. Reply {"statusCode":0,"message":"","data":...}; errors carry a non-zero code.</li>
 * <li>gateway: POST /gateway with form fields module, service, method, params (JSON text).
 * Reply {"status":200,"info":"","retval":{"data":"json text","signature":""}}.</li>
 * <li>/upload: the default multipart upload, gateway reply with data [{"relativeUrl","url"}].</li>
 * <li>/api/time: the server time in seconds, as plain text. /files/...: uploaded files.
 * /goods/ID.html: the goods page of the preview. /member.php, /eellyschool/...: the forum, the shop school and
 * the micro-shop binding guide, a plain page each under its title.</li>
 * <li>/im/login, /im/send, /im/pull: the IM relay; /socket/emit, /socket/poll: the chat socket
 * relay (see Relay).</li>
 * </ul>
 * The header AndroidAuthorization carries the session token handed out at sign-in. All HTTP
 * replies are 200 except unknown paths and files (404).
 * <p>
 * Use: {@code String url = server.start();} then point the app at it with
 * {@code UrlBuilder.setBaseUrl(context, url)}; {@code server.state()} reads and changes the data.
 */
public class ReplacementServer {

    private final Routes routes = new Routes();
    private final Gson gson = new GsonBuilder().serializeNulls().create();
    private final Path seed;
    private ServerState state;
    private HttpServer server;
    private ExecutorService executor;
    private String baseUrl;

    public ReplacementServer() {
        this(Paths.get("stubs", "server", "seed.json"));
    }

    public ReplacementServer(Path seed) {
        this.seed = seed;
    }

    /**
     * Loads the seed and starts on a free loopback port; returns the base URL
     * (e.g. http://127.0.0.1:41234).
     */
    public synchronized String start() throws IOException {
        state = ServerState.load(seed);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        executor = Executors.newCachedThreadPool();
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        server.start();
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort();
        // this server is also the chat server (its socket relay): listed with the others
        state.list("chatServers").add(baseUrl);
        return baseUrl;
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
        }
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public ServerState state() {
        return state;
    }

    public Routes routes() {
        return routes;
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            Call call = new Call(exchange.getRequestMethod(),
                    exchange.getRequestHeaders().getFirst("AndroidAuthorization"), state);
            call.baseUrl = baseUrl;
            readParams(exchange.getRequestURI().getRawQuery(), call.params);
            readBody(exchange, call);
            if (path.equals("/api/time")) {
                send(exchange, 200, "text/plain", String.valueOf(System.currentTimeMillis() / 1000).getBytes(StandardCharsets.UTF_8));
                return;
            }
            if (path.startsWith("/files/")) {
                Call.Upload upload = state.file(path);
                if (upload == null) {
                    send(exchange, 404, "text/plain", new byte[0]);
                } else {
                    send(exchange, 200, "application/octet-stream", upload.data);
                }
                return;
            }
            if (path.matches("/goods/\\d+\\.html")) {
                // the goods page the app previews in a WebView
                JsonObject goods = state.find("goods", "goodsId", path.replaceAll("\\D", ""));
                String page = goods == null ? "<html><body>商品不存在</body></html>"
                        : "<html><head><meta charset=\"utf-8\"><title>" + goods.get("goodsName").getAsString() + "</title></head><body><h1>"
                        + goods.get("goodsName").getAsString() + "</h1><p>￥" + goods.get("price").getAsString() + "</p></body></html>";
                send(exchange, goods == null ? 404 : 200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
                return;
            }
            if (path.matches("/store/\\d+\\.html")) {
                // the store's page: the QR code and the preview of the shop tab point at it
                JsonObject store = state.find("stores", "storeId", path.replaceAll("\\D", ""));
                String page = store == null ? "<html><body>店铺不存在</body></html>"
                        : "<html><head><meta charset=\"utf-8\"><title>" + store.get("storeName").getAsString() + "</title></head><body><h1>"
                        + store.get("storeName").getAsString() + "</h1><p>" + store.get("storeDescription").getAsString() + "</p></body></html>";
                send(exchange, store == null ? 404 : 200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
                return;
            }
            String title = path.equals("/member.php") ? "意见反馈" : path.equals("/eellyschool/index.html") ? "开店学堂"
                    : path.startsWith("/eellyschool/") ? "微信公众号授权流程" : null;
            if (title != null) {
                // the pages the app opens in a WebView: the forum, the shop school, the micro-shop binding guide
                send(exchange, 200, "text/html; charset=utf-8", ("<html><head><meta charset=\"utf-8\"><title>" + title
                        + "</title></head><body><h1>" + title + "</h1></body></html>").getBytes(StandardCharsets.UTF_8));
                return;
            }
            boolean gateway = false;
            String key;
            if (path.equals("/gateway")) {
                gateway = true;
                key = "gateway:" + call.param("service").toLowerCase(Locale.ROOT) + "::" + call.param("method").toLowerCase(Locale.ROOT);
                String params = call.param("params");
                call.json = params.length() == 0 ? new JsonObject() : JsonParser.parseString(params).getAsJsonObject();
                for (Map.Entry<String, JsonElement> entry : call.json.entrySet()) {
                    JsonElement value = entry.getValue();
                    call.params.putIfAbsent(entry.getKey(), value.isJsonPrimitive() ? value.getAsString() : value.toString());
                }
            } else if (path.equals("/upload")) {
                gateway = true;
                key = "upload";
            } else if (path.equals("/index.php") || path.equals("/")) {
                String module = call.param("m");
                if (module.startsWith("api/")) {
                    String[] parts = module.split("/");
                    key = caKey(parts.length > 1 ? parts[1] : "", parts.length > 2 ? parts[2] : "");
                } else {
                    key = caKey(call.param("c"), call.param("a"));
                }
            } else {
                String[] parts = path.substring(1).split("/");
                key = caKey(parts[0], parts.length > 1 ? parts[1] : "");
            }
            Routes.Handler handler = routes.get(key);
            if (handler == null) {
                send(exchange, 404, "text/plain", ("no route " + key).getBytes(StandardCharsets.UTF_8));
                return;
            }
            JsonObject reply;
            try {
                Object result;
                synchronized (state) {
                    result = handler.handle(call);
                }
                JsonElement data = result == null ? JsonNull.INSTANCE
                        : result instanceof JsonElement ? (JsonElement) result : gson.toJsonTree(result);
                reply = gateway ? gatewayReply(200, "", data) : caReply(0, "", data);
            } catch (ApiException e) {
                reply = gateway ? gatewayReply(e.code, e.getMessage(), JsonNull.INSTANCE)
                        : caReply(e.code, e.getMessage(), JsonNull.INSTANCE);
            }
            send(exchange, 200, "application/json; charset=utf-8", gson.toJson(reply).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static String caKey(String controller, String action) {
        return controller.toLowerCase(Locale.ROOT) + "/" + action.toLowerCase(Locale.ROOT);
    }

    private static JsonObject caReply(int code, String message, JsonElement data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("statusCode", code);
        reply.addProperty("message", message);
        reply.add("data", data);
        return reply;
    }

    private static JsonObject gatewayReply(int status, String info, JsonElement data) {
        JsonObject retval = new JsonObject();
        retval.addProperty("data", data.isJsonNull() ? "" : data.toString());
        retval.addProperty("signature", "");
        JsonObject reply = new JsonObject();
        reply.addProperty("status", status);
        reply.addProperty("info", info);
        reply.add("retval", retval);
        return reply;
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    private static void readParams(String raw, Map<String, String> into) {
        if (raw == null || raw.length() == 0) {
            return;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    private static void readBody(HttpExchange exchange, Call call) throws IOException {
        byte[] body = readAll(exchange.getRequestBody());
        if (body.length == 0) {
            return;
        }
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/json")) {
            call.json = JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
        } else if (type != null && type.startsWith("multipart/form-data")) {
            String boundary = type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
            readMultipart(body, boundary, call);
        } else {
            readParams(new String(body, StandardCharsets.UTF_8), call.params);
        }
    }

    private static void readMultipart(byte[] body, String boundary, Call call) {
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int headerStart = start + delimiter.length;
            if (headerStart + 2 <= body.length && body[headerStart] == '-' && body[headerStart + 1] == '-') {
                break;
            }
            headerStart += 2;
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headerStart);
            int next = indexOf(body, delimiter, headerEnd);
            if (headerEnd < 0 || next < 0) {
                break;
            }
            String headers = new String(body, headerStart, headerEnd - headerStart, StandardCharsets.UTF_8);
            int dataStart = headerEnd + 4;
            int dataEnd = next - 2;
            byte[] data = new byte[Math.max(0, dataEnd - dataStart)];
            System.arraycopy(body, dataStart, data, 0, data.length);
            String name = attribute(headers, "name");
            String fileName = attribute(headers, "filename");
            if (fileName != null) {
                Call.Upload upload = new Call.Upload(fileName, data);
                call.files.put(name == null ? "" : name, upload);
            } else if (name != null) {
                call.params.put(name, new String(data, StandardCharsets.UTF_8));
            }
            start = next;
        }
    }

    private static String attribute(String headers, String name) {
        String marker = " " + name + "=\"";
        int index = headers.indexOf(marker);
        if (index < 0) {
            marker = ";" + name + "=\"";
            index = headers.indexOf(marker);
        }
        if (index < 0) {
            return null;
        }
        int from = index + marker.length();
        return headers.substring(from, headers.indexOf('"', from));
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        if (from < 0) {
            return -1;
        }
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream input) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int count;
        while ((count = input.read(buffer)) != -1) {
            out.write(buffer, 0, count);
        }
        return out.toByteArray();
    }
}
