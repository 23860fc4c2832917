/*
 * Read-only holder for a change-log link, a list of change strings and a text, carried by Version;
 * it has getters only, and each may return null.
 */
package com.rendatro.app.data.model;

import java.util.List;

public class NewVersionChangeLog {
    private String changeLogUrl;
    private List<String> changes;
    private String text;

    public String getChangeLogUrl() {
        return changeLogUrl;
    }

    public List<String> getChanges() {
        return changes;
    }

    public String getText() {
        return text;
    }
}
