/*
 * Stand-in for the shop's HTTP server (a local replacement, not the real one), for runs and
 * tests on this machine. It routes on the "url" query parameter, reads GET and form POST
 * parameters and answers {"status":{"succeed":1},"data":...} or
 * {"status":{"succeed":0,"error_desc":"..."}}. Its state lives in memory, seeded from the JSON
 * files under stubs/server/data; each area's routes live in a class of their own.
 */
package com.elrimex.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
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
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;

public class ShopServer {

    /** One route: returns the reply's data (null for none) or throws Failure. */
    public interface Route {
        Object handle(Request request) throws Failure;
    }

    /** A refusal; its message becomes the reply's error_desc. */
    public static class Failure extends Exception {
        public Failure(String message) {
            super(message);
        }
    }

    /** The parameters of one call, query and form fields together. */
    public class Request {
        public final Map<String, String> params;

        Request(Map<String, String> params) {
            this.params = params;
        }

        public String get(String key) {
            return params.get(key);
        }

        public String get(String key, String def) {
            String value = params.get(key);
            return value == null || value.isEmpty() ? def : value;
        }

        public int getInt(String key, int def) {
            try {
                return Integer.parseInt(get(key, String.valueOf(def)).trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }

        /** A parameter that must be present and not empty. */
        public String require(String key) throws Failure {
            String value = params.get(key);
            if (value == null || value.trim().isEmpty()) throw new Failure("缺少参数 " + key);
            return value;
        }

        /** The user whose session (uid, sid) the call carries. */
        public JSONObject user() throws Failure {
            return account.userBySession(get("uid"), get("sid"));
        }
    }

    private final Map<String, Route> routes = new HashMap<String, Route>();
    private HttpServer http;

    public AccountRoutes account;
    public HomeRoutes home;
    public AddressRoutes address;
    public SearchRoutes search;
    public GoodsRoutes goods;
    public OrderRoutes orders;
    public CrowdRoutes crowd;
    public ShopRoutes shops;

    public ShopServer() {
        reset();
    }

    /** Drops all state and routes and seeds them again from the data files. */
    public synchronized void reset() {
        routes.clear();
        account = new AccountRoutes(this);
        home = new HomeRoutes(this);
        address = new AddressRoutes(this);
        search = new SearchRoutes(this);
        goods = new GoodsRoutes(this);
        orders = new OrderRoutes(this);
        crowd = new CrowdRoutes(this);
        shops = new ShopRoutes(this);
    }

    /** Registers a route; a leading "/" in the path is ignored, as it is in calls. */
    public void route(String path, Route route) {
        routes.put(strip(path), route);
    }

    /** Reads a seed file under stubs/server/data as JSON. */
    public static JSONObject seed(String name) {
        InputStream in = ShopServer.class.getResourceAsStream("/data/" + name);
        if (in == null) throw new IllegalStateException("no seed data " + name);
        try {
            return JSON.parseObject(new String(readAll(in), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public ShopServer start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newFixedThreadPool(4));
        http.start();
        return this;
    }

    public void stop() {
        http.stop(0);
    }

    /** The base URL the app takes as its "elrimex.server" setting. */
    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/ECMobile";
    }

    private static String strip(String path) {
        return path.startsWith("/") ? path.substring(1) : path;
    }

    private void serve(HttpExchange exchange) throws IOException {
        Map<String, String> params = new LinkedHashMap<String, String>();
        parseForm(exchange.getRequestURI().getRawQuery(), params);
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        byte[] body = readAll(exchange.getRequestBody());
        if (type == null || type.startsWith("application/x-www-form-urlencoded")) {
            parseForm(new String(body, StandardCharsets.UTF_8), params);
        }
        String path = strip(params.getOrDefault("url", ""));
        JSONObject reply = new JSONObject(true);
        JSONObject status = new JSONObject(true);
        reply.put("status", status);
        synchronized (this) {
            Route route = routes.get(path);
            try {
                if (route == null) throw new Failure("未知接口 " + path);
                Object data = route.handle(new Request(params));
                status.put("succeed", 1);
                if (data != null) reply.put("data", data);
            } catch (Failure e) {
                status.put("succeed", 0);
                status.put("error_desc", e.getMessage());
            }
        }
        byte[] out = JSON.toJSONString(reply, SerializerFeature.DisableCircularReferenceDetect)
                .getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private static void parseForm(String form, Map<String, String> into) {
        if (form == null || form.isEmpty()) return;
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                into.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
            } catch (IOException e) {
                throw new IllegalArgumentException(e);
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    /** Starts the stand-in on the port given (default 8090) and runs until stopped. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8090;
        ShopServer server = new ShopServer().start(port);
        System.out.println("stand-in shop server at " + server.baseUrl());
    }
}
