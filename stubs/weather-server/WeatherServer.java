// Stand-in for the weather map tile servers and the weather feed, which can't be had here.
// A small localhost HTTP server: every answer is computed from the request and data.properties;
// machine.properties holds this machine's settings (host, the keys of a client configured for this machine;
// the app's own hidden keys are empty, and it gets the feed unencrypted).
// Run: java stubs/weather-server/WeatherServer.java [port]   (port 0 picks a free one)
// It prints "listening on <base url>" once it accepts requests.

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import java.util.Locale;
import java.util.Properties;
import java.util.TimeZone;
import javax.imageio.ImageIO;

public class WeatherServer {

    private static final int TILE_SIZE = 256;

    private final Properties data;

    WeatherServer(Properties data) {
        this.data = data;
    }

    public static void main(String[] args) throws IOException {
        Path dir = Paths.get(System.getProperty("weather.server.dir", "stubs/weather-server"));
        Properties data = new Properties();
        for (String file : new String[] {"data.properties", "machine.properties"}) {
            try (InputStream in = new FileInputStream(dir.resolve(file).toFile())) {
                data.load(in);
            }
        }
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        String host = data.getProperty("server.host");
        HttpServer server = HttpServer.create(new InetSocketAddress(host, port), 0);
        WeatherServer handler = new WeatherServer(data);
        server.createContext("/", handler::handle);
        server.start();
        System.out.println("listening on http://" + host + ":" + server.getAddress().getPort());
        System.out.flush();
    }

