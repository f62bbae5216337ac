package com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects;

/**
 * A push message's payload: mode 0 opens link in the web view, mode 1 opens the app module named
 * by appoint. notice_title and content fill the notification.
 */
public class PushMessage {
    private int mode;
    private String notice_title;
    private String content;
    private String link;
    private String appoint;

    public int getMode() {
        return mode;
    }

    public String getNotice_title() {
        return notice_title;
    }

    public String getContent() {
        return content;
    }

    public String getLink() {
        return link;
    }

    public String getAppoint() {
        return appoint;
    }
}
