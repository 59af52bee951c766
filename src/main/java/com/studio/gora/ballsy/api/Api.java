/*
 * Declares the Retrofit endpoints the app uses to reach its backend, and Retrofit generates the
 * implementation, so each method returns a Call that the caller executes or enqueues. Most
 * operations are multipart POSTs to the single path api/v1, where a "method" part names the
 * operation, so one URL serves login, profile edits, messaging, search and billing. A few use
 * their own paths under api/v2/user/ and send no "method" part, and facebook/auth sits outside the
 * api/ prefix. Every call except login, registration and the Facebook call sends a token in the
 * X-Auth-Token header.
 */
package com.studio.gora.ballsy.api;

import com.studio.gora.ballsy.api.wrapper.DialogsWrapper;
import com.studio.gora.ballsy.api.wrapper.ResponseWrapper;
import com.studio.gora.ballsy.api.wrapper.ResponseWrapperProfile;
import com.studio.gora.ballsy.api.wrapper.ResponseWrapperUsers;
import com.studio.gora.ballsy.models.Message;
import com.studio.gora.ballsy.models.Photo;
import com.studio.gora.ballsy.models.User;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * Relative paths here resolve against the base URL of the Retrofit instance that creates this
 * interface. Annotation values must be compile-time constants, so paths are built by concatenating
 * static final String fields of ApiConstants.
 */
public interface Api {

    /**
     * Credentials go as plain multipart parts and no token header is sent, because no session
     * exists yet.
     */
    @Multipart
    @POST(ApiConstants.API + ApiConstants.V_1)
    Call<ResponseWrapper<User>> userLogin(
            @Part("method") RequestBody method,
            @Part("email") RequestBody email,
            @Part("password") RequestBody password);

    /**
     * Parameters that are neither RequestBody nor MultipartBody.Part, such as this int user id,
     * are turned into part bodies by a converter registered on the Retrofit instance, so their
     * encoding depends on that converter.
     */
    @Multipart
    @POST(ApiConstants.API + ApiConstants.V_1)
    Call<ResponseWrapper<Photo>> userAbuse(
            @Header(ApiConstants.ACCESS_TOKEN) String accessToken,
            @Part("method") RequestBody method,
            @Part("text") RequestBody text,
            @Part("user_id") int userId);

    @Multipart
    @POST(ApiConstants.API + ApiConstants.V_1)
    Call<ResponseWrapper<Photo>> userBlock(
            @Header(ApiConstants.ACCESS_TOKEN) String accessToken,
            @Part("method") RequestBody method,
            @Part("user_id") int userId);

    @Multipart
    @POST(ApiConstants.API + ApiConstants.V_1)
    Call<ResponseWrapper<Photo>> userDelPhoto(
            @Header(ApiConstants.ACCESS_TOKEN) String accessToken,
            @Part("method") RequestBody method,
            @Part("id") int id);

    @Multipart
    @POST(ApiConstants.API + ApiConstants.V_1)
    Call<ResponseWrapper<User>> userGetInfo(
            @Header(ApiConstants.ACCESS_TOKEN) String token,
            @Part("method") RequestBody method);

    @Multipart
    @POST(ApiConstants.API + ApiConstants.V_1)
    Call<ResponseWrapper<User>> userLogout(
            @Header(ApiConstants.ACCESS_TOKEN) String accessToken,
            @Part("method") RequestBody method);

    /**
     * This is a query-style GET under api/v2/user/, so the target user is chosen by the id query
     * parameter rather than a form part, and the result uses the profile-specific wrapper.
     */
    @GET(ApiConstants.API + ApiConstants.V_2 + ApiConstants.USER + "profile")
    Call<ResponseWrapperProfile<User>> userGet(
            @Header(ApiConstants.ACCESS_TOKEN) String accessToken,
            @Query("id") int id);

    /**
     * The Facebook access token travels as a query parameter, not in the X-Auth-Token header, and
     * the path has no api/ prefix.
     */
    @GET("facebook/auth")
    Call<ResponseWrapper<User>> userLoginFacebook(@Query("accessToken") String accessToken);

    @Multipart
    @POST(ApiConstants.API + ApiConstants.V_1)
    Call<ResponseWrapper<User>> userReg(
            @Part("method") RequestBody method,
            @Part("name") RequestBody name,
            @Part("email") RequestBody email,
            @Part("birthday") RequestBody birhdayDate,
            @Part("language") RequestBody language,
            @Part("sex") int sex,
            @Part("password") RequestBody password);

    @Multipart
    @POST(ApiConstants.API + ApiConstants.V_1)
    Call<ResponseWrapper<User>> userSetInfo(
            @Header(ApiConstants.ACCESS_TOKEN) String token,
            @Part("method") RequestBody method,
            @Part("name") RequestBody name,
            @Part("birthday") RequestBody birthDate,
            @Part("sex") int sex,
            @Part("about") RequestBody about,
            @Part("language") RequestBody language,
            @Part("location") RequestBody location);

