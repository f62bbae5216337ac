/*
 * Groups an after-sale record with its selectable reasons, order info rows, progress log and
 * refund rows. The record and all four lists are read only through getters, and nothing in the
 * outer class sets them. RefundObject is the row type for both info and refund, each row a title,
 * content and colour string. LogObject is the only nested type with a constructor and the only
 * static one, so log entries can be built without an outer instance, while RefundObject and
 * AfterObject are inner classes that need an enclosing CheckAfterSaleObject.
 */
package com.welrodex.ala.hcholdings.housekeeping.data.businessObjects;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * An after-sale (after/index), also as the other version reads it (its AfterSaleInfo and
 * AfterSaleBean): with the reasons to choose from and rows about the order (info) as after/reason
 * gives them.
 */
public class CheckAfterSaleObject implements Serializable {
    private AfterObject after;
    private List<String> reason;
    private ArrayList<RefundObject> info;

    public List<String> getReason() {
        return reason;
    }

    public ArrayList<RefundObject> getInfo() {
        return info;
    }

    public AfterObject getAfter() {
        return after;
    }

    public ArrayList<LogObject> getLog() {
        return log;
    }

    public ArrayList<RefundObject> getRefund() {
        return refund;
    }

    /**
     * Declared after the getters that read them; field order has no effect on that in Java.
     */
    private ArrayList<LogObject> log;
    private ArrayList<RefundObject> refund;

    /**
     * One row type shared by the info list and the refund list.
     */
    public class RefundObject implements Serializable {
        private String title;
        private String content;
        private String color;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getColor() {
            return color;
        }
    }

    public static class LogObject implements Serializable {
        private int id;
        private String title;
        private String content;
        private String add_time;
        private String add_time_text;

        /**
         * Takes the time as a long and stores its decimal text, e.g. 42 becomes "42"; id is not
         * set here and stays 0.
         */
        public LogObject(String title, String content, long addTime, String addTimeText) {
            this.title = title;
            this.content = content;
            this.add_time = String.valueOf(addTime);
            this.add_time_text = addTimeText;
        }

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getAdd_time() {
            return add_time;
        }

        public String getAdd_time_text() {
            return add_time_text;
        }
    }

    /**
     * The after-sale record itself: reason, description, image list, a status code with its text,
     * order image, title, amount as text and the order's own status code; add_time is an int, and
     * add_time_text is a separate string beside it.
     */
    public class AfterObject implements Serializable {
        private int id;
        private String reason;
        private String content;
        private ArrayList<String> image;
        private int add_time;
        private int status;
        private String status_text;
        private String add_time_text;
        private String order_image;
        private String title;
        private String money;
        private int order_status;
        private String log_content;

        public String getOrder_image() {
            return order_image;
        }

        public String getTitle() {
            return title;
        }

        public String getMoney() {
            return money;
        }

        public int getOrder_status() {
            return order_status;
        }

        public String getLog_content() {
            return log_content;
        }

        public int getId() {
            return id;
        }

        public String getReason() {
            return reason;
        }

        public String getContent() {
            return content;
        }

        public ArrayList<String> getImage() {
            return image;
        }

        public int getAdd_time() {
            return add_time;
        }

        public int getStatus() {
            return status;
        }

        public String getStatus_text() {
            return status_text;
        }

        public String getAdd_time_text() {
            return add_time_text;
        }
    }
}
