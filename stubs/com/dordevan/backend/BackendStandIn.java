// Stand-in for the app's sign-in/config backend (the server behind ApiService): a small HTTP server on
// 127.0.0.1 for tests and the start command. Point the app at it with the system property
// app.api.baseUrl = getBaseUrl(). Answers are {code, message, content} (code 100 = success) and are
// computed from the request: the user id and token derive from the device id sent to wx/login, and every
// user is a non-member (memberStatus "0").
package com.dordevan.backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Each request under BASE_PATH is logged in requests. It is then routed by its method and the path
 * after BASE_PATH and answered with one JSON body; the finally closes the exchange even when
 * answering throws. No state is kept between calls: login hashes the device id, and userInfo reads
 * the user id back from the middle part of the token.
 */
public class BackendStandIn {

    public static final String BASE_PATH = "/api/hj/";

    public HttpServer server;
    // "METHOD path" of every request received, in order
    public final List<String> requests = Collections.synchronizedList(new ArrayList<String>());

    /** Starts listening on 127.0.0.1; port 0 picks a free port. */
    public void start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        server.createContext(BASE_PATH, new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                try {
                    answer(exchange);
                } finally {
                    exchange.close();
                }
            }
        });
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** The base URL to put in app.api.baseUrl, e.g. http://127.0.0.1:41234/api/hj/ */
    public String getBaseUrl() {
        return "http://127.0.0.1:" + getPort() + BASE_PATH;
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    public static String userIdFor(String deviceId) {
        return "u" + sha256("user:" + deviceId).substring(0, 12);
    }

    public static String tokenFor(String deviceId) {
        // The user id is "u" plus 12 hex characters and the token is "tk-", the user id, "-" and
        // 24 hex characters, so the token splits on "-" into exactly three parts, which userInfo
        // relies on.
        return "tk-" + userIdFor(deviceId) + "-" + sha256("token:" + deviceId).substring(0, 24);
    }

    void answer(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath();
        requests.add(method + " " + path);
        Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
        String body = readBody(exchange.getRequestBody());
        String endpoint = path.substring(BASE_PATH.length());
        JsonObject reply;
        if ("POST".equals(method) && "wx/login".equals(endpoint)) {
            reply = login(body);
        } else if ("GET".equals(method) && "user/getInfo".equals(endpoint)) {
            String key = exchange.getRequestHeaders().getFirst("authorization");
            // A non-empty authorization header wins; a missing or empty one falls back to the
            // userId query parameter.
            reply = userInfo(key != null && !key.isEmpty() ? key : query.get("userId"));
        } else if ("GET".equals(method) && "system/getSwitch".equals(endpoint)) {
            reply = appConfig(query.get("type"));
        } else if ("POST".equals(method) && "adStatistic/initAdinfo".equals(endpoint)) {
            reply = reply(100, "success", null);
        } else {
            send(exchange, 404, "{\"message\":\"not found\"}");
            return;
        }
        send(exchange, 200, reply.toString());
    }

    JsonObject login(String body) {
        JsonObject request;
        try {
            request = JsonParser.parseString(body).getAsJsonObject();
        } catch (RuntimeException e) {
            return reply(101, "请求格式错误", null);
        }
        String deviceId = text(request, "deviceId");
        if (deviceId.isEmpty()) {
            deviceId = text(request, "oaid");
        }
        if (deviceId.isEmpty()) {
            return reply(101, "缺少设备标识", null);
        }
        JsonObject content = new JsonObject();
        content.addProperty("authorization", tokenFor(deviceId));
        content.addProperty("userId", userIdFor(deviceId));
        return reply(100, "success", content);
    }

    /** key is a token from wx/login or a user id. */
    JsonObject userInfo(String key) {
        if (key == null || key.isEmpty()) {
            return reply(101, "未登录", null);
        }
        String userId = key;
        if (key.startsWith("tk-")) {
            String[] parts = key.split("-");
            if (parts.length != 3) {
                return reply(101, "登录已失效", null);
            }
            userId = parts[1];
        }
        JsonObject content = new JsonObject();
        content.addProperty("userId", userId);
        content.addProperty("memberStatus", "0");
        return reply(100, "success", content);
    }

    JsonObject appConfig(String type) {
        if (type == null || type.isEmpty()) {
            return reply(101, "缺少type", null);
        }
        JsonObject content = new JsonObject();
        content.addProperty("value", "0");
        content.addProperty("splashStatus", "0");
        content.addProperty("goPay", 0);
        return reply(100, "success", content);
    }

    static JsonObject reply(int code, String message, JsonObject content) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", code);
        reply.addProperty("message", message);
        if (content != null) {
            reply.add("content", content);
        }
        return reply;
    }

    static String text(JsonObject object, String name) {
        return object.has(name) && !object.get(name).isJsonNull() ? object.get(name).getAsString() : "";
    }

    static void send(HttpExchange exchange, int status, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    static String readBody(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    static Map<String, String> parseQuery(String rawQuery) throws IOException {
        Map<String, String> map = new HashMap<>();
        if (rawQuery == null) {
            return map;
        }
        for (String pair : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(URLDecoder.decode(name, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
        return map;
    }

    static String sha256(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
