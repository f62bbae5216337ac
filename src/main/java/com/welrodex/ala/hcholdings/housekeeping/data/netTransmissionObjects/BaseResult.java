/*
 * Base type for parsed network responses: each one carries a status code, a success flag and a
 * message, and subclasses add a data payload. Shared failure instances are built from the code and
 * message constants, so a response can be tested by equality. Equality compares those three fields
 * and the exact class. CountedResult adds a count and a generic order-detail getter that
 * subclasses narrow. The other nested classes are plain field holders for order, staff and option
 * data.
 */
package com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects;

import com.google.common.base.Objects;

/**
 * description：网络请求返回结果的基类
 */
public class BaseResult {
    /**
     * Code that a successful response carries; the failure codes below use the same string form.
     */
    public static final String SUCCESS_CODE = "0000";
    public static final String FAILURE_TOKEN_FAILED = "token验证失败";
    public static final String FAILURE_CODE_WRONG_PWD = "9003";
    public static final String FAILURE_CODE_ALREADY = "9002";
    public static final String FAILURE_CODE_NOMORE = "9001";
    public static final String FAILURE_CODE_CONNECTION_FAILED = "0001";
    public static final String FAILURE_CODE_TOKEN_FAILED = "0004";
    public static final String FAILURE_MSG_WRONG_PWD = "支付密码有误";
    public static final String FAILURE_MSG_ALLREADY_INREPO = "该服务人员已被收藏";
    public static final String FAILURE_MSG_NODAT = "暂无数据";
    public static final String FAILURE_MSG_NOMORE = "暂无订单记录";
    public static final String FAILURE_MSG_NOMORE_COMENTS = "暂无评价记录";
    public static final String FAILURE_MSG_NOSERVER = "暂无符合的服务人员";
    public static final String FAILURE_MSG_NO_STAFFREPO = "暂无收藏";
    public static final String FAILURE_MSG_CONNECTION_FAILED = "连接失败";

    /**
     * Five shared failures reuse FAILURE_CODE_NOMORE and differ only in msg, so equals tells them
     * apart by message alone: NO_MORE_ORDERS.equals(NO_MORE_COMENTS) is false.
     */
    public static final BaseResult NO_MORE_ORDERS = new BaseResult(FAILURE_CODE_NOMORE, false, FAILURE_MSG_NOMORE);
    public static final BaseResult NO_MORE_COMENTS = new BaseResult(FAILURE_CODE_NOMORE, false, FAILURE_MSG_NOMORE_COMENTS);
    public static final BaseResult NO_MORE_PAY_RECORDS = new BaseResult(FAILURE_CODE_NOMORE, false, FAILURE_MSG_NODAT);
    public static final BaseResult NO_SERVER = new BaseResult(FAILURE_CODE_NOMORE, false, FAILURE_MSG_NOSERVER);
    public static final BaseResult NO_STAFF_REPO = new BaseResult(FAILURE_CODE_NOMORE, false, FAILURE_MSG_NO_STAFFREPO);

    public static final BaseResult STAFF_ALREADY_IN_REPO = new BaseResult(FAILURE_CODE_ALREADY, false, FAILURE_MSG_ALLREADY_INREPO);
    public static final BaseResult CONNECTION_FAILED = new BaseResult(FAILURE_CODE_CONNECTION_FAILED, false, FAILURE_MSG_CONNECTION_FAILED);
    public static final BaseResult TOKEN_FAILED = new BaseResult(FAILURE_CODE_TOKEN_FAILED, false, FAILURE_TOKEN_FAILED);
    public static final BaseResult WRONG_PAY_PWD = new BaseResult(FAILURE_CODE_WRONG_PWD, false, FAILURE_MSG_WRONG_PWD);

    /**
     * These fields have no setters; the constructor is the only place in this class that assigns
     * them.
     */
    private String code;
    private boolean result;
    private String msg;

    public String getCode() {
        return code;
    }

    public boolean isResult() {
        return result;
    }

    public String getMsg() {
        return msg;
    }

    public BaseResult(String code, boolean result, String msg) {
        this.code = code;
        this.result = result;
        this.msg = msg;
    }

    @Override
    public String toString() {
        return "code:" + code + "  result:" + result + "  msg:" + msg;
    }

    /**
     * Copies the three base fields into a plain BaseResult and drops any subclass data. Because
     * equals requires the same class, a subclass response must go through this copy before it can
     * match a shared constant such as TOKEN_FAILED.
     */
    public BaseResult getBaseObject() {
        return new BaseResult(code, result, msg);
    }

