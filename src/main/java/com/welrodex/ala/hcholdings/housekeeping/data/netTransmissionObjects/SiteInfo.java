package com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects;

public class SiteInfo {

    @Override
    public String toString() {
        // Returns only server_version, so the text is null when that field is unset and the other
        // fields never appear in it.
        return server_version;
    }

    public String getService() {
        return service;
    }

    public String getSubscription() {
        return subscription;
    }

    public String getSitename() {
        return sitename;
    }

    public String getWechat() {
        return wechat;
    }

    public String getWeibo() {
        return weibo;
    }

    public String getCompany() {
        return company;
    }

    public String getCompany_nick() {
        return company_nick;
    }

    public String getCompany_address() {
        return company_address;
    }

    public String getBeian() {
        return beian;
    }

    public String getServer_version() {
        return server_version;
    }

    public String getCopyright() {
        return copyright;
    }

    private String service;
    private String subscription;
    private String sitename;
    private String wechat;
    private String weibo;
    private String company;
    private String company_nick;
    private String company_address;
    private String beian;
    private String server_version;
    private String copyright;
}
