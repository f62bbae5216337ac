package com.welrodex.ala.hcholdings.housekeeping.data.businessObjects;

import java.io.Serializable;
import java.util.ArrayList;

public class CheckAfterSaleObject implements Serializable {
    private AfterObject after;

    public AfterObject getAfter() {
        return after;
    }

    public ArrayList<LogObject> getLog() {
        return log;
    }

    public ArrayList<RefundObject> getRefund() {
        return refund;
    }

    private ArrayList<LogObject> log;
    private ArrayList<RefundObject> refund;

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

    public class LogObject implements Serializable {
        private int id;
        private String title;
        private String content;
        private String add_time;
        private String add_time_text;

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

    public class AfterObject implements Serializable {
        private int id;
        private String reason;
        private String content;
        private ArrayList<String> image;
        private int add_time;
        private int status;
        private String status_text;
        private String add_time_text;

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
