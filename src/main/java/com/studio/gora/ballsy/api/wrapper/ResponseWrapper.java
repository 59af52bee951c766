package com.studio.gora.ballsy.api.wrapper;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Envelope of the v1 replies: {"status": "ok", "result": ...} on success, or a status other
 * than "ok" with the error code (for example "WRONG_PASSWORD") in "code".
 */
public class ResponseWrapper<T> {
    public static final String STATUS_OK = "ok";

    @SerializedName(value = "status")
    @Expose
    private String status;
    @SerializedName(value = "result")
    @Expose
    private T result;
    @SerializedName(value = "code")
    @Expose
    private String code;

    public boolean statusIsOk() {
        return STATUS_OK.equals(status);
    }

    public T getResult() {
        return result;
    }

    public String getCode() {
        return code;
    }
}
