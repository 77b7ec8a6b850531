/*
 * STAND-IN. Part of the local stand-in server (see StandInServer): what its back ends share, the
 * signed {data,service,sign,time} API and the small helpers for HTTP and JSON replies.
 */
package stub.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.BiFunction;

final class ServerSupport {

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private ServerSupport() {
    }

    /** A failed request: becomes {"state":{code,msg}}, with optional data. */
    static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;
        final Object data;

        Fail(int code, String msg) {
            this(code, msg, null);
        }

        Fail(int code, String msg, Object data) {
            super(msg);
            this.code = code;
            this.data = data;
        }
    }

    /**
     * The reply to a POST {data,service,sign,time}: the sign must be the md5 of service, time, the
     * data's sign string and the secret; then the service's answer as data, or its Fail.
     */
    static Map<String, Object> apiReply(String body, String secret, boolean signEmptyValues,
                                        BiFunction<String, JsonObject, Object> dispatch) {
        JsonObject req, d;
        try {
            req = JsonParser.parseString(body).getAsJsonObject();
            d = req.has("data") && req.get("data").isJsonObject() ? req.getAsJsonObject("data") : new JsonObject();
        } catch (RuntimeException e) {
            return reply(400, "bad request: the body is not a JSON object", null);
        }
        String service = str(req, "service");
        if (!md5(service + str(req, "time") + signString(d, signEmptyValues) + secret).equals(str(req, "sign")))
            return reply(403, "sign error", null);
        try {
            return reply(1, "success", dispatch.apply(service, d));
        } catch (Fail f) {
            return reply(f.code, f.getMessage(), f.data);
        }
    }

    /** The data's fields sorted by key, as key=value with no separator; empty values only if asked. */
    private static String signString(JsonObject d, boolean withEmptyValues) {
        TreeMap<String, String> sorted = new TreeMap<>();
        for (Map.Entry<String, JsonElement> e : d.entrySet())
            if (e.getValue().isJsonPrimitive())
                sorted.put(e.getKey(), e.getValue().getAsString());
        StringBuilder sb = new StringBuilder();
        sorted.forEach((k, v) -> {
            if (withEmptyValues || !v.isEmpty())
                sb.append(k).append('=').append(v);
        });
        return sb.toString();
    }

    private static Map<String, Object> reply(int code, String msg, Object data) {
        return map("state", map("code", code, "msg", msg), "data", data);
    }

    /** An ordered map from key, value pairs; null values are left out of the JSON. */
    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2)
            m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || !e.isJsonPrimitive() ? "" : e.getAsString();
    }

    static long parseLong(String s) {
        try {
            return Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    static String md5(String s) {
        try {
            byte[] h = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : h)
                sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    static void html(HttpExchange ex, String title, String body) throws IOException {
        send(ex, 200, "text/html; charset=utf-8", "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>"
                + title + "</title></head><body>" + body + "</body></html>");
    }

    static void send(HttpExchange ex, int status, String type, String text) throws IOException {
        send(ex, status, type, text.getBytes(StandardCharsets.UTF_8));
    }

    static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
