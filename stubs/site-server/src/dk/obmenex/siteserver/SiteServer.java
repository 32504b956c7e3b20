/*
 * Stand-in for the job site the app talks to (its JSON API under /api/ and /api/app/, and the few
 * site pages the app opens), for runs and tests on this machine. It keeps its whole state in memory
 * (SiteData, seeded from seed.json) and answers each request from that state. Each area of the API
 * registers its routes from its own class (CoreApi, ...).
 * Start it alone with: mvn -q test-compile exec:java -Dexec.classpathScope=test
 *   -Dexec.mainClass=dk.obmenex.siteserver.SiteServer -Dexec.args=PORT
 */
package dk.obmenex.siteserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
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
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

public class SiteServer {

    public static final Gson GSON = new GsonBuilder().serializeNulls().create();

    public interface Handler {
        Reply handle(Req req) throws Exception;
    }

    private static class Route {
        final String method;
        final String[] parts;
        final Handler handler;

        Route(String method, String pattern, Handler handler) {
            this.method = method;
            this.parts = pattern.split("/");
            this.handler = handler;
        }

        Map<String, String> match(String method, String[] path) {
            if (!this.method.equals(method) || path.length != parts.length) return null;
            Map<String, String> params = new HashMap<>();
            for (int i = 0; i < parts.length; i++) {
                if (parts[i].startsWith("{")) params.put(parts[i].substring(1, parts[i].length() - 1), path[i]);
                else if (!parts[i].equals(path[i])) return null;
            }
            return params;
        }
    }

    public SiteData data;
    private HttpServer http;
    private volatile boolean down;
    private final java.util.concurrent.atomic.AtomicInteger inFlight = new java.util.concurrent.atomic.AtomicInteger();
    private final List<Route> routes = new ArrayList<>();

    public SiteServer(int port) throws IOException {
        data = SiteData.seeded();
        listen(port);
        // each area of the API registers its routes; the first route of a path answers
        CoreApi.register(this);
        SearchApi.register(this);
        JobApi.register(this);
        CompanyApi.register(this);
        AuthApi.register(this);
        MyJobsApi.register(this);
        AgentApi.register(this);
        ProfileApi.register(this);
        QuickApplyApi.register(this);
        ApplicationApi.register(this);
        ContactApi.register(this);
        SettingsApi.register(this);
    }

    private void listen(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.setExecutor(Executors.newFixedThreadPool(4));
        http.createContext("/", this::serve);
    }

    /** Until goUp or the next reset, every request gets 503, as from a site that is down. */
    public void goDown() {
        down = true;
    }

    /** Answers again after goDown. */
    public void goUp() {
        down = false;
    }

    public static SiteServer start(int port) throws IOException {
        SiteServer server = new SiteServer(port);
        server.http.start();
        return server;
    }

    /** Forgets every change: the state is the seed again. */
    public void reset() throws IOException {
        data = SiteData.seeded();
        down = false;
    }

    /** Requests being answered right now. */
    public int busy() {
        return inFlight.get();
    }

    private int port;

    public int port() {
        if (port == 0) port = http.getAddress().getPort();
        return port;
    }

    /** host:port as the app's test-site setting takes it. */
    public String hostAndPort() {
        return "localhost:" + port();
    }

    public void stop() {
        http.stop(0);
    }

    /** Checks run before routing, in order; the first that gives a reply answers every path. */
    private final List<Handler> gates = new ArrayList<>();

    public void gate(Handler gate) {
        gates.add(gate);
    }

    /** Routes a method and path; {name} segments become path parameters, a trailing / counts. */
    public void route(String method, String pattern, Handler handler) {
        routes.add(new Route(method, pattern, handler));
    }

    private void serve(HttpExchange exchange) throws IOException {
        inFlight.incrementAndGet();
        try {
            answer(exchange);
        } finally {
            inFlight.decrementAndGet();
        }
    }

