/*
 * Immutable entry for a settings list: the constructor fixes the type code and the int image and
 * title values, and the getters only read them back.
 */
package com.rendatro.app.data.model;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class Settings {
    private int type;
    private int image;
    private int title;

    public Settings(int type, int image, int title) {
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
     * The codes are not in declaration order (ACCOUNT 0, ADDRESS 1, URL 4, CASH_BACK 2, LOGOUT 3),
     * so compare by constant name, not by position.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {
        int ACCOUNT = 0;
        int ADDRESS = 1;
        int URL = 4;
        int CASH_BACK = 2;
        int LOGOUT = 3;
    }
}
