/*
 * Gson fills the users list from the "users" array of the search reply.
 */
package com.studio.gora.ballsy.api.wrapper;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.studio.gora.ballsy.models.User;

import java.util.List;

/**
 * Envelope of api/v2/user/search: {"users": [...]}.
 */
public class ResponseWrapperUsers {
    @SerializedName(value = "users")
    @Expose
    private List<User> users;

    /**
     * Returns the parsed list, or null when the key is missing.
     */
    public List<User> getUsers() {
        return users;
    }
}
