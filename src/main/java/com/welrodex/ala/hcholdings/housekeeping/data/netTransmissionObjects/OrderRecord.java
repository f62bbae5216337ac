/*
 * Holds one order record: an id, an order type code and its display name, the order number, and
 * money, remark and time, which are all kept as strings.
 */
package com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects;

public class OrderRecord {
    private int id;
    private int order_type;
    private String order_type_name;
    private String order_no;
    private String money;
    private String remark;
    private String add_time;

    public int getId() {
        return id;
    }

    public int getOrder_type() {

        return order_type;
    }

    public String getOrder_no() {
        return order_no;
    }

    public String getMoney() {
        return money;
    }

    public String getRemark() {
        return remark;
    }

    public String getAdd_time() {
        return add_time;
    }

    public String getOrder_type_name() {
        return order_type_name;
    }

    @Override
    public String toString() {
        // Returns only order_type_name, so the result is itself null when that field is null,
        // rather than the text "null".
        return order_type_name;
    }
}
