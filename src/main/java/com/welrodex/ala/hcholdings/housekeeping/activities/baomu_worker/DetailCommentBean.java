/*
 * Display model for one comment row, built from a network CommentItem by from and fromList.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.baomu_worker;

import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.CommentItem;
import com.welrodex.ala.hcholdings.housekeeping.utils.TextFormatter;

import java.util.ArrayList;

public class DetailCommentBean {

    private int id;
    private String userImg;
    private String userName;
    /**
     * Holds the add time already formatted through TextFormatter, not the raw value.
     */
    private String timer;
    private int score;
    private String content;
    private ArrayList<String> images ;
    private String orderType;

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    /**
     * The images list is stored as given, without a copy.
     */
    public DetailCommentBean(int id, String userImg, String userName, String timer, String content, int score,String orderType, ArrayList<String> images){
        this.id = id;
        this.userImg = userImg;
        this.userName = userName;
        this.timer = timer;
        this.content = content;
        this.score = score;
        this.orderType = orderType;
        this.images = images ;
    }


    public ArrayList<String> getImages() {
        return images;
    }

    public int getId() {
        return id;
    }

    public String getUserImg() {
        return userImg;
    }

    public String getUserName() {
        return userName;
    }

    public String getTimer() {
        return timer;
    }

    public int getScore() {
        return score;
    }

    public String getContent() {
        return content;
    }

    /**
     * Leaves the images list out of the text.
     */
    @Override
    public String toString() {
        return "DetailCommentBean{" +
                "id=" + id +
                ", userImg='" + userImg + '\'' +
                ", userName='" + userName + '\'' +
                ", timer='" + timer + '\'' +
                ", score=" + score +
                ", content='" + content + '\'' +
                ", order_type='" + orderType + '\'' +
                '}';
    }

    /**
     * Maps a CommentItem field by field, formatting add_time and parsing the score string with
     * Integer.parseInt. That call throws NumberFormatException when the score is null or not a
     * whole number, for example "4.5".
     */
    public static DetailCommentBean from(CommentItem commentItem){
        return new DetailCommentBean(commentItem.getId(),
                commentItem.getCover_image(),
                commentItem.getUsername(),
                TextFormatter.formatDateTime(commentItem.getAdd_time()),
                commentItem.getComment(),
                Integer.parseInt(commentItem.getScore()),
                commentItem.getOrder_type(),
                commentItem.getImage());
    }

    /**
     * Converts the items in order, one bean per item. An empty input gives an empty list, and a
     * null input fails with a NullPointerException in the loop. One unparseable score aborts the
     * whole conversion.
     */
    public static ArrayList<DetailCommentBean> fromList(ArrayList<CommentItem> commentItems){
        ArrayList<DetailCommentBean> list = new ArrayList<>();
        for(CommentItem commentItem : commentItems){
            list.add(from(commentItem));
        }
        return list;
    }
}
