package shopstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import javax.imageio.ImageIO;

/**
 * The shop's item calls: search with its sorts and filters (also by quantity type, for
 * replacements), top searches, look-up by barcode, an item's detail and pictures. Lists are
 * sorted, filtered and paged by Listings, as the category lists are.
 */
class ItemHandlers {

    /** Most suggestions a top-search answer holds. */
    static final int SUGGESTIONS = 10;

    static void register(ShopServer server) {
        ShopState state = server.state();
        String v1Shop = "/api/cu/v1/marketbranch/shop/([^/]+)";
        String v2Shop = "/api/cu/v2/marketbranch/shop/([^/]+)";
        server.on("GET", v2Shop + "/item/search", call -> {
            Account account = call.accountOrGuest();
            List<JsonObject> found = Listings.sortAndFilter(search(state, branchKey(state, call), call), call);
            return Listings.pageResponse(Listings.page(state, account, found, call), found.size());
        });
        server.on("GET", v2Shop + "/item/search/applicablesorts", call -> {
            call.accountOrGuest();
            branchKey(state, call);
            return Listings.sorts(state);
        });
        server.on("GET", v2Shop + "/item/search/applicablefilters", call -> {
            call.accountOrGuest();
            return Listings.filters(state, search(state, branchKey(state, call), call));
        });
        server.on("GET", "/api/cu/v3/marketbranch/shop/([^/]+)/item/topsearches", call -> {
            call.accountOrGuest();
            return topSearches(state, branchKey(state, call), call.query("query"),
                    "true".equals(call.query("skipCategories")));
        });
        server.on("GET", v1Shop + "/item/bybarcode", call -> {
            Account account = call.accountOrGuest();
            String branchKey = branchKey(state, call);
            JsonObject item = state.find("items", "_barcode", String.valueOf(call.query("bar_code")));
            if (item == null || Baskets.unavailable(state, branchKey, item.get("uid").getAsString())) {
                throw new ShopError(406, "toast", "This market has no item with this barcode.");
            }
            return shown(state, account, item);
        });
        server.on("GET", v2Shop + "/market_item/([^/]+)", call -> {
            Account account = call.accountOrGuest();
            return detail(state, account, branchKey(state, call), item(state, call.group(2)));
        });
        server.on("GET", "/(img/[^/]+\\.png)", call -> image(state, call.group(1)));
    }

    /** A picture an item's imageUrls names: a PNG in a colour of its own; other names are refused. */
    static byte[] image(ShopState state, String path) throws Exception {
        for (JsonElement e : state.list("items")) {
            if (e.getAsJsonObject().getAsJsonArray("imageUrls").contains(new JsonPrimitive(path))) {
                BufferedImage picture = new BufferedImage(120, 80, BufferedImage.TYPE_INT_RGB);
                Graphics2D g = picture.createGraphics();
                g.setColor(new Color(path.hashCode() & 0xFFFFFF));
                g.fillRect(0, 0, 120, 80);
                g.dispose();
                ByteArrayOutputStream png = new ByteArrayOutputStream();
                ImageIO.write(picture, "png", png);
                return png.toByteArray();
            }
        }
        throw new ShopError(404, "toast", "No such picture.");
    }

    /** The branch the path names; an unknown one is refused. */
    static String branchKey(ShopState state, Call call) throws ShopError {
        if (state.branch(call.group(1)) == null) {
            throw new ShopError(404, "toast", "This market is not on our list.");
        }
        return call.group(1);
    }

    static JsonObject item(ShopState state, String uid) throws ShopError {
        JsonObject item = state.item(uid);
        if (item == null) {
            throw new ShopError(404, "toast", "This item is not on our list.");
        }
        return item;
    }

    static JsonObject shown(ShopState state, Account account, JsonObject item) {
        String uid = item.get("uid").getAsString();
        Account.Line line = account == null ? null : account.basket.get(uid);
        return Baskets.itemShown(state, uid, line == null ? 0 : line.quantity);
    }

