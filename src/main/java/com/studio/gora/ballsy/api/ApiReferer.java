/*
 * Declares one Retrofit POST to a fixed relative path, passing three string query parameters and
 * returning the raw response body.
 */
package com.studio.gora.ballsy.api;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ApiReferer {

    @POST("21.png")
    Call<ResponseBody> doReferrerPostCallBack(
            @Query("lttracking") String tracking,
            @Query("ltid") String ltid,
            @Query("aim") String aim);
}
