/*
 * Holds one comment record: ids and the date as ints, the score as a string and a list of image
 * URLs. Only order_type can be changed after construction.
 */
package com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects;

import java.util.ArrayList;

public class CommentItem {

    private int id;	//	评论ID
    private int uid;	//	用户ID
    private String username;	//	用户名
    private String score;	//	评分
    private String order_type;	//	订单类型
    private String comment;	//	内容
    private int add_time;	//	评论日期
    private String cover_image;	//	头像URL
    private ArrayList<String> image;	//	图片URL

    public String getOrder_type() {
        return order_type;
    }

    public void setOrder_type(String order_type) {
        this.order_type = order_type;
    }

    public int getAdd_time() {
        return add_time;
    }

    public int getId() {
        return id;
    }

    public int getUid() {
        return uid;
    }

    public String getScore() {
        return score;
    }

    public String getComment() {
        return comment;
    }

    /**
     * Returns the stored list itself, so changes made by the caller show up in this item. Returns
     * null if the field was never filled.
     */
    public ArrayList<String> getImage() {
        return image;
    }

    public String getUsername() {
        return username;
    }

    public String getCover_image() {
        return cover_image;
    }

    @Override
    public String toString() {
        // Short label: for example, id 7, username user and score 4.5 give "7-user - 4.5".
        return id+"-"+username+" - "+score;
    }
}
