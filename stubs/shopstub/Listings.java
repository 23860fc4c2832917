package shopstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The shop's item lists, shared by the search and the category lists: which items a branch
 * carries, the sorts and filters that apply to a list, a list sorted and filtered as the request's
 * sort= and filter parameters ask, and one page of it (start=, len=).
 */
class Listings {

    /** The seed items the branch carries, in seed order. */
    static List<JsonObject> carried(ShopState state, String branchKey) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonElement e : state.list("items")) {
            JsonObject item = e.getAsJsonObject();
            if (!Baskets.unavailable(state, branchKey, item.get("uid").getAsString())) {
                items.add(item);
            }
        }
        return items;
    }

    /** The key a brand is filtered by, e.g. "Baker's" gives "baker-s". */
    static String brandKey(JsonObject item) {
        return item.get("_brand").getAsString().toLowerCase().replaceAll("[^a-z0-9]+", "-");
    }

    static boolean onOffer(JsonObject item) {
        return item.get("providedPrice").getAsInt() < item.get("originalPrice").getAsInt();
    }

    /** The seed's sorts, as the applicablesorts calls answer them. */
    static JsonArray sorts(ShopState state) {
        return state.list("sorts").deepCopy();
    }

    /** The seed's filters with the options the items offer; a filter with no option is left out. */
    static JsonArray filters(ShopState state, List<JsonObject> items) {
        JsonArray filters = new JsonArray();
        for (JsonElement e : state.list("filters")) {
            JsonObject filter = e.getAsJsonObject().deepCopy();
            String key = filter.get("filterKey").getAsString();
            JsonArray options = new JsonArray();
            if ("brand".equals(key)) {
                Map<String, String> brands = new LinkedHashMap<>();
                for (JsonObject item : items) {
                    brands.put(brandKey(item), item.get("_brand").getAsString());
                }
                for (Map.Entry<String, String> brand : brands.entrySet()) {
                    JsonObject option = new JsonObject();
                    option.addProperty("key", brand.getKey());
                    option.addProperty("label", brand.getValue());
                    options.add(option);
                }
            } else if ("offer".equals(key) && items.stream().anyMatch(Listings::onOffer)) {
                options = filter.getAsJsonArray("options");
            }
            if (options.size() > 0) {
                filter.add("options", options);
                filters.add(filter);
            }
        }
        return filters;
    }

    /** The items the request's filters keep (brand=..., offer=yes), ordered by its sort=. */
    static List<JsonObject> sortAndFilter(List<JsonObject> items, Call call) {
        List<String> brands = call.queries("brand");
        boolean offerOnly = call.queries("offer").contains("yes");
        List<JsonObject> kept = new ArrayList<>();
        for (JsonObject item : items) {
            if ((brands.isEmpty() || brands.contains(brandKey(item))) && (!offerOnly || onOffer(item))) {
                kept.add(item);
            }
        }
        String sort = call.query("sort");
        if ("cheapest".equals(sort)) {
            kept.sort(Comparator.comparingInt(item -> item.get("providedPrice").getAsInt()));
        } else if ("expensive".equals(sort)) {
            kept.sort(Comparator.comparingInt((JsonObject item) -> item.get("providedPrice").getAsInt()).reversed());
        } else if ("name".equals(sort)) {
            kept.sort(Comparator.comparing(item -> item.get("title").getAsString()));
        }
        return kept;
    }

    /** The part of the list from start, at most len long. */
    static <T> List<T> slice(List<T> all, int start, int len) {
        return all.subList(Math.min(start, all.size()), Math.min(start + len, all.size()));
    }

    /** A page as the list calls answer it: its items and the whole list's count. */
    static JsonObject pageResponse(JsonArray items, int total) {
        JsonObject response = new JsonObject();
        response.add("items", items);
        response.addProperty("totalCount", total);
        return response;
    }

    /** The page start= and len= (default 20) name, each item as shown with the account's count. */
    static JsonArray page(ShopState state, Account account, List<JsonObject> items, Call call) {
        int start = call.intQuery("start", 0);
        int len = call.intQuery("len", 20);
        JsonArray page = new JsonArray();
        for (int i = Math.max(start, 0); i < Math.min(start + len, items.size()); i++) {
            page.add(ItemHandlers.shown(state, account, items.get(i)));
        }
        return page;
    }
}
