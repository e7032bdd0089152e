// Stand-in for the weather map tile servers (and, below, the weather feed), which can't be had here.
// A small localhost HTTP server: every answer is computed from the request and data.properties.
// Run: java stubs/weather-server/WeatherServer.java [port]   (port 0 picks a free one)
// It prints "listening <base url>" once it accepts requests.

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
import java.util.Date;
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
        try (InputStream in = new FileInputStream(dir.resolve("data.properties").toFile())) {
            data.load(in);
        }
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        String host = data.getProperty("server.host");
        HttpServer server = HttpServer.create(new InetSocketAddress(host, port), 0);
        WeatherServer handler = new WeatherServer(data);
        server.createContext("/", handler::handle);
        server.start();
        System.out.println("listening http://" + host + ":" + server.getAddress().getPort());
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
            } else {
                send(exchange, 404, "text/plain", "no such path".getBytes());
            }
        } catch (RuntimeException e) {
            send(exchange, 400, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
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
                int h = Math.floorMod((frame + ":" + layer + ":" + gx + ":" + gy).hashCode(), 100);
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