    /**
     * The branch's items whose title or brand holds the query q (case aside), of the quantity type
     * quantity_type names when given, in seed order.
     */
    static List<JsonObject> search(ShopState state, String branchKey, Call call) {
        String q = call.query("q") == null ? "" : call.query("q").trim().toLowerCase();
        String quantityType = call.query("quantity_type");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject item : Listings.carried(state, branchKey)) {
            boolean matches = item.get("title").getAsString().toLowerCase().contains(q)
                    || item.get("_brand").getAsString().toLowerCase().contains(q);
            if (matches && (quantityType == null || quantityType.isEmpty()
                    || quantityType.equals(item.get("quantityType").getAsString()))) {
                found.add(item);
            }
        }
        return found;
    }

    /**
     * With no query, the seed's top searches. With one, the top searches and the carried items'
     * titles that hold it (as searches, lower case), then, unless skipped, the categories and
     * sub-categories whose names hold it (a sub-category with its category as parent).
     */
    static JsonArray topSearches(ShopState state, String branchKey, String query, boolean skipCategories) {
        String q = query == null ? "" : query.trim().toLowerCase();
        Set<String> searches = new LinkedHashSet<>();
        for (JsonElement e : state.list("topSearches")) {
            if (e.getAsString().contains(q)) {
                searches.add(e.getAsString());
            }
        }
        if (!q.isEmpty()) {
            for (JsonObject item : Listings.carried(state, branchKey)) {
                String title = item.get("title").getAsString().toLowerCase();
                if (title.contains(q)) {
                    searches.add(title);
                }
            }
        }
        JsonArray result = new JsonArray();
        for (String search : searches) {
            if (result.size() < SUGGESTIONS) {
                result.add(suggestion("search", search, null, null));
            }
        }
        if (q.isEmpty() || skipCategories) {
            return result;
        }
        for (JsonElement e : state.list("categories")) {
            JsonObject category = e.getAsJsonObject();
            JsonObject parent = suggestion("category", category.get("name").getAsString(), category, null);
            if (category.get("name").getAsString().toLowerCase().contains(q) && result.size() < SUGGESTIONS) {
                result.add(parent);
            }
            for (JsonElement s : category.getAsJsonArray("subcategories")) {
                JsonObject sub = s.getAsJsonObject();
                if (sub.get("name").getAsString().toLowerCase().contains(q) && result.size() < SUGGESTIONS) {
                    result.add(suggestion("category", sub.get("name").getAsString(), sub, parent));
                }
            }
        }
        return result;
    }

    private static JsonObject suggestion(String type, String title, JsonObject category, JsonObject parent) {
        JsonObject suggestion = new JsonObject();
        suggestion.addProperty("type", type);
        suggestion.addProperty("title", title);
        if (category != null) {
            JsonObject shown = new JsonObject();
            shown.add("uid", category.get("uid"));
            shown.add("type", category.get("type"));
            shown.add("name", category.get("name"));
            suggestion.add("category", shown);
        }
        if (parent != null) {
            suggestion.add("parent", parent);
        }
        return suggestion;
    }

    /**
     * The item detail (MarketItemInfoResponse): the item, the other items of its sub-category the
     * branch carries as suggestions, and item {descriptions, favorite}.
     */
    static JsonObject detail(ShopState state, Account account, String branchKey, JsonObject item) {
        String uid = item.get("uid").getAsString();
        JsonObject detail = ShopState.shown(item);
        JsonArray suggested = new JsonArray();
        for (JsonObject other : Listings.carried(state, branchKey)) {
            if (!other.get("uid").getAsString().equals(uid)
                    && other.get("_category").getAsString().equals(item.get("_category").getAsString())) {
                suggested.add(shown(state, account, other));
            }
        }
        detail.add("suggestedItems", suggested);
        JsonObject inner = new JsonObject();
        inner.add("descriptions", item.get("_descriptions").deepCopy());
        inner.addProperty("favorite", account != null && account.favourites.contains(uid));
        detail.add("item", inner);
        return detail;
    }
}
