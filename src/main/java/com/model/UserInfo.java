package com.model;

/**
 * The other version's user: what its login and the account reply (member/getaccount) give. The
 * logged-in user is kept by the program (AppConfig.getUser).
 */
public class UserInfo {
    private String token;
    private long expire;
    private String mobile;
    private boolean pay_passwd;
    private String username;
    private String cover_image;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public long getExpire() {
        return expire;
    }

    public void setExpire(long expire) {
        this.expire = expire;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public boolean getPay_passwd() {
        return pay_passwd;
    }

    public void setPay_passwd(boolean pay_passwd) {
        this.pay_passwd = pay_passwd;
    }

    public String getUsername() {
        return username;
    }

    public String getCover_image() {
        return cover_image;
    }
}
