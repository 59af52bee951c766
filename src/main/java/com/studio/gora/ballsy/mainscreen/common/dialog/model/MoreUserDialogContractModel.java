/*
 * Blocks or reports a user by id, each reporting its result through a ModelCallback.
 */
package com.studio.gora.ballsy.mainscreen.common.dialog.model;

import com.studio.gora.ballsy.utils.ModelCallback;

public interface MoreUserDialogContractModel {
    void userBlock(int userId, ModelCallback callback);

    void abuseUser(int userId, String text, ModelCallback callback);
}
