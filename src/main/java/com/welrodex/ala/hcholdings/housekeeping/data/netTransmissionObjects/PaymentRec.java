/*
 * Records one payment or refund on an order, with its amounts, status code, payment method,
 * payment status text, remark, time and payment number. The constants give the two type values and
 * the four status codes, and findUnpaid picks the record still awaiting payment out of a list.
 */
package com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects;

import java.io.Serializable;
import java.util.List;

/**
 * Field	Info
 type	order_payment/order_refund
 status	0：待支付 1：交易中 2：已支付 3：已关闭
 */
public class PaymentRec implements Serializable {
    public static final String PAYMENT = "order_payment";
    public static final String REFUND = "order_refund";

    public static final int TO_BE_PAID = 0;
    public static final int PAYING = 1;
    public static final int PAID = 2;
    public static final int CLOSED = 3;
    private String true_money;
    private String coupon_money;
    private String type;
    private int id;
    private int order_id;
    private String money;
    private int status;
    private String pay_type;
    /**
     * pay_status is separate text beside the numeric status; findUnpaid looks only at status.
     */
    private String pay_status;
    private String remark;
    private int add_time;
    private String pay_no;

    /**
     * Returns the first record whose status is TO_BE_PAID (0); later unpaid records are ignored.
     * It returns null for an empty list or when every record is paying, paid or closed, and a null
     * list throws NullPointerException.
     */
    public static PaymentRec findUnpaid(List<PaymentRec> paymentRecs){
        for (PaymentRec paymentRec : paymentRecs) {
            if (paymentRec.getStatus() == TO_BE_PAID){
                return paymentRec;
            }
        }
        return null;
    }

    public String getTrue_money() {
        // A null value becomes "0.00", so this getter never returns null; getMoney has no such
        // default and can return null.
        return true_money == null? "0.00" : true_money;
    }

    public String getCoupon_money() {
        return coupon_money == null? "0.00" : coupon_money;
    }

    public String getType() {
        return type;
    }

    @Override
    public String toString() {
        return "" + id + " - "+ remark;
    }

    public String getPay_status() {
        return pay_status;
    }

    public int getId() {
        return id;
    }

    public int getOrder_id() {
        return order_id;
    }

    public int getAdd_time() {
        return add_time;
    }

    public String getMoney() {
        return money;
    }

    public int getStatus() {
        return status;
    }

    public String getRemark() {
        return remark;
    }

    public String getPay_no() {
        return pay_no;
    }
}
