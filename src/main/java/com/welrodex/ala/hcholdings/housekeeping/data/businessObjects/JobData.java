package com.welrodex.ala.hcholdings.housekeeping.data.businessObjects;

/**
 * A question type of the FAQ (service/question_type).
 */
public class JobData {
    private int type;
    private String type_text;

    public int getType() {
        return type;
    }

    public String getType_text() {
        return type_text;
    }
}
