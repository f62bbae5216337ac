/*
 * Serializable value object describing a page: its title, link, cover, description, share details,
 * bar flag and jump settings. Being Serializable, it can be put into an Intent or Bundle. There
 * are three constructors. The empty one leaves every field null or 0, and the two-argument one
 * sets title and url. The six-argument one chains to the two-argument one and adds the share
 * fields.
 */
package com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects;

import java.io.Serializable;

/**
 * A banner of the home page (index/index), also the page that the web view opens and shares. The
 * other version's banners add a description, whether the web view shows its bar
 * (navigationBar), and where a tap leads (jump_type 1: jump_link names a screen).
 */
public class HomeBanner implements Serializable {
    private String title;
    private String url;
    private String cover_image;
    private String share_title;
    private String share_desc;
    private String share_image;
    private String share_url;
    private String desc;
    /**
     * Kept as an int rather than a boolean. EntryClickListener passes it on to
     * TheApplication.handleJumpTarget, and uses 0 when there is no banner.
     */
    private int navigationBar;
    /**
     * jump_type and jump_link have getters but no setters, so none of the constructors sets them;
     * built in code they stay 0 and null.
     */
    private int jump_type;
    private String jump_link;

    public HomeBanner() {
    }

    public HomeBanner(String title, String url) {
        this.title = title;
        this.url = url;
    }

    /**
     * The share arguments come in a different order from the fields: image, desc, url, then title.
     * A call such as new HomeBanner(t, u, img, text, link, head) puts head into share_title.
     * cover_image, desc, navigationBar and the jump fields stay at their defaults.
     */
    public HomeBanner(String title, String url, String share_image, String share_desc, String share_url, String share_title) {
        this(title, url);
        this.share_image = share_image;
        this.share_desc = share_desc;
        this.share_url = share_url;
        this.share_title = share_title;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getCover_image() {
        return cover_image;
    }

    public void setCover_image(String cover_image) {
        this.cover_image = cover_image;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getNavigationBar() {
        return navigationBar;
    }

    public void setNavigationBar(int navigationBar) {
        this.navigationBar = navigationBar;
    }

    public int getJump_type() {
        return jump_type;
    }

    public String getJump_link() {
        return jump_link;
    }

    public String getShare_title() {
        return share_title;
    }

    public void setShare_title(String share_title) {
        this.share_title = share_title;
    }

    public String getShare_desc() {
        return share_desc;
    }

    public void setShare_desc(String share_desc) {
        this.share_desc = share_desc;
    }

    public String getShare_image() {
        return share_image;
    }

    public void setShare_image(String share_image) {
        this.share_image = share_image;
    }

    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }
}