    /**
     * hashCode are implemented with the Objects.hashCode that uses all the fields.
     *
     * @return the hash code used to identify this object.
     */
    @Override
    public int hashCode() {
        // Hashes the same three fields that equals compares, so equal results hash alike; fields
        // declared in subclasses are left out.
        return Objects.hashCode(code, result, msg);
    }

    /**
     * equals are implemented with the Objects.equal that compares all the fields.
     *
     * @param o the other object to be compared with.
     * @return true if two objects have the same field values, false otherwise.
     */
    @Override
    public boolean equals(Object o) {
        boolean flag = false;

        if (o != null) {
            // Checks for the exact class, not instanceof, so a ListResult never equals a
            // BaseResult that has the same code, result and msg.
            if (getClass() == o.getClass()) {
                BaseResult baseResult = (BaseResult) o;
                // Objects.equal is null-safe, so two null codes or two null messages compare as
                // equal; result is boxed for the call.
                flag = Objects.equal(code, baseResult.code) &&
                        Objects.equal(result, baseResult.result) &&
                        Objects.equal(msg, baseResult.msg);
            }
        }

        return flag;
    }

    /**
     * Adds a count to the base fields; the three-argument constructor leaves bj_count at 0.
     * Subclasses override getData and return a concrete OrderDetailBaseObject type.
     */
    public abstract static class CountedResult extends BaseResult {

        private int bj_count;

        public int getBj_count() {
            return bj_count;
        }

        public CountedResult(String code, boolean result, String msg) {
            super(code, result, msg);
        }

        public CountedResult(String code, boolean result, String msg, int bj_count) {
            super(code, result, msg);
            this.bj_count = bj_count;
        }

        @Override
        public String toString() {
            return super.toString() + "  bj_count:" + bj_count;
        }

        /**
         * The caller picks T at the call site. If the caller asks for a different detail type than
         * the subclass holds, the code fails with ClassCastException at the assignment, not inside
         * this method.
         */
        abstract public <T extends OrderDetailBaseObject> T getData();
    }

    /**
     * Result that carries a count and the base detail type. data is package-private, and neither
     * constructor assigns it, so a constructed instance returns null from getData.
     */
    public static class OrderDetailResult extends CountedResult{

        OrderDetailBaseObject data;

        public OrderDetailResult(String code, boolean result, String msg) {
            super(code, result, msg);
        }

        public OrderDetailResult(String code, boolean result, String msg, int bj_count) {
            super(code, result, msg, bj_count);
        }

        @Override
        public OrderDetailBaseObject getData() {
            return data;
        }

    }

    /**
     * Order record whose public fields also have getters. Money amounts are kept as strings; ids,
     * type, status and add_time are kept as ints.
     */
    public static class OrderInfo{
        public static int NO_PARENT_ID = 0;
        public int single_id;
        public String pay_no;
        public String money;
        public String true_money;
        public int order_id;
        public int order_type;
        public int coupon_count;
        public String coupon_money;
        public int parent_id;
        public String order_no;
        public int status;
        public String status_name;
        public int add_time;

        public int getSingle_id() {
            return single_id;
        }

        public String getPay_no() {
            return pay_no;
        }

        public String getMoney() {
            return money;
        }

        public String getTrue_money() {
            return true_money;
        }

        public int getOrder_type() {
            return order_type;
        }

        public int getOrder_id() {
            return order_id;
        }

        public int getCoupon_count() {
            return coupon_count;
        }

        public String getCoupon_money() {
            return coupon_money;
        }

        public int getParent_id() {
            return parent_id;
        }

        public String getOrder_no() {
            return order_no;
        }

        public int getStatus() {
            return status;
        }

        public String getStatus_name() {
            return status_name;
        }

        public int getAdd_time() {
            return add_time;
        }
    }

    /**
     * Display summary whose fields are all strings.
     */
    public static class OrderSummary {
        public String company_name;
        public String order_type_name;
        public String service_price;
        public String info_status;
        public String cover_image;
    }


    /**
     * Repeats OrderSummary's five fields by declaring them again, not through inheritance, then
     * adds staff and job fields. The two types cannot be assigned to each other.
     */
    public static class StaffSummary {
        public String company_name;
        public String order_type_name;
        public String service_price;
        public String info_status;
        public String cover_image;
        public String interview;
        public String age;
        public String staff_name;
        public String staff_des;
        public String cover_image_staff;
        public String job_type;
        public String job_money;
    }

    public static class OptionItem {
        public String title;
        public String value;
    }

    /**
     * Like OrderSummary, but with clean_hours in place of info_status; it is a separate type with
     * no common parent other than Object.
     */
    public static class CleanOrderSummary {
        public String company_name;
        public String order_type_name;
        public String service_price;
        public String clean_hours;
        public String cover_image;
    }
}
