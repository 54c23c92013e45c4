// Stand-in for the app's servers (the app backend at ApiManager.baseUrl and the offsets/campaign
// backend at ApiManager.backendUrl), which can't be reached from here: a small HTTP server on this
// machine that answers the place search, reverse geocoding, time zone, prayer-offset, campaign and
// Hijri-correction calls from the place list, offsets, campaigns and corrections it holds, and the azaan
// voice list from the voices it holds (putVoices puts their zips on the azaan host). Start it with new LocalBackendServer(port).start().
package backend;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public final class LocalBackendServer {

    /** A place the server knows: id, label, position, country and time zone. */
    public static final class Place {
        final String id;
        final String label;
        final double latitude;
        final double longitude;
        final String countryCode;
        final String countryName;
        final String timeZoneId;

        public Place(String id, String label, double latitude, double longitude, String countryCode,
                     String countryName, String timeZoneId) {
            this.id = id;
            this.label = label;
            this.latitude = latitude;
            this.longitude = longitude;
            this.countryCode = countryCode;
            this.countryName = countryName;
            this.timeZoneId = timeZoneId;
        }
    }

    private final List<Place> places = new ArrayList<>();
    /** Static offsets per country: "fajr, sunrise, dhuhr, asr, sunset, maghrib, isha" minutes. */
    private final Map<String, String> staticOffsets = new LinkedHashMap<>();
    /** The current campaign per country: id, description, call to action, destination URL. */
    private final Map<String, Map<String, String>> campaigns = new LinkedHashMap<>();
    /** Hijri corrections: reference code, Hijri year, month, correction in days. */
    private final List<Object[]> hijriCorrections = new ArrayList<>();
    /** The voices on the azaan host: id and name; each one's zip holds its regular and Fajr recordings. */
    private final Map<Integer, String> voices = new LinkedHashMap<>();
    private final byte[] voiceZip = silentVoiceZip();
    private final Gson gson = new Gson();
    private final HttpServer server;

    public LocalBackendServer(int port) throws IOException {
        places.add(new Place("jakarta", "Jakarta, Indonesia", -6.2088, 106.8456, "ID", "Indonesia", "Asia/Jakarta"));
        places.add(new Place("bandung", "Bandung, West Java, Indonesia", -6.9175, 107.6191, "ID", "Indonesia", "Asia/Jakarta"));
        places.add(new Place("kuala-lumpur", "Kuala Lumpur, Malaysia", 3.1390, 101.6869, "MY", "Malaysia", "Asia/Kuala_Lumpur"));
        places.add(new Place("singapore", "Singapore", 1.3521, 103.8198, "SG", "Singapore", "Asia/Singapore"));
        places.add(new Place("istanbul", "Istanbul, Turkey", 41.0082, 28.9784, "TR", "Turkey", "Europe/Istanbul"));
        places.add(new Place("makkah", "Makkah, Saudi Arabia", 21.3891, 39.8579, "SA", "Saudi Arabia", "Asia/Riyadh"));
        places.add(new Place("cairo", "Cairo, Egypt", 30.0444, 31.2357, "EG", "Egypt", "Africa/Cairo"));
        places.add(new Place("london", "London, United Kingdom", 51.5072, -0.1276, "GB", "United Kingdom", "Europe/London"));
        places.add(new Place("paris", "Paris, France", 48.8566, 2.3522, "FR", "France", "Europe/Paris"));
        places.add(new Place("new-york", "New York, United States", 40.7128, -74.0060, "US", "United States", "America/New_York"));
        staticOffsets.put("KW", "2, 0, 0, 0, 0, 0, -9");
        staticOffsets.put("MY", "8, 0, 1, 0, 0, -2, 0");
        Map<String, String> campaign = new LinkedHashMap<>();
        campaign.put("id", "quran-class-id");
        campaign.put("name", "Quran class");
        campaign.put("description", "Learn to read the Quran with a teacher, online.");
        campaign.put("callToAction", "Join a class");
        campaign.put("destinationUrl", "http://localhost/campaign/quran-class");
        campaigns.put("ID", campaign);
        hijriCorrections.add(new Object[] {"KEMENAG_RI", 1448, 7, 1});
        hijriCorrections.add(new Object[] {"KEMENAG_RI", 1448, 9, 1});
        hijriCorrections.add(new Object[] {"JAKIM", 1448, 9, -1});
        voices.put(2, "Makkah");
        voices.put(3, "Madinah");

        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/location/suggestions", exchange -> {
            String query = query(exchange).getOrDefault("query", "").toLowerCase(Locale.ROOT);
            List<Map<String, Object>> result = new ArrayList<>();
            for (Place place : places) {
                if (!query.isEmpty() && place.label.toLowerCase(Locale.ROOT).contains(query)) {
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("label", place.label);
                    row.put("id", place.id);
                    result.add(row);
                }
            }
            send(exchange, 200, result);
        });
        server.createContext("/location/suggestiondetail", exchange -> {
            Place place = byId(query(exchange).get("locationId"));
            if (place == null) {
                send(exchange, 404, new HashMap<>());
                return;
            }
            Map<String, Object> detail = new LinkedHashMap<>();
            detail.put("label", place.label);
            detail.put("latitude", place.latitude);
            detail.put("longitude", place.longitude);
            detail.put("countryCode", place.countryCode);
            detail.put("countryName", place.countryName);
            send(exchange, 200, detail);
        });
        server.createContext("/location/name", exchange -> {
            Place place = nearest(query(exchange));
            Map<String, Object> name = new LinkedHashMap<>();
            name.put("city", place.label.split(",")[0]);
            name.put("country_name", place.countryName);
            name.put("country_code", place.countryCode);
            send(exchange, 200, name);
        });
        server.createContext("/timeZone/get", exchange -> {
            Place place = nearest(query(exchange));
            TimeZone zone = TimeZone.getTimeZone(place.timeZoneId);
            long now = System.currentTimeMillis();
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("offset", zone.getRawOffset() / 1000);
            result.put("dst", (zone.getOffset(now) - zone.getRawOffset()) / 1000);
            result.put("time_zone_id", place.timeZoneId);
            send(exchange, 200, result);
        });
        server.createContext("/v2/campaign/current", exchange -> {
            Map<String, String> current = campaigns.get(query(exchange).get("countryCode"));
            if (current == null) {
                send(exchange, 404, new HashMap<>());
                return;
            }
            send(exchange, 200, current);
        });
        server.createContext("/campaign/visit/", exchange -> send(exchange, 200, new HashMap<>()));
        server.createContext("/offsets.php", exchange -> {
            String country = query(exchange).get("country");
            Map<String, String> result = new LinkedHashMap<>(staticOffsets);
            if (country != null && !staticOffsets.containsKey(country)) {
                result.put(country, "0, 0, 0, 0, 0, 0, 0");
            }
            send(exchange, 200, result);
        });
        server.createContext("/schedule/getOffsetsByCoordinate", exchange -> {
            Map<String, String> q = query(exchange);
            if (!staticOffsets.containsKey(q.get("countryCode"))) {
                send(exchange, 404, new HashMap<>());
                return;
            }
            int[] minutes = parse(staticOffsets.get(q.get("countryCode")));
            List<Map<String, Object>> offsets = new ArrayList<>();
            org.joda.time.LocalDate start = org.joda.time.LocalDate.parse(q.get("startDate"));
            for (int day = 0; day < 7; day++) {
                Map<String, Object> offset = new LinkedHashMap<>();
                offset.put("date", start.plusDays(day).toString());
                offset.put("fajr", minutes[0]);
                offset.put("sunrise", minutes[1]);
                offset.put("dhuhr", minutes[2]);
                offset.put("asr", minutes[3]);
                offset.put("maghrib", minutes[5]);
                offset.put("isha", minutes[6]);
                offsets.add(offset);
            }
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("location", nearest(q).label);
            result.put("offsets", offsets);
            send(exchange, 200, result);
        });
        server.createContext("/hijriCorrection", exchange -> {
            Map<String, String> q = query(exchange);
            List<Map<String, Object>> result = new ArrayList<>();
            for (Object[] row : hijriCorrections) {
                if (row[0].equals(q.get("hijriReferenceCode")) && String.valueOf(row[1]).equals(q.get("year"))
                        && String.valueOf(row[2]).equals(q.get("month"))) {
                    Map<String, Object> correction = new LinkedHashMap<>();
                    correction.put("year", row[1]);
                    correction.put("month", row[2]);
                    correction.put("correction", row[3]);
                    result.add(correction);
                }
            }
            send(exchange, 200, result);
        });
        server.createContext("/azaan/list", exchange -> {
            List<Map<String, Object>> result = new ArrayList<>();
            for (Map.Entry<Integer, String> voice : voices.entrySet()) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("id", voice.getKey());
                row.put("name", voice.getValue());
                // A path on the azaan host: the app resolves it against its azaan_host_url setting.
                row.put("url", voicePath(voice.getKey()).substring(1));
                row.put("regularFileName", "regular.wav");
                row.put("fajrFileName", "fajr.wav");
                row.put("size", (voiceZip.length / 1024 + 1) + " KB");
                result.add(row);
            }
            send(exchange, 200, result);
        });
    }

    /** Puts each voice's zip on the azaan host, at the path its url names. */
    public void putVoices(localhost.LocalFileServer azaanHost) {
        for (Integer id : voices.keySet()) {
            azaanHost.put(voicePath(id), voiceZip, "application/zip");
        }
    }

    private static String voicePath(int id) {
        return "/azaan/" + id + ".zip";
    }

    /** A zip of two quarter-second silent recordings (8 kHz, 16-bit mono WAV). */
    private static byte[] silentVoiceZip() {
        int samples = 2000;
        ByteBuffer wav = ByteBuffer.allocate(44 + samples * 2).order(ByteOrder.LITTLE_ENDIAN);
        wav.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + samples * 2)
                .put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII)).putInt(16)
                .putShort((short) 1).putShort((short) 1).putInt(8000).putInt(16000).putShort((short) 2).putShort((short) 16)
                .put("data".getBytes(StandardCharsets.US_ASCII)).putInt(samples * 2);
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(zip)) {
            for (String name : new String[] {"regular.wav", "fajr.wav"}) {
                out.putNextEntry(new ZipEntry(name));
                out.write(wav.array());
                out.closeEntry();
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return zip.toByteArray();
    }

    public LocalBackendServer start() {
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    /** The address to give ApiManager.baseUrl / backendUrl. */
    public String url() {
        return "http://localhost:" + server.getAddress().getPort();
    }

    private Place byId(String id) {
        for (Place place : places) {
            if (place.id.equals(id)) {
                return place;
            }
        }
        return null;
    }

    private Place nearest(Map<String, String> q) {
        String lat = q.containsKey("lat") ? q.get("lat") : q.get("latitude");
        String lon = q.containsKey("lon") ? q.get("lon") : q.get("longitude");
        double latitude = Double.parseDouble(lat);
        double longitude = Double.parseDouble(lon);
        Place best = places.get(0);
        double bestDistance = Double.MAX_VALUE;
        for (Place place : places) {
            double d = Math.pow(place.latitude - latitude, 2) + Math.pow(place.longitude - longitude, 2);
            if (d < bestDistance) {
                bestDistance = d;
                best = place;
            }
        }
        return best;
    }

    private static int[] parse(String offsets) {
        String[] parts = offsets.split(",");
        int[] minutes = new int[parts.length];
        for (int i = 0; i < parts.length; i++) {
            minutes[i] = Integer.parseInt(parts[i].trim());
        }
        return minutes;
    }

    private static Map<String, String> query(HttpExchange exchange) {
        Map<String, String> result = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw == null) {
            return result;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                result.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return result;
    }

    private void send(HttpExchange exchange, int status, Object body) throws IOException {
        byte[] bytes = gson.toJson(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
