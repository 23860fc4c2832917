package com.rendatro.app.data.model;

/**
 * A branch's hours on one day; blank start or end means closed.
 */
public class WorkingHour {

    private String day;
    private String start;
    private String end;

    public String getDay() {
        return day;
    }

    public String getStart() {
        return start;
    }

    public String getEnd() {
        return end;
    }
}
