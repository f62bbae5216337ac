package com.model;

import java.io.Serializable;

/**
 * A coupon of the user's (coupon/index), a row of the coupon lists and the pick handed back to
 * the pay screen as coupon_key (also named com.model.Coupon).
 */
public class CouponInfo implements Serializable {
    private String id;
    private float money;
    private String nickname;
    private String status_text;
    private int status;
    private int end_time;
    private String limit_money;
    private String use_type;

    public String getId() {
        return id;
    }

    public float getMoney() {
        return money;
    }

    public String getNickname() {
        return nickname;
    }

    public String getStatus_text() {
        return status_text;
    }

    /**
     * 2 usable, 3 used, 4 expired.
     */
    public int getStatus() {
        return status;
    }

    public int getEnd_time() {
        return end_time;
    }

    public String getLimit_money() {
        return limit_money;
    }

    public String getUse_type() {
        return use_type;
    }
}
