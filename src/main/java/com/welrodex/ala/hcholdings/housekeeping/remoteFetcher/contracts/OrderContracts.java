/*
 * Groups the forms an order can take before it is submitted. There are five value classes
 * (OrderBuilder, OrderDetail, OrderSummary, OrderItem2, OrderPayload), each paired with a
 * submitter interface whose addOrder takes that class and returns an OrderIdResponse. A caller
 * fills one value object through its constructor, adjusts the few fields that have setters, and
 * hands it to the matching submitter. No constructor validates its arguments: ids, ints and
 * amounts kept as strings are stored as given. The outer ORDER_STATUS constants are the only
 * values OrderBuilder's interview field can hold.
 */
package com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts;

import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.OrderIdResponse;

public interface OrderContracts {

    /**
     * Both values feed OrderBuilder.interview: the field initializer uses ORDER_STATUS_ON, and
     * setStatus chooses between the two.
     */
    public static final int ORDER_STATUS_ON = 1;
    public static final int ORDER_STATUS_OFF = 0;

    /**
     * Holds an order assembled from eight constructor arguments, of which only device has a
     * setter. interview and inHome are extra fields that start at 1 and 0.
     */
    class OrderBuilder {

        /**
         * These match the interview values 1 and 0, but the constructor accepts any int for orderType
         * without checking it against them.
         */
        public static final int TYPE_ON = 1;
        public static final int TYPE_OFF = 0;

        /**
         * These fields are private and read through the getters below. money is kept as text and
         * is never parsed here.
         */
        private int orderType;
        private String addressId;
        private int subTime;
        private String money;
        private String remark;

        private String demand;
        private String chosenStaff;
        private String device;

        /**
         * Arguments are stored in their declared order. remark, demand, chosenStaff and device are
         * adjacent Strings, so a swap among them compiles and puts a value in the wrong field.
         */
        public OrderBuilder(int orderType, String addressId,
                            int subTime, String money, String remark, String demand, String chosenStaff, String device) {
            this.orderType = orderType;
            this.addressId = addressId;
            this.subTime = subTime;
            this.money = money;
            this.remark = remark;
            this.demand = demand;
            this.chosenStaff = chosenStaff;
            this.device = device;
        }

        /**
         * This initializer is declared after the constructor but runs before the constructor body,
         * so interview is 1 on every new builder.
         */
        private int interview = ORDER_STATUS_ON;

        /**
         * true sets interview to 1 and false sets it to 0. The builder keeps 1 if this is never
         * called.
         */
        public void setStatus(boolean disable_off_radio) {
            if (disable_off_radio) this.interview = ORDER_STATUS_ON;
            else this.interview = ORDER_STATUS_OFF;
        }

        /**
         * Only the initializer and setStatus assign interview, so this returns 1 or 0 and nothing
         * else.
         */
        public int getInterview() {
            return interview;
        }

        public String getDevice() {
            return device;
        }

        /**
         * Replaces the device passed to the constructor. A null argument is stored as given.
         */
        public void setDevice(String device) {
            this.device = device;
        }

        /**
         * Separate from subTime. inHome is set only by setInHome and stays 0 until then.
         */
        private int inHome;

        /**
         * Takes any int without a range check.
         */
        public void setInHome(int inHome) {
            this.inHome = inHome;
        }

        public int getInHome() {
            return inHome;
        }

        public int getOrderType() {
            return orderType;
        }

        public String getAddressId() {
            return addressId;
        }

        public int getSubTime() {
            return subTime;
        }

        public String getMoney() {
            return money;
        }

        public String getRemark() {
            return remark;
        }

        public String getDemand() {
            return demand;
        }

        public String getChosenStaff() {
            return chosenStaff;
        }
    }

    /**
     * A detailed order record with price, service, time span and contact fields. orderCount is the
     * only field that neither constructor sets.
     */
    class OrderDetail {

        /**
         * Hold 1 and 0, matching ORDER_STATUS_ON and ORDER_STATUS_OFF.
         */
        public static final int TYPE_ON = 1;
        public static final int TYPE_OFF = 0;
        /**
         * unitPrice is an int, unlike the String money fields of the other order classes.
         */
        private int unitPrice;
        private String serviceName;

