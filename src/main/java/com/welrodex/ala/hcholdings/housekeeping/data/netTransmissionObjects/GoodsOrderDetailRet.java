/*
 * Describes a goods order: a list of purchased items, freight and money totals, a from/end address
 * pair, an OrderSummary for the company, pay info and service options. GoodsOrderDetail is the
 * payload reached through getData, and GoodsItem and AddressPair are its parts. Unlike the other
 * detail payloads shown, these classes have setters, so a caller can build or change a detail
 * after it is received.
 */
package com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects;

import java.util.ArrayList;

public class GoodsOrderDetailRet extends BaseResult {


    public GoodsOrderDetail getData() {
        return data;
    }

    public GoodsOrderDetailRet(String code, boolean state, String msg) {
        super(code, state, msg);
    }

    /**
     * The constructor leaves this unset, so getData returns null until it is filled.
     */
    private GoodsOrderDetail data;


    public static class GoodsOrderDetail {
        private ArrayList<GoodsItem> goods_info;
        /**
         * freight and goods_money are Strings while sum_amount is an int, so adding them up needs
         * parsing first; nothing here checks that the text is numeric.
         */
        private String freight;
        private int sum_amount;
        private String goods_money;
        private AddressPair address;
        private OrderSummary company_info;
        private OrderInfo pay_info;
        private ArrayList<OptionItem> service_info;

        public ArrayList<GoodsItem> getGoods_info() {
            return goods_info;
        }

        /**
         * Stores the given list reference as is, so later changes to that list show through
         * getGoods_info.
         */
        public void setGoods_info(ArrayList<GoodsItem> goods_info) {
            this.goods_info = goods_info;
        }

        public String getFreight() {
            return freight;
        }

        public void setFreight(String freight) {
            this.freight = freight;
        }

        public int getSum_amount() {
            return sum_amount;
        }

        public void setSum_amount(int sum_amount) {
            this.sum_amount = sum_amount;
        }

        public void setAddress(AddressPair address) {
            this.address = address;
        }

        public String getGoods_money() {
            return goods_money;
        }

        public void setGoods_money(String goods_money) {
            this.goods_money = goods_money;
        }

        public void setCompany_info(OrderSummary company_info) {
            this.company_info = company_info;
        }

        public void setPay_info(OrderInfo pay_info) {
            this.pay_info = pay_info;
        }

        public void setService_info(ArrayList<OptionItem> service_info) {
            this.service_info = service_info;
        }

        public AddressPair getAddress() {
            return address;
        }

        public OrderSummary getCompany_info() {
            return company_info;
        }

        public OrderInfo getPay_info() {
            return pay_info;
        }

        /**
         * Returns the live list, so a caller's edits change this detail.
         */
        public ArrayList<OptionItem> getService_info() {
            return service_info;
        }

        /**
         * Public with no accessor, unlike the private fields above.
         */
        public int close_time;
    }

    /**
     * Holds one purchased item; its present_price and amount are text, not numbers.
     */
    public static class GoodsItem {
        private int goods_id;
        private String title;
        private String cover_image;
        private String desc;
        private String present_price;
        private String amount;

        public int getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(int goods_id) {
            this.goods_id = goods_id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getCover_image() {
            return cover_image;
        }

        public void setCover_image(String cover_image) {
            this.cover_image = cover_image;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getPresent_price() {
            return present_price;
        }

        public void setPresent_price(String present_price) {
            this.present_price = present_price;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }
    }


    /**
     * Has the same two AddressResult fields as AddressOrderDetailRet.AddressPairInfo, but it is a
     * separate type, so a value of one cannot be assigned to the other.
     */
    public static class AddressPair {
        public AddressResult from_address;
        public AddressResult end_address;
    }
}
