package shopstub;

import com.google.gson.JsonObject;

/**
 * Login with a one-time code, and the branch and geo point a logged-in customer keeps.
 */
class LoginHandlers {

    static void register(ShopServer server) {
        ShopState state = server.state();
        server.on("POST", "/api/cu/v1/phone_verification", call -> {
            String phone = call.json().get("phoneNumber").getAsString();
            if (!phone.matches("09\\d{9}")) {
                throw new ShopError(400, "toast", "This phone number is not valid.");
            }
            state.issueCode(phone);
            return null;
        });
        server.on("POST", "/j_spring_otptoken_security_check", call -> {
            String phone = first(call, "j_phoneNumber");
            if (phone == null || !state.useCode(phone, first(call, "j_otpToken"))) {
                throw new ShopError(401, "toast", "The code is wrong or has expired.");
            }
            String[] session = state.openSession(phone);
            call.setCookies.add("SPRING_SECURITY_REMEMBER_ME_COOKIE=" + session[1] + "; Path=/; HttpOnly");
            call.setCookies.add("JSESSIONID=" + session[0] + "; Path=/; HttpOnly");
            return null;
        });
        server.on("POST", "/api/cu/v2/changebranch", call -> {
            Account account = call.account();
            JsonObject body = call.json();
            String key = body.get("marketBranchKey").getAsString();
            if (state.branch(key) == null) {
                throw new ShopError(404, "toast", "This market is not available.");
            }
            account.branchKey = key;
            String regionUid = Call.text(body, "regionUid");
            account.regionUid = regionUid != null ? regionUid : account.regionUid;
            if ("CLEAR".equals(body.get("strategy").getAsString())) {
                account.basket.clear();
            } else {
                Baskets.dropUnavailable(state, account);
            }
            return null;
        });
        server.on("POST", "/api/cu/v1/lastgeopoint", call -> {
            Account account = call.account();
            JsonObject body = call.json();
            account.lat = body.get("lat").getAsDouble();
            account.lng = body.get("lon").getAsDouble();
            return null;
        });
    }

    private static String first(Call call, String name) {
        java.util.List<String> values = call.form().get(name);
        return values == null || values.isEmpty() ? null : values.get(0);
    }
}
