/*
 * Mutable pair of a title and a simple text, each with a plain getter and setter and no checks.
 */
package com.rendatro.app.data.model;

public class Description {
    private String simpleText;
    private String title;

    public String getSimpleText() {
        return simpleText;
    }

    public String getTitle() {
        return title;
    }

    public void setSimpleText(String simpleText) {
        this.simpleText = simpleText;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
