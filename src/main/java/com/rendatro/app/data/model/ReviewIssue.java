/*
 * Represents one review issue, identified by a type string and carrying a category plus int title
 * and icon values. It is Parcelable, so instances can move between Android components. Equality
 * and hashing look only at type, so two issues with the same type but a different category, icon
 * or title count as equal, for example in a HashSet. The nested Type and CATEGORY annotations list
 * the known type strings and category ints as constants.
 */
package com.rendatro.app.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ReviewIssue implements Parcelable {
    private String type;
    private int category;
    private int iconIdle;
    private int iconActive;
    private int title;

    public ReviewIssue() {
    }

    /**
     * Sets only type and category; iconIdle, iconActive and title stay 0 until their setters run.
     */
    public ReviewIssue(String type, int category) {
        this.type = type;
        this.category = category;
    }

    /**
     * Reads type, category, iconIdle, iconActive and title in the order writeToParcel writes them.
     * A mismatch would, for example, swap the idle and active icons.
     */
    protected ReviewIssue(Parcel in) {
        type = in.readString();
        category = in.readInt();
        iconIdle = in.readInt();
        iconActive = in.readInt();
        title = in.readInt();
    }

    public static final Creator<ReviewIssue> CREATOR = new Creator<ReviewIssue>() {
        @Override
        public ReviewIssue createFromParcel(Parcel in) {
            return new ReviewIssue(in);
        }

        @Override
        public ReviewIssue[] newArray(int size) {
            return new ReviewIssue[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Compares type alone, so new ReviewIssue("wrong", 0) equals new ReviewIssue("wrong", 1).
     */
    @Override
    public boolean equals(Object obj) {
        if (obj != null && obj instanceof ReviewIssue) {
            ReviewIssue issue = (ReviewIssue) obj;
            return type.equals(issue.getType());
        } else
            return false;
    }

    /**
     * Hashes type alone to match equals, so equal issues share a hash code; a null type hashes to
     * 0.
     */
    @Override
    public int hashCode() {
        return type != null ? type.hashCode() : 0;
    }

    public int getCategory() {
        return category;
    }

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

    public void setCategory(int category) {
        this.category = category;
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

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(type);
        dest.writeInt(category);
        dest.writeInt(iconIdle);
        dest.writeInt(iconActive);
        dest.writeInt(title);
    }


    /**
     * SOURCE retention keeps the annotation out of compiled classes, but the constant values
     * inside it stay usable at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {
        String MISSED = "missed";
        String DELIVERY = "delivery";
        String POOR_SERVICE = "poor_service";
        String WRONG = "wrong";
        String DAMAGED = "damaged";
        String REPLACEMENT = "replacement";
        String GOOD = "good";
        String OTHER = "other";
    }

    /**
     * Known values for category: ITEM is 0 and TEXT is 1. The constructor and setCategory accept
     * any int.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface CATEGORY {
        int ITEM = 0;
        int TEXT = 1;
    }
}
