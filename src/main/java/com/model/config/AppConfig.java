package com.model.config;

import com.model.UserInfo;
import com.welrodex.ala.hcholdings.housekeeping.data.businessObjects.TokenObject;
import com.welrodex.ala.hcholdings.housekeeping.data.businessObjects.UserStateManager;
import com.welrodex.ala.hcholdings.housekeeping.utils.AppPreferences;
import com.welrodex.ala.hcholdings.housekeeping.utils.MyApp;

/**
 * The other version's settings (TheApplication keeps them as a Gson file). Its user is the
 * program's: one login for both versions, read from and written to MyApp's user state and token.
 */
public class AppConfig {
    private String hotline;
    private boolean autoDetectionVersion = true;

    public String getHotline() {
        return hotline;
    }

    public void setHotline(String hotline) {
        this.hotline = hotline;
    }

    public boolean isAutoDetectionVersion() {
        return autoDetectionVersion;
    }

    /**
     * The logged-in user (mobile, pay password set or not, the app's token), or null.
     */
    public UserInfo getUser() {
        MyApp app = MyApp.getInstance();
        if (!app.userManager.isLogin()) {
            return null;
        }
        UserInfo user = new UserInfo();
        user.setMobile(app.userManager.getAccountString(UserStateManager.FULL_NAME));
        user.setPay_passwd(app.userManager.hasPayPwd());
        user.setToken(app.tokenRequester.getToken().getToken());
        user.setExpire(app.tokenRequester.getToken().getExpireTime());
        return user;
    }

    /**
     * Logs the user in (a new mobile starts a new login), or out for null.
     */
    public void setUser(UserInfo user) {
        MyApp app = MyApp.getInstance();
        if (user == null) {
            app.logout("the other version's logout");
            return;
        }
        if (user.getMobile() != null && !user.getMobile().equals(app.userManager.getAccountString(UserStateManager.FULL_NAME))) {
            app.userManager.updateLoginInfo(true, user.getMobile(), "");
            AppPreferences.saveLastLoginTime(app);
        }
        app.userManager.updatePayPwd(user.getPay_passwd());
        if (user.getToken() != null) {
            app.tokenRequester.saveToken(new TokenObject(user.getToken(), user.getExpire()));
        }
    }
}
