/*
 * Stand-in for the am4 in-app campaign server, which can't be had here. It serves, on this machine,
 * the paths the app's am4 engine calls:
 *   GET  /static/<package>.json  the campaign config from the data file (campaigns.json, "config")
 *   POST /api/session/start      records the session and answers the user properties it holds
 *   PUT  /api/session/update     records the session's events and properties
 *   PUT  /api/session/finish     the same, and marks the session finished
 *   POST /api/event              records a batch of events for a known session
 * Every call must carry the data file's "api_key" in X-API-KEY (else 401). Sessions, events and user
 * properties are kept in memory. Bodies are plain JSON (the app's encryption is off). Each call's
 * method and path are printed.
 *
 * Run: java -cp <gson.jar> Am4Server.java [campaigns.json] [port]   (port 0 picks a free one)
 * It prints "listening on http://localhost:<port>/" when ready.
 */

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class Am4Server {

    private final String apiKey;
    private final JsonObject config;
    /** User properties as last reported, merged over all sessions. */
    private final Map<String, JsonElement> properties = new ConcurrentHashMap<>();
    /** Session id to its record: start and end dates and the events received so far. */
    private final Map<String, JsonObject> sessions = new ConcurrentHashMap<>();
    private final Gson gson = new Gson();

    Am4Server(JsonObject data) {
        this.apiKey = data.get("api_key").getAsString();
        this.config = data.getAsJsonObject("config");
    }

    public static void main(String[] args) throws IOException {
        Path dataFile = Path.of(args.length > 0 ? args[0] : "campaigns.json");
        int port = args.length > 1 ? Integer.parseInt(args[1]) : 8091;
        JsonObject data = JsonParser.parseString(Files.readString(dataFile)).getAsJsonObject();
        Am4Server server = new Am4Server(data);
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", server::handle);
        http.start();
        System.out.println("listening on http://localhost:" + http.getAddress().getPort() + "/");
        System.out.flush();
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            // Repeated slashes count as one, as web servers merge them ("<server>/" + "/static/...").
            // (read from the request line as sent: "//static/..." would parse as a host name).
            String target = exchange.getRequestURI().toString();
            String path = target.split("\\?", 2)[0].replaceAll("/+", "/");
            String method = exchange.getRequestMethod();
            System.out.println(method + " " + path);
            if (!apiKey.equals(exchange.getRequestHeaders().getFirst("X-API-KEY"))) {
                send(exchange, 401, error("wrong api key"));
                return;
            }
            if (method.equals("GET") && path.startsWith("/static/") && path.endsWith(".json")) {
                send(exchange, 200, config);
            } else if (method.equals("POST") && path.equals("/api/session/start")) {
                JsonObject body = readBody(exchange);
                recordSession(body, false);
                JsonObject answer = new JsonObject();
                answer.add("properties", gson.toJsonTree(properties));
                send(exchange, 200, answer);
            } else if (method.equals("PUT") && (path.equals("/api/session/update") || path.equals("/api/session/finish"))) {
                recordSession(readBody(exchange), path.endsWith("finish"));
                send(exchange, 200, ok());
            } else if (method.equals("POST") && path.equals("/api/event")) {
                JsonObject body = readBody(exchange);
                JsonObject session = sessions.get(body.get("session_id").getAsString());
                if (session == null) {
                    send(exchange, 404, error("unknown session"));
                    return;
                }
                addEvents(session, body.getAsJsonArray("events"));
                send(exchange, 200, ok());
            } else {
                send(exchange, 404, error("no such path"));
            }
        } catch (RuntimeException e) {
            send(exchange, 400, error(String.valueOf(e.getMessage())));
        }
    }

    /** Stores the current session and the earlier ones the request reports, and merges its properties. */
    private void recordSession(JsonObject body, boolean finished) {
        JsonElement props = body.get("properties");
        if (props != null && props.isJsonObject()) {
            for (Map.Entry<String, JsonElement> entry : props.getAsJsonObject().entrySet()) {
                properties.put(entry.getKey(), entry.getValue());
            }
        }
        JsonArray reported = body.has("sessions") && body.get("sessions").isJsonArray()
                ? body.getAsJsonArray("sessions") : new JsonArray();
        for (JsonElement earlier : reported) {
            storeSession(earlier.getAsJsonObject(), true);
        }
        storeSession(body.getAsJsonObject("session"), finished);
    }

    private void storeSession(JsonObject reported, boolean finished) {
        String id = reported.get("id").getAsString();
        JsonObject session = sessions.computeIfAbsent(id, key -> {
            JsonObject created = new JsonObject();
            created.addProperty("id", key);
            created.add("start_date", reported.get("start_date"));
            created.add("events", new JsonArray());
            return created;
        });
        if (reported.has("end_date") && !reported.get("end_date").isJsonNull()) {
            session.add("end_date", reported.get("end_date"));
        }
        session.addProperty("finished", finished);
        if (reported.has("events") && reported.get("events").isJsonArray()) {
            addEvents(session, reported.getAsJsonArray("events"));
        }
    }

    /** Adds the events not yet recorded for the session (by event id). */
    private static synchronized void addEvents(JsonObject session, JsonArray events) {
        JsonArray stored = session.getAsJsonArray("events");
        for (JsonElement event : events) {
            JsonElement id = event.getAsJsonObject().get("id");
            boolean known = false;
            for (JsonElement have : stored) {
                if (have.getAsJsonObject().get("id").equals(id)) {
                    known = true;
                    break;
                }
            }
            if (!known) stored.add(event);
        }
    }

    private static JsonObject readBody(HttpExchange exchange) throws IOException {
        try (InputStream in = exchange.getRequestBody()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    private static JsonObject ok() {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", "ok");
        return answer;
    }

    private static JsonObject error(String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", "error");
        answer.addProperty("message", message);
        return answer;
    }

    private static void send(HttpExchange exchange, int code, JsonObject body) throws IOException {
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
