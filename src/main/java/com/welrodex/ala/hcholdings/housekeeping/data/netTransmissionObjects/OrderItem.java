/*
 * Represents one row of an order list: ids, order number, type code and name, money and prices,
 * status, creation time and its text form, company and cover image, and parent and single ids. The
 * static part maps service labels to order type codes: converType turns a label into its numeric
 * code, and resetStaffTag picks a TextView background drawable from the same labels. Type codes
 * run from 1 to 10, but there are only seven labels, so converType never returns codes 8, 9 or 10.
 */
package com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects;

import android.widget.TextView;

import com.welrodex.ala.hcholdings.housekeeping.R;

import java.io.Serializable;

public class OrderItem implements Serializable{
    public static final int MOVE_HOUSE_ORDER_TYPE = 1;
    public static final int CLOCK_WORKER_ORDER_TYPE = 2;
    public static final int BAOMU_ORDER_TYPE = 3;
    public static final int YUESAO_ORDER_TYPE = 4;
    public static final int NURSE_ORDER_TYPE = 5;
    public static final int BABY_CARE_ORDER_TYPE = 6;
    public static final int SINGLE_ORDER_TYPE = 7;
    public static final int CLEAN_PRO_ORDER_TYPE = 8;
    public static final int NEW_HOUSE_ORDER_TYPE = 9;
    public static final int ARRANGE_ORDER_TYPE = 10;
    /**
     * These labels are compared by converType and resetStaffTag; input must match them exactly,
     * because a String switch uses equals.
     */
    public static final String YUE_SAO = "月嫂";
    public static final String ZHONG_DIAN_GONG = "保洁";
    public static final String BAO_MU = "保姆";
    public static final String HU_GONG = "护理";
    public static final String BAN_JIA = "搬家";
    public static final String BABY_CARE = "育婴师";
    public static final String SINGLE = "单品服务";

    private int id;
    private String order_no;
    private int order_type;
    private String order_type_name;
    private String money;
    private int status;
    private String status_name;
    private int add_time;
    private String cover_image;
    private String company_name;
    private String service_price;
    private String price;
    private int parent_id;

    public String getAdd_time_text() {
        return add_time_text;
    }

    /**
     * Only YUE_SAO gets the red background; BABY_CARE and every other label get the green one. The
     * TextView is changed in place, and a null type throws NullPointerException.
     */
    public static void resetStaffTag(String type, TextView serviceTag){
        switch (type){
            case YUE_SAO:
                serviceTag.setBackgroundResource(R.drawable.activity_favorites_item_corner_red_background);
                break;
            case BABY_CARE:
                serviceTag.setBackgroundResource(R.drawable.activity_favorites_item_corner_green_background);
                break;
            default:
                serviceTag.setBackgroundResource(R.drawable.activity_favorites_item_corner_green_background);
                break;
        }
    }

    public String getService_price() {
        return service_price;
    }

    /**
     * Declared among the methods; getAdd_time_text above returns it.
     */
    private String add_time_text;
    public String getPrice() {
        return price;
    }

    public String getCover_image() {
        return cover_image;
    }

    public String getCompany_name() {
        return company_name;
    }

    public String getMoney() {
        return money;
    }

    public int getParent_id() {
        return parent_id;
    }

    /**
     * Maps a label to its order type code, so BAO_MU gives 3 and HU_GONG gives 5. Every branch,
     * default included, assigns order, so the starting SINGLE_ORDER_TYPE is never returned for an
     * unknown label: such a label gives -111, and null throws NullPointerException.
     */
    public static final int converType(String type){

        int order = SINGLE_ORDER_TYPE;
        switch (type){
            case YUE_SAO:
                order = YUESAO_ORDER_TYPE;
                break;
            case ZHONG_DIAN_GONG:
                order = CLOCK_WORKER_ORDER_TYPE;
                break;
            case BAO_MU:
                order = BAOMU_ORDER_TYPE;
                break;
            case HU_GONG:
                order = NURSE_ORDER_TYPE;
                break;
            case BAN_JIA:
                order = MOVE_HOUSE_ORDER_TYPE;
                break;
            case BABY_CARE:
                order = BABY_CARE_ORDER_TYPE;
                break;
            case SINGLE:
                order = SINGLE_ORDER_TYPE;
                break;
            default:
                order = -111;
        }
        return order;
    }

    @Override
    public String toString() {
        // Space-separated id, order number, type name and status name.
        return id + " " +  order_no + " " + order_type_name + " " + status_name;
    }


    public int getId() {
        return id;
    }

    public String getOrder_no() {
        return order_no;
    }

    public int getOrder_type() {
        return order_type;
    }

    public String getOrder_type_name() {
        return order_type_name;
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

    public int getSingle_id() {
        return single_id;
    }

    public void setSingle_id(int single_id) {
        this.single_id = single_id;
    }
    /**
     * The only field with a setter, so single_id can be changed after the item is built.
     */
    private int single_id;
}
