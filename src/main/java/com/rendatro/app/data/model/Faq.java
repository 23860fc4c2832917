/*
 * Read-only FAQ group: a title and its list of FaqItem question-and-answer entries, with getters
 * only.
 */
package com.rendatro.app.data.model;

import java.util.List;

public class Faq {
    private List<FaqItem> questions;
    private String title;

    public List<FaqItem> getQuestions() {
        return questions;
    }

    public String getTitle() {
        return title;
    }
}
