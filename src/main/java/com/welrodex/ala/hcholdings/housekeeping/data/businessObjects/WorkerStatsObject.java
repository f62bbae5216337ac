/*
 * Worker statistics read through getters, with every value, counts and score included, kept as a
 * string.
 */
package com.welrodex.ala.hcholdings.housekeeping.data.businessObjects;

import java.util.ArrayList;

public class WorkerStatsObject { // 反序列化
    private String experience;
    private String collect_count;
    private String service;
    private String wage;
    private String company_name;
    private String score;
    private String idcard;
    private String healthcert;
    private ArrayList<String> tags;

    public String getExperience() {
        return experience;
    }

    public String getCollect_count() {
        return collect_count;
    }

    public String getService() {
        return service;
    }

    public String getWage() {
        return wage;
    }

    public String getCompany_name() {
        return company_name;
    }

    public String getScore() {
        return score;
    }

    public String getIdcard() {
        return idcard;
    }

    public ArrayList<String> getTags() {
        return tags;
    }

    public boolean hasHealthCert() {
        // Only the exact string "1" counts as having a health certificate; any other value gives
        // false, and a null healthcert throws NullPointerException.
        return healthcert.equals("1");
    }
}
