package com.welrodex.ala.hcholdings.housekeeping.utils;

import com.welrodex.ala.hcholdings.housekeeping.data.businessObjects.UserStateManager;

/**
 * Builds the query that the app appends to the web pages it opens, so that a page knows the
 * signed-in user: "?user_code=<mobile, AES hex>&link_code=<token>", or "?" when nobody is
 * signed in. The key and IV are those the web bridge decodes the pages' parameters with.
 */
public interface ShareLinkBuilder {

    String build();

    class ShareLinkBuilderImpl implements ShareLinkBuilder {

        @Override
        public String build() {
            StringBuilder suffix = new StringBuilder("?");
            MyApp app = MyApp.getInstance();
            if (app.userManager != null && app.userManager.isLogin()) {
                String mobile = app.userManager.getAccountString(UserStateManager.FULL_NAME);
                suffix.append("user_code=")
                        .append(AesCodec.encryptToHex(mobile, "AES_KEY_PLACEHOLDER", "AES_IV_PLACEHOLDER"))
                        .append("&link_code=")
                        .append(app.tokenRequester.getToken().getToken());
            }
            return suffix.toString();
        }
    }
}
