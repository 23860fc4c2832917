/*
 * Holds one off-code string, set in the constructor, with no accessors.
 */
package com.rendatro.app.data.model.api;

public class OffCodeRequest {

    private String offcode;

    public OffCodeRequest(String offcode) {
        this.offcode = offcode;
    }
}
