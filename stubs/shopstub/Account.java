package shopstub;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A customer of the shop, keyed by phone number, with everything the server keeps for them.
 */
public class Account {

    /** One basket line: an item, its quantity in steps, and the shopper's instructions. */
    public static class Line {
        public final String itemUid;
        public int quantity;
        public String comment;
        public String notFoundStrategy;
        public String replacementUid;

        Line(String itemUid) {
            this.itemUid = itemUid;
        }
    }

    public final String phone;
    public String firstName;
    public String lastName;
    public String email;
    public String cardOwner;
    public String cardNumber;
    public String referralCode;
    public long giftPoint;
    public long financialBalance;
    public String branchKey;
    public String regionUid;
    public Double lat;
    public Double lng;
    /** The current basket, in the order the items were added. */
    public final Map<String, Line> basket = new LinkedHashMap<>();
    public final List<JsonObject> addresses = new ArrayList<>();
    public final Set<String> favourites = new LinkedHashSet<>();
    /** The orders, newest first, each kept in the shape the order detail answers. */
    public final List<JsonObject> orders = new ArrayList<>();
    /** Wallet entries, newest first, in the shape of the financial report. */
    public final List<JsonObject> financialReports = new ArrayList<>();
    /** Gifts bought, newest first, in the shape of the gift history. */
    public final List<JsonObject> giftHistory = new ArrayList<>();

    Account(String phone) {
        this.phone = phone;
    }

    public Line line(String itemUid) {
        return basket.computeIfAbsent(itemUid, Line::new);
    }
}
