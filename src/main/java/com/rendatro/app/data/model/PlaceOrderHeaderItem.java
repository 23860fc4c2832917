/*
 * Describes one header entry for placing an order: a type string, chosen from the constants in
 * Type, plus int values for the title and for idle and active icons. All four are plain fields set
 * and read through the accessors.
 */
package com.rendatro.app.data.model;

public class PlaceOrderHeaderItem {
    private String type;
    private int title;
    private int iconIdle;
    private int iconActive;

    public int getIconActive() {
        return iconActive;
    }

    public int getIconIdle() {
        return iconIdle;
    }

    public int getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public void setIconActive(int iconActive) {
        this.iconActive = iconActive;
    }

    public void setIconIdle(int iconIdle) {
        this.iconIdle = iconIdle;
    }

    public void setTitle(int title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Known values for the type field; setType accepts any string, so values outside these three
     * are not rejected.
     */
    public static class Type{
        public static String SELECT_ADDRESS = "select_address";
        public static String COMPLETE_SIGN_UP = "complete_sign_up";
        public static String SELECT_TIME_SLOT = "select_time_slot";
    }
}
