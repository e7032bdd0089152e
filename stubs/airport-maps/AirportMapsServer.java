/*
 * Stand-in for the airport indoor-map web pages the airport map screen shows in its WebView
 * (index.html?venue=<airport code>), which can't be had here. It serves that one page on this
 * machine, built from the request and the venue stand-in's data file (../venue-server/venues.json):
 * the venue whose storeId is the requested code, with its zones in display order and each zone's
 * places; an unknown code gets a 404 page.
 *
 * Run: java -cp <gson.jar> AirportMapsServer.java [venues.json] [port]   (port 0 picks a free one)
 * It prints "listening on http://localhost:<port>/" when ready.
 */

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class AirportMapsServer {

    private final JsonArray venues;

    AirportMapsServer(JsonArray venues) {
        this.venues = venues;
    }

    public static void main(String[] args) throws IOException {
        Path data = Path.of(args.length > 0 ? args[0] : "../venue-server/venues.json");
        int port = args.length > 1 ? Integer.parseInt(args[1]) : 8092;
        JsonArray venues = JsonParser.parseString(Files.readString(data)).getAsJsonObject().getAsJsonArray("venues");
        AirportMapsServer server = new AirportMapsServer(venues);
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", server::handle);
        http.start();
        System.out.println("listening on http://localhost:" + http.getAddress().getPort() + "/");
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String venue = param(ex.getRequestURI().getRawQuery(), "venue");
            if (!"GET".equals(ex.getRequestMethod()) || !path.equals("/index.html")) {
                send(ex, 404, page("Not found", "<p>No page " + escape(path) + "</p>"));
            } else if (venue == null || venue.isBlank()) {
                send(ex, 400, page("No venue", "<p>The venue parameter is required.</p>"));
            } else {
                JsonObject v = find(venue);
                if (v == null) {
                    send(ex, 404, page("No indoor map", "<p>No indoor map for " + escape(venue) + ".</p>"));
                } else {
                    send(ex, 200, venuePage(v));
                }
            }
        } finally {
            ex.close();
        }
    }

    private JsonObject find(String code) {
        for (JsonElement e : venues) {
            JsonObject v = e.getAsJsonObject();
            if (code.equalsIgnoreCase(v.get("storeId").getAsString())) return v;
        }
        return null;
    }

    private String venuePage(JsonObject v) {
        List<JsonObject> zones = new ArrayList<>();
        v.getAsJsonArray("zones").forEach(z -> zones.add(z.getAsJsonObject()));
        zones.sort(Comparator.comparingInt(z -> z.get("displayOrder").getAsInt()));
        StringBuilder body = new StringBuilder();
        body.append("<p>").append(escape(str(v, "address"))).append(", ").append(escape(str(v, "city"))).append("</p>");
        for (JsonObject z : zones) {
            body.append("<h2>").append(escape(str(z, "name"))).append("</h2><ul>");
            for (JsonElement e : v.getAsJsonArray("places")) {
                JsonObject place = e.getAsJsonObject();
                if (str(z, "id").equals(str(place, "zoneId"))) {
                    body.append("<li>").append(escape(str(place, "name"))).append("</li>");
                }
            }
            body.append("</ul>");
        }
        return page(str(v, "name"), body.toString());
    }

    private static String page(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + escape(title) + "</title></head><body><h1>"
                + escape(title) + "</h1>" + body + "</body></html>";
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static String param(String rawQuery, String name) {
        if (rawQuery == null) return null;
        for (String pair : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            if (key.equals(name)) return eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
        }
        return null;
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static void send(HttpExchange ex, int code, String html) throws IOException {
        byte[] bytes = html.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
