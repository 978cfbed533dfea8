// Part of the stand-in for the app's HTTP server (stubs/server): the HTTP front and endpoint registry.
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Serves /api/&lt;Name&gt; (Name matched case-insensitively) from the endpoints the area classes
 * register, answering each with its handler's result as JSON.
 */
public class StandInServer {
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final Map<String, Endpoint> endpoints = new HashMap<>();
    private final State state;
    private HttpServer http;

    private StandInServer(State state) {
        this.state = state;
        // One line per area.
        DashboardApi.register(this);
        TaskApi.register(this);
        ReportsApi.register(this);
        HelpApi.register(this);
        ProfileApi.register(this);
        StocksApi.register(this);
        SalesApi.register(this);
        PurchaseApi.register(this);
    }

    /** Loads the data files afresh and listens on 127.0.0.1:port (0 = any free port). */
    public static StandInServer start(int port) throws IOException {
        StandInServer server = new StandInServer(State.load());
        server.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.http.createContext("/", server::serve);
        server.http.createContext("/files/", server::file);
        server.http.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        StandInServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println(server.baseUrl());
    }

    /** Registers the handler of /api/&lt;name&gt;. */
    public void on(String name, Endpoint endpoint) {
        endpoints.put(name.toLowerCase(Locale.ROOT), endpoint);
    }

    public State state() {
        return state;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/api/";
    }

    public void stop() {
        http.stop(0);
    }

    /** A reply map holding RESPONSESTATUS and message; handlers add their fields to it. */
    public static Map<String, Object> answer(String status, String message) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("RESPONSESTATUS", status);
        m.put("message", message);
        return m;
    }

    private void serve(HttpExchange ex) throws IOException {
        int code = 200;
        String body;
        String type = "application/json; charset=utf-8";
        try {
            String path = ex.getRequestURI().getPath();
            Endpoint endpoint = path.startsWith("/api/")
                    ? endpoints.get(path.substring(5).toLowerCase(Locale.ROOT)) : null;
            if (endpoint == null) {
                code = 404;
                type = "text/plain; charset=utf-8";
                body = "No endpoint " + path;
            } else {
                Map<String, String> params = new LinkedHashMap<>();
                parse(ex.getRequestURI().getRawQuery(), params);
                String contentType = ex.getRequestHeaders().getFirst("Content-Type");
                if (contentType != null && contentType.toLowerCase(Locale.ROOT).startsWith("application/x-www-form-urlencoded")) {
                    try (InputStream in = ex.getRequestBody()) {
                        parse(new String(in.readAllBytes(), StandardCharsets.UTF_8), params);
                    }
                }
                Object result;
                try {
                    synchronized (state) {
                        result = endpoint.handle(new Request(path.substring(5), params, state));
                    }
                } catch (Refusal r) {
                    result = answer("0", r.getMessage());
                }
                // Image links in the data name this server as ${server}.
                body = GSON.toJson(result).replace("${server}", "http://127.0.0.1:" + port());
            }
        } catch (Exception e) {
            code = 500;
            type = "text/plain; charset=utf-8";
            body = String.valueOf(e.getMessage() != null ? e.getMessage() : e);
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Serves the placeholder images of data/files. */
    private void file(HttpExchange ex) throws IOException {
        java.nio.file.Path path = state.dir.resolve("files").resolve(
                java.nio.file.Paths.get(ex.getRequestURI().getPath()).getFileName().toString());
        byte[] bytes = java.nio.file.Files.exists(path) ? java.nio.file.Files.readAllBytes(path) : new byte[0];
        ex.getResponseHeaders().set("Content-Type", "image/png");
        ex.sendResponseHeaders(bytes.length > 0 ? 200 : 404, bytes.length > 0 ? bytes.length : -1);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static void parse(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }
}
