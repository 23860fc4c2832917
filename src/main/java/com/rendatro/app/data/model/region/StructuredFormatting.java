/*
 * Holds a single text value, filled by Gson from the JSON key main_text and exposed read-only.
 */
package com.rendatro.app.data.model.region;

import com.google.gson.annotations.SerializedName;

public class StructuredFormatting {

    @SerializedName("main_text")
    private String mainText;

    public String getMainText() {
        return mainText;
    }
}
