/*
 * Mutable holder of the login flag, account name, password and whether a payment password exists;
 * UserStateStore builds it from saved preferences and UserStateManager changes it through the
 * setters.
 */
package com.welrodex.ala.hcholdings.housekeeping.data.businessObjects;

public class LoginState {
    /**
     * These initial values are what the no-argument constructor leaves: logged out, empty strings
     * and no payment password.
     */
    private boolean isLogin = false;
    private String user = "";
    private String pwd = "";
    private boolean hasPayPwd = false;

    public LoginState (boolean isLogin, String user, String pwd, boolean hasPayPwd) {
        this.isLogin = isLogin;
        this.user = user;
        this.pwd = pwd;
        this.hasPayPwd = hasPayPwd;
    }

    public LoginState () {
    }

    @Override
    public String toString() {
        // Prints all four fields, the password included, on one line.
        return "user:"+user+"   pwd:"+pwd+"   isLogin:"+isLogin+"  hasPayPwd:"+hasPayPwd;
    }

    public boolean isLogin() {
        return isLogin;
    }

    public void setLogin(boolean login) {
        isLogin = login;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public boolean isHasPayPwd() {
        return hasPayPwd;
    }

    public void setHasPayPwd(boolean hasPayPwd) {
        this.hasPayPwd = hasPayPwd;
    }
}
