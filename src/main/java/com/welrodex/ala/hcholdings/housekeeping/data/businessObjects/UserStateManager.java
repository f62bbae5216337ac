/*
 * Keeps the current LoginState in memory and mirrors every change to UserStateStore. The
 * constructor loads the saved state. Each update method changes the in-memory state and then
 * writes it, and every method locks on this instance.
 */
package com.welrodex.ala.hcholdings.housekeeping.data.businessObjects;

import android.content.Context;

import com.welrodex.ala.hcholdings.housekeeping.utils.AppLog;
import com.welrodex.ala.hcholdings.housekeeping.utils.TextFormatter;

public class UserStateManager {

    /**
     * Selectors for getAccountString; any other value yields "".
     */
    public static final int FULL_NAME = 987;
    public static final int OBSCURED_NAME = 34987;

    private UserStateStore writer;
    private LoginState state = new LoginState();

    public UserStateManager (Context appContext) {
        writer = new UserStateStore(appContext);
        syncState();
    }

    public void updateUserState(LoginState newState) {
        synchronized (this) {
            // Replaces the held object, so a LoginState obtained earlier from getcurrentState no
            // longer tracks the manager.
            state = newState;
            writer.write2Rom(state);
        }
    }

    public void updateLoginInfo(boolean login, String user, String pwd) {
        synchronized (this) {
            state.setLogin(login);
            state.setUser(user);
            state.setPwd(pwd);
            writer.write2Rom(state);
        }
    }

    public void updatePayPwd(boolean payPwdExists) {
        synchronized (this) {
            // The lock is reentrant, so the inner block re-enters without blocking.
            synchronized (this) {
                state.setHasPayPwd(payPwdExists);
                writer.write2Rom(state);
                AppLog.logLogout("paypwd:"+payPwdExists);
            }
        }
    }

    public void syncState() {
        synchronized (this) {
            // Discards any in-memory change that was not written and takes what the store holds.
            this.state = writer.readFromRom();
        }
    }

    public boolean isLogin() {
        synchronized (this) {
            return state.isLogin();
        }
    }

    public boolean hasPayPwd() {
        synchronized (this) {
            return state.isHasPayPwd();
        }
    }

    public LoginState getcurrentState() {
        synchronized (this) {
            // Returns the held object, not a copy; setters called on it skip the store until the
            // next update call writes it.
            return state;
        }
    }

    public String getAccountString(int nameType) {
        synchronized (this) {
            String ret = "";

            switch (nameType) {
                case FULL_NAME:
                    // A logged-out state gives "" for both selectors; isLogin() re-enters the lock
                    // already held here.
                    ret = isLogin() ? state.getUser() : "";
                    break;
                case OBSCURED_NAME:
                    ret = isLogin() ? new TextFormatter.PhoneMasker().mask(state.getUser()) : "";
                    break;
            }

            return ret;
        }
    }
}
