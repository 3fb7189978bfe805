/*
 * Part of the stand-in for the company's dispatch server (the server that commands the drivers'
 * devices). This is a plain stand-in that lets the app's code run: an in-memory store of JSON
 * documents per collection, filled from seed.json and from what the app sends.
 */
package backend;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.NullNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.File;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.Predicate;

/** Collections of JSON objects keyed by _id, the seed settings, tokens and stored files. */
final class Store {
    static final ObjectMapper M = new ObjectMapper();
    private static final SecureRandom RANDOM = new SecureRandom();
    private final AtomicLong counter = new AtomicLong();
    private final Map<String, Map<String, ObjectNode>> cols = new LinkedHashMap<>();
    /** token -> user id. */
    final Map<String, String> tokens = new LinkedHashMap<>();
    /** file id -> stored upload. */
    final Map<String, StoredFile> files = new LinkedHashMap<>();
    ObjectNode settings = M.createObjectNode();

    static final class StoredFile {
        final String name, type;
        final byte[] data;

        StoredFile(String name, String type, byte[] data) {
            this.name = name;
            this.type = type;
            this.data = data;
        }
    }

    /** Loads seed.json ("{server}" in it = this server's address): "settings" is kept as is, every other array is a collection. */
    Store(File seed, String server) throws Exception {
        String text = new String(Files.readAllBytes(seed.toPath()), java.nio.charset.StandardCharsets.UTF_8).replace("{server}", server);
        ObjectNode root = (ObjectNode) M.readTree(text);
        Iterator<Map.Entry<String, JsonNode>> it = root.fields();
        while (it.hasNext()) {
            Map.Entry<String, JsonNode> e = it.next();
            if (e.getKey().equals("settings")) settings = (ObjectNode) e.getValue();
            else if (e.getValue().isArray())
                for (JsonNode n : e.getValue()) put(e.getKey(), (ObjectNode) n);
        }
    }

    // ---------------------------------------------------------------- collections

    Map<String, ObjectNode> col(String name) {
        return cols.computeIfAbsent(name, k -> new LinkedHashMap<>());
    }

    ObjectNode get(String col, String id) {
        return id == null ? null : col(col).get(id);
    }

    /** Stores the object, giving it an _id (and created/createdAt) when it has none. */
    ObjectNode put(String col, ObjectNode o) {
        if (s(o, "_id").isEmpty()) o.put("_id", newId());
        if (!o.has("created")) o.put("created", now());
        if (!o.has("createdAt")) o.put("createdAt", s(o, "created"));
        o.put("updatedAt", now());
        if (!o.has("__v")) o.put("__v", 0);
        col(col).put(s(o, "_id"), o);
        return o;
    }

    List<ObjectNode> all(String col) {
        return new ArrayList<>(col(col).values());
    }

    List<ObjectNode> find(String col, Predicate<ObjectNode> p) {
        List<ObjectNode> out = new ArrayList<>();
        for (ObjectNode o : col(col).values()) if (p.test(o)) out.add(o);
        return out;
    }

    ObjectNode first(String col, Predicate<ObjectNode> p) {
        for (ObjectNode o : col(col).values()) if (p.test(o)) return o;
        return null;
    }

    /** A 24-hex id in the form the app's documents carry. */
    String newId() {
        return String.format("%08x%016x", (int) (System.currentTimeMillis() / 1000), counter.incrementAndGet() + (RANDOM.nextInt(0xffff) * 0x10000000000L));
    }

