/*
 * Records one balance change: the difference, the resulting balance, a timestamp, a type, a
 * description, a header colour and a uid. newBalance is stored as given and is not computed from
 * balanceDifference. DECREASE and INCREASE are string constants; nothing here ties type to them.
 */
package com.rendatro.app.data.model.order;

public class FinancialReport {

    public static String DECREASE = "decrease";
    public static String INCREASE = "increase";
    /**
     * An int amount; this class neither enforces nor interprets its sign.
     */
    private int balanceDifference;
    private String description;
    private String headerColor;
    private int newBalance;
    /**
     * Held as a long; this class fixes no unit for it.
     */
    private long timeStamp;
    private String type;
    private String uid;

    public int getBalanceDifference() {
        return balanceDifference;
    }

    public String getDescription() {
        return description;
    }

    public String getHeaderColor() {
        return headerColor;
    }

    public int getNewBalance() {
        return newBalance;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public String getType() {
        return type;
    }

    public String getUid() {
        return uid;
    }

    public void setBalanceDifference(int balanceDifference) {
        this.balanceDifference = balanceDifference;
    }


    public void setDescription(String description) {
        this.description = description;
    }


    public void setHeaderColor(String headerColor) {
        this.headerColor = headerColor;
    }


    public void setNewBalance(int newBalance) {
        this.newBalance = newBalance;
    }


    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }


    public void setType(String type) {
        this.type = type;
    }


    public void setUid(String uid) {
        this.uid = uid;
    }

}
