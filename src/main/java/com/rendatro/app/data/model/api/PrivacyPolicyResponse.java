/*
 * Holds one text string, readable only through its getter.
 */
package com.rendatro.app.data.model.api;

public class PrivacyPolicyResponse {

    private String text;

    public String getText() {
        return text;
    }
}
