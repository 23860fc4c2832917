package shopstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/**
 * The shop's data: the seed catalogue (read from shop-seed.json) and what customers change. Keys
 * that start with "_" are the server's own and are left out of what the app is sent.
 */
public class ShopState {

    /** How long a login code stays valid. */
    static final long CODE_LIFETIME_MILLIS = 2 * 60 * 1000;

    final JsonObject seed;
    /** The app_config answer; a test may change it, e.g. the minimum version. */
    public final JsonObject appConfig;
    /** The server's clock; a test may set it to a given day and hour. */
    public java.time.Clock clock = java.time.Clock.systemDefaultZone();
    public final Map<String, String> devices = new LinkedHashMap<>();
    public final Map<String, Account> accounts = new LinkedHashMap<>();
    /**
     * The delivery time slots the server has offered, by uid, in the app's TimeSlot shape: the
     * timeslots call records each slot it sends; the factor and checkout look the chosen one up.
     */
    public final Map<String, JsonObject> timeSlots = new HashMap<>();
    private final Map<String, String[]> codes = new HashMap<>();
    private final Map<String, String> sessions = new HashMap<>();
    private final Map<String, String> rememberTokens = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private int nextNumber = 1000;

    ShopState() {
        try (InputStream in = ShopState.class.getResourceAsStream("shop-seed.json")) {
            seed = new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (Exception e) {
            throw new IllegalStateException("shop-seed.json can't be read", e);
        }
        appConfig = seed.getAsJsonObject("appConfig").deepCopy();
    }

    /** A number unique within this server, for uids and order codes. */
    synchronized int nextNumber() {
        return nextNumber++;
    }

    // Login codes and sessions

    /** Issues a new five-digit code for the phone; SMS is a device service, so it is printed. */
    synchronized String issueCode(String phone) {
        String code = String.format("%05d", random.nextInt(100000));
        codes.put(phone, new String[]{code, Long.toString(System.currentTimeMillis() + CODE_LIFETIME_MILLIS)});
        System.out.println("[shop stand-in] login code for " + phone + ": " + code);
        return code;
    }

    /** The code last issued to the phone, as the SMS would carry it, or null. */
    public synchronized String lastCode(String phone) {
        String[] code = codes.get(phone);
        return code == null ? null : code[0];
    }

    /** Makes the phone's code expired, as if its two minutes had passed. */
    public synchronized void expireCode(String phone) {
        String[] code = codes.get(phone);
        if (code != null) {
            code[1] = "0";
        }
    }

    /** True and consumed when the code is the phone's current one and has not expired. */
    synchronized boolean useCode(String phone, String code) {
        String[] issued = codes.get(phone);
        if (issued == null || !issued[0].equals(code) || Long.parseLong(issued[1]) < System.currentTimeMillis()) {
            return false;
        }
        codes.remove(phone);
        return true;
    }

    /** Opens a session for the phone; returns {session id, remember-me token}. */
    public synchronized String[] openSession(String phone) {
        account(phone);
        String session = UUID.randomUUID().toString().replace("-", "");
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(session, phone);
        rememberTokens.put(token, phone);
        return new String[]{session, token};
    }

    synchronized Account sessionAccount(String session, String rememberMe) {
        String phone = session == null ? null : sessions.get(session);
        if (phone == null && rememberMe != null) {
            phone = rememberTokens.get(rememberMe);
        }
        return phone == null ? null : accounts.get(phone);
    }

    /** The account for the phone, made on first use with the seed's starting points. */
    public synchronized Account account(String phone) {
        return accounts.computeIfAbsent(phone, p -> {
            Account account = new Account(p);
            JsonObject start = seed.getAsJsonObject("newAccount");
            account.giftPoint = start.get("giftPoint").getAsLong();
            account.financialBalance = start.get("financialBalance").getAsLong();
            account.referralCode = "R" + nextNumber();
            return account;
        });
    }

    // Seed look-ups

    JsonArray list(String name) {
        return seed.getAsJsonArray(name);
    }

    /** The seed entry of a list whose field equals the value, or null. */
    JsonObject find(String list, String field, String value) {
        for (JsonElement e : list(list)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(field) && o.get(field).getAsString().equals(value)) {
                return o;
            }
        }
        return null;
    }

    JsonObject branch(String key) {
        return find("branches", "key", key);
    }

    JsonObject region(String uid) {
        return find("regions", "uid", uid);
    }

    JsonObject item(String uid) {
        return find("items", "uid", uid);
    }

    /** A copy without the server's own keys, as the app is sent it. */
    static JsonObject shown(JsonObject o) {
        JsonObject copy = new JsonObject();
        for (Map.Entry<String, JsonElement> e : o.entrySet()) {
            if (!e.getKey().startsWith("_")) {
                copy.add(e.getKey(), e.getValue().deepCopy());
            }
        }
        return copy;
    }
}
