/*
 * Wraps one HttpExchange. The constructor reads the method, path, query, whole body (as UTF-8) and
 * Cookie header at once, so the handlers can read them more than once. Query and form values keep
 * their order and any repeats, and a pair that fails to decode stays as sent. The server must set
 * groups before group() is called. A JSESSIONID or remember-me cookie that the state can't match
 * to an account is refused with 401, even on calls that also serve guests.
 */
package shopstub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;

/**
 * One request as the handlers see it: its path groups, query, body, and the session its cookie names.
 */
class Call {

    final String method;
    final String path;
    final String body;
    final Map<String, List<String>> query;
    final List<String> setCookies = new ArrayList<>();
    private final String cookie;
    private final ShopState state;
    Matcher groups;

    Call(HttpExchange exchange, ShopState state) throws IOException {
        this.state = state;
        method = exchange.getRequestMethod();
        path = exchange.getRequestURI().getPath();
        query = parse(exchange.getRequestURI().getRawQuery());
        try (InputStream in = exchange.getRequestBody()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            body = new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
        cookie = exchange.getRequestHeaders().getFirst("Cookie");
    }

    /** A string field of a request body; absent and null (the app sends its nulls) give null. */
    static String text(JsonObject body, String name) {
        return body.has(name) && !body.get(name).isJsonNull() ? body.get(name).getAsString() : null;
    }

    static Map<String, List<String>> parse(String raw) {
        Map<String, List<String>> values = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) {
            return values;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String name = decode(eq < 0 ? pair : pair.substring(0, eq));
            String value = eq < 0 ? "" : decode(pair.substring(eq + 1));
            values.computeIfAbsent(name, k -> new ArrayList<>()).add(value);
        }
        return values;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return s;
        }
    }

    String group(int i) {
        return groups.group(i);
    }

    /** The first value of a query parameter, or null. */
    String query(String name) {
        List<String> values = query.get(name);
        return values == null || values.isEmpty() ? null : values.get(0);
    }

    List<String> queries(String name) {
        List<String> values = query.get(name);
        return values == null ? Collections.emptyList() : values;
    }

    int intQuery(String name, int fallback) {
        String value = query(name);
        return value == null || value.isEmpty() ? fallback : Integer.parseInt(value);
    }

    JsonObject json() {
        JsonElement element = body.isEmpty() ? new JsonObject() : new JsonParser().parse(body);
        return element.isJsonObject() ? element.getAsJsonObject() : new JsonObject();
    }

    Map<String, List<String>> form() {
        return parse(body);
    }

    /** The value of a cookie the request carries, or null. */
    String cookie(String name) {
        if (cookie == null) {
            return null;
        }
        for (String part : cookie.split(";")) {
            String p = part.trim();
            if (p.startsWith(name + "=")) {
                return p.substring(name.length() + 1);
            }
        }
        return null;
    }

    /** The logged-in account, or null for a guest. A cookie that names no session is refused. */
    Account accountOrGuest() throws ShopError {
        String session = cookie("JSESSIONID");
        String rememberMe = cookie("SPRING_SECURITY_REMEMBER_ME_COOKIE");
        if (session == null && rememberMe == null) {
            return null;
        }
        Account account = state.sessionAccount(session, rememberMe);
        if (account == null) {
            throw ShopError.unauthorized();
        }
        return account;
    }

    /** The logged-in account; a guest is refused with 401. */
    Account account() throws ShopError {
        Account account = accountOrGuest();
        if (account == null) {
            throw ShopError.unauthorized();
        }
        return account;
    }
}
