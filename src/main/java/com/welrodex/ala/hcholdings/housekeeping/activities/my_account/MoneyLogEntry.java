/*
 * One money log row: amount, type and time, plus a payment number and order id that the
 * constructor does not set.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.my_account;

public class MoneyLogEntry {
    private String affect_money;
    private String type;
    private String add_time;

    /**
     * pay_no and order_id stay null for entries built with this constructor.
     */
    private String pay_no;
    private String order_id;

    public MoneyLogEntry(String affect_money, String type, String add_time) {
        this.affect_money = affect_money;
        this.type = type;
        this.add_time = add_time;
    }

    @Override
    public String toString() {
        // Joins the three constructor fields with "--", so "a", "b", "c" gives "a--b--c".
        return affect_money + "--" + type + "--" + add_time;
    }

    public String getAffected_money() {
        return affect_money;
    }

    public String getType() {
        return type;
    }

    public String getAdd_time() {
        return add_time;
    }

    public String getPay_no(){
        return pay_no;
    }

    public String getOrder_id(){
        return order_id;
    }
}