    String newToken() {
        byte[] b = new byte[24];
        RANDOM.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    // ---------------------------------------------------------------- users and companies

    ObjectNode userByToken(String token) {
        if (token == null) return null;
        token = token.trim();
        if (token.regionMatches(true, 0, "JWT ", 0, 4) || token.regionMatches(true, 0, "Bearer ", 0, 7))
            token = token.substring(token.indexOf(' ') + 1).trim();
        return get("users", tokens.get(token));
    }

    ObjectNode company(ObjectNode user) {
        return user == null ? null : get("companies", s(user, "driverCompany"));
    }

    boolean isDispatcher(ObjectNode user) {
        return "dispatcher".equalsIgnoreCase(s(user, "profileRole"));
    }

    /** The user as the app's User model reads it: company expanded, token as authToken, no password. */
    ObjectNode userOut(ObjectNode u) {
        ObjectNode o = u.deepCopy();
        o.remove("password");
        o.remove("merchantAccount");
        ObjectNode c = company(u);
        if (c != null) {
            o.set("driverCompany", c.deepCopy());
            o.put("companyName", s(c, "displayName"));
            o.put("companyTimezoneOffset", offset(s(c, "timeZone")));
        }
        return o;
    }

    /** A short form of a user (chat senders, drivers in lists). */
    ObjectNode person(String userId) {
        ObjectNode u = get("users", userId);
        if (u == null) return o("_id", userId, "displayName", "", "profileImageURL", "", "contactNumber", "");
        // A user with no picture yet is sent without one, as the app reads an absent picture as none.
        ObjectNode o = o("_id", userId, "displayName", s(u, "displayName"), "contactNumber", s(u, "contactNumber"));
        copy(u, o, "profileImageURL");
        return o;
    }

    // ---------------------------------------------------------------- files

    /** Keeps an upload and returns its path ("files/<id>", no dot so the app's URL edits keep it). */
    String saveFile(String name, String type, byte[] data) {
        String id = newId();
        files.put(id, new StoredFile(name == null ? id : name, type == null ? "application/octet-stream" : type, data));
        return "files/" + id;
    }

    /** Stores a base64 image (with or without a data: prefix); returns "" when there is none. */
    String saveBase64(String b64) {
        if (b64 == null || b64.isEmpty() || b64.startsWith("http")) return b64 == null ? "" : b64;
        String type = "image/png";
        if (b64.startsWith("data:")) {
            type = b64.substring(5, Math.max(5, b64.indexOf(';')));
            b64 = b64.substring(b64.indexOf(',') + 1);
        }
        try {
            return saveFile("image", type, java.util.Base64.getMimeDecoder().decode(b64));
        } catch (IllegalArgumentException e) {
            return "";
        }
    }

    /** The absolute URL of a stored path ("files/<id>") under the address the app used. */
    String url(String base, String path) {
        return path == null || path.isEmpty() || path.startsWith("http") ? (path == null ? "" : path) : base + path;
    }

    /**
     * The image of a file id that was never uploaded: "qr-<id>" (the code of a driver or vehicle,
     * drawn as a grid of cells from the id's bits) and "seed-<name>" (seed pictures, one solid
     * colour) are drawn here; null for any other id.
     */
    static StoredFile drawn(String id) {
        if (!id.startsWith("qr-") && !id.startsWith("seed-")) return null;
        int cells = 21, scale = 8;
        java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(cells * scale, cells * scale, java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.util.Random bits = new java.util.Random(id.hashCode());
        int colour = id.startsWith("qr-") ? 0x000000 : (0x404040 | (id.hashCode() & 0x7f7f7f));
        for (int y = 0; y < cells * scale; y++)
            for (int x = 0; x < cells * scale; x++) img.setRGB(x, y, id.startsWith("qr-") ? 0xffffff : colour);
        if (id.startsWith("qr-"))
            for (int cy = 0; cy < cells; cy++)
                for (int cx = 0; cx < cells; cx++) {
                    int ox = cx < 7 ? 0 : cx >= cells - 7 ? cells - 7 : -1, oy = cy < 7 ? 0 : cy >= cells - 7 ? cells - 7 : -1;
                    boolean finder = ox >= 0 && oy >= 0 && !(ox > 0 && oy > 0);
                    int ring = finder ? Math.max(Math.abs(cx - ox - 3), Math.abs(cy - oy - 3)) : 0;
                    boolean on = finder ? ring != 2 : bits.nextBoolean();
                    if (on) for (int y = 0; y < scale; y++) for (int x = 0; x < scale; x++) img.setRGB(cx * scale + x, cy * scale + y, colour);
                }
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        try {
            javax.imageio.ImageIO.write(img, "png", out);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        return new StoredFile(id + ".png", "image/png", out.toByteArray());
    }

    // ---------------------------------------------------------------- JSON helpers

    static String s(JsonNode n, String f) {
        JsonNode x = n == null ? null : n.get(f);
        return x == null || x.isNull() ? "" : x.asText();
    }

    static double d(JsonNode n, String f) {
        JsonNode x = n == null ? null : n.get(f);
        if (x == null || x.isNull()) return 0;
        if (x.isNumber()) return x.asDouble();
        try {
            return Double.parseDouble(x.asText().replaceAll("[^0-9.\\-]", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static boolean b(JsonNode n, String f) {
        JsonNode x = n == null ? null : n.get(f);
        return x != null && (x.asBoolean() || "true".equalsIgnoreCase(x.asText()));
    }

    static JsonNode v(Object x) {
        if (x == null) return NullNode.getInstance();
        if (x instanceof JsonNode) return (JsonNode) x;
        return M.valueToTree(x);
    }

    /** Builds an object from key/value pairs. */
    static ObjectNode o(Object... kv) {
        ObjectNode n = M.createObjectNode();
        for (int i = 0; i + 1 < kv.length; i += 2) n.set((String) kv[i], v(kv[i + 1]));
        return n;
    }

    static ArrayNode arr(Iterable<? extends JsonNode> items) {
        ArrayNode a = M.createArrayNode();
        for (JsonNode n : items) a.add(n);
        return a;
    }

    static ObjectNode ok(String message, Object... kv) {
        ObjectNode n = o(kv);
        n.put("success", true);
        n.put("message", message);
        return n;
    }

    static ObjectNode fail(String message) {
        return o("success", false, "message", message);
    }

    /** Copies the given fields of src into dst where src has them. */
    static void copy(JsonNode src, ObjectNode dst, String... fields) {
        for (String f : fields) if (src.has(f)) dst.set(f, src.get(f));
    }

    static ArrayNode coords(double lng, double lat) {
        ArrayNode a = M.createArrayNode();
        a.add(lng);
        a.add(lat);
        return a;
    }

    // ---------------------------------------------------------------- time

    static String now() {
        return DateTimeFormatter.ISO_INSTANT.format(Instant.now().truncatedTo(java.time.temporal.ChronoUnit.MILLIS));
    }

    /** Parses the ISO dates the app sends (with or without zone); null when it can't. */
    static Instant time(String iso) {
        if (iso == null || iso.isEmpty()) return null;
        try {
            return ZonedDateTime.parse(iso, DateTimeFormatter.ISO_DATE_TIME).toInstant();
        } catch (Exception e) {
            try {
                return java.time.LocalDateTime.parse(iso.length() > 19 ? iso.substring(0, 19) : iso).atZone(ZoneId.systemDefault()).toInstant();
            } catch (Exception e2) {
                try {
                    return java.time.LocalDate.parse(iso.substring(0, Math.min(10, iso.length()))).atStartOfDay(ZoneId.systemDefault()).toInstant();
                } catch (Exception e3) {
                    return null;
                }
            }
        }
    }

    static ZoneId zone(ObjectNode company) {
        try {
            return ZoneId.of(s(company, "timeZone"));
        } catch (Exception e) {
            return ZoneId.systemDefault();
        }
    }

    /** "+05:30" style offset of a zone now. */
    static String offset(String zone) {
        try {
            String id = ZonedDateTime.now(ZoneId.of(zone)).getOffset().getId();
            return id.equals("Z") ? "+00:00" : id;
        } catch (Exception e) {
            return "+00:00";
        }
    }

    /** The company-local day ("yyyy-MM-dd") of an ISO time. */
    static String day(String iso, ZoneId zone) {
        Instant t = time(iso);
        return t == null ? "" : t.atZone(zone).toLocalDate().toString();
    }

    /** Distance in miles between two points. */
    static double miles(double lat1, double lng1, double lat2, double lng2) {
        double r = 3958.8, dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return r * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    static double round2(double x) {
        return Math.round(x * 100) / 100.0;
    }
}