    @Multipart
    @POST(ApiConstants.API + ApiConstants.V_1)
    Call<ResponseWrapper<Photo>> userUploadPhoto(
            @Header(ApiConstants.ACCESS_TOKEN) String accessToken,
            @Part("method") RequestBody method,
            @Part MultipartBody.Part image);

    @Multipart
    @POST(ApiConstants.API + ApiConstants.V_1)
    Call<ResponseWrapper> messagesDelDialog(
            @Header(ApiConstants.ACCESS_TOKEN) String accessToken,
            @Part("method") RequestBody method,
            @Part("user_id") Integer userId);

    @Multipart
    @POST(ApiConstants.API + ApiConstants.V_1)
    Call<ResponseWrapper<DialogsWrapper>> messagesDialogs(
            @Header(ApiConstants.ACCESS_TOKEN) String accessToken,
            @Part("method") RequestBody method);

    @Multipart
    @POST(ApiConstants.API + ApiConstants.V_1)
    Call<ResponseWrapper<List<Message>>> messagesGet(
            @Header(ApiConstants.ACCESS_TOKEN) String accessToken,
            @Part("method") RequestBody method,
            @Part("user_id") Integer userId,
            @Part("offset") Integer offset,
            @Part("limit") Integer limit,
            @Part("only_unread") Boolean onlyUnread);

    @Multipart
    @POST(ApiConstants.API + ApiConstants.V_1)
    Call<ResponseWrapper<List<User>>> messagesRequests(
            @Header(ApiConstants.ACCESS_TOKEN) String accessToken,
            @Part("method") RequestBody method);

    /**
     * There is no "method" part, because the v2 path api/v2/user/message itself names the
     * operation. A null image part is skipped, which lets a message be sent with text only.
     */
    @Multipart
    @POST(ApiConstants.API + ApiConstants.V_2 + ApiConstants.USER + ApiConstants.MESSAGE)
    Call<ResponseWrapper<Message>> messagesSend(
            @Header(ApiConstants.ACCESS_TOKEN) String accessToken,
            @Part("user_id") int userId,
            @Part("text") RequestBody text,
            @Part MultipartBody.Part image);

    /**
     * Null filter values are left out of the query string. The near value is a primitive, so it is
     * always sent as true or false.
     */
    @GET(ApiConstants.API + ApiConstants.V_2 + ApiConstants.USER + "search")
    Call<ResponseWrapperUsers> searchGetV2(
            @Header(ApiConstants.ACCESS_TOKEN) String accessToken,
            @Query("sex") Integer sex,
            @Query("min_age") Integer minAge,
            @Query("max_age") Integer maxAge,
            @Query("near") boolean near,
            @Query("offset") Integer offset,
            @Query("limit") Integer limit);

    /**
     * Takes the same filters as searchGetV2 but sends them as multipart parts to api/v1. The
     * result comes back as a list of lists of users.
     */
    @Multipart
    @POST(ApiConstants.API + ApiConstants.V_1)
    Call<ResponseWrapper<List<List<User>>>> searchGet(
            @Header(ApiConstants.ACCESS_TOKEN) String accessToken,
            @Part("method") RequestBody method,
            @Part("sex") Integer sex,
            @Part("min_age") Integer minAge,
            @Part("max_age") Integer maxAge,
            @Part("near") boolean near,
            @Part("offset") Integer offset,
            @Part("limit") Integer limit);

    @Multipart
    @POST(ApiConstants.API + ApiConstants.V_1)
    Call<ResponseWrapper> searchSetAccepted(
            @Header(ApiConstants.ACCESS_TOKEN) String accessToken,
            @Part("method") RequestBody method,
            @Part("user_id") int userId);

    @Multipart
    @POST(ApiConstants.API + ApiConstants.V_1)
    Call<ResponseWrapper> searchSetDeclined(
            @Header(ApiConstants.ACCESS_TOKEN) String accessToken,
            @Part("method") RequestBody method,
            @Part("user_id") int userId);

    @Multipart
    @POST(ApiConstants.API + ApiConstants.V_1)
    Call<ResponseWrapper> userSubscribeNotification(
            @Header(ApiConstants.ACCESS_TOKEN) String accessToken,
            @Part("method") RequestBody method,
            @Part("notification_token") RequestBody notificationToken,
            @Part("platform") RequestBody platform);

    @Multipart
    @POST(ApiConstants.API + ApiConstants.V_1)
    Call<ResponseWrapper> userAddBalance(
            @Header(ApiConstants.ACCESS_TOKEN) String accessToken,
            @Part("method") RequestBody method,
            @Part("amount") Integer amount,
            @Part("description") Integer description);

    @Multipart
    @POST(ApiConstants.API + ApiConstants.V_1)
    Call<ResponseWrapper> billingPurchase(
            @Header(ApiConstants.ACCESS_TOKEN) String accessToken,
            @Part("method") RequestBody method,
            @Part("store") RequestBody store,
            @Part("data") RequestBody data);

    @POST(ApiConstants.API + ApiConstants.V_2 + ApiConstants.USER + "paymentOnce")
    Call<ResponseWrapper> paymentOnce(@Header(ApiConstants.ACCESS_TOKEN) String accessToken);
}
