/*
 * Serves the profile update and the saved-address calls, each for a logged-in account only. The
 * profile call overwrites the names, email and card fields from the body, so any field left out
 * becomes null, and answers with StartHandlers.profile. A new address takes an "addr-" uid from
 * the state's counter before fill checks it. fill refuses an address with no known region or
 * geopoint with 400. Editing or deleting an address whose uid the account lacks gives 404.
 */
package shopstub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The shop's calls for this area of the app; each is registered with its path.
 * The account: the profile update (names, email and the cash-back card) and the saved addresses.
 */
class AccountHandlers {

    static void register(ShopServer server) {
        ShopState state = server.state();
        server.on("POST", "/api/cu/v1/profile", call -> {
            Account account = call.account();
            JsonObject body = call.json();
            account.firstName = Call.text(body, "firstName");
            account.lastName = Call.text(body, "lastName");
            account.email = Call.text(body, "emailAddress");
            account.cardOwner = Call.text(body, "cardOwner");
            account.cardNumber = Call.text(body, "cardNumber");
            return StartHandlers.profile(account);
        });
        server.on("POST", "/api/cu/v1/favloc/items", call -> {
            Account account = call.account();
            JsonObject address = new JsonObject();
            address.addProperty("uid", "addr-" + state.nextNumber());
            fill(state, account, address, call.json());
            account.addresses.add(address);
            return address;
        });
        server.on("POST", "/api/cu/v1/favloc/items/([^/]+)", call -> {
            Account account = call.account();
            JsonObject address = find(account, call.group(1));
            fill(state, account, address, call.json());
            return address;
        });
        server.on("DELETE", "/api/cu/v1/favloc/items/([^/]+)", call -> {
            Account account = call.account();
            account.addresses.remove(find(account, call.group(1)));
            return null;
        });
    }

    private static JsonObject find(Account account, String uid) throws ShopError {
        for (JsonObject address : account.addresses) {
            if (address.get("uid").getAsString().equals(uid)) {
                return address;
            }
        }
        throw new ShopError(404, "toast", "This address no longer exists.");
    }

    /**
     * Sets the address from the request (AddEditAddressRequest): its region must be one the shop
     * knows; the title is the name the customer gave it unless a title is sent; it is available
     * when the account's branch serves its region.
     */
    private static void fill(ShopState state, Account account, JsonObject address, JsonObject body) throws ShopError {
        JsonElement regionRef = body.get("region");
        JsonObject region = regionRef == null || regionRef.isJsonNull() ? null
                : state.region(regionRef.getAsJsonObject().get("uid").getAsString());
        JsonElement geopoint = body.get("geopoint");
        if (region == null || geopoint == null || geopoint.isJsonNull()) {
            throw new ShopError(400, "toast", "Please choose the address's region on the map.");
        }
        String name = Call.text(body, "name");
        String title = Call.text(body, "title");
        address.addProperty("title", title == null || title.isEmpty() ? name : title);
        address.addProperty("name", name);
        address.addProperty("addressText", Call.text(body, "addressText"));
        address.addProperty("phoneNumber", Call.text(body, "phoneNumber"));
        address.add("geopoint", geopoint.deepCopy());
        address.add("region", ShopState.shown(region));
        address.addProperty("elevator", body.has("elevator") && body.get("elevator").getAsBoolean());
        JsonElement floor = body.get("floor");
        address.add("floor", floor == null ? null : floor.deepCopy());
        JsonObject branch = account.branchKey == null ? null : state.branch(account.branchKey);
        address.addProperty("available", branch != null && RegionHandlers.serves(branch, region.get("uid").getAsString()));
        address.addProperty("forCompany", false);
        address.addProperty("caption", region.get("title").getAsString());
    }
}
