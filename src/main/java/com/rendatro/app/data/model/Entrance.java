/*
 * Read-only pair of two text strings, with getters only and no setters.
 */
package com.rendatro.app.data.model;

public class Entrance {
    private String text1;
    private String text2;

    public String getText1() {
        return text1;
    }

    public String getText2() {
        return text2;
    }
}
