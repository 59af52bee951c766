/*
 * Keeps only the "result" value of the profile reply, parsed as T.
 */
package com.studio.gora.ballsy.api.wrapper;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Envelope of api/v2/user/profile: {"result": ...}.
 */
public class ResponseWrapperProfile<T> {
    @SerializedName(value = "result")
    @Expose
    private T result;

    /**
     * Null when the reply has no "result" key.
     */
    public T getResult() {
        return result;
    }
}
