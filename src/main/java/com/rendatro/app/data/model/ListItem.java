/*
 * Immutable entry holding a type code plus two ints for image and title, which the constructor
 * stores and the getters return unchanged.
 */
package com.rendatro.app.data.model;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ListItem {

    private int type;
    private int image;

    private int title;

    public ListItem(@Type int type, int image, int title) {
        this.type = type;
        this.image = image;
        this.title = title;
    }

    public int getImage() {
        return image;
    }

    public int getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    /**
     * SOURCE retention drops this annotation from compiled classes, so nothing at runtime limits
     * type to the ten codes 0 to 9.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {
        int FINANCIAL_BALANCE = 0;
        int REFERRAL = 1;
        int FINANCIAL_REPORT = 2;
        int ORDER_HISTORY = 3;
        int CALL_SUPPORT = 4;
        int FAQ = 5;
        int ABOUT_US = 6;
        int GIFT_SHOP = 7;
        int CHANGE_BRANCH = 8;
        int CHANGE_REGION = 9;
    }

}
