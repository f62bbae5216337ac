package com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts;

import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.OrderIdResponse;

/**
 * Order data holders, each paired with a submitter interface. Every submitter returns an
 * OrderIdResponse.
 */
public interface OrderContracts {

    /**
     * Status values for OrderBuilder. A new builder starts at ORDER_STATUS_ON until setStatus is
     * called.
     */
    public static final int ORDER_STATUS_ON = 1;
    public static final int ORDER_STATUS_OFF = 0;

    /**
     * Collects a new order's form values. Type, service, count, times, address and phone are fixed
     * at construction; status, remark and quantity can change afterwards.
     */
    class OrderBuilder {

        /**
         * These match the status values 1 and 0, but the constructor accepts any int for type
         * without checking it against them.
         */
        public static final int TYPE_ON = 1;
        public static final int TYPE_OFF = 0;

        private int type;
        private String serviceName;
        private int orderCount;
        private String startTime;
        private String endTime;

        private String address;
        private String phone;
        private String remark;

        /**
         * Strings are stored as given, so null values pass through unchecked.
         */
        public OrderBuilder(int type, String serviceName,
                            int orderCount, String startTime, String endTime, String address, String phone, String remark) {
            this.type = type;
            this.serviceName = serviceName;
            this.orderCount = orderCount;
            this.startTime = startTime;
            this.endTime = endTime;
            this.address = address;
            this.phone = phone;
            this.remark = remark;
        }

        private int status = ORDER_STATUS_ON;

        /**
         * true sets status to 1 and false sets it to 0. The builder keeps 1 if this is never
         * called.
         */
        public void setStatus(boolean disable_off_radio) {
            if (disable_off_radio) this.status = ORDER_STATUS_ON;
            else this.status = ORDER_STATUS_OFF;
        }

        public int getStatus() {
            return status;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        /**
         * Separate from orderCount. quantity is set only by setQuantity and stays 0 until then.
         */
        private int quantity;

        public void setQuantity(int quantity) {
            this.quantity = quantity;
        }

        public int getQuantity() {
            return quantity;
        }

        public int getType() {
            return type;
        }

        public String getServiceName() {
            return serviceName;
        }

        public int getOrderCount() {
            return orderCount;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getAddress() {
            return address;
        }

        public String getPhone() {
            return phone;
        }
    }

    /**
     * Details of one order. startTime is an int while endTime is a String, so the two cannot be
     * compared directly.
     */
    class OrderDetail {

        public static final int TYPE_ON = 1;
        public static final int TYPE_OFF = 0;
        private int unitPrice;
        private String serviceName;

        /**
         * Neither constructor sets this, so it is 0 until setOrderCount is called.
         */
        private int orderCount;

        private int startTime;
        private String endTime;
        private String remark;

        private String contact;
        private String contactPhone;
        private String address;
        private String phone;

        private String title;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * Joins contact and contactPhone with a hyphen: "A" and "555" give "A-555". After the
         * seven-argument constructor both are null, giving "null-null".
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
         * Only this form sets contact, contactPhone and phone. The seven-argument form leaves them
         * null.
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
     * OrderDetailSubmitter and OrderBuilderSubmitter take different order shapes but return the
     * same OrderIdResponse.
     */
    interface OrderDetailSubmitter {
        OrderIdResponse addOrder(OrderDetail orderDetail);
    }

    interface OrderBuilderSubmitter {
        OrderIdResponse addOrder(OrderBuilder orderBuilder);
    }

    /**
     * Summary of an order that already has an id and number. Only remark can change after
     * construction. The no-argument form leaves every string null and every number 0.
     */
    class OrderSummary {
        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        private int orderId;
        private String orderNo;
        private int status;
        private String createTime;
        private String payTime;
        private String finishTime;
        private String serviceName;
        private int count;
        private String address;
        private String remark;

        public int getOrderId() {
            return orderId;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public int getStatus() {
            return status;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getPayTime() {
            return payTime;
        }

        public String getFinishTime() {
            return finishTime;
        }

        public String getServiceName() {
            return serviceName;
        }

        public int getCount() {
            return count;
        }

        public String getAddress() {
            return address;
        }

        public OrderSummary() {
        }

        /**
         * Ten positional arguments with several adjacent Strings. createTime, payTime and
         * finishTime can be swapped without a compile error.
         */
        public OrderSummary(int orderId, String orderNo, int status,
                            String createTime, String payTime, String finishTime,
                            String serviceName, int count, String address, String remark) {
            this.orderId = orderId;
            this.orderNo = orderNo;
            this.status = status;
            this.createTime = createTime;
            this.payTime = payTime;
            this.finishTime = finishTime;
            this.serviceName = serviceName;
            this.count = count;
            this.address = address;
            this.remark = remark;
        }
    }

    interface OrderSummarySubmitter {
        OrderIdResponse addOrder(OrderSummary orderSummary);
    }

    /**
     * One line item of an order. price and quantity are whole ints.
     */
    class OrderItem2 {
        private int id;
        private String title;
        private String specification;
        private int quantity;
        private String unit;
        private int price;
        private String image;
        private int sortOrder;
        private String remark;

        public int getSortOrder() {
            return sortOrder;
        }

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getSpecification() {
            return specification;
        }

        public int getQuantity() {
            return quantity;
        }

        public String getUnit() {
            return unit;
        }

        public int getPrice() {
            return price;
        }

        public String getImage() {
            return image;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public OrderItem2(int id, String title, String specification, int quantity, String unit, int price, String image, int sortOrder, String remark) {
            this.id = id;
            this.title = title;
            this.specification = specification;
            this.quantity = quantity;
            this.unit = unit;
            this.price = price;
            this.image = image;
            this.sortOrder = sortOrder;
            this.remark = remark;
        }

        /**
         * Same as the nine-argument form but without id, which stays 0.
         */
        public OrderItem2(String title, String specification, int quantity, String unit, int price, String image, int sortOrder, String remark) {
            this.title = title;
            this.specification = specification;
            this.quantity = quantity;
            this.unit = unit;
            this.price = price;
            this.image = image;
            this.sortOrder = sortOrder;
            this.remark = remark;
        }
    }

    interface OrderItemSubmitter {
        OrderIdResponse addOrder(OrderItem2 orderItem);
    }


    class OrderPayload {
        private int payType;
        private int payStatus;
        private String payName;
        private String payNo;
        private String payTime;
        private String remark;
        private String extra;

        /**
         * This form leaves extra null.
         */
        public OrderPayload(int payType, int payStatus, String payName, String payNo, String payTime, String remark) {
            this.payType = payType;
            this.payStatus = payStatus;
            this.payName = payName;
            this.payNo = payNo;
            this.payTime = payTime;
            this.remark = remark;
        }

        /**
         * extra comes before remark here. Both are Strings, so swapping them still compiles.
         */
        public OrderPayload(int payType, int payStatus, String payName, String payNo, String payTime, String extra, String remark) {
            this.payType = payType;
            this.payStatus = payStatus;
            this.payName = payName;
            this.payNo = payNo;
            this.payTime = payTime;
            this.extra = extra;
            this.remark = remark;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getExtra() {
            return extra;
        }

        public int getPayType() {
            return payType;
        }

        public int getPayStatus() {
            return payStatus;
        }

        public String getPayNo() {
            return payNo;
        }

        public String getPayName() {
            return payName;
        }

        public String getPayTime() {
            return payTime;
        }

    }

    interface OrderPayloadSubmitter {
        OrderIdResponse addOrder(OrderPayload orderPayload);
    }
}
