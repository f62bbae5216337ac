/*
 * Extends StaffRepoBase with listing fields: a float score, recommend, wechat and registered as
 * ints, job type and job money as strings, and a wechat url and title.
 */
package com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects;

import com.welrodex.ala.hcholdings.housekeeping.data.businessObjects.StaffRepoBase;

public class StaffRepoItem extends StaffRepoBase {
    private float score;
    private int recommend;
    private String wechat_url;
    private int wechat;
    private int registered;
    private String job_type;
    private String job_money;
    private String wechat_title;

    public String getWechat_url() {
        return wechat_url;
    }

    public String getWechat_title() {
        return wechat_title;
    }

    /**
     * The cast truncates toward zero, so 4.8 gives 4 and -0.5 gives 0; getScoreFloat returns the
     * exact value.
     */
    public int getScore() {
        return (int)score;
    }
    public float getScoreFloat(){
        return score;
    }

    public int getRecommend() {
        return recommend;
    }

    public int getWechat() {
        return wechat;
    }

    public int getRegistered() {
        return registered;
    }

    public String getJob_type() {
        return job_type;
    }

    public String getJob_money() {
        return job_money;
    }

    @Override
    public String toString() {
        // Leaves out wechat_url, wechat_title and the StaffRepoBase fields, and prints the int
        // wechat in quotes, e.g. wechat='1'.
        return "StaffRepoItem{" +
                "score=" + score +
                ", recommend=" + recommend +
                ", wechat='" + wechat + '\'' +
                ", registered=" + registered +
                ", job_type='" + job_type + '\'' +
                ", job_money='" + job_money + '\'' +
                '}';
    }
}
