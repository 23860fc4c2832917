package com.rendatro.app.data.model;

/**
 * One choice of a filter: the key sent to the server and the label shown.
 */
public class FilterOption {

    private String key;
    private String label;

    public String getKey() {
        return key;
    }

    public String getLabel() {
        return label;
    }
}
