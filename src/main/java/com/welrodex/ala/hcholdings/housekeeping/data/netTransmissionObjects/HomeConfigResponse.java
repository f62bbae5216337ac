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

    public static class AdInfo {
        private int status;
        private String cover_image;
        private String title;
        private String desc;
        private String url;
        private String share_title;
        private String share_desc;
        private String share_url;
        private String share_image;
        private int navigationBar;

        public int getStatus() {
            return status;
        }

        public String getCover_image() {
            return cover_image;
        }

        public String getTitle() {
            return title;
        }

        public String getDesc() {
            return desc;
        }

        public String getUrl() {
            return url;
        }

        public String getShare_title() {
            return share_title;
        }

        public String getShare_desc() {
            return share_desc;
        }

        public String getShare_url() {
            return share_url;
        }

        public String getShare_image() {
            return share_image;
        }

        public int getNavigationBar() {
            return navigationBar;
        }
    }
}
