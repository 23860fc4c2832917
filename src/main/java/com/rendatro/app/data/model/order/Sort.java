package com.rendatro.app.data.model.order;

/**
 * Sort option made of a key and a label.
 */
public class Sort {

    private String key;
    private String label;

    public String getKey() {
        return key;
    }

    public String getLabel() {
        return label;
    }

}
