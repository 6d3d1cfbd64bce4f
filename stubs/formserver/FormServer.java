/*
 * Serves every request under one base path from a single handler, which parses the multipart body,
 * checks it against the field list for its endpoint, records it in the shared public maps and
 * list, and answers with JSON and status 200. An unknown endpoint gets plain text with status 404,
 * while a missing field still gets status 200 with an error status in the JSON. A port of 0 lets
 * the system pick a free port, which baseUrl reports.
 */
package formserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the form server (the real one can't be had here): a small working server on
 * 127.0.0.1 for the app's multipart posts to login/, add_fcm_token/ and add_vote/. It checks the
 * fields each needs, keeps what it gets, prints every request, and answers JSON with a status.
 * Run: java -cp target/classes formserver.FormServer [port]
 */
public class FormServer implements HttpHandler {
    private static final String BASE_PATH = "/api/form/version_1_0_0/";
    private static final Map<String, String[]> REQUIRED = new LinkedHashMap<>();

    static {
        REQUIRED.put("login", new String[]{"facebook_id", "code"});
        REQUIRED.put("add_fcm_token", new String[]{"user_id", "fcm_token"});
        REQUIRED.put("add_vote", new String[]{"user_id", "voter_id", "phone", "candidate", "code"});
    }

    private final HttpServer server;
    /** Facebook id to the user id given at its first login. */
    public final Map<String, String> users = new ConcurrentHashMap<>();
    /** User id to its registered FCM token. */
    public final Map<String, String> tokens = new ConcurrentHashMap<>();
    /** The fields of each accepted vote; a file's field holds its bytes as ISO-8859-1 text. */
    public final List<Map<String, String>> votes = Collections.synchronizedList(new ArrayList<Map<String, String>>());

    public FormServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext(BASE_PATH, this);
        server.start();
    }

    /** The base URL to give the app as the system property decision.base_url. */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + BASE_PATH;
    }

    public void stop() {
        server.stop(0);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String endpoint = exchange.getRequestURI().getPath().substring(BASE_PATH.length()).replace("/", "");
        Map<String, String> fields = parseMultipart(exchange);
        System.out.println("form server: " + endpoint + " " + describe(fields));
        String[] required = REQUIRED.get(endpoint);
        String missing = required == null ? null : missing(fields, required);
        String answer;
        if (required == null) {
            answer = null;
        } else if (missing != null) {
            answer = "{\"status\":\"error\",\"message\":\"" + missing + " is required\"}";
        } else if (endpoint.equals("login")) {
            String userId = users.get(fields.get("facebook_id"));
            if (userId == null) {
                userId = String.valueOf(users.size() + 1);
                users.put(fields.get("facebook_id"), userId);
            }
            answer = "{\"status\":\"success\",\"user_id\":\"" + userId + "\"}";
        } else if (endpoint.equals("add_fcm_token")) {
            tokens.put(fields.get("user_id"), fields.get("fcm_token"));
            answer = "{\"status\":\"success\",\"fcm_token\":\"" + fields.get("fcm_token") + "\"}";
        } else {
            votes.add(fields);
            answer = "{\"status\":\"success\",\"vote\":" + votes.size() + "}";
        }
        byte[] body = (answer == null ? "not found" : answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", answer == null ? "text/plain" : "application/json");
        exchange.sendResponseHeaders(answer == null ? 404 : 200, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    private static String missing(Map<String, String> fields, String[] required) {
        for (String name : required) {
            String value = fields.get(name);
            if (value == null || value.trim().isEmpty()) {
                return name;
            }
        }
        return null;
    }

    private static String describe(Map<String, String> fields) {
        Map<String, String> shown = new LinkedHashMap<>(fields);
        if (shown.containsKey("image")) {
            shown.put("image", shown.get("image").length() + " bytes");
        }
        return shown.toString();
    }

    /** The parts of a multipart/form-data body, by name; text parts read as UTF-8. */
    private static Map<String, String> parseMultipart(HttpExchange exchange) throws IOException {
        Map<String, String> fields = new LinkedHashMap<>();
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type == null || !type.contains("boundary=")) {
            return fields;
        }
        String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "").split(";")[0];
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1);
        for (String part : body.split(java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            int nameAt = part.indexOf("; name=\"");
            if (split < 0 || nameAt < 0 || nameAt > split) {
                continue;
            }
            String name = part.substring(nameAt + 8, part.indexOf('"', nameAt + 8));
            String value = part.substring(split + 4, part.length() - 2);
            boolean file = part.substring(0, split).contains("filename=");
            fields.put(name, file ? value : new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
        }
        return fields;
    }

    public static void main(String[] args) throws IOException {
        FormServer server = new FormServer(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("form server at " + server.baseUrl());
    }
}