    private void answer(HttpExchange exchange) throws IOException {
        Reply reply;
        SiteData data = this.data;
        if (down) {
            reply = Reply.error(503, "The site is down");
        } else try {
            Req req = new Req(exchange, data);
            String[] path = req.path.split("/");
            reply = Reply.error(404, "Not found: " + req.method + " " + req.path);
            Reply gated = null;
            for (Handler gate : gates) {
                synchronized (data) {
                    gated = gate.handle(req);
                }
                if (gated != null) break;
            }
            if (gated != null) reply = gated;
            else for (Route route : routes) {
                Map<String, String> params = route.match(req.method, path);
                if (params != null) {
                    req.pathParams = params;
                    synchronized (data) {
                        reply = route.handler.handle(req);
                    }
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            reply = Reply.error(500, String.valueOf(e));
        }
        byte[] body = reply.bytes();
        exchange.getResponseHeaders().set("Content-Type", reply.contentType);
        reply.headers.forEach((k, v) -> exchange.getResponseHeaders().add(k, v));
        exchange.sendResponseHeaders(reply.status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
        exchange.close();
    }

    /** One request: method, path, query, headers, body, and the signed-in user (or null). */
    public static class Req {
        public final String method;
        public final String path;
        public final Map<String, List<String>> query;
        public final byte[] body;
        public final String contentType;
        public final JsonObject user;
        public final SiteData data;
        public Map<String, String> pathParams = new HashMap<>();
        private final HttpExchange exchange;

        Req(HttpExchange exchange, SiteData data) throws IOException {
            this.exchange = exchange;
            method = exchange.getRequestMethod();
            String p = exchange.getRequestURI().getRawPath();
            path = p.length() > 1 && p.endsWith("/") ? p.substring(0, p.length() - 1) : p;
            query = parseQuery(exchange.getRequestURI().getRawQuery());
            try (InputStream in = exchange.getRequestBody()) {
                body = in.readAllBytes();
            }
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            contentType = type == null ? "" : type;
            this.data = data;
            user = data.userForCookie(header("X-App-Cookie"));
        }

        public String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }

        public String path(String name) {
            return pathParams.get(name);
        }

        public int pathInt(String name) {
            return Integer.parseInt(pathParams.get(name));
        }

        /** A query parameter, else a form field or top-level JSON value of the body. */
        public String param(String name) {
            List<String> values = query.get(name);
            if (values != null && !values.isEmpty()) return values.get(0);
            return fields().get(name);
        }

        public List<String> params(String name) {
            List<String> values = query.get(name);
            return values != null ? values : new ArrayList<>();
        }

        /** The body's fields, whether it is a form or a flat JSON object. */
        public Map<String, String> fields() {
            Map<String, String> fields = new LinkedHashMap<>();
            if (contentType.startsWith("application/x-www-form-urlencoded")) {
                parseQuery(new String(body, StandardCharsets.UTF_8)).forEach((k, v) -> fields.put(k, v.get(0)));
            } else if (body.length > 0 && contentType.startsWith("application/json")) {
                JsonElement json = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
                if (json.isJsonObject()) json.getAsJsonObject().entrySet().forEach(e ->
                        fields.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString()));
            }
            return fields;
        }

        public JsonObject json() {
            return body.length == 0 ? new JsonObject()
                    : JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
        }

        /** The parts of a multipart body, by name: the part's bytes and its file name. */
        public Map<String, Part> parts() {
            Map<String, Part> parts = new LinkedHashMap<>();
            int b = contentType.indexOf("boundary=");
            if (b < 0) return parts;
            String boundary = "--" + contentType.substring(b + 9).replace("\"", "");
            String all = new String(body, StandardCharsets.ISO_8859_1);
            for (String chunk : all.split(java.util.regex.Pattern.quote(boundary))) {
                int split = chunk.indexOf("\r\n\r\n");
                if (split < 0) continue;
                String head = chunk.substring(0, split);
                String content = chunk.substring(split + 4);
                if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
                java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(head);
                java.util.regex.Matcher file = java.util.regex.Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
                if (name.find()) parts.put(name.group(1), new Part(file.find() ? file.group(1) : null,
                        content.getBytes(StandardCharsets.ISO_8859_1)));
            }
            return parts;
        }
    }

    public static class Part {
        public final String filename;
        public final byte[] bytes;

        Part(String filename, byte[] bytes) {
            this.filename = filename;
            this.bytes = bytes;
        }

        public String text() {
            return new String(bytes, StandardCharsets.UTF_8);
        }
    }

    /** A reply: JSON of any object (Gson), or a text/HTML page. */
    public static class Reply {
        public final int status;
        final Object body;
        String contentType = "application/json; charset=utf-8";
        final Map<String, String> headers = new HashMap<>();

        Reply(int status, Object body) {
            this.status = status;
            this.body = body;
        }

        public static Reply ok(Object body) {
            return new Reply(200, body);
        }

        public static Reply status(int status, Object body) {
            return new Reply(status, body);
        }

        public static Reply html(String page) {
            Reply reply = new Reply(200, page);
            reply.contentType = "text/html; charset=utf-8";
            return reply;
        }

        /** {"errors":[{"error_type", "error_message", "field"}]}, as the app reads error bodies. */
        public static Reply error(int status, String message) {
            return error(status, "error", message, null);
        }

        public static Reply error(int status, String type, String message, String field) {
            JsonObject error = new JsonObject();
            error.addProperty("error_type", type);
            error.addProperty("error_message", message);
            error.addProperty("field", field);
            JsonObject body = new JsonObject();
            com.google.gson.JsonArray errors = new com.google.gson.JsonArray();
            errors.add(error);
            body.add("errors", errors);
            return new Reply(status, body);
        }

        public Reply header(String name, String value) {
            headers.put(name, value);
            return this;
        }

        byte[] bytes() {
            if (body == null) return new byte[0];
            String text = body instanceof String && !contentType.startsWith("application/json")
                    ? (String) body : GSON.toJson(body);
            return text.getBytes(StandardCharsets.UTF_8);
        }
    }

    static Map<String, List<String>> parseQuery(String raw) {
        Map<String, List<String>> query = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return query;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            query.computeIfAbsent(key, k -> new ArrayList<>()).add(value);
        }
        return query;
    }

    public static void main(String[] args) throws IOException {
        SiteServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Site server on http://" + server.hostAndPort());
    }
}
