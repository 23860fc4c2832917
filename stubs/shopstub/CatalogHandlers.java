/*
 * Registers the read-only catalogue calls under a branch path, plus the favourite toggles and the
 * static texts. branchKey turns an unknown branch into 404 before any list is built. The store
 * front puts an adzone first, built from the seed blocks, then one row per top category, dropping
 * categories whose count is zero. A top category answers with its sub-category rows and no items.
 * A sub-category answers with the items Listings sorts, filters and pages. Favourites and items
 * bought before are paged here with start and len, defaulting to 0 and 20. Unlike the category
 * lists, they keep items the branch lacks, marking them unavailable.
 */
package shopstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * The catalogue as a branch shows it: store front, categories and their sub-categories, a
 * sub-category's items (paged, sorted and filtered by Listings), the sorts and filters that apply, favourites,
 * items bought before, and the about-us, privacy-policy and FAQ texts. A branch lists only the
 * items it carries; favourites and items bought before keep the others, marked unavailable.
 */
class CatalogHandlers {

    /** How many items a category row of the store front or of a sub-category list shows. */
    static final int TOP_ITEMS = 6;

    static void register(ShopServer server) {
        ShopState state = server.state();
        String shop = "/api/cu/v2/marketbranch/shop/([^/]+)";
        server.on("GET", shop + "/storefront", call -> {
            call.accountOrGuest();
            String key = branchKey(state, call);
            JsonObject front = new JsonObject();
            JsonObject seed = state.seed.getAsJsonObject("storefront");
            front.addProperty("message", seed.get("message").getAsString());
            front.add("marketBranch", ShopState.shown(state.branch(key)));
            JsonArray categories = new JsonArray();
            JsonObject adzone = new JsonObject();
            adzone.addProperty("uid", "adzone-storefront");
            adzone.addProperty("type", "adzone");
            JsonArray blocks = new JsonArray();
            for (JsonElement e : seed.getAsJsonArray("blocks")) {
                JsonObject block = ShopState.shown(e.getAsJsonObject());
                if (block.has("targetMarketItem")) {
                    block.add("targetMarketItem", item(state, key, block.getAsJsonObject("targetMarketItem").get("uid").getAsString()));
                }
                blocks.add(block);
            }
            adzone.add("blocks", blocks);
            categories.add(adzone);
            for (JsonElement e : state.list("categories")) {
                JsonObject category = row(state, key, e.getAsJsonObject());
                if (category.get("itemCount").getAsInt() > 0) {
                    categories.add(category);
                }
            }
            front.add("categories", categories);
            return front;
        });
        server.on("GET", shop + "/categories", call -> {
            call.accountOrGuest();
            branchKey(state, call);
            JsonArray categories = new JsonArray();
            for (JsonElement e : state.list("categories")) {
                JsonObject category = ShopState.shown(e.getAsJsonObject());
                category.remove("subcategories");
                categories.add(category);
            }
            return categories;
        });
        server.on("GET", shop + "/category/([^/]+)", call -> {
            Account account = call.accountOrGuest();
            String key = branchKey(state, call);
            String uid = call.group(2);
            JsonObject response = new JsonObject();
            JsonObject top = state.find("categories", "uid", uid);
            if (top != null) {
                // A top category answers with its sub-categories, each a row of its first items.
                JsonArray subcategories = new JsonArray();
                int count = 0;
                for (JsonElement e : top.getAsJsonArray("subcategories")) {
                    JsonObject sub = row(state, key, e.getAsJsonObject());
                    count += sub.get("itemCount").getAsInt();
                    subcategories.add(sub);
                }
                response.addProperty("type", top.get("type").getAsString());
                response.addProperty("itemCount", count);
                response.add("subcategories", subcategories);
                response.add("items", new JsonArray());
                return response;
            }
            JsonObject sub = subCategory(state, uid);
            List<JsonObject> items = Listings.sortAndFilter(carried(state, key, uid), call);
            response.addProperty("type", sub.get("type").getAsString());
            response.addProperty("itemCount", items.size());
            response.add("subcategories", new JsonArray());
            response.add("items", Listings.page(state, account, items, call));
            return response;
        });
        server.on("GET", shop + "/category/([^/]+)/applicablesorts", call -> {
            call.accountOrGuest();
            branchKey(state, call);
            subCategory(state, call.group(2));
            return Listings.sorts(state);
        });
        server.on("GET", shop + "/category/([^/]+)/applicablefilters", call -> {
            call.accountOrGuest();
            String key = branchKey(state, call);
            subCategory(state, call.group(2));
            return Listings.filters(state, carried(state, key, call.group(2)));
        });
        server.on("POST", shop + "/item/([^/]+)/addtofavorites", call -> {
            Account account = call.account();
            branchKey(state, call);
            account.favourites.add(knownItem(state, call.group(2)));
            return null;
        });
        server.on("POST", shop + "/item/([^/]+)/removefromfavorites", call -> {
            Account account = call.account();
            branchKey(state, call);
            account.favourites.remove(knownItem(state, call.group(2)));
            return null;
        });
        server.on("GET", shop + "/item/favorites", call -> {
            Account account = call.account();
            String key = branchKey(state, call);
            // Newest first, and the ones the branch carries before the others.
            List<String> uids = new ArrayList<>(account.favourites);
            Collections.reverse(uids);
            List<JsonObject> items = new ArrayList<>();
            for (String uid : uids) {
                items.add(item(state, key, uid));
            }
            items.sort(Comparator.comparing(item -> !item.get("available").getAsBoolean()));
            return page(items, call);
        });
        server.on("GET", shop + "/itemsboughtpreviously", call -> {
            Account account = call.account();
            String key = branchKey(state, call);
            // Each item once, from the newest order on; canceled orders were never bought.
            Set<String> uids = new LinkedHashSet<>();
            for (JsonObject order : account.orders) {
                if (!"canceled".equals(order.get("status").getAsString())) {
                    for (JsonElement line : order.getAsJsonArray("_lines")) {
                        uids.add(line.getAsJsonObject().get("itemUid").getAsString());
                    }
                }
            }
            List<JsonObject> items = new ArrayList<>();
            for (String uid : uids) {
                items.add(item(state, key, uid));
            }
            return page(items, call);
        });
        server.on("GET", "/api/cu/v1/aboutus", call -> {
            call.accountOrGuest();
            return state.seed.get("aboutUs");
        });
        server.on("GET", "/api/cu/v1/privacypolicy", call -> {
            call.accountOrGuest();
            return state.seed.get("privacyPolicy");
        });
        server.on("GET", "/api/cu/v1/faq", call -> {
            call.accountOrGuest();
            return state.list("faq");
        });
    }

