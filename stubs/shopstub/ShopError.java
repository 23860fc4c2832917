package shopstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * A refusal, sent as the status and {messages: [{widget, title, text}]}, the form the app reads.
 */
class ShopError extends Exception {

    final int status;
    final String widget;
    final String title;

    ShopError(int status, String widget, String text) {
        this(status, widget, null, text);
    }

    ShopError(int status, String widget, String title, String text) {
        super(text);
        this.status = status;
        this.widget = widget;
        this.title = title;
    }

    static ShopError unauthorized() {
        return new ShopError(401, "toast", "Please log in.");
    }

    String body() {
        JsonObject message = new JsonObject();
        message.addProperty("widget", widget);
        if (title != null) {
            message.addProperty("title", title);
        }
        message.addProperty("text", getMessage());
        JsonArray messages = new JsonArray();
        messages.add(message);
        JsonObject body = new JsonObject();
        body.add("messages", messages);
        return body.toString();
    }
}
