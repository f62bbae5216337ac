/*
 * Holds one discovery-feed entry with fields named after its data keys: id, title, cover image,
 * link, two int values (read and target) and four share fields. Only read has a setter, so it is
 * the one field callers can change on an existing instance. Nothing shown here fills the other
 * fields.
 */
package com.welrodex.ala.hcholdings.housekeeping.data.businessObjects;

/**
 * One entry of the discovery feed.
 */
public class FindItem {
    private int id;
    private String title;
    private String cover_image;
    private int read;
    private int target;
    private String url;
    private String share_desc;
    private String share_titile;
    private String share_image;
    private String share_url;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getCover_image() {
        return cover_image;
    }

    public int getRead() {
        return read;
    }

    public void setRead(int read) {
        this.read = read;
    }

    public int getTarget() {
        return target;
    }

    public String getUrl() {
        return url;
    }

    public String getShare_desc() {
        return share_desc;
    }

    public String getShare_titile() {
        return share_titile;
    }

    public String getShare_image() {
        return share_image;
    }

    public String getShare_url() {
        return share_url;
    }
}