    /** The branch the path names; an unknown one is refused. */
    private static String branchKey(ShopState state, Call call) throws ShopError {
        String key = call.group(1);
        if (state.branch(key) == null) {
            throw new ShopError(404, "toast", "This market is not available.");
        }
        return key;
    }

    private static String knownItem(ShopState state, String uid) throws ShopError {
        if (state.item(uid) == null) {
            throw new ShopError(404, "toast", "This item is not available.");
        }
        return uid;
    }

    /** The sub-category with the uid; an unknown one is refused. */
    private static JsonObject subCategory(ShopState state, String uid) throws ShopError {
        for (JsonElement e : state.list("categories")) {
            for (JsonElement sub : e.getAsJsonObject().getAsJsonArray("subcategories")) {
                if (sub.getAsJsonObject().get("uid").getAsString().equals(uid)) {
                    return sub.getAsJsonObject();
                }
            }
        }
        throw new ShopError(404, "toast", "This category is not available.");
    }

    /** An item as a list shows it in the branch: available only where the branch carries it. */
    static JsonObject item(ShopState state, String branchKey, String uid) {
        JsonObject item = ShopState.shown(state.item(uid));
        item.addProperty("available", item.get("available").getAsBoolean() && !Baskets.unavailable(state, branchKey, uid));
        return item;
    }

    /** The items of a category (top or sub) the branch carries, in seed order, with their seed entries. */
    private static List<JsonObject> carried(ShopState state, String branchKey, String categoryUid) {
        Set<String> subs = new LinkedHashSet<>();
        subs.add(categoryUid);
        JsonObject top = state.find("categories", "uid", categoryUid);
        if (top != null) {
            for (JsonElement sub : top.getAsJsonArray("subcategories")) {
                subs.add(sub.getAsJsonObject().get("uid").getAsString());
            }
        }
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject item : Listings.carried(state, branchKey)) {
            if (subs.contains(item.get("_category").getAsString())) {
                items.add(item);
            }
        }
        return items;
    }

    /** A category as a row: its name, its item count and its first items. */
    private static JsonObject row(ShopState state, String branchKey, JsonObject category) {
        JsonObject row = ShopState.shown(category);
        row.remove("subcategories");
        List<JsonObject> items = carried(state, branchKey, category.get("uid").getAsString());
        JsonArray topItems = new JsonArray();
        for (int i = 0; i < items.size() && i < TOP_ITEMS; i++) {
            topItems.add(item(state, branchKey, items.get(i).get("uid").getAsString()));
        }
        row.addProperty("itemCount", items.size());
        row.add("topItems", topItems);
        return row;
    }

    /** A page of a list as {items, totalCount}, from the request's start and len. */
    private static JsonObject page(List<JsonObject> items, Call call) {
        JsonArray page = new JsonArray();
        for (JsonObject item : Listings.slice(items, call.intQuery("start", 0), call.intQuery("len", 20))) {
            page.add(item);
        }
        return Listings.pageResponse(page, items.size());
    }
}
