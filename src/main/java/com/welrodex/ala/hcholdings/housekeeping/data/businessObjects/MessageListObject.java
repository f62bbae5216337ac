/*
 * Message summary: a total count, a list of message groups and two further counts named coupon and
 * sercard. Each MessageGroupObject carries a title, type code, count, cover image and one
 * MessageItemObject. Every field is package-private and read through getters only.
 */
package com.welrodex.ala.hcholdings.housekeeping.data.businessObjects;

import java.util.ArrayList;

/**
 * 消息分组类; also the card wallet's counts (usable coupons, service cards), as the other version
 * reads them (OrderCountInfo, CardCountInfo.Data).
 */

public class MessageListObject {
    /**
     * Plain codes 1 to 5 for comparing against a group's or an item's type; nothing in this class
     * reads them itself.
     */
    public static final int TYPE_1 = 1;
    public static final int TYPE_2 = 2;
    public static final int TYPE_3 = 3;
    public static final int TYPE_4 = 4;
    public static final int TYPE_5 = 5;

    int all_num;
    ArrayList<MessageGroupObject> message;
    int coupon;
    int sercard;

    public int getAll_num() {
        return all_num;
    }

    public ArrayList<MessageGroupObject> getMessage() {
        return message;
    }

    public int getCoupon() {
        return coupon;
    }

    public int getSercard() {
        return sercard;
    }

    /**
     * Inner class, so each instance needs an enclosing MessageListObject; its msg field holds a
     * single entry, not a list.
     */
    public class MessageGroupObject {
        String title;
        int type;
        int count;
        String cover_image;
        MessageItemObject msg;

        public String getTitle() {
            return title;
        }

        public int getType() {
            return type;
        }

        public int getCount() {
            return count;
        }

        public String getCover_image() {
            return cover_image;
        }

        public MessageItemObject getMsg() {
            return msg;
        }
    }

    /**
     * One message entry; status is a plain int code, and read_time and add_time are int fields
     * rather than formatted text.
     */
    public class MessageItemObject {
        int id;
        int type;
        String msg;
        int uid;
        int status;
        int read_time;
        int add_time;

        public int getId() {
            return id;
        }

        public int getType() {
            return type;
        }

        public String getMsg() {
            return msg;
        }

        public int getUid() {
            return uid;
        }

        public int getStatus() {
            return status;
        }

        public int getRead_time() {
            return read_time;
        }

        public int getAdd_time() {
            return add_time;
        }
    }
}