        /**
         * Starts at 0 and changes only through setOrderCount.
         */
        private int orderCount;

        /**
         * startTime is an int while endTime is a String, so the two ends of the span need
         * different handling.
         */
        private int startTime;
        private String endTime;
        private String remark;

        /**
         * contact and contactPhone have no getters and are read only by getAddressLine.
         */
        private String contact;
        private String contactPhone;
        private String address;
        /**
         * Set only by the deprecated constructor, so it is null when the seven-argument form is
         * used.
         */
        private String phone;

        /**
         * Apart from orderCount, this is the only field with a setter.
         */
        private String title;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * Joins contact and contactPhone with a hyphen, so "Desk" and "100" give "Desk-100". Java
         * string concatenation prints null as "null", so after the seven-argument constructor this
         * returns "null-null".
         */
        public String getAddressLine() {
            return contact + "-"+contactPhone;
        }
        public void setOrderCount(int orderCount) {
            this.orderCount = orderCount;
        }

        public int getOrderCount() {
            return orderCount;
        }

        public int getUnitPrice() {
            return unitPrice;
        }

        public String getServiceName() {
            return serviceName;
        }

        public int getStartTime() {
            return startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getRemark() {
            return remark;
        }

        public String getAddress() {
            return address;
        }

        public String getPhone() {
            return phone;
        }

        /**
         * Sets every field except orderCount, including contact, contactPhone and phone.
         */
        @Deprecated
        public OrderDetail(int unitPrice, String serviceName,
                           int startTime, String endTime, String remark,
                           String contact, String contactPhone, String address, String phone, String title) {
            this.unitPrice = unitPrice;
            this.serviceName = serviceName;
            this.startTime = startTime;
            this.endTime = endTime;
            this.remark = remark;
            this.contact = contact;
            this.contactPhone = contactPhone;
            this.address = address;
            this.phone = phone;
            this.title = title;
        }

        /**
         * Leaves contact, contactPhone and phone null and orderCount at 0. The other seven fields
         * take the arguments in order.
         */
        public OrderDetail(int unitPrice, String serviceName,
                           int startTime, String endTime, String remark,
                           String address, String title) {
            this.unitPrice = unitPrice;
            this.serviceName = serviceName;
            this.startTime = startTime;
            this.endTime = endTime;
            this.remark = remark;
            this.address = address;
            this.title = title;
        }
    }

    /**
     * Submitter for OrderDetail. The other submitters below have the same shape for their own
     * value class.
     */
    interface OrderDetailSubmitter {
        OrderIdResponse addOrder(OrderDetail orderDetail);
    }

    interface OrderBuilderSubmitter {
        OrderIdResponse addOrder(OrderBuilder orderBuilder);
    }

    /**
     * Order record with hospital and room details. Every field has a getter, and channel is the
     * only one with a setter.
     */
    class OrderSummary {
        public String getChannel() {
            return channel;
        }

        public void setChannel(String channel) {
            this.channel = channel;
        }

        private int orderType;
        private String remark;
        private int hospital;
        private String room;
        private String realname;
        private String cellphone;
        private String serviceType;
        private int subTime;
        private String money;
        private String channel;

        public int getOrderType() {
            return orderType;
        }

        public String getRemark() {
            return remark;
        }

        public int getHospital() {
            return hospital;
        }

        public String getRoom() {
            return room;
        }

        public String getRealname() {
            return realname;
        }

        public String getCellphone() {
            return cellphone;
        }

        public String getServiceType() {
            return serviceType;
        }

        public int getSubTime() {
            return subTime;
        }

        public String getMoney() {
            return money;
        }

        /**
         * Leaves every field at its default, ints at 0 and Strings null. After that, only channel
         * can be changed.
         */
        public OrderSummary() {
        }

        /**
         * Ten positional arguments with several adjacent Strings. room, realname and
         * cellphone can be swapped without a compile error.
         */
        public OrderSummary(int orderType, String remark, int hospital,
                            String room, String realname, String cellphone,
                            String serviceType, int subTime, String money, String channel) {
            this.orderType = orderType;
            this.remark = remark;
            this.hospital = hospital;
            this.room = room;
            this.realname = realname;
            this.cellphone = cellphone;
            this.serviceType = serviceType;
            this.subTime = subTime;
            this.money = money;
            this.channel = channel;
        }
    }

