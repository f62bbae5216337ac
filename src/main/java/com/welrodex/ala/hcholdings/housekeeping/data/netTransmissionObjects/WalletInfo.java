/*
 * Holds wallet fields: mobile, balance, cover image, coupon count, AccountLogObject entries and a
 * pay-password flag.
 */
package com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects;

import com.welrodex.ala.hcholdings.housekeeping.data.businessObjects.AccountLogObject;

import java.util.ArrayList;

public class WalletInfo {
    String mobile;
    double avaliable_money;
    String cover_image;
    int coupon_count;
    ArrayList<AccountLogObject> money_log;
    boolean pay_passwd;

    public WalletInfo() {
    }

    public String getMobile() {
        return mobile;
    }

    public double getAvaliable_money() {
        return avaliable_money;
    }
    public String getAvaliable_money_Str(){
        // Formats the balance with two decimals in the default locale, e.g. 12.5 gives "12.50".
        return String.format("%.2f",avaliable_money);

    }

    public String getCover_image() {
        return cover_image;
    }

    public int getCoupon_count() {
        return coupon_count;
    }

    public ArrayList<AccountLogObject> getMoney_log() {
        return money_log;
    }

    /**
     * Returns pay_passwd; this is the only getter for that flag here.
     */
    public boolean hasPwyPwd() {
        return pay_passwd;
    }

    @Override
    public String toString() {
        // Leaves out money_log and pay_passwd and ends with a trailing "--", e.g.
        // "m--img--12.5--3--".
        return mobile+"--"+cover_image+"--"+avaliable_money+"--"+coupon_count+"--";
    }
}
