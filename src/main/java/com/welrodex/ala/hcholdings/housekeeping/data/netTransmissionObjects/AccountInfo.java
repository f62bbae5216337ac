/*
 * Holds an account's mobile, balance, cover image, coupon count, money log entries, pay-password
 * flag, invite and hotline strings, and formats some of them for display.
 */
package com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects;

import com.welrodex.ala.hcholdings.housekeeping.activities.my_account.MoneyLogEntry;

import java.util.ArrayList;

public class AccountInfo {
    String mobile;
    double avaliable_money;
    String cover_image;
    int coupon_count;
    ArrayList<MoneyLogEntry> money_log;
    boolean pay_passwd;
    String invite;
    String hotline;

    public AccountInfo() {
    }

    public String getInvite() {
        return invite;
    }

    public void setInvite(String invite) {
        this.invite = invite;
    }

    public boolean isPay_passwd() {
        return pay_passwd;
    }


    public String getHotline() {
        return hotline;
    }

    public String getMobile() {
        return mobile;
    }

    public double getAvaliable_money() {
        return avaliable_money;
    }

    public String getAvaliable_money_Str() {
        // Formats the balance with two decimals in the default locale; for example 12.5 gives
        // "12.50" and 7 gives "7.00".
        return String.format("%.2f", avaliable_money);

    }

    public String getCover_image() {
        return cover_image;
    }

    public int getCoupon_count() {
        return coupon_count;
    }

    public ArrayList<MoneyLogEntry> getMoney_log() {
        return money_log;
    }

    /**
     * Returns the same pay_passwd flag as isPay_passwd, so either call gives the same answer.
     */
    public boolean hasPwyPwd() {
        return pay_passwd;
    }

    @Override
    public String toString() {
        // Leaves out money_log, pay_passwd, invite and hotline, and ends with a trailing "--"; a
        // null string prints as "null".
        return mobile + "--" + cover_image + "--" + avaliable_money + "--" + coupon_count + "--";
    }
}