    private void handle(HttpExchange exchange) throws IOException {
        String[] path = exchange.getRequestURI().getPath().replaceAll("^/+", "").split("/");
        try {
            if (path.length == 6 && String.join("/", path).startsWith("meteoradar/map/frc/frame/")) {
                send(exchange, 200, "application/json", frames(System.currentTimeMillis()));
            } else if (path.length == 11 && String.join("/", path).startsWith("meteoradar/map/frc/tile/")) {
                byte[] tile = tile(path[4], Integer.parseInt(path[5]), Integer.parseInt(path[6]),
                        Integer.parseInt(path[7]), path[8], path[10]);
                if (tile == null) send(exchange, 404, "text/plain", "unknown layer or token".getBytes());
                else send(exchange, 200, "image/png", tile);
            } else if (path.length >= 2 && path[0].equals("api")) {
                Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
                // A client configured with this machine's keys (machine.properties) sends its API key and gets
                // the answer encrypted with its feed key; the app's own build, whose hidden keys are empty here,
                // gets the JSON as it is.
                boolean keyed = data.getProperty("feed.api.key").equals(exchange.getRequestHeaders().getFirst("X-Apn-Api-Key"));
                if (String.join("/", path).equals("api/v2/feed")) {
                    sendFeed(exchange, keyed, feed(query.get("location"), System.currentTimeMillis()));
                } else if (String.join("/", path).equals("api/location")) {
                    sendFeed(exchange, keyed, location(query));
                } else {
                    send(exchange, 404, "text/plain", "no such path".getBytes());
                }
            } else {
                send(exchange, 404, "text/plain", "no such path".getBytes());
            }
        } catch (RuntimeException e) {
            send(exchange, 400, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private void sendFeed(HttpExchange exchange, boolean keyed, String json) throws IOException {
        if (keyed) send(exchange, 200, "text/plain; charset=utf-8", encrypt(json));
        else send(exchange, 200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    // ---- map layers ----

    /** The day's tile token: a hash of the UTC date and the salt. */
    private String token(long now) {
        return md5(utc("yyyyMMdd").format(new Date(now)) + data.getProperty("layers.token.salt"));
    }

    /** Frame list: pid.c is the tile token, each layer key lists its frame times as yyyyMMddHHmmss. */
    byte[] frames(long now) {
        long step = Long.parseLong(data.getProperty("layers.frame.step.minutes")) * 60_000L;
        int count = Integer.parseInt(data.getProperty("layers.frame.count"));
        long latest = now / step * step;
        SimpleDateFormat format = utc("yyyyMMddHHmmss");
        StringBuilder json = new StringBuilder("{\"pid\":{\"c\":\"").append(token(now)).append("\"}");
        for (String key : data.getProperty("layers.keys").split(",")) {
            json.append(",\"").append(key).append("\":{\"UTC\":[");
            for (int i = count - 1; i >= 0; i--) {
                json.append(format.format(new Date(latest - i * step))).append(i > 0 ? "," : "");
            }
            json.append("],\"updatetimeUTC\":\"").append(format.format(new Date(latest))).append("\"}");
        }
        return json.append('}').toString().getBytes(StandardCharsets.UTF_8);
    }

    /**
     * A PNG tile of the layer's colour; each pixel is covered or clear by a hash of the frame and
     * the pixel's place on the globe, so neighbouring tiles and zooms agree. Null for an unknown
     * layer or a token not served today.
     */
    byte[] tile(String layer, int zoom, int x, int y, String frame, String token) {
        String color = data.getProperty("layers." + layer + ".color");
        if (color == null || !token.equals(token(System.currentTimeMillis()))) return null;
        int rgb = Integer.parseInt(color, 16);
        int cover = Integer.parseInt(data.getProperty("layers." + layer + ".cover"));
        BufferedImage image = new BufferedImage(TILE_SIZE, TILE_SIZE, BufferedImage.TYPE_INT_ARGB);
        int cell = 16;
        for (int py = 0; py < TILE_SIZE; py += cell) {
            for (int px = 0; px < TILE_SIZE; px += cell) {
                long gx = ((long) x * TILE_SIZE + px) >> zoom;
                long gy = ((long) y * TILE_SIZE + py) >> zoom;
                int h = Math.floorMod(spread((frame + ":" + layer + ":" + gx + ":" + gy).hashCode()), 100);
                if (h >= cover) continue;
                int argb = ((0x40 + h * 0xbf / 100) << 24) | rgb;
                for (int dy = 0; dy < cell; dy++) for (int dx = 0; dx < cell; dx++) image.setRGB(px + dx, py + dy, argb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    /**
     * Mixes the bits of a string hash, whose values for neighbouring cells differ only in their low
     * bits, so the cells of a region are covered or clear independently of each other.
     */
    private static int spread(int h) {
        h ^= h >>> 16;
        h *= 0x85ebca6b;
        h ^= h >>> 13;
        h *= 0xc2b2ae35;
        return h ^ (h >>> 16);
    }

    // ---- weather feed ----

    /** Location id for a point: latitude and longitude in hundredths of a degree. */
    static String locationId(double lat, double lon) {
        return Math.round(lat * 100) + "_" + Math.round(lon * 100);
    }

    /**
     * Assigns the location for ltd/lng (or lat/lon) and answers its info; the place names are those
     * of the nearest place of data.properties.
     */
    String location(Map<String, String> query) {
        double lat = Double.parseDouble(query.getOrDefault("ltd", query.get("lat")));
        double lon = Double.parseDouble(query.getOrDefault("lng", query.get("lon")));
        String id = locationId(lat, lon);
        String[] place = nearestPlace(lat, lon);
        return "{\"id\":\"" + id + "\",\"airLocationId\":\"aqi_" + id + "\",\"latitude\":" + lat + ",\"longitude\":" + lon
                + ",\"ltd\":" + lat + ",\"lng\":" + lon + ",\"city\":\"" + place[0] + "\",\"region\":\"" + place[1]
                + "\",\"country\":\"" + place[2] + "\",\"countryCode\":\"" + place[3]
                + "\",\"gmtOffset\":" + gmtOffset(lon) + ",\"locale\":\"" + query.getOrDefault("lang", "en") + "\"}";
    }

    /** The place of data.properties nearest to the point: city, region, country, country code. */
    private String[] nearestPlace(double lat, double lon) {
        String[] best = null;
        double bestDistance = Double.MAX_VALUE;
        for (String entry : data.getProperty("places").split(";")) {
            String[] place = entry.split("\\|");
            double dLat = Double.parseDouble(place[4]) - lat;
            double dLon = Double.parseDouble(place[5]) - lon;
            double distance = dLat * dLat + dLon * dLon;
            if (distance < bestDistance) {
                bestDistance = distance;
                best = place;
            }
        }
        return best;
    }

    private static long gmtOffset(double lon) {
        return Math.round(lon / 15) * 3600;
    }

    /**
     * The feed for a location: current hour and the daily forecast with its hours and each day's sunrise and sunset
     * (by which the app tells day hours from night hours). Temperatures follow the
     * latitude and the local hour; the weather code is picked by a hash of place and hour.
     */
    String feed(String locationId, long now) {
        String[] latLon = locationId.split("_");
        double lat = Integer.parseInt(latLon[0]) / 100.0;
        double lon = Integer.parseInt(latLon[1]) / 100.0;
        long hour = now / 3_600_000L * 3600;
        long lastHour = hour + (Integer.parseInt(data.getProperty("feed.hours")) - 1) * 3600L;
        StringBuilder days = new StringBuilder();
        long day = hour / 86400 * 86400;
        for (int d = 0; d < Integer.parseInt(data.getProperty("feed.days")); d++) {
            long start = day + d * 86400L;
            double max = Double.NEGATIVE_INFINITY, min = Double.POSITIVE_INFINITY;
            for (int h = 0; h < 24; h++) {
                double t = temperature(lat, lon, start + h * 3600L);
                max = Math.max(max, t);
                min = Math.min(min, t);
            }
            int code = code(locationId, start + 12 * 3600L);
            days.append(d > 0 ? "," : "").append("{\"u\":").append(start).append(",\"cod\":").append(codes()[code])
                    .append(",\"txt\":\"").append(texts()[code]).append("\",\"tMa\":").append(round(max))
                    .append(",\"tMi\":").append(round(min)).append(",\"sr\":").append(sunTime(lat, lon, start, -1))
                    .append(",\"ss\":").append(sunTime(lat, lon, start, 1)).append(",\"hly\":[");
            // Each day carries the forecast hours that fall in it.
            String sep = "";
            for (long t = Math.max(start, hour); t < start + 86400 && t <= lastHour; t += 3600, sep = ",") {
                days.append(sep).append(hourJson(locationId, lat, lon, t));
            }
            days.append("]}");
        }
        return "{\"cur\":" + hourJson(locationId, lat, lon, hour) + ",\"frst\":[" + days
                + "],\"wrng\":[],\"tz\":" + gmtOffset(lon) + "}";
    }

    /**
     * Sunrise (side -1) or sunset (side 1) in epoch seconds of the day starting at dayStart (UTC), by the
     * sunrise equation; in a polar day the sun is up all day, in a polar night sunrise and sunset meet at noon.
     */
    static long sunTime(double lat, double lon, long dayStart, int side) {
        double n = Math.ceil(dayStart / 86400.0 + 2440587.5 - 2451545.0 + 0.0008);
        double solarNoon = n - lon / 360;
        double m = Math.toRadians((357.5291 + 0.98560028 * solarNoon) % 360);
        double c = 1.9148 * Math.sin(m) + 0.02 * Math.sin(2 * m) + 0.0003 * Math.sin(3 * m);
        double lambda = Math.toRadians((Math.toDegrees(m) + c + 180 + 102.9372) % 360);
        double transit = 2451545.0 + solarNoon + 0.0053 * Math.sin(m) - 0.0069 * Math.sin(2 * lambda);
        double declination = Math.asin(Math.sin(lambda) * Math.sin(Math.toRadians(23.4397)));
        double phi = Math.toRadians(lat);
        double cosHourAngle = (Math.sin(Math.toRadians(-0.833)) - Math.sin(phi) * Math.sin(declination))
                / (Math.cos(phi) * Math.cos(declination));
        double hourAngle = Math.toDegrees(Math.acos(Math.max(-1, Math.min(1, cosHourAngle))));
        return Math.round((transit + side * hourAngle / 360 - 2440587.5) * 86400);
    }

    private String hourJson(String locationId, double lat, double lon, long time) {
        int code = code(locationId, time);
        return "{\"u\":" + time + ",\"cod\":" + codes()[code] + ",\"t\":" + round(temperature(lat, lon, time))
                + ",\"txt\":\"" + texts()[code] + "\",\"hu\":" + (40 + Math.floorMod((locationId + time).hashCode(), 50)) + "}";
    }

    private double temperature(double lat, double lon, long time) {
        double mean = Double.parseDouble(data.getProperty("feed.temp.equator"))
                - Double.parseDouble(data.getProperty("feed.temp.per.degree")) * Math.abs(lat);
        double localHour = ((time + gmtOffset(lon)) % 86400) / 3600.0;
        // Warmest at 15:00 local time, coldest at 03:00.
        double celsius = mean + Double.parseDouble(data.getProperty("feed.temp.swing")) * Math.cos((localHour - 15) / 24 * 2 * Math.PI);
        // The feed gives Fahrenheit, the unit the app reads its temperatures in.
        return celsius * 9 / 5 + 32;
    }

    private int code(String locationId, long time) {
        return Math.floorMod((locationId + ":" + time / 10800).hashCode(), codes().length);
    }

    private String[] codes() {
        return data.getProperty("feed.codes").split(",");
    }

    private String[] texts() {
        return data.getProperty("feed.texts").split(",");
    }

    private static double round(double value) {
        return Math.round(value * 10) / 10.0;
    }

    /** The feed's format: Base64 of the AES/ECB/PKCS5 encrypted JSON, keyed by this machine's feed key. */
    byte[] encrypt(String json) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(Base64.getDecoder().decode(data.getProperty("feed.key")), "AES"));
            return Base64.getEncoder().encode(cipher.doFinal(json.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> query = new HashMap<>();
        if (raw == null) return query;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) query.put(java.net.URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                    java.net.URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return query;
    }

    // ---- helpers ----

    private static SimpleDateFormat utc(String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.ENGLISH);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format;
    }

    private static String md5(String value) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(value.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
