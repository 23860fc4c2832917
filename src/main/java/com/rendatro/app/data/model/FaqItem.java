/*
 * Read-only question and answer pair, exposed only through getters.
 */
package com.rendatro.app.data.model;

public class FaqItem {

    private String answer;
    private String question;

    public String getAnswer() {
        return answer;
    }

    public String getQuestion() {
        return question;
    }

}
