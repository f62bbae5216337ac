/*
 * Holds the backend endpoint addresses and helpers for building requests. Clients take a new
 * builder from ApiRequestFactory, add their own fields and post the form to one of these
 * constants. The nested builders implement buildUrl to produce addresses with query strings for
 * token retrieval, SMS, login and registration. Interface fields are implicitly public, static and
 * final. All but one are compile-time constants, so reading them does not initialise the
 * interface.
 */
package com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.impl;

import android.net.Uri;

import com.welrodex.ala.hcholdings.housekeeping.utils.AppLog;
import com.welrodex.ala.hcholdings.housekeeping.utils.MyApp;

import okhttp3.FormBody;

public interface HttpFetcher {

    /**
     * The addresses in this block are written out in full, while those further down append a path
     * to BASE_URL; both forms end up as constant strings.
     */
    final static String COUPON_CONVERSION_URL = "https://backend.example/api2/coupon/conversion";
    final static String COMPANY_URL = "https://backend.example/api2/company/company";
    final static String STAFF_LISTS_URL = "https://backend.example/api2/company/staff_lists";
    final static String HOSPITAL_URL = "https://backend.example/api2/service/hospital";
    final static String CAR_TYPE_URL = "https://backend.example/api2/service/car_type";
    final static String COMMENT_INDEX_URL = "https://backend.example/api2/comment/index";
    final static String STAFF_INFO_URL =  "https://backend.example/api2/company/staff_info";
    final static String STAFF_JOB_URL =  "https://backend.example/api2/company/staff_job";
    final static String ORDER_LIST_URL = "https://backend.example/api2/order/order_list";

    final static String ADD_ORDER_URL = "https://backend.example/api2/order/add_order";
    final static String ORDER_DETAIL_URL = "https://backend.example/api2/order/order_detail";
    final static String ORDER_PAY_URL = "https://backend.example/api2/order/order_pay";
    final static String CANCEL_ORDER_URL = "https://backend.example/api2/order/cancel_order";
    final static String FINISH_ORDER_URL = "https://backend.example/api2/order/finish_order";
    final static String ADD_COMMENT_URL = "https://backend.example/api2/comment/add";
    final static String AFTER_REASON_URL = "https://backend.example/api2/after/reason";
    final static String ADD_AFTER_URL = "https://backend.example/api2/after/add";
    final static String ORDER_PAY_INFO_URL = "https://backend.example/api2/order/pay_info";
    final static String PAY_INDEX_URL = "https://backend.example/api2/pay/index";
    final static String ACCOUNT_PAY_URL = "https://backend.example/api2/pay/account_pay";
    final static String CHARGE_URL = "https://backend.example/api2/pay/charge";
    final static String QUESTION_TYPE_URL = "https://backend.example/api2/service/question_type";
    final static String QUESTION_URL = "https://backend.example/api2/service/question";
    final static String HOT_SEARCH_URL = "https://backend.example/api2/company/hotsearch";
    final static String SEARCH_CONDITION_URL = "https://backend.example/api2/service/search_condition";

    final static String DISCOVERY_URL = "https://backend.example/api2//menu/discovery";
    /**
     * The compiler folds each concatenation with BASE_URL into a constant string, so changing this
     * value changes every derived address below.
     */
    final static String BASE_URL = "https://backend.example/api2/";
    final static String READPLUS_URL = BASE_URL + "menu/readplus";
    final static String MESSAGE_INDEX_URL = BASE_URL + "message/index";
    final static String MESSAGE_LIST_URL = BASE_URL + "message/msg_list";
    final static String READ_MESSAGE_URL = BASE_URL + "message/readmsg";
    final static String AFTER_INDEX_URL = BASE_URL + "after/index";
    /**
     * ABOUT_URL and ABOUT_PAGE_URL resolve to the same address; AboutUsClient posts to ABOUT_URL.
     */
    final static String ABOUT_URL = BASE_URL + "tools/about";

    final static String GETUI_INFO_URL = BASE_URL + "member/getui_info";
    final static String H5_SHARE_LOG_URL = BASE_URL + "member/h5share_log";
    final static String MEMBER_VISIT_URL = BASE_URL + "member/member_visit";


    final static String SEND_SMS_URL = BASE_URL + "tools/sendsms";
    final static String GET_TOKEN_URL = BASE_URL + "oauth/get_token";
    final static String LOGIN_URL = BASE_URL + "member/login";
    final static String INDEX_URL = BASE_URL + "index/index";

