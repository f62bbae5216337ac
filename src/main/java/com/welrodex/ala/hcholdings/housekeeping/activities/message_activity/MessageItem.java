/*
 * Holds one message for the list: the server fields copied from a MessageObject, plus two
 * view-side values, an expanded-text flag and the avatar image string. fromBusinessObjects
 * converts a fetched page and gives every item the same group string.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.message_activity;

import com.welrodex.ala.hcholdings.housekeeping.data.businessObjects.MessageObject;

import java.util.ArrayList;

public class MessageItem {

    private int id;
    private int type;
    /**
     * The adapter and the click listener treat 1 as unread; MarkReadSubscriber sets 2 once the
     * server confirms the read.
     */
    private int status;
    private String msg;
    private int readTime;
    private int addTime;
    private String statusText;
    private String typeText;
    /**
     * Not a server field and not set by the constructor, so it starts false; true shows the full
     * text, false shows the two-line cut from setEllipsizedContent.
     */
    private boolean read;
    /**
     * Passed to Picasso by the adapter as the avatar image source; null or empty falls back to the
     * default drawable.
     */
    private String group;

    public void setId(int id) {
        this.id = id;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setReadTime(int readTime) {
        this.readTime = readTime;
    }

    public void setAddTime(int addTime) {
        this.addTime = addTime;
    }

    public void setTypeText(String typeText) {
        this.typeText = typeText;
    }

    public void setStatusText(String statusText) {
        this.statusText = statusText;
    }

    public void setRead(boolean isRead) {
        this.read = isRead;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    public int getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public int getReadTime() {
        return readTime;
    }

    public int getAddTime() {
        return addTime;
    }

    public String getTypeText() {
        return typeText;
    }

    public boolean isRead() {
        return read;
    }

    public String getStatusText() {
        return statusText;
    }

    public String getGroup() {
        return group;
    }

    public MessageItem(int id, int type, String msg, int status,
                       int readTime, int addTime, String typeText, String statusText, String group) {
        this.id = id;
        this.type = type;
        this.msg = msg;
        this.status = status;
        this.readTime = readTime;
        this.addTime = addTime;
        this.typeText = typeText;
        this.statusText = statusText;
        this.group = group;
    }

    /**
     * Maps each MessageObject to an item in the same order; every item gets the supplied group.
     */
    public static ArrayList<MessageItem> fromBusinessObjects(ArrayList<MessageObject> objs, String group) {
        ArrayList<MessageItem> newMessages = null;
        // A null page returns null, not an empty list; an empty page returns an empty list.
        if(objs == null) return  null;
        newMessages = new ArrayList<>();
        for(MessageObject obj: objs) {
            MessageItem newItem = new MessageItem(
                    obj.getId(),
                    obj.getType(),
                    obj.getMsg(),
                    obj.getStatus(),
                    obj.getRead_time(),
                    obj.getAdd_time(),
                    obj.getType_text(),
                    obj.getStatus_text(),
                    group
            );

            newMessages.add(newItem);
        }

        return newMessages;
    }
}
