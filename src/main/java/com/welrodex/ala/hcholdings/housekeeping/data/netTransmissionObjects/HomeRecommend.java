/*
 * Carries one recommended entry for the home screen: id, name, cover image, rating, experience and
 * info text, three int flags, job type, pay, age, and a title and url for a WeChat link. Unlike
 * most neighbouring transfer objects it has setters, so its values can change after it is built.
 * The rating is kept as a float but read and written as an int through getScore and setScore,
 * while getScoreFloat gives the exact stored value. RecommendList wraps a list of these entries.
 */
package com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects;

import java.io.Serializable;
import java.util.ArrayList;

public class HomeRecommend implements Serializable{
    private int id;
    private String name;
    private String cover_image;
    /**
     * Stored as a float so that a fractional rating is kept; only getScore truncates it.
     */
    private float score;
    private String experience;
    private String info;
    /**
     * recommend, wechat and registered are plain ints with getters and setters; the code gives
     * them no fixed range.
     */
    private int recommend;
    private int wechat;
    private int registered;
    private String job_type;
    private String job_money;
    private String age;

    private String wechat_title;
    private String wechat_url;

    public String getWechat_title() {
        return wechat_title;
    }

    public String getWechat_url() {
        return wechat_url;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCover_image() {
        return cover_image;
    }

    public void setCover_image(String cover_image) {
        this.cover_image = cover_image;
    }

    /**
     * The cast drops the fraction toward zero, so 4.7 becomes 4 and -0.5 becomes 0; use
     * getScoreFloat where the fraction matters.
     */
    public int getScore() {
        return (int)score;
    }

    public float getScoreFloat() {
        return score;
    }

    /**
     * Takes only whole numbers, which are widened to float, so 3 is stored as 3.0 and any earlier
     * fraction is lost.
     */
    public void setScore(int score) {
        this.score = score;
    }

    public String getExperience() {
        return experience;
    }

    public void setExperience(String experience) {
        this.experience = experience;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public int getRecommend() {
        return recommend;
    }

    public void setRecommend(int recommend) {
        this.recommend = recommend;
    }

    public int getWechat() {
        return wechat;
    }

    public void setWechat(int wechat) {
        this.wechat = wechat;
    }

    public int getRegistered() {
        return registered;
    }

    public void setRegistered(int registered) {
        this.registered = registered;
    }

    public String getJob_type() {
        return job_type;
    }

    public void setJob_type(String job_type) {
        this.job_type = job_type;
    }

    public String getJob_money() {
        return job_money;
    }

    public void setJob_money(String job_money) {
        this.job_money = job_money;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    /**
     * Lists every field; string fields are wrapped in single quotes, and null values print as
     * null.
     */
    @Override
    public String toString() {
        return "HomeRecommend{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", cover_image='" + cover_image + '\'' +
                ", score=" + score +
                ", experience='" + experience + '\'' +
                ", info='" + info + '\'' +
                ", recommend=" + recommend +
                ", wechat=" + wechat +
                ", registered=" + registered +
                ", job_type='" + job_type + '\'' +
                ", job_money='" + job_money + '\'' +
                ", age='" + age + '\'' +
                ", wechat_title='" + wechat_title + '\'' +
                ", wechat_url='" + wechat_url + '\'' +
                '}';
    }

    /**
     * Wrapper around a list of recommendations; its field is package-private and has no accessor.
     */
    public static class RecommendList {
        ArrayList<HomeRecommend> recommend;
    }
}
