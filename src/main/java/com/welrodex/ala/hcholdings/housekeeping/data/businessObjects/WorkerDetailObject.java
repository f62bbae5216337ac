/*
 * Worker detail page data: a basic profile, a tag list, title/value content rows, a comment
 * summary and a hotline string. Every field is package-private and read only through getters. The
 * three nested types are inner classes, so each needs an enclosing WorkerDetailObject. toString
 * chains into the nested types' own toString to produce a one-line dump.
 */
package com.welrodex.ala.hcholdings.housekeeping.data.businessObjects;

import java.io.Serializable;
import java.util.ArrayList;

public class WorkerDetailObject implements Serializable {

    WorkerDetailBasicObject basic;
    ArrayList<String> tags;
    ArrayList<WorkerContentItemObject> content;
    WorkerDetailCommentObject comment;
    String hotline;

    public WorkerDetailBasicObject getBasic() {
        return basic;
    }

    public ArrayList<String> getTags() {
        return tags;
    }

    public ArrayList<WorkerContentItemObject> getContent() {
        return content;
    }

    public WorkerDetailCommentObject getComment() {
        return comment;
    }

    public String getHotline() {
        return hotline;
    }

    @Override
    public String toString() {
        // Nested objects print through their own toString, and each list prints its elements'
        // toString inside brackets.
        return "WorkerDetailObject{" +
                "basic=" + basic +
                ", tags=" + tags +
                ", content=" + content +
                ", comment=" + comment +
                ", hotline='" + hotline + '\'' +
                '}';
    }

    /**
     * Core worker profile: wage is a double and id is a string; recommend, wechat, registered and
     * collect are int codes, with collect_id and wechat_title alongside them.
     */
    public class WorkerDetailBasicObject implements Serializable {
        String id;
        String name;
        String cover_image;
        double wage;
        String service;
        int recommend;
        int wechat;
        String wechat_url;
        int registered;
        int collect;
        int collect_id;
        String wechat_title;

        public String getWechat_title() {
            return wechat_title;
        }

        public int getCollect_id() {
            return collect_id;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public double getWage() {
            return wage;
        }

        public String getCover_image() {
            return cover_image;
        }

        public String getService() {
            return service;
        }

        public int getRecommend() {
            return recommend;
        }

        public int getWechat() {
            return wechat;
        }

        public String getWechat_url() {
            return wechat_url;
        }

        public int getRegistered() {
            return registered;
        }

        public int getCollect() {
            return collect;
        }

        @Override
        public String toString() {
            // Leaves out wechat_title and collect_id.
            return "WorkerDetailBasicObject{" +
                    "id='" + id + '\'' +
                    ", name='" + name + '\'' +
                    ", cover_image='" + cover_image + '\'' +
                    ", wage=" + wage +
                    ", service='" + service + '\'' +
                    ", recommend=" + recommend +
                    ", wechat=" + wechat +
                    ", wechat_url='" + wechat_url + '\'' +
                    ", registered=" + registered +
                    ", collect=" + collect +
                    '}';
        }
    }

    /**
     * One title/value row of the content list.
     */
    public class WorkerContentItemObject implements Serializable {
        String title;
        String value;

        public String getTitle() {
            return title;
        }

        public String getValue() {
            return value;
        }

        @Override
        public String toString() {
            // Prints under the label "WorkerContentBasicObject", e.g. title "Age" and value "30"
            // give "WorkerContentBasicObject{title='Age', value='30'}".
            return "WorkerContentBasicObject{" +
                    "title='" + title + '\'' +
                    ", value='" + value + '\'' +
                    '}';
        }
    }

    /**
     * Holds only the comment count.
     */
    public class WorkerDetailCommentObject implements Serializable {
        int count;

        public int getCount() {
            return count;
        }

        @Override
        public String toString() {
            return "WorkerDetailCommentObject{" +
                    "count=" + count +
                    '}';
        }
    }

}
