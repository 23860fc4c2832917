/*
 * Holds an action string and a message string, both readable only through getters.
 */
package com.rendatro.app.data.model.api;

public class BasketMessage {

    private String action;

    private String message;

    public String getAction() {
        return action;
    }

    public String getMessage() {
        return message;
    }
}
