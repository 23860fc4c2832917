/*
 * Wraps an HTTP status code and a raw body string, and parses the body on demand as a JSON object
 * or array. A wrong JSON shape or any parse exception is logged through Logger and answered with
 * an empty JSONObject or JSONArray, so the parse methods do not return null. The status helpers
 * sort the code into three cases: any 2xx is success, 302 is a redirect and 401 is unauthorized.
 */
package com.rendatro.app.data.model.api;

import com.rendatro.app.util.Logger;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

public class ApiResponse {

    private int mStatusCode;
    private String mBody;

    /**
     * The status code is left at 0 here, so isSuccess is false for an instance built this way; the
     * body defaults to an empty JSON object.
     */
    public ApiResponse() {
        mBody = "{}";
    }

    public ApiResponse(int statusCode) {
        this(statusCode, "{}");
    }

    public ApiResponse(int statusCode, String body) {
        this.mStatusCode = statusCode;
        this.mBody = body;
    }

    public String getBody() {
        return mBody;
    }

    public JSONArray getBodyArray() {

        try {
            // JSONTokener reads only the first value to check the shape, and the body is then
            // parsed again in full. For example, a body of {} is logged here and yields an empty
            // array.
            Object nextJSON = new JSONTokener(mBody).nextValue();
            if (!(nextJSON instanceof JSONArray)) {
                Logger.logHttpResponse(new IllegalArgumentException("illegal.jsonArray.responseBody"),
                        mBody);
            } else
                return new JSONArray(mBody);
        } catch (Exception e) {
            Logger.logExceptionMessage(e, "null.jsonArray.responseBody");
        }
        return new JSONArray();
    }

    public JSONObject getBodyJson() {

        try {
            Object nextJSON = new JSONTokener(mBody).nextValue();
            if (!(nextJSON instanceof JSONObject)) {
                Logger.logHttpResponse(new IllegalArgumentException("illegal.jsonObject.responseBody"),
                        mBody);
            } else
                return new JSONObject(mBody);
        } catch (Exception e) {
            Logger.logExceptionMessage(e, "null.jsonObject.responseBody");
        }
        return new JSONObject();
    }

    public int getStatusCode() {
        return mStatusCode;
    }

    public boolean isRedirected() {
        return this.getStatusCode() == 302;
    }

    public boolean isSuccess() {
        // Integer division keeps only the hundreds digit: 204/100 is 2, which counts as success,
        // while 199/100 is 1 and 300/100 is 3.
        return this.getStatusCode() / 100 == 2;
    }

    public boolean isUnAuthorized() {
        return this.getStatusCode() == 401;
    }
}
