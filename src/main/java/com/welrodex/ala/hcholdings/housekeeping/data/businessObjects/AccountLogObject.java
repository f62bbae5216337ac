/*
 * One account ledger entry whose money, type and time are kept as strings; three getters parse the
 * id fields into ints on each call rather than storing ints.
 */
package com.welrodex.ala.hcholdings.housekeeping.data.businessObjects;

public class AccountLogObject {
    private String order_id;
    private String order_type;
    private String parent_id;
    private String pay_no;

    private String affect_money;
    private String account_money;
    private String type;
    private String add_time;

    /**
     * Sets only the amount, type and time; order_id, order_type, parent_id, pay_no and
     * account_money stay null.
     */
    public AccountLogObject (String affect_money, String type, String add_time) {
        this.affect_money = affect_money;
        this.type = type;
        this.add_time = add_time;
    }

    public String getAccount_money() {
        return account_money;
    }

    @Override
    public String toString() {
        // Joins amount, type and time with "--", e.g. "5.00", "2" and "100" give "5.00--2--100".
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

    public String getPay_no() {
        return pay_no;
    }

    public String getOrder_id() {
        return order_id;
    }

    /**
     * Integer.parseInt throws NumberFormatException when order_id is null or not a decimal
     * integer, e.g. "12" gives 12 but "12a" throws; getOrder_type and getParent_id behave the same
     * way on their fields.
     */
    public int getOrder_id_int(){
        return Integer.parseInt(order_id);
    }

    public int getOrder_type() {
        return Integer.parseInt(order_type);
    }

    public int getParent_id() {
        return Integer.parseInt(parent_id);
    }

}
