/*
 * Gson fills the dialogs list from the "dialogs" array of the reply by reflection.
 */
package com.studio.gora.ballsy.api.wrapper;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.studio.gora.ballsy.models.Dialog;

import java.util.List;

/**
 * Result of messages.dialogs: {"dialogs": [...]}.
 */
public class DialogsWrapper {
    @SerializedName(value = "dialogs")
    @Expose
    private List<Dialog> dialogs;

    /**
     * Null when the reply has no "dialogs" key.
     */
    public List<Dialog> getDialogs() {
        return dialogs;
    }
}
