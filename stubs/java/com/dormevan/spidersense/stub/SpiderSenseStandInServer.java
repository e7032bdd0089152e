// Stand-in for SpiderSense's debug-event backend, which can't be had here. A small HTTP server on
// this machine that takes the calls SpiderSense makes (POST v1/events with a packet of events,
// POST v1/register with a user's token), checks each packet has the fields the backend reads, and
// keeps the events in memory, and as one JSON line per event in a file when a file is given; it prints
// each packet it takes.
// Run it alone with `java -cp <classes> com.dormevan.spidersense.stub.SpiderSenseStandInServer <port> [file]`;
// the app finds it through the "spidersense.server.url" system property or the spidersense_server_url string.
package com.dormevan.spidersense.stub;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class SpiderSenseStandInServer {
    private static final String[] EVENT_FIELDS = {"id", "severity", "categories", "info", "created_at"};

    private final Gson gson = new Gson();
    private final HttpServer server;
    private final File file;
    private final List<JsonObject> events = Collections.synchronizedList(new ArrayList<>());
    private final Map<String, String> tokens = new ConcurrentHashMap<>();

    /** Listens on localhost; port 0 picks a free port. [file] may be null. */
    public SpiderSenseStandInServer(int port, File file) throws IOException {
        this.file = file;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/v1/events", this::events);
        server.createContext("/v1/register", this::register);
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    public String url() {
        return "http://localhost:" + server.getAddress().getPort() + "/";
    }

    /** Every event taken so far, each with the packet's user_id added. */
    public List<JsonObject> events() {
        synchronized (events) {
            return new ArrayList<>(events);
        }
    }

    public String tokenOf(String userId) {
        return tokens.get(userId);
    }

    private void events(HttpExchange exchange) throws IOException {
        if (!"POST".equals(exchange.getRequestMethod())) {
            answer(exchange, 405, "{\"error\":\"method\"}");
            return;
        }
        JsonObject packet = body(exchange);
        String problem = packetProblem(packet);
        if (problem != null) {
            answer(exchange, 400, gson.toJson(Collections.singletonMap("error", problem)));
            return;
        }
        String userId = packet.get("user_id").getAsString();
        StringBuilder lines = new StringBuilder();
        for (JsonElement element : packet.getAsJsonArray("payloads")) {
            JsonObject event = element.getAsJsonObject().deepCopy();
            event.addProperty("user_id", userId);
            events.add(event);
            lines.append(gson.toJson(event)).append('\n');
        }
        if (file != null) {
            synchronized (this) {
                file.getAbsoluteFile().getParentFile().mkdirs();
                Files.write(file.toPath(), lines.toString().getBytes(StandardCharsets.UTF_8),
                        StandardOpenOption.CREATE, StandardOpenOption.APPEND);
            }
        }
        System.out.println("SpiderSense backend: v1/events took " + packet.getAsJsonArray("payloads").size()
                + " event(s) from " + userId);
        answer(exchange, 200, "{\"accepted\":" + packet.getAsJsonArray("payloads").size() + "}");
    }

    private void register(HttpExchange exchange) throws IOException {
        JsonObject body = body(exchange);
        if (body == null || !body.has("user_id") || !body.has("token")) {
            answer(exchange, 400, "{\"error\":\"user_id and token are needed\"}");
            return;
        }
        tokens.put(body.get("user_id").getAsString(), body.get("token").getAsString());
        answer(exchange, 200, "{}");
    }

    /** What is wrong with [packet] for the backend, or null when nothing is. */
    private static String packetProblem(JsonObject packet) {
        if (packet == null || !packet.has("user_id") || !packet.has("sent_at") || !packet.has("payloads")
                || !packet.get("payloads").isJsonArray()) {
            return "a packet needs user_id, sent_at and payloads";
        }
        for (JsonElement element : packet.getAsJsonArray("payloads")) {
            if (!element.isJsonObject()) {
                return "each payload is an object";
            }
            for (String field : EVENT_FIELDS) {
                JsonElement value = element.getAsJsonObject().get(field);
                if (value == null || value.isJsonNull()) {
                    return "a payload needs " + field;
                }
            }
        }
        return null;
    }

    private static JsonObject body(HttpExchange exchange) throws IOException {
        try (InputStreamReader reader = new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)) {
            JsonElement element = JsonParser.parseReader(reader);
            return element.isJsonObject() ? element.getAsJsonObject() : null;
        } catch (JsonParseException e) {
            return null;
        }
    }

    private static void answer(HttpExchange exchange, int status, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        SpiderSenseStandInServer server = new SpiderSenseStandInServer(
                args.length > 0 ? Integer.parseInt(args[0]) : 8093, args.length > 1 ? new File(args[1]) : null);
        server.start();
        System.out.println("listening on " + server.url());
    }
}