    final static String APP_RUN_URL = BASE_URL + "index/apprun";
    final static String VERSION_URL = BASE_URL + "tools/version";
    final static String ABOUT_PAGE_URL = BASE_URL + "tools/about";

    final static String REGISTER_URL = BASE_URL + "member/register";

    final static String LOGIN_PWD_URL = BASE_URL + "member/loginpwd";
    final static String PAY_PWD_URL = BASE_URL + "member/paypwd";
    final static String INIT_PAY_PWD_URL = BASE_URL + "member/initpaypwd";

    final static String UPLOAD_URL = BASE_URL + "upload/index";
    // the token is requested once, when this interface is initialised
    final static String UPLOAD_HEADER_URL = UPLOAD_URL + "?type=header&token="+ MyApp.getInstance().tokenRequester.requestTokenSynchronously();
    final static String SET_HEAD_IMG_URL = BASE_URL + "member/setheadimg";
    final static String COUPON_INDEX_URL = BASE_URL + "coupon/index";
    final static String COLLECT_INDEX_URL = BASE_URL + "collect/index";
    final static String COLLECT_ADD_URL = BASE_URL + "collect/add";
    final static String COLLECT_DELETE_URL = BASE_URL + "collect/delete";
    final static String ADDRESS_ADD_URL = BASE_URL + "address/add";
    final static String ADDRESS_EDIT_URL = BASE_URL + "address/edit";
    final static String ADDRESS_INDEX_URL = BASE_URL + "address/index";
    final static String ADDRESS_DELETE_URL = BASE_URL + "address/delete";
    final static String GET_ACCOUNT_URL = BASE_URL + "member/getaccount";
    final static String SUGGEST_URL = BASE_URL + "member/suggest";
    final static String SERVICE_INDEX_URL = BASE_URL + "service/index";

    /**
     * Implementations read params by position, with a count and order fixed per builder; too few
     * arguments throw ArrayIndexOutOfBoundsException.
     */
    public String buildUrl(String...params);

    public static class ApiRequestFactory {
        /**
         * Returns a new builder on each call, so callers can append their own fields without
         * affecting one another. It already holds "source" = "2" and the app's versionName, and
         * the caller finishes it with build().
         */
        public static FormBody.Builder createCommonParams() {
            FormBody.Builder builder = new FormBody.Builder();
            builder.add("source", "2");
            builder.add("version", MyApp.versionName);
            return builder;
        }
    }


    public static class UrlBuilder implements HttpFetcher {
        @Override
        public String buildUrl(String...params) {
            // Builds the token request address: buildUrl("abc") gives GET_TOKEN_URL +
            // "?appid=abc&source=2". The appid is appended as given, without Uri.encode.
            String url = GET_TOKEN_URL + "?appid=" + params[0] + "&source=2";
            AppLog.logNetwork(url);
            return url;
        }
    }

    public static class SignedUrlBuilder implements HttpFetcher {
        @Override
        public String buildUrl(String... params) {
            // the token is left out of the log
            AppLog.logNetwork(SEND_SMS_URL + "?type=register&mobile=" + params[0]);
            // Expects params[0] = mobile and params[1] = token. Uri.encode percent-escapes
            // characters outside the unreserved set (for example "a b" becomes "a%20b"), so values
            // cannot break the query string.
            return SEND_SMS_URL + "?type=register&mobile=" + Uri.encode(params[0]) + "&token=" + Uri.encode(params[1]) + "&source=2";
        }
    }

    public static class LoginUrlBuilder implements HttpFetcher {
        @Override
        public String buildUrl(String... params) {
            // The positional order is mobile, password, token; all three are passed through
            // Uri.encode, and at least three params are required.
            return LOGIN_URL + "?mobile=" + Uri.encode(params[0]) + "&password=" + Uri.encode(params[1]) + "&token=" + Uri.encode(params[2]) + "&source=2";
        }
    }

    public static class RegisterUrlBuilder implements HttpFetcher {
        @Override
        public String buildUrl(String... params) {
            // Needs four params in the order mobile, password, skey, token, each encoded before
            // being joined.
            return REGISTER_URL + "?mobile=" + Uri.encode(params[0]) + "&password=" + Uri.encode(params[1]) + "&skey=" + Uri.encode(params[2]) + "&token=" + Uri.encode(params[3]) + "&source=2";
        }
    }
}
