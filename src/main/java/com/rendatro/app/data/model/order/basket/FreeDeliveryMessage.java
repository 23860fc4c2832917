/*
 * Carries a flag telling whether a free delivery message should be shown, together with that
 * message's title and body text. Nothing here checks that title or message are set when the flag
 * is true.
 */
package com.rendatro.app.data.model.order.basket;

public class FreeDeliveryMessage {
    private boolean showFreeDeliveryMessage;
    private String title;
    private String message;

    public String getMessage() {
        return message;
    }

    public String getTitle() {
        return title;
    }

    public boolean isShowFreeDeliveryMessage() {
        return showFreeDeliveryMessage;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setShowFreeDeliveryMessage(boolean showFreeDeliveryMessage) {
        this.showFreeDeliveryMessage = showFreeDeliveryMessage;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
