/*
 * Stand-in for the flight server (the app's ServerApi / ServerTrackerExtendedApi, paths "2.13/..."),
 * which can't be had here. It serves those paths on this machine from the small data file it ships
 * (flights.json: airports, airlines and a daily schedule of flights) and computes every answer from
 * the request and the current time: live positions along the great circle between the airports,
 * search by text, nearby by distance, boxes, boards, airport delays and waits, airlines, users, alerts
 * and history (users, devices and alerts are kept in memory). Answers are wrapped as {"data": ...}.
 * It does not check X-Signature: the signing secret is not known here.
 *
 * Run: java -cp <gson.jar> FlightServer.java [flights.json] [port] [HH:mm]   (port 0 picks a free one;
 * HH:mm moves the schedule so that it stands now where it stands at that UTC time of today, so that answers don't
 * hang on the hour of a run; times stay this machine's, as the HTTP Date header that the app reads is)
 * It prints "listening on http://localhost:<port>/" when ready.
 */

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.time.Duration;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.YearMonth;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.Function;
import java.util.stream.Collectors;

public class FlightServer {

    private static final String PREFIX = "/2.13/";
    private static final double EARTH_RADIUS_KM = 6371.0;
    private static final int CRUISE_ALTITUDE_FT = 36000;
    private static final DateTimeFormatter DAY = DateTimeFormatter.BASIC_ISO_DATE;

    private final Gson gson = new GsonBuilder().serializeNulls().create();
    private final Map<String, JsonObject> airports = new LinkedHashMap<>();
    private final Map<String, JsonObject> airlines = new LinkedHashMap<>();
    private final List<JsonObject> schedule = new ArrayList<>();
    private final String dataTag;
    private final long dataUpdated;

    private final Map<String, JsonObject> users = new ConcurrentHashMap<>();
    private final Map<String, JsonObject> devices = new ConcurrentHashMap<>();
    private final Map<String, List<JsonObject>> alerts = new ConcurrentHashMap<>();
    private final AtomicLong alertIds = new AtomicLong();

    /** One flight of the schedule on one day. */
    private static final class Leg {
        final JsonObject flight;
        final LocalDate date;
        final ZonedDateTime departure;
        final ZonedDateTime arrival;

        Leg(JsonObject flight, LocalDate date) {
            this.flight = flight;
            this.date = date;
            this.departure = ZonedDateTime.of(date, LocalTime.parse(flight.get("departure").getAsString()), ZoneOffset.UTC).plus(shift);
            this.arrival = departure.plusMinutes(flight.get("minutes").getAsInt());
        }
    }

    FlightServer(Path dataFile) throws Exception {
        byte[] bytes = Files.readAllBytes(dataFile);
        JsonObject root = JsonParser.parseString(new String(bytes, StandardCharsets.UTF_8)).getAsJsonObject();
        for (JsonElement e : root.getAsJsonArray("airports")) {
            airports.put(e.getAsJsonObject().get("icao").getAsString(), e.getAsJsonObject());
        }
        for (JsonElement e : root.getAsJsonArray("airlines")) {
            airlines.put(e.getAsJsonObject().get("icao").getAsString(), e.getAsJsonObject());
        }
        for (JsonElement e : root.getAsJsonArray("flights")) {
            schedule.add(e.getAsJsonObject());
        }
        StringBuilder tag = new StringBuilder();
        for (byte b : MessageDigest.getInstance("SHA-1").digest(bytes)) {
            tag.append(String.format("%02x", b));
        }
        dataTag = tag.toString();
        dataUpdated = Files.getLastModifiedTime(dataFile).toInstant().getEpochSecond();
    }

    /** How far each leg is moved from its scheduled time: not at all, unless main is given a time of day. */
    private static Duration shift = Duration.ZERO;

    public static void main(String[] args) throws Exception {
        Path data = Path.of(args.length > 0 ? args[0] : "flights.json");
        int port = args.length > 1 ? Integer.parseInt(args[1]) : 8089;
        if (args.length > 2) {
            Instant start = LocalDate.now(ZoneOffset.UTC).atTime(LocalTime.parse(args[2])).toInstant(ZoneOffset.UTC);
            shift = Duration.between(start, Instant.now());
        }
        FlightServer app = new FlightServer(data);
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", app::handle);
        server.start();
        System.out.println("listening on http://localhost:" + server.getAddress().getPort() + "/");
        System.out.flush();
    }

    // ---------------------------------------------------------------- routing

