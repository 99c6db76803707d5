package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the stand-in for the app's backend server (see StubServer). One incoming call: method,
 * path, path parameters of the matched route, query, headers, body, and the user its
 * Authorization token belongs to (null when the token is empty or unknown).
 */
public class Request {

    public final String method;
    public final String path;
    public final Headers headers;
    public final byte[] body;
    /** Absolute URL of the server itself, "http://127.0.0.1:PORT". */
    public final String baseUrl;
    public final State.User user;
    final Map<String, String> pathParams = new HashMap<>();
    private final Map<String, List<String>> query = new HashMap<>();
    private JsonObject json;

    Request(String method, String path, String rawQuery, Headers headers, byte[] body, String baseUrl, State.User user) {
        this.method = method;
        this.path = path;
        this.headers = headers;
        this.body = body;
        this.baseUrl = baseUrl;
        this.user = user;
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                if (pair.isEmpty()) {
                    continue;
                }
                int eq = pair.indexOf('=');
                String key = decode(eq < 0 ? pair : pair.substring(0, eq));
                String value = eq < 0 ? "" : decode(pair.substring(eq + 1));
                query.computeIfAbsent(key, k -> new ArrayList<>()).add(value);
            }
        }
    }

    static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return s;
        }
    }

    /** The named {segment} of the route pattern. */
    public String path(String name) {
        return pathParams.get(name);
    }

    /** First value of a query parameter, null when absent. */
    public String query(String name) {
        List<String> values = query.get(name);
        return values == null || values.isEmpty() ? null : values.get(0);
    }

    /** All values of a repeated query parameter, empty when absent. */
    public List<String> queryAll(String name) {
        List<String> values = query.get(name);
        return values == null ? new ArrayList<String>() : values;
    }

    /** Every query parameter with its first value. */
    public Map<String, String> queryMap() {
        Map<String, String> map = new HashMap<>();
        for (Map.Entry<String, List<String>> e : query.entrySet()) {
            map.put(e.getKey(), e.getValue().isEmpty() ? "" : e.getValue().get(0));
        }
        return map;
    }

    /** Query parameter as a non-negative int; absent gives def, anything else not a number is a 400. */
    public int queryInt(String name, int def) throws ApiError {
        return toInt(name, query(name), def);
    }

    /** The JSON object body; an empty body counts as {}, anything else not an object is a 400. */
    public JsonObject json() throws ApiError {
        if (json == null) {
            String text = new String(body, StandardCharsets.UTF_8).trim();
            if (text.isEmpty()) {
                json = new JsonObject();
            } else {
                try {
                    JsonElement el = JsonParser.parseString(text);
                    if (!el.isJsonObject()) {
                        throw ApiError.badRequest("请求内容不是JSON对象");
                    }
                    json = el.getAsJsonObject();
                } catch (com.google.gson.JsonParseException e) {
                    throw ApiError.badRequest("请求内容不是有效的JSON");
                }
            }
        }
        return json;
    }

    /** A body field as a string (the app sends numbers as strings); null when absent or null. */
    public String bodyString(String name) throws ApiError {
        JsonElement el = json().get(name);
        if (el == null || el.isJsonNull()) {
            return null;
        }
        if (!el.isJsonPrimitive()) {
            throw ApiError.badRequest("参数 " + name + " 格式不正确");
        }
        return el.getAsString();
    }

    /** A body field as a non-negative int; absent gives def. */
    public int bodyInt(String name, int def) throws ApiError {
        return toInt(name, bodyString(name), def);
    }

    /** The caller, or a 401 when the Authorization token is empty or unknown. */
    public State.User requireUser() throws ApiError {
        if (user == null) {
            throw ApiError.unauthorized();
        }
        return user;
    }

    /**
     * An image or page path of the seed ("img/banner1.png", "/help/about-us") as an absolute URL
     * on this server; absolute URLs pass unchanged.
     */
    public String abs(String path) {
        if (path == null || path.isEmpty() || path.startsWith("http://") || path.startsWith("https://")) {
            return path;
        }
        return baseUrl + (path.startsWith("/") ? path : "/" + path);
    }

    private static int toInt(String name, String value, int def) throws ApiError {
        if (value == null || value.isEmpty()) {
            return def;
        }
        try {
            int n = Integer.parseInt(value.trim());
            if (n < 0) {
                throw ApiError.badRequest("参数 " + name + " 不能为负数");
            }
            return n;
        } catch (NumberFormatException e) {
            throw ApiError.badRequest("参数 " + name + " 不是整数");
        }
    }
}
