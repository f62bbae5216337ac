package com.model.response;

/**
 * The reply to the login by SMS code.
 */
public class LoginResponse {

    /**
     * The user's token (expire in epoch seconds), mobile and whether a pay password is set; a new
     * user also gets the key (identify) that sets its login password.
     */
    public static class Result {
        private String token;
        private long expire;
        private String mobile;
        private boolean pay_passwd;
        private boolean new_user;
        private String identify;

        public String getToken() {
            return token;
        }

        public long getExpire() {
            return expire;
        }

        public String getMobile() {
            return mobile;
        }

        public boolean getPay_passwd() {
            return pay_passwd;
        }

        public boolean isNew_user() {
            return new_user;
        }

        public String getIdentify() {
            return identify;
        }
    }
}
