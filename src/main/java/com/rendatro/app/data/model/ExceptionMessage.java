/*
 * Describes an error to show the user: a status code, a title, content and a display type, with
 * checks for unauthorized, no-internet and retryable statuses.
 */
package com.rendatro.app.data.model;

public class ExceptionMessage {

    private int statusCode;
    private String title;
    private String content;
    /**
     * Defaults to CONFIRM_DIALOG. setType takes any int without checking it against Type.
     */
    private int type = Type.CONFIRM_DIALOG;

    public ExceptionMessage(){

    }

    public ExceptionMessage(int statusCode) {
        this.statusCode = statusCode;
    }

    public String getContent() {
        return content;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public boolean isNoInternetMessage(){
        return statusCode == 990;
    }

    public boolean retry() {
        // True for status 0 or 990. Status 0 is also what the no-argument constructor leaves, so a
        // message built without a code counts as retryable.
        return statusCode == 0 || isNoInternetMessage();
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean unAuthorized() {
        return  statusCode == 401;
    }

    public static class Type {
        public static final int CONFIRM_DIALOG = 1;
        public static final int ALERT_DIALOG = 2;
        public static final int TOAST = 3;
        public static final int SNACK_BAR = 4;
    }


}
