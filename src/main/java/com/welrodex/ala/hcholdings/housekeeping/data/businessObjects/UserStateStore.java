/*
 * Saves and loads the four LoginState fields in a private SharedPreferences file, one key per
 * field.
 */
package com.welrodex.ala.hcholdings.housekeeping.data.businessObjects;

import android.content.Context;
import android.content.SharedPreferences;

public class UserStateStore {

    private static final String SP_USER_NAME = "alasp_USER";
    private static final String ISLOGIN_KEY = "IS_LOGIN";
    private static final String HAS_PAYPWD_KEY = "PAY_PWD";
    private static final String USER_KEY = "USER_";
    private static final String PWD_KEY = "PWD_";

    Context appContext;

    public UserStateStore(Context context){
        this.appContext = context;
    }

    public void write2Rom(LoginState state) {
        SharedPreferences preference = appContext.getSharedPreferences(SP_USER_NAME, Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = preference.edit();
        editor.putBoolean(ISLOGIN_KEY, state.isLogin());
        editor.putBoolean(HAS_PAYPWD_KEY, state.isHasPayPwd());
        editor.putString(USER_KEY, state.getUser());
        editor.putString(PWD_KEY, state.getPwd());
        // apply() updates the in-memory preferences at once and writes the file in the background,
        // so a readFromRom right after sees the new values.
        editor.apply();

    }

    public LoginState readFromRom() {
        SharedPreferences preference = appContext.getSharedPreferences(SP_USER_NAME, Context.MODE_PRIVATE);
        // Missing keys fall back to logged out, an empty name and password, and no payment
        // password, the same values as LoginState's defaults.
        return new LoginState(
                preference.getBoolean(ISLOGIN_KEY, false),
                preference.getString(USER_KEY, ""),
                preference.getString(PWD_KEY, ""),
                preference.getBoolean(HAS_PAYPWD_KEY, false)
        );
    }
}
