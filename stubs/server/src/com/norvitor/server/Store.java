// Stand-in backend: the in-memory state (a copy of seed.json) and the JSON helpers the handlers share.
package com.norvitor.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Predicate;

/**
 * The state is one JSON tree: named arrays of rows ("users", "goods", "orders", …) plus "config".
 * Every access happens under {@link #LOCK}.
 */
final class Store {

    static final Object LOCK = new Object();
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static final String TIME = "yyyy-MM-dd HH:mm:ss";

    static JsonObject db;
    /** phone → the code that may still be used. */
    static final Map<String, String> sms = new HashMap<>();
    /** phone → the last code sent, kept after use (for tests). */
    static final Map<String, String> smsSent = new HashMap<>();
    /** path → bytes of an uploaded file. */
    static final Map<String, byte[]> uploads = new HashMap<>();
    /** Seconds that tests have moved the clock on (BackendServer.passTime); back to 0 on reset. */
    static long later;

    private Store() {
    }

    static void reset() {
        later = 0;
        db = JsonParser.parseString(seed()).getAsJsonObject();
        // A seeded order without a creation time (the unpaid one) is placed now, so it waits its full payment time.
        for (JsonObject r : where("orders", "create_time", "")) {
            r.addProperty("create_time", now());
        }
        sms.clear();
        smsSent.clear();
        uploads.clear();
    }

    private static String seed() {
        try (InputStream in = BackendServer.class.getResourceAsStream("/seed.json")) {
            if (in != null) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
            return new String(Files.readAllBytes(Paths.get("stubs/server/seed.json")), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new IllegalStateException("seed.json not found", e);
        }
    }

    static JsonObject config() {
        return db.getAsJsonObject("config");
    }

    static JsonArray all(String name) {
        if (!db.has(name)) {
            db.add(name, new JsonArray());
        }
        return db.getAsJsonArray(name);
    }

    static List<JsonObject> rows(String name) {
        return objects(all(name));
    }

    static List<JsonObject> objects(JsonArray a) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : a) {
            list.add(e.getAsJsonObject());
        }
        return list;
    }

    static List<JsonObject> where(String name, Predicate<JsonObject> test) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject r : rows(name)) {
            if (test.test(r)) {
                list.add(r);
            }
        }
        return list;
    }

    /** Rows whose field key (as text) equals val. */
    static List<JsonObject> where(String name, String key, Object val) {
        return where(name, r -> s(r, key).equals(String.valueOf(val)));
    }

    static JsonObject find(String name, String key, Object val) {
        List<JsonObject> list = where(name, key, val);
        return list.isEmpty() ? null : list.get(0);
    }

    /** The row with this id, or a failure with msg. */
    static JsonObject need(String name, String id, String msg) {
        JsonObject r = id.isEmpty() ? null : find(name, "id", id);
        if (r == null) {
            throw BackendServer.err(msg);
        }
        return r;
    }

    /** The row with this id that belongs to the user, or a failure with msg. */
    static JsonObject mine(String name, String id, JsonObject user, String msg) {
        JsonObject r = need(name, id, msg);
        if (!s(r, "userid").equals(s(user, "id"))) {
            throw BackendServer.err(msg);
        }
        return r;
    }

    static JsonObject insert(String name, JsonObject row) {
        all(name).add(row);
        return row;
    }

    static int remove(String name, Predicate<JsonObject> test) {
        JsonArray a = all(name);
        int n = 0;
        for (int i = a.size() - 1; i >= 0; i--) {
            if (test.test(a.get(i).getAsJsonObject())) {
                a.remove(i);
                n++;
            }
        }
        return n;
    }

    /** A new id, unique over the whole state. */
    static String nextId() {
        int n = db.has("seq") ? db.get("seq").getAsInt() + 1 : 1000;
        db.addProperty("seq", n);
        return String.valueOf(n);
    }

    static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static int i(JsonObject o, String k) {
        String v = s(o, k);
        return v.isEmpty() ? 0 : (int) Double.parseDouble(v);
    }

    static double d(JsonObject o, String k) {
        String v = s(o, k);
        return v.isEmpty() ? 0 : Double.parseDouble(v);
    }

    static JsonObject obj(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
    }

    static JsonArray arr(JsonObject o, String k) {
        JsonElement e = o.get(k);
        if (e == null || !e.isJsonArray()) {
            e = new JsonArray();
            o.add(k, e);
        }
        return e.getAsJsonArray();
    }

    /** An object from key, value pairs. Values: null, JsonElement, String, Number, Boolean or a Collection. */
    static JsonObject o(Object... kv) {
        JsonObject o = new JsonObject();
        for (int n = 0; n + 1 < kv.length; n += 2) {
            o.add((String) kv[n], el(kv[n + 1]));
        }
        return o;
    }

    static JsonElement el(Object v) {
        if (v == null) {
            return JsonNull.INSTANCE;
        } else if (v instanceof JsonElement) {
            return (JsonElement) v;
        } else if (v instanceof Number) {
            return new JsonPrimitive((Number) v);
        } else if (v instanceof Boolean) {
            return new JsonPrimitive((Boolean) v);
        } else if (v instanceof Collection) {
            JsonArray a = new JsonArray();
            for (Object x : (Collection<?>) v) {
                a.add(el(x));
            }
            return a;
        }
        return new JsonPrimitive(String.valueOf(v));
    }

    /** {list: v}: an array of rows, or one object where the bean names an object "list". */
    static JsonObject list(Object v) {
        return o("list", v);
    }

    static String now() {
        return new SimpleDateFormat(TIME, Locale.CHINA).format(new Date(System.currentTimeMillis() + later * 1000));
    }

    /** Unix seconds of a "yyyy-MM-dd HH:mm:ss" time, or 0. */
    static long secs(String time) {
        try {
            return new SimpleDateFormat(TIME, Locale.CHINA).parse(time).getTime() / 1000;
        } catch (Exception e) {
            return 0;
        }
    }

    static String time(long secs) {
        return new SimpleDateFormat(TIME, Locale.CHINA).format(new Date(secs * 1000));
    }

    static long nowSecs() {
        return System.currentTimeMillis() / 1000 + later;
    }

    /** Rounded to cents. */
    static double m(double v) {
        return Math.round(v * 100) / 100.0;
    }

    static String money(double v) {
        return String.format(Locale.ROOT, "%.2f", v);
    }

    /** A positive amount of money with at most two decimals, or a failure. */
    static double amount(String v) {
        if (!v.matches("\\d{1,7}(\\.\\d{1,2})?") || Double.parseDouble(v) <= 0) {
            throw BackendServer.err("请输入正确的金额");
        }
        return Double.parseDouble(v);
    }

    static boolean isMobile(String phone) {
        return phone.matches("1[3-9]\\d{9}");
    }
}