    private void handle(HttpExchange exchange) throws IOException {
        int code = 200;
        JsonElement answer;
        try {
            String path = exchange.getRequestURI().getPath();
            if (!path.startsWith(PREFIX)) throw new NotFound("unknown path " + path);
            String[] p = path.substring(PREFIX.length()).split("/");
            Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
            String method = exchange.getRequestMethod();
            JsonObject body = "POST".equals(method) ? body(exchange.getRequestBody()) : new JsonObject();
            answer = route(method, p, query, body, Instant.now());
        } catch (NotFound e) {
            code = 404;
            answer = error(e.getMessage());
        } catch (BadRequest | NumberFormatException | IllegalStateException | NullPointerException e) {
            code = 400;
            answer = error(String.valueOf(e.getMessage()));
        }
        byte[] out = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.getResponseHeaders().set("X-Timestamp", String.valueOf(Instant.now().getEpochSecond()));
        exchange.sendResponseHeaders(code, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    JsonElement route(String method, String[] p, Map<String, String> q, JsonObject body, Instant now) {
        String first = p[0];
        switch (method + " " + first + "/" + p.length) {
            case "GET timestamp/1": {
                JsonObject o = new JsonObject();
                o.addProperty("timestamp", now.getEpochSecond());
                return o;
            }
            case "GET data/1":
                return wrap(staticData(q.get("tag")));
            case "GET airport/2":
                return wrap(airportInfo(p[1], now));
            case "GET airport/3":
                if ("departures".equals(p[2])) return wrap(board(p[1], true, now));
                if ("arrivals".equals(p[2])) return wrap(board(p[1], false, now));
                break;
            case "GET nearby/5":
                if ("airports".equals(p[1])) {
                    return wrap(named("airports", nearbyAirports(d(p[2]), d(p[3]), d(p[4]),
                            Boolean.parseBoolean(q.get("working")), now)));
                }
                break;
            case "GET nearby/6":
                if ("flights".equals(p[1])) {
                    return wrap(named("flights", nearbyFlights(d(p[2]), d(p[3]), d(p[4]), Integer.parseInt(p[5]), now)));
                }
                break;
            case "GET position/2":
                return wrap(array(position(leg(p[1]), now, false)));
            case "GET plane/2":
                return wrap(array(position(leg(p[1]), now, true)));
            case "GET airline/2":
                return wrap(airline(p[1], now));
            case "POST flights/1": {
                JsonArray out = new JsonArray();
                for (JsonElement id : arr(body, "flights")) {
                    Leg leg = findLeg(id.getAsString());
                    if (leg != null) out.add(position(leg, now, false));
                }
                return wrap(out);
            }
            case "POST positions/6":
                return wrap(inBox(d(p[1]), d(p[2]), d(p[3]), d(p[4]), Integer.parseInt(p[5]), now));
            case "POST search/1":
                return wrap(search(body, now));
            case "POST search-dates/1":
                return wrap(searchDates(body));
            case "POST user/2":
                return user(p[1], body, now);
            case "POST alert/2":
                if ("add".equals(p[1])) return wrap(named("alerts", addAlerts(body, false)));
                if ("sync".equals(p[1])) return wrap(named("alerts", addAlerts(body, true)));
                break;
            case "DELETE alert/3":
                if ("remove".equals(p[1])) {
                    boolean removed = false;
                    for (List<JsonObject> list : alerts.values()) {
                        removed |= list.removeIf(a -> p[2].equals(str(a, "id")));
                    }
                    if (!removed) throw new NotFound("no alert " + p[2]);
                    return new JsonObject();
                }
                break;
            case "POST device/2":
                if ("register".equals(p[1])) {
                    String token = UUID.randomUUID().toString();
                    devices.put(token, body);
                    JsonObject o = new JsonObject();
                    o.addProperty("user_token", token);
                    return wrap(o);
                }
                if ("notifications".equals(p[1])) {
                    JsonObject device = devices.get(need(body, "user_token"));
                    if (device == null) throw new NotFound("unknown device");
                    device.add("settings", body.get("settings"));
                    return new JsonObject();
                }
                break;
            default:
                break;
        }
        throw new NotFound("unknown path " + String.join("/", p));
    }

    // ---------------------------------------------------------------- schedule and positions

    private boolean operates(JsonObject flight, LocalDate date) {
        if (!flight.has("days")) return true;
        int day = date.getDayOfWeek().getValue();
        for (JsonElement d : flight.getAsJsonArray("days")) {
            if (d.getAsInt() == day) return true;
        }
        return false;
    }

    private static String code(JsonObject flight, String airlineCode) {
        return airlineCode + flight.get("number").getAsInt();
    }

    private String icao(JsonObject flight) {
        return code(flight, flight.get("airline").getAsString());
    }

    private String iata(JsonObject flight) {
        JsonObject airline = airlines.get(flight.get("airline").getAsString());
        return airline == null || airline.get("iata").isJsonNull() ? null : code(flight, airline.get("iata").getAsString());
    }

    private static String id(Leg leg) {
        return leg.flight.get("airline").getAsString() + leg.flight.get("number").getAsInt() + "-" + DAY.format(leg.date);
    }

    private Leg findLeg(String id) {
        int dash = id.lastIndexOf('-');
        if (dash < 0) return null;
        LocalDate date;
        try {
            date = LocalDate.parse(id.substring(dash + 1), DAY);
        } catch (RuntimeException e) {
            return null;
        }
        for (JsonObject f : schedule) {
            if (icao(f).equals(id.substring(0, dash)) && operates(f, date)) return new Leg(f, date);
        }
        return null;
    }

    private Leg leg(String id) {
        Leg leg = findLeg(id);
        if (leg == null) throw new NotFound("no flight " + id);
        return leg;
    }

    /** The leg of each flight that matters now: the one in the air, else the next one, else the last one. */
    private List<Leg> currentLegs(Instant now) {
        LocalDate today = LocalDate.ofInstant(now, ZoneOffset.UTC);
        List<Leg> out = new ArrayList<>();
        for (JsonObject f : schedule) {
            Leg chosen = null;
            for (int i = -1; i <= 7 && chosen == null; i++) {
                LocalDate date = today.plusDays(i);
                if (!operates(f, date)) continue;
                Leg leg = new Leg(f, date);
                if (leg.arrival.toInstant().isAfter(now)) chosen = leg;
            }
            if (chosen != null) out.add(chosen);
        }
        return out;
    }

    private JsonObject airportOf(Leg leg, String key) {
        JsonObject a = airports.get(leg.flight.get(key).getAsString());
        if (a == null) throw new IllegalStateException("unknown airport in schedule");
        return a;
    }

    /** [t] in the own time zone of the leg's airport of [key]: the app reads each time of day as that airport's. */
    private ZonedDateTime at(Leg leg, String key, ZonedDateTime t) {
        return t.withZoneSameInstant(ZoneId.of(str(airportOf(leg, key), "timezone_name")));
    }

    /** Position of the leg at the given time: at the origin before departure, at the destination after arrival. */
    private double[] place(Leg leg, Instant at) {
        JsonObject from = airportOf(leg, "origin");
        JsonObject to = airportOf(leg, "destination");
        double total = leg.arrival.toEpochSecond() - leg.departure.toEpochSecond();
        double f = Math.max(0, Math.min(1, (at.getEpochSecond() - leg.departure.toEpochSecond()) / total));
        return interpolate(d(from, "lat"), d(from, "lon"), d(to, "lat"), d(to, "lon"), f);
    }

    private static double[] interpolate(double lat1, double lon1, double lat2, double lon2, double f) {
        double p1 = Math.toRadians(lat1), l1 = Math.toRadians(lon1);
        double p2 = Math.toRadians(lat2), l2 = Math.toRadians(lon2);
        double delta = centralAngle(p1, l1, p2, l2);
        if (delta == 0) return new double[]{lat1, lon1};
        double a = Math.sin((1 - f) * delta) / Math.sin(delta);
        double b = Math.sin(f * delta) / Math.sin(delta);
        double x = a * Math.cos(p1) * Math.cos(l1) + b * Math.cos(p2) * Math.cos(l2);
        double y = a * Math.cos(p1) * Math.sin(l1) + b * Math.cos(p2) * Math.sin(l2);
        double z = a * Math.sin(p1) + b * Math.sin(p2);
        return new double[]{Math.toDegrees(Math.atan2(z, Math.sqrt(x * x + y * y))), Math.toDegrees(Math.atan2(y, x))};
    }

    private static double centralAngle(double p1, double l1, double p2, double l2) {
        double h = Math.pow(Math.sin((p2 - p1) / 2), 2) + Math.cos(p1) * Math.cos(p2) * Math.pow(Math.sin((l2 - l1) / 2), 2);
        return 2 * Math.asin(Math.min(1, Math.sqrt(h)));
    }

    static double distanceKm(double lat1, double lon1, double lat2, double lon2) {
        return EARTH_RADIUS_KM * centralAngle(Math.toRadians(lat1), Math.toRadians(lon1), Math.toRadians(lat2), Math.toRadians(lon2));
    }

    private static int bearing(double lat1, double lon1, double lat2, double lon2) {
        double p1 = Math.toRadians(lat1), p2 = Math.toRadians(lat2), dl = Math.toRadians(lon2 - lon1);
        double y = Math.sin(dl) * Math.cos(p2);
        double x = Math.cos(p1) * Math.sin(p2) - Math.sin(p1) * Math.cos(p2) * Math.cos(dl);
        return (int) Math.round((Math.toDegrees(Math.atan2(y, x)) + 360) % 360);
    }

    private String status(Leg leg, Instant now) {
        if (now.isBefore(leg.departure.minusHours(2).toInstant())) return "SCHEDULED";
        if (now.isBefore(leg.departure.toInstant())) return "FILED";
        if (now.isBefore(leg.arrival.toInstant())) return "ACTIVE";
        return "COMPLETED";
    }

    private JsonObject position(Leg leg, Instant now, boolean withTrack) {
        String status = status(leg, now);
        boolean airborne = "ACTIVE".equals(status);
        double[] here = place(leg, now);
        JsonObject to = airportOf(leg, "destination");
        JsonObject pos = new JsonObject();
        pos.addProperty("lat", here[0]);
        pos.addProperty("lon", here[1]);
        long sinceDeparture = ChronoUnit.MINUTES.between(leg.departure.toInstant(), now);
        long untilArrival = ChronoUnit.MINUTES.between(now, leg.arrival.toInstant());
        // Climbs and descends at 2000 ft a minute, cruising in between.
        pos.addProperty("altitude", airborne ? (int) Math.min(CRUISE_ALTITUDE_FT, 2000 * Math.min(sinceDeparture, untilArrival)) : 0);
        JsonObject from = airportOf(leg, "origin");
        double km = distanceKm(d(from, "lat"), d(from, "lon"), d(to, "lat"), d(to, "lon"));
        pos.addProperty("speed", airborne ? (int) Math.round(km / leg.flight.get("minutes").getAsInt() * 60) : 0);
        pos.addProperty("course", bearing(here[0], here[1], d(to, "lat"), d(to, "lon")));
        pos.addProperty("acceleration", 0.0);
        pos.addProperty("report_time", now.getEpochSecond());

        JsonObject o = new JsonObject();
        o.addProperty("id", id(leg));
        o.addProperty("icao", icao(leg.flight));
        o.add("position", pos);
        o.add("flight", flight(leg, now, withTrack));
        o.addProperty("is_landing", airborne && untilArrival <= 20);
        o.addProperty("air_ground", airborne ? "AIR" : "GROUND");
        o.add("delay_index", JsonNull.INSTANCE);
        return o;
    }

    private JsonObject flight(Leg leg, Instant now, boolean withTrack) {
        JsonObject f = leg.flight;
        String status = status(leg, now);
        JsonObject o = new JsonObject();
        o.addProperty("id", id(leg));
        o.addProperty("icao", icao(f));
        o.addProperty("iata", iata(f));
        JsonArray waypoints = new JsonArray();
        waypoints.add(coordinate(d(airportOf(leg, "origin"), "lat"), d(airportOf(leg, "origin"), "lon")));
        waypoints.add(coordinate(d(airportOf(leg, "destination"), "lat"), d(airportOf(leg, "destination"), "lon")));
        o.add("waypoints", waypoints);
        JsonArray track = new JsonArray();
        if (withTrack && !leg.departure.toInstant().isAfter(now)) {
            // One point every ten minutes from take-off until now (or the landing).
            Instant end = now.isBefore(leg.arrival.toInstant()) ? now : leg.arrival.toInstant();
            for (Instant t = leg.departure.toInstant(); !t.isAfter(end); t = t.plus(10, ChronoUnit.MINUTES)) {
                double[] c = place(leg, t);
                track.add(coordinate(c[0], c[1]));
            }
        }
        o.add("positions", track);
        o.add("actions", actions(leg, now));
        o.addProperty("flight_type", "A"); // aircraft-type code the app reads (AircraftType): A = airliner
        o.addProperty("status", status);
        o.add("aircraft", aircraft(f));
        o.addProperty("airline_icao", f.get("airline").getAsString());
        o.addProperty("origin", f.get("origin").getAsString());
        o.addProperty("destination", f.get("destination").getAsString());
        o.addProperty("departure", iso(at(leg, "origin", leg.departure)));
        o.addProperty("departure_actual", now.isBefore(leg.departure.toInstant()) ? null : iso(at(leg, "origin", leg.departure)));
        o.add("departure_terminal", JsonNull.INSTANCE);
        o.add("departure_gate", JsonNull.INSTANCE);
        o.add("departure_check_in_desk", JsonNull.INSTANCE);
        o.addProperty("arrival", iso(at(leg, "destination", leg.arrival)));
        o.addProperty("arrival_actual", now.isBefore(leg.arrival.toInstant()) ? null : iso(at(leg, "destination", leg.arrival)));
        o.add("arrival_gate", JsonNull.INSTANCE);
        o.add("arrival_terminal", JsonNull.INSTANCE);
        o.add("arrival_baggage_claim", JsonNull.INSTANCE);
        o.addProperty("route_time", f.get("minutes").getAsInt() * 60); // seconds, as the app formats it
        o.add("shared_codes", JsonNull.INSTANCE);
        o.add("seats", f.has("seats") ? f.get("seats") : JsonNull.INSTANCE); // cabins' seat counts, as strings
        o.add("meals", f.has("meals") ? f.get("meals") : JsonNull.INSTANCE); // meal codes per cabin
        o.add("service", JsonNull.INSTANCE);
        o.add("sqawk", JsonNull.INSTANCE);
        return o;
    }

    private JsonArray actions(Leg leg, Instant now) {
        JsonArray out = new JsonArray();
        ZonedDateTime departed = at(leg, "origin", leg.departure);
        ZonedDateTime landed = at(leg, "destination", leg.arrival);
        ZonedDateTime filed = departed.minusHours(2);
        // Newest first: a flight's card shows the first as its latest alert, its updates the first three.
        if (!now.isBefore(leg.arrival.toInstant())) out.add(action("ACTION_FLIGHT_STATUS_COMPLETED", "Landed", landed, iso(landed)));
        if (!now.isBefore(leg.departure.toInstant())) out.add(action("ACTION_FLIGHT_STATUS_ACTIVE", "Departed", departed, iso(departed)));
        if (!now.isBefore(filed.toInstant())) out.add(action("ACTION_FLIGHT_STATUS_FILED", "Flight plan filed", filed, null));
        return out;
    }

    private static JsonObject action(String type, String text, ZonedDateTime time, String value) {
        JsonObject o = new JsonObject();
        o.addProperty("action", type);
        o.addProperty("text", text);
        o.addProperty("time", iso(time));
        o.addProperty("value", value);
        return o;
    }

    private JsonObject aircraft(JsonObject f) {
        JsonObject a = f.getAsJsonObject("aircraft");
        if (a == null) return null;
        JsonObject o = new JsonObject();
        o.addProperty("regno", str(a, "regno"));
        o.addProperty("icao", str(a, "icao"));
        o.addProperty("index", str(a, "regno"));
        o.addProperty("type", str(a, "icao"));
        o.add("custom_type", JsonNull.INSTANCE);
        o.addProperty("priority", 0);
        o.addProperty("manufacturer", str(a, "manufacturer"));
        o.addProperty("model", str(a, "model"));
        o.add("photo_url", JsonNull.INSTANCE);
        o.add("photo_link", JsonNull.INSTANCE);
        o.addProperty("photo_width", 0);
        o.addProperty("photo_height", 0);
        o.add("photo_author", JsonNull.INSTANCE);
        o.addProperty("first_flight", str(a, "first_flight"));
        o.addProperty("updated", dataUpdated);
        return o;
    }

    // ---------------------------------------------------------------- answers

    private JsonObject staticData(String tag) {
        JsonObject o = new JsonObject();
        JsonArray al = new JsonArray();
        JsonArray ap = new JsonArray();
        if (!dataTag.equals(tag)) {
            LocalDate today = LocalDate.now(ZoneOffset.UTC);
            airlines.values().forEach(a -> al.add(airlineData(a)));
            airports.values().forEach(a -> ap.add(airport(a, today)));
        }
        o.add("airlines", al);
        o.add("airports", ap);
        o.addProperty("tag", dataTag);
        return o;
    }

    private JsonObject airport(JsonObject a, LocalDate day) {
        JsonObject o = a.deepCopy();
        String icao = a.get("icao").getAsString();
        int count = 0;
        for (JsonObject f : schedule) {
            if (operates(f, day) && (icao.equals(str(f, "origin")) || icao.equals(str(f, "destination")))) count++;
        }
        o.addProperty("flight_count", count);
        o.add("photo_url", JsonNull.INSTANCE);
        o.add("delay_index", JsonNull.INSTANCE);
        o.addProperty("updated", dataUpdated);
        return o;
    }

    private JsonObject airlineData(JsonObject a) {
        JsonObject o = new JsonObject();
        o.addProperty("icao", str(a, "icao"));
        o.addProperty("iata", str(a, "iata"));
        o.addProperty("name", str(a, "name"));
        o.add("photo_url", JsonNull.INSTANCE);
        o.add("logo_url", JsonNull.INSTANCE);
        o.addProperty("airline_url", str(a, "airline_url"));
        o.addProperty("checkin_url", str(a, "checkin_url"));
        o.addProperty("phone", str(a, "phone"));
        o.add("logo_url_l", JsonNull.INSTANCE);
        o.add("logo_url_s", JsonNull.INSTANCE);
        o.addProperty("updated", dataUpdated);
        return o;
    }

    private JsonArray board(String icao, boolean departures, Instant now) {
        if (!airports.containsKey(icao)) throw new NotFound("no airport " + icao);
        String key = departures ? "origin" : "destination";
        List<Leg> legs = currentLegs(now).stream()
                .filter(l -> icao.equals(str(l.flight, key)))
                .sorted(Comparator.comparing(l -> departures ? l.departure : l.arrival))
                .collect(Collectors.toList());
        JsonArray out = new JsonArray();
        legs.forEach(l -> out.add(position(l, now, false)));
        return out;
    }

    private JsonArray nearbyAirports(double lat, double lon, double km, boolean working, Instant now) {
        LocalDate today = LocalDate.ofInstant(now, ZoneOffset.UTC);
        List<JsonObject> found = airports.values().stream()
                .filter(a -> !working || a.get("working").getAsBoolean())
                .filter(a -> distanceKm(lat, lon, d(a, "lat"), d(a, "lon")) <= km)
                .sorted(Comparator.comparingDouble(a -> distanceKm(lat, lon, d(a, "lat"), d(a, "lon"))))
                .collect(Collectors.toList());
        JsonArray out = new JsonArray();
        found.forEach(a -> out.add(airport(a, today)));
        return out;
    }

    private JsonArray nearbyFlights(double lat, double lon, double km, int limit, Instant now) {
        List<Leg> found = new ArrayList<>();
        Map<Leg, Double> distance = new HashMap<>();
        for (Leg leg : currentLegs(now)) {
            double[] c = place(leg, now);
            double dist = distanceKm(lat, lon, c[0], c[1]);
            if (dist <= km) {
                found.add(leg);
                distance.put(leg, dist);
            }
        }
        found.sort(Comparator.comparingDouble(distance::get));
        JsonArray out = new JsonArray();
        found.stream().limit(limit).forEach(l -> out.add(position(l, now, false)));
        return out;
    }

    private JsonArray inBox(double bottom, double left, double top, double right, int limit, Instant now) {
        JsonArray out = new JsonArray();
        for (Leg leg : currentLegs(now)) {
            if (out.size() >= limit) break;
            double[] c = place(leg, now);
            // A box whose left edge is east of its right edge crosses the antimeridian.
            boolean inLon = left <= right ? c[1] >= left && c[1] <= right : c[1] >= left || c[1] <= right;
            if (c[0] >= bottom && c[0] <= top && inLon) out.add(position(leg, now, false));
        }
        return out;
    }

    /** Minutes each departure of an hour adds to the airport's security wait in that hour (this server's load model). */
    private static final int WAIT_MINUTES_PER_DEPARTURE = 15;

    /** An airport with its boards, its delay index over the last 3, 12 and 24 hours and today's security wait by hour. */
    private JsonObject airportInfo(String icao, Instant now) {
        JsonObject a = airports.get(icao);
        if (a == null) throw new NotFound("no airport " + icao);
        JsonObject index = new JsonObject();
        index.add("departures", delayIndex(icao, "origin", now));
        index.add("arrivals", delayIndex(icao, "destination", now));
        JsonObject airport = airport(a, LocalDate.ofInstant(now, ZoneOffset.UTC));
        airport.add("delay_index", index);
        JsonObject o = new JsonObject();
        o.add("airport", airport);
        o.add("departures", board(icao, true, now));
        o.add("arrivals", board(icao, false, now));
        o.add("delay_index", index);
        o.add("current_status", waitTimes(icao, now));
        return o;
    }

    private JsonObject delayIndex(String icao, String key, Instant now) {
        JsonObject o = new JsonObject();
        for (int hours : new int[]{3, 12, 24}) {
            o.add("hour" + hours, delayData(icao, key, now.minus(hours, ChronoUnit.HOURS), now));
        }
        return o;
    }

    /**
     * The flights that left the airport (key "origin") or landed there ("destination") between from and now.
     * This server's schedule runs on time (each actual time it reports is the scheduled one), so none of them
     * is delayed, early or cancelled, and the index is 0.
     */
    private JsonObject delayData(String icao, String key, Instant from, Instant now) {
        LocalDate today = LocalDate.ofInstant(now, ZoneOffset.UTC);
        int all = 0;
        for (JsonObject f : schedule) {
            if (!icao.equals(str(f, key))) continue;
            // A leg that lands within the last day may have left two days before.
            for (LocalDate date = today.minusDays(2); !date.isAfter(today); date = date.plusDays(1)) {
                if (!operates(f, date)) continue;
                Leg leg = new Leg(f, date);
                Instant at = ("origin".equals(key) ? leg.departure : leg.arrival).toInstant();
                if (!at.isBefore(from) && !at.isAfter(now)) all++;
            }
        }
        JsonObject count = new JsonObject();
        count.addProperty("all", all);
        count.addProperty("delayed", 0);
        count.addProperty("cancelled", 0);
        count.addProperty("empty", 0);
        count.addProperty("early", 0);
        JsonObject time = new JsonObject();
        time.addProperty("average_delayed", 0);
        time.addProperty("average_early", 0);
        JsonObject o = new JsonObject();
        o.addProperty("index", 0.0);
        o.add("time", time);
        o.add("count", count);
        return o;
    }

    /** Today's security wait by UTC hour, from the departures of each hour; wait_time is the current hour's. */
    private JsonObject waitTimes(String icao, Instant now) {
        LocalDate today = LocalDate.ofInstant(now, ZoneOffset.UTC);
        int[] minutes = new int[24];
        for (JsonObject f : schedule) {
            if (icao.equals(str(f, "origin")) && operates(f, today)) {
                minutes[LocalTime.parse(str(f, "departure")).getHour()] += WAIT_MINUTES_PER_DEPARTURE;
            }
        }
        JsonArray hourly = new JsonArray();
        for (int hour = 0; hour < 24; hour++) {
            JsonObject slot = new JsonObject();
            slot.addProperty("timeslot", String.format(Locale.ROOT, "%02d:00", hour));
            slot.addProperty("waittime", minutes[hour]);
            hourly.add(slot);
        }
        JsonObject o = new JsonObject();
        o.addProperty("wait_time", minutes[LocalTime.ofInstant(now, ZoneOffset.UTC).getHour()]);
        o.add("estimated_hourly_times", hourly);
        return o;
    }

    private JsonObject airline(String icao, Instant now) {
        JsonObject a = airlines.get(icao);
        if (a == null) throw new NotFound("no airline " + icao);
        List<JsonObject> flights = schedule.stream().filter(f -> icao.equals(str(f, "airline"))).collect(Collectors.toList());
        Map<String, JsonObject> planes = new LinkedHashMap<>();
        Set<String> cities = new LinkedHashSet<>();
        Set<String> countries = new LinkedHashSet<>();
        Map<String, Integer> routes = new LinkedHashMap<>();
        for (JsonObject f : flights) {
            JsonObject plane = f.getAsJsonObject("aircraft");
            if (plane != null) planes.put(str(plane, "regno"), plane);
            for (String key : new String[]{"origin", "destination"}) {
                JsonObject ap = airports.get(str(f, key));
                cities.add(str(ap, "city"));
                countries.add(str(ap, "country"));
            }
            routes.merge(str(f, "origin") + " " + str(f, "destination"), 1, Integer::sum);
        }
        JsonObject info = new JsonObject();
        info.addProperty("all", planes.size());
        // Seconds since each plane's first flight, as the app reads it (avgAgeSec).
        DateTimeFormatter firstFlight = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
        info.addProperty("avg_age", Math.round(planes.values().stream()
                .mapToLong(p -> Duration.between(LocalDateTime.parse(str(p, "first_flight"), firstFlight).toInstant(ZoneOffset.UTC), now).getSeconds())
                .average().orElse(0)));
        info.addProperty("routes", routes.size());
        info.addProperty("countries", countries.size());
        info.addProperty("cities", cities.size());
        Map<String, List<JsonObject>> byMaker = planes.values().stream()
                .collect(Collectors.groupingBy(p -> str(p, "manufacturer"), LinkedHashMap::new, Collectors.toList()));
        JsonArray fleet = new JsonArray();
        byMaker.forEach((maker, list) -> {
            JsonObject m = new JsonObject();
            m.addProperty("manufacturer", maker);
            JsonArray models = new JsonArray();
            list.stream().map(p -> str(p, "model")).distinct().forEach(models::add);
            m.add("models", models);
            m.addProperty("count", list.size());
            fleet.add(m);
        });
        info.add("fleet", fleet);
        String[] popular = mostCommon(routes.keySet().stream().collect(Collectors.toList()), routes).split(" ");
        JsonObject route = new JsonObject();
        route.addProperty("airport_departure", popular[0]);
        route.addProperty("airport_arrival", popular.length > 1 ? popular[1] : null);
        info.add("popular", named("route", route));

        JsonObject o = new JsonObject();
        o.add("airline", airlineData(a));
        o.add("info", flights.isEmpty() ? JsonNull.INSTANCE : info);
        o.add("delay_index", JsonNull.INSTANCE);
        return o;
    }

    private static String mostCommon(List<String> keys, Map<String, Integer> counts) {
        String best = "";
        int max = -1;
        for (String k : keys) {
            if (counts.get(k) > max) {
                best = k;
                max = counts.get(k);
            }
        }
        return best;
    }

    private JsonObject search(JsonObject body, Instant now) {
        String text = lower(str(body, "query"));
        String origin = str(body, "airport_origin");
        String destination = str(body, "airport_destination");
        String airline = str(body, "airline");
        String number = lower(str(body, "flight"));
        LocalDate date = str(body, "date") == null ? null : LocalDate.parse(str(body, "date"));

        JsonArray foundAirlines = new JsonArray();
        JsonArray foundAirports = new JsonArray();
        if (text != null && !text.isEmpty()) {
            for (JsonObject a : airlines.values()) {
                if (matches(text, str(a, "icao"), str(a, "iata"), str(a, "name"))) foundAirlines.add(airlineData(a));
            }
            LocalDate day = LocalDate.ofInstant(now, ZoneOffset.UTC);
            for (JsonObject a : airports.values()) {
                if (matches(text, str(a, "icao"), str(a, "iata"), str(a, "name"), str(a, "city"))) foundAirports.add(airport(a, day));
            }
        }
        JsonArray flights = new JsonArray();
        JsonArray suggest = new JsonArray();
        List<Leg> legs = date == null ? currentLegs(now) : schedule.stream()
                .filter(f -> operates(f, date)).map(f -> new Leg(f, date)).collect(Collectors.toList());
        for (Leg leg : legs) {
            JsonObject f = leg.flight;
            String icao = lower(icao(f));
            String iata = lower(iata(f));
            boolean byText = text == null || text.isEmpty() || icao.startsWith(text) || (iata != null && iata.startsWith(text));
            boolean byNumber = number == null || number.equals(icao) || number.equals(iata)
                    || number.equals(String.valueOf(f.get("number").getAsInt()));
            boolean byAirline = airline == null || airline.equalsIgnoreCase(str(f, "airline"))
                    || airline.equalsIgnoreCase(str(airlines.get(str(f, "airline")), "iata"));
            boolean byRoute = (origin == null || origin.equalsIgnoreCase(str(f, "origin")))
                    && (destination == null || destination.equalsIgnoreCase(str(f, "destination")));
            boolean anyFilter = text != null && !text.isEmpty() || number != null || airline != null || origin != null || destination != null;
            if (anyFilter && byText && byNumber && byAirline && byRoute) {
                flights.add(position(leg, now, false));
                JsonObject al = airlines.get(str(f, "airline"));
                if (text != null && !text.isEmpty() && iata != null && iata.startsWith(text)) {
                    JsonObject s = new JsonObject();
                    s.addProperty("code", iata(f));
                    s.addProperty("type", "flight");
                    s.addProperty("airline_code", str(al, "iata"));
                    suggest.add(s);
                }
            }
        }
        JsonObject o = new JsonObject();
        o.add("airlines", foundAirlines);
        o.add("airports", foundAirports);
        o.add("flights", flights);
        o.add("autosuggest", suggest);
        return o;
    }

    private JsonObject searchDates(JsonObject body) {
        YearMonth month = YearMonth.parse(need(body, "month"));
        String origin = str(body, "airport_origin");
        String destination = str(body, "airport_destination");
        String number = lower(str(body, "flight"));
        JsonArray dates = new JsonArray();
        for (int day = 1; day <= month.lengthOfMonth(); day++) {
            LocalDate date = month.atDay(day);
            int count = 0;
            for (JsonObject f : schedule) {
                if (!operates(f, date)) continue;
                if (origin != null && !origin.equalsIgnoreCase(str(f, "origin"))) continue;
                if (destination != null && !destination.equalsIgnoreCase(str(f, "destination"))) continue;
                if (number != null && !number.equals(lower(icao(f))) && !number.equals(lower(iata(f)))) continue;
                count++;
            }
            if (count > 0) {
                JsonObject d = new JsonObject();
                d.addProperty("date", date.toString());
                d.addProperty("count", count);
                dates.add(d);
            }
        }
        JsonObject o = new JsonObject();
        o.add("dates", dates);
        o.addProperty("nextMonth", month.plusMonths(1).toString());
        return o;
    }

    private JsonElement user(String action, JsonObject body, Instant now) {
        switch (action) {
            case "register": {
                String email = need(body, "email");
                JsonObject user = new JsonObject();
                user.addProperty("email", email);
                user.add("nickname", JsonNull.INSTANCE);
                user.addProperty("created", iso(now.atZone(ZoneOffset.UTC)));
                user.add("updated", JsonNull.INSTANCE);
                users.putIfAbsent(email, user);
                return userResponse(users.get(email), now);
            }
            case "login": {
                JsonObject user = users.get(need(body, "email"));
                if (user == null) throw new NotFound("no user");
                return userResponse(user, now);
            }
            case "edit": {
                JsonObject user = users.get(need(body, "email"));
                if (user == null) throw new NotFound("no user");
                user.addProperty("nickname", str(body, "nickname"));
                user.addProperty("updated", iso(now.atZone(ZoneOffset.UTC)));
                return userResponse(user, now);
            }
            case "logout":
                if (!users.containsKey(need(body, "email"))) throw new NotFound("no user");
                return new JsonObject();
            case "history":
                return wrap(history(body, now));
            default:
                throw new NotFound("unknown user action " + action);
        }
    }

    private JsonObject userResponse(JsonObject user, Instant now) {
        JsonObject o = wrap(user);
        o.addProperty("timestamp", now.getEpochSecond());
        return o;
    }

    private String owner(JsonObject body) {
        String user = str(body, "user");
        return user != null ? user : need(body, "user_token");
    }

    /** Adds the alerts of the request to the owner's list; a sync first drops the ones the app no longer has. */
    private JsonArray addAlerts(JsonObject body, boolean sync) {
        List<JsonObject> list = alerts.computeIfAbsent(owner(body), k -> new ArrayList<>());
        synchronized (list) {
            List<JsonObject> incoming = new ArrayList<>();
            arr(body, "alerts").forEach(e -> incoming.add(e.getAsJsonObject()));
            if (sync && !incoming.isEmpty()) {
                Set<String> hashes = incoming.stream().map(a -> str(a, "hash")).collect(Collectors.toSet());
                list.removeIf(a -> !hashes.contains(str(a, "hash")));
            }
            for (JsonObject a : incoming) {
                if (list.stream().anyMatch(x -> str(x, "hash").equals(str(a, "hash")))) continue;
                JsonObject stored = a.deepCopy();
                stored.addProperty("id", String.valueOf(alertIds.incrementAndGet()));
                if (str(stored, "flight_id") == null) stored.addProperty("flight_id", resolveFlightId(stored));
                list.add(stored);
            }
            JsonArray out = new JsonArray();
            list.forEach(out::add);
            return out;
        }
    }

    private String resolveFlightId(JsonObject alert) {
        String code = str(alert, "flight_icao");
        String date = str(alert, "flight_date");
        if (code == null || date == null) return null;
        // The app sends the day of the departure's time as written: the origin's day, which may be the UTC day before or after.
        LocalDate day = LocalDate.parse(date.substring(0, 10));
        for (int offset = -1; offset <= 1; offset++) {
            Leg leg = findLeg(code + "-" + DAY.format(day.plusDays(offset)));
            if (leg != null && at(leg, "origin", leg.departure).toLocalDate().equals(day)) return id(leg);
        }
        return null;
    }

    private JsonElement history(JsonObject body, Instant now) {
        List<JsonObject> list = alerts.getOrDefault(owner(body), List.of());
        List<Leg> flown = new ArrayList<>();
        synchronized (list) {
            for (JsonObject a : list) {
                Leg leg = str(a, "flight_id") == null ? null : findLeg(str(a, "flight_id"));
                if (leg != null && !leg.arrival.toInstant().isAfter(now)) flown.add(leg);
            }
        }
        JsonArray history = new JsonArray();
        long distance = 0, minutes = 0;
        Set<String> airportSet = new LinkedHashSet<>(), countrySet = new LinkedHashSet<>(), planeSet = new LinkedHashSet<>();
        Map<String, Integer> models = new LinkedHashMap<>(), routes = new LinkedHashMap<>(), carriers = new LinkedHashMap<>();
        for (Leg leg : flown) {
            JsonObject h = new JsonObject();
            h.addProperty("flight_id", id(leg));
            h.add("flight_data", flight(leg, now, false));
            history.add(h);
            JsonObject from = airportOf(leg, "origin"), to = airportOf(leg, "destination");
            distance += Math.round(distanceKm(d(from, "lat"), d(from, "lon"), d(to, "lat"), d(to, "lon")));
            minutes += leg.flight.get("minutes").getAsInt();
            airportSet.add(str(from, "icao"));
            airportSet.add(str(to, "icao"));
            countrySet.add(str(from, "country"));
            countrySet.add(str(to, "country"));
            JsonObject plane = leg.flight.getAsJsonObject("aircraft");
            if (plane != null) {
                planeSet.add(str(plane, "regno"));
                models.merge(str(plane, "model"), 1, Integer::sum);
            }
            routes.merge(str(from, "icao") + " " + str(to, "icao"), 1, Integer::sum);
            carriers.merge(str(leg.flight, "airline"), 1, Integer::sum);
        }
        JsonObject data = new JsonObject();
        data.add("history", history);
        if (flown.isEmpty()) {
            data.add("statistic", JsonNull.INSTANCE);
            return data;
        }
        JsonObject stat = new JsonObject();
        stat.addProperty("distance", Math.round(distance / 1.609344)); // miles, as the app reads it
        stat.addProperty("flight_time", minutes * 60); // seconds, as the app formats it
        stat.addProperty("flights", flown.size());
        stat.addProperty("airports", airportSet.size());
        stat.addProperty("countries", countrySet.size());
        stat.addProperty("airplanes", planeSet.size());
        JsonObject popular = new JsonObject();
        popular.addProperty("aircraft", mostCommon(new ArrayList<>(models.keySet()), models));
        String[] route = mostCommon(new ArrayList<>(routes.keySet()), routes).split(" ");
        JsonObject r = new JsonObject();
        r.addProperty("airport_departure", route[0]);
        r.addProperty("airport_arrival", route[1]);
        popular.add("route", r);
        popular.addProperty("airline", mostCommon(new ArrayList<>(carriers.keySet()), carriers));
        stat.add("popular", popular);
        data.add("statistic", stat);
        return data;
    }

    // ---------------------------------------------------------------- helpers

    private static final class NotFound extends RuntimeException {
        NotFound(String message) {
            super(message);
        }
    }

    private static final class BadRequest extends RuntimeException {
        BadRequest(String message) {
            super(message);
        }
    }

    private static JsonObject wrap(JsonElement data) {
        return named("data", data);
    }

    private static JsonObject named(String name, JsonElement value) {
        JsonObject o = new JsonObject();
        o.add(name, value);
        return o;
    }

    private static JsonArray array(JsonElement e) {
        JsonArray a = new JsonArray();
        a.add(e);
        return a;
    }

    private static JsonObject error(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("error", message);
        return o;
    }

    private static JsonObject coordinate(double lat, double lon) {
        JsonObject o = new JsonObject();
        o.addProperty("lat", lat);
        o.addProperty("lon", lon);
        return o;
    }

    private static String iso(ZonedDateTime t) {
        return DateTimeFormatter.ISO_OFFSET_DATE_TIME.format(t.truncatedTo(ChronoUnit.SECONDS));
    }

    private static String str(JsonObject o, String key) {
        if (o == null) return null;
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static String need(JsonObject o, String key) {
        String value = str(o, key);
        if (value == null) throw new BadRequest("missing " + key);
        return value;
    }

    private static JsonArray arr(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? new JsonArray() : e.getAsJsonArray();
    }

    private static double d(JsonObject o, String key) {
        return o.get(key).getAsDouble();
    }

    private static double d(String s) {
        return Double.parseDouble(s);
    }

    private static String lower(String s) {
        return s == null ? null : s.toLowerCase(Locale.ROOT);
    }

    /** Compared without spaces, as the app sends its query ("airfrance" for "Air France"). */
    private static boolean matches(String text, String... fields) {
        String query = text.replace(" ", "");
        for (String f : fields) {
            if (f != null && f.toLowerCase(Locale.ROOT).replace(" ", "").contains(query)) return true;
        }
        return false;
    }

    private static JsonObject body(InputStream in) throws IOException {
        String text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        if (text.isBlank()) return new JsonObject();
        JsonElement e = JsonParser.parseString(text);
        return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> out = new HashMap<>();
        if (raw == null) return out;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            out.put(k, v);
        }
        return out;
    }
}