    interface OrderSummarySubmitter {
        OrderIdResponse addOrder(OrderSummary orderSummary);
    }

    /**
     * Order record with a from-address id and an end-address id. channel is the only field with a
     * setter.
     */
    class OrderItem2 {
        private int carType;
        private String endAddressId;
        private String fromAddressId;
        /**
         * hasValuable and needFix are plain ints, and nothing here limits them to particular
         * values.
         */
        private int hasValuable;
        private String money;
        private int needFix;
        private String remark;
        private int subTime;
        private String channel;

        public int getSubTime() {
            return subTime;
        }

        public int getCarType() {
            return carType;
        }

        public String getEndAddressId() {
            return endAddressId;
        }

        public String getFromAddressId() {
            return fromAddressId;
        }

        public int getHasValuable() {
            return hasValuable;
        }

        public String getMoney() {
            return money;
        }

        public int getNeedFix() {
            return needFix;
        }

        public String getRemark() {
            return remark;
        }

        public String getChannel() {
            return channel;
        }

        public void setChannel(String channel) {
            this.channel = channel;
        }

        /**
         * endAddressId comes before fromAddressId. Both are Strings, so passing them in the other
         * order compiles and swaps the two ids.
         */
        public OrderItem2(int carType, String endAddressId, String fromAddressId, int hasValuable, String money, int needFix, String remark, int subTime, String channel) {
            this.carType = carType;
            this.endAddressId = endAddressId;
            this.fromAddressId = fromAddressId;
            this.hasValuable = hasValuable;
            this.money = money;
            this.needFix = needFix;
            this.remark = remark;
            this.subTime = subTime;
            this.channel = channel;
        }

        /**
         * Same as the nine-argument form but without carType, which stays 0.
         */
        public OrderItem2(String endAddressId, String fromAddressId, int hasValuable, String money, int needFix, String remark, int subTime, String channel) {
            this.endAddressId = endAddressId;
            this.fromAddressId = fromAddressId;
            this.hasValuable = hasValuable;
            this.money = money;
            this.needFix = needFix;
            this.remark = remark;
            this.subTime = subTime;
            this.channel = channel;
        }
    }

    interface OrderItemSubmitter {
        OrderIdResponse addOrder(OrderItem2 orderItem);
    }


    /**
     * Order record keyed by an int addressId, unlike the String addressId in OrderBuilder. channel
     * is the only field with a setter.
     */
    class OrderPayload {
        private int addressId;
        private int subTime;
        private String remark;
        private String money;
        /**
         * cleanHours is stored as text, like money.
         */
        private String cleanHours;
        private String channel;
        private String demand;

        /**
         * This form leaves demand null.
         */
        public OrderPayload(int addressId, int subTime, String remark, String money, String cleanHours, String channel) {
            this.addressId = addressId;
            this.subTime = subTime;
            this.remark = remark;
            this.money = money;
            this.cleanHours = cleanHours;
            this.channel = channel;
        }

        /**
         * demand comes before channel here. Both are Strings, so swapping them still compiles.
         */
        public OrderPayload(int addressId, int subTime, String remark, String money, String cleanHours, String demand, String channel) {
            this.addressId = addressId;
            this.subTime = subTime;
            this.remark = remark;
            this.money = money;
            this.cleanHours = cleanHours;
            this.demand = demand;
            this.channel = channel;
        }

        public String getChannel() {
            return channel;
        }

        public void setChannel(String channel) {
            this.channel = channel;
        }

        public String getDemand() {
            return demand;
        }

        public int getAddressId() {
            return addressId;
        }

        public int getSubTime() {
            return subTime;
        }

        public String getMoney() {
            return money;
        }

        public String getRemark() {
            return remark;
        }

        public String getCleanHours() {
            return cleanHours;
        }

    }

    interface OrderPayloadSubmitter {
        OrderIdResponse addOrder(OrderPayload orderPayload);
    }
}
