package com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects;

/**
 * The app start configuration (index/apprun): the splash cover image and, with status 1, the
 * server's icons for the four home tabs, normal and selected; the hotline, and the ad the other
 * version's home shows in a popup when its status is 1.
 */
public class HomeConfigResponse {
    private String cover_image;
    private int status;
    private String home_image;
    private String home_select_image;
    private String order_image;
    private String order_select_image;
    private String discovery_image;
    private String discovery_select_image;
    private String account_image;
    private String account_select_image;
    private String hotline;
    private AdInfo ad;

    public String getCover_image() {
        return cover_image;
    }

    public int getStatus() {
        return status;
    }

    public String getHome_image() {
        return home_image;
    }

    public String getHome_select_image() {
        return home_select_image;
    }

    public String getOrder_image() {
        return order_image;
    }

    public String getOrder_select_image() {
        return order_select_image;
    }

    public String getDiscovery_image() {
        return discovery_image;
    }

    public String getDiscovery_select_image() {
        return discovery_select_image;
    }

    public String getAccount_image() {
        return account_image;
    }

    public String getAccount_select_image() {
        return account_select_image;
    }

    public String getHotline() {
        return hotline;
    }

    public AdInfo getAd() {
        return ad;
    }

    /**
     * The ad: a page as a banner is (title, desc, url, cover, share fields, navigationBar), shown
     * when its status is 1.
     */
    public static class AdInfo extends HomeBanner {
        private int status;

        public int getStatus() {
            return status;
        }
    }
}
