package shopstub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Stand-in for the bank's payment gateway, a billing service that is not rebuilt. An order (or
 * the part added to an active order) that the wallet doesn't cover waits under "_payment"
 * ({amount, points, balance, paid, lines, before}) until the customer comes back from the gateway: paid,
 * it stays; unpaid, it is undone and its lines go back to the basket. Nothing here pays: only a
 * test's own call to pay() marks a payment made.
 */
public class Bank {

    /** Marks the order's waiting payment made, as the bank would: the wallet part is taken now. */
    public static void pay(Account account, String orderCode) {
        JsonObject order = Orders.find(account, orderCode);
        JsonObject payment = order.getAsJsonObject("_payment");
        CheckoutHandlers.settle(account, order, payment.get("balance").getAsInt(), payment.get("points").getAsInt());
        payment.addProperty("paid", true);
    }

    /** The gateway's answer on the customer's return: the app link that carries the status. */
    static JsonObject back(ShopState state, String orderCode) throws ShopError {
        for (Account account : state.accounts.values()) {
            JsonObject order = Orders.find(account, orderCode);
            if (order == null) {
                continue;
            }
            JsonObject payment = order.has("_payment") ? order.remove("_payment").getAsJsonObject() : null;
            boolean paid = payment == null || payment.get("paid").getAsBoolean();
            if (!paid) {
                undo(account, order, payment);
            }
            JsonObject page = new JsonObject();
            page.addProperty("returnUrl", "rendatro://payment?status=" + (paid ? "success" : "failed") + "&code=" + orderCode);
            return page;
        }
        throw new ShopError(404, "toast", "No payment waits for this order.");
    }

    private static void undo(Account account, JsonObject order, JsonObject payment) {
        if (payment.has("before")) {
            JsonObject before = payment.getAsJsonObject("before");
            for (String key : new java.util.ArrayList<>(order.keySet())) {
                order.remove(key);
            }
            for (java.util.Map.Entry<String, JsonElement> e : before.entrySet()) {
                order.add(e.getKey(), e.getValue());
            }
        } else {
            account.orders.remove(order);
        }
        for (JsonElement e : payment.getAsJsonArray("lines")) {
            JsonObject saved = e.getAsJsonObject();
            Account.Line line = account.line(saved.get("itemUid").getAsString());
            line.quantity = saved.get("quantity").getAsInt();
            line.comment = Call.text(saved, "comment");
            line.notFoundStrategy = Call.text(saved, "notFoundStrategy");
            line.replacementUid = Call.text(saved, "replacementUid");
        }
    }
}
