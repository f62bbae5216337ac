/*
 * Plain holder for a coupon's id, amount, source, validity period and usability text, with
 * getters, setters and a readable toString.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.discount_activity;

public class CouponBean {
    private int id;
    private String money; //优惠金额
    private String from;//优惠券来源
    private String time;//有效期
    /**
     * Held as text rather than a boolean, so its values are whatever string the caller passes in.
     */
    private String isUsed;//是否可用

    public CouponBean(int id, String money, String from, String time, String isUsed) {
        this.id = id;
        this.money = money;
        this.from = from;
        this.time = time;
        this.isUsed = isUsed;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getIsUsed() {
        return isUsed;
    }

    public void setIsUsed(String isUsed) {
        this.isUsed = isUsed;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    /**
     * Each String field is quoted, so an empty value ('') and a null value ('null') look different
     * in logs.
     */
    @Override
    public String toString() {
        return "CouponBean{" +
                "id=" + id +
                ", money='" + money + '\'' +
                ", from='" + from + '\'' +
                ", time='" + time + '\'' +
                ", isUsed='" + isUsed + '\'' +
                '}';
    }
}
