/*
 * Holds the constants shared by the API layer: URL path fragments, the auth header name, the
 * platform and store identifiers, and the operation names sent in the "method" part of api/v1
 * calls. The path fragments are concatenated inside Retrofit annotations, which accept only
 * compile-time constants.
 */
package com.studio.gora.ballsy.api;

public class ApiConstants {

    /**
     * API + V_1 yields "api/v1" with no trailing slash. V_2 and USER end in a slash, so API + V_2
     * + USER + "search" yields "api/v2/user/search".
     */
    static final String API = "api/";
    static final String V_1 = "v1";
    static final String V_2 = "v2/";
    /**
     * This value matches the HTTP 402 Payment Required status code.
     */
    public static final int ERROR_PAYMENT_REQUIRED = 402;
    public static final String ACCESS_TOKEN = "X-Auth-Token";
    public static final String PLATFORM = "android";
    public static final String STORE = "google_play";

    public static final String USER = "user/";
    public static final String MESSAGE = "message";

    /**
     * These are values for the "method" form part, which selects the operation on the single
     * api/v1 endpoint.
     */
    public static final String USER_LOGIN = "user.login";
    public static final String USER_LOGOUT = "user.logout";
    public static final String USER_REG = "user.reg";
    public static final String USER_GET = "user.get";
    public static final String USER_GET_INFO = "user.getInfo";
    public static final String USER_SET_INFO = "user.setInfo";
    public static final String USER_DEL_PHOTO = "user.delPhoto";
    public static final String USER_UPLOAD_PHOTO = "user.uploadPhoto";
    public static final String USER_ABUSE = "user.abuse";
    public static final String USER_BAN = "user.ban";
    public static final String USER_SUBSCRIBE_NOTIFICATIONS = "user.subscribeNotification";
    public static final String USER_ADD_BALANCE = "user.addBalance";
    public static final String BILLING_PURCHASE = "billing.purchase";
    public static final String PAYMENT_ONCE = "paymentOnce";

    public static final String MESSAGES_DEL_DIALOG = "messages.delDialog";
    public static final String MESSAGES_DIALOGS = "messages.dialogs";
    public static final String MESSAGES_GET = "messages.get";
    public static final String MESSAGES_REQUESTS = "messages.requests";
    public static final String MESSAGES_SEND = "messages.send";

    static final String SEARCH = "search";
    public static final String SEARCH_GET = "search.get";
    public static final String SEARCH_ACCEPTED = "search.setAccepted";
    public static final String SEARCH_DECLINED = "search.setDeclined";

    public static final String PROFILE = "profile";
}
