package com.welrodex.ala.hcholdings.housekeeping.data.businessObjects;

/**
 * A question and its answer (asked) of the FAQ (service/question).
 */
public class ItemData {
    private String question;
    private String asked;

    public String getQuestion() {
        return question;
    }

    public String getAsked() {
        return asked;
    }
}
