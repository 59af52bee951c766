/*
 * Sends block and complaint requests for a user through the injected model and shows a short toast
 * naming that user when the model reports success. Both methods pass a raw ModelCallback, so the
 * success payload arrives as an untyped Object and is ignored. Status failures and thrown errors
 * are handed to the ErrorHandler methods, and the low-balance outcome does nothing.
 */
package com.studio.gora.ballsy.mainscreen.common.dialog.view;

import android.widget.Toast;

import com.studio.gora.ballsy.App;
import com.studio.gora.ballsy.R;
import com.studio.gora.ballsy.api.ErrorHandler;
import com.studio.gora.ballsy.mainscreen.common.dialog.model.MoreUserDialogContractModel;
import com.studio.gora.ballsy.models.User;
import com.studio.gora.ballsy.utils.ModelCallback;

@SuppressWarnings("unchecked")
public class MoreUserDialogView implements ErrorHandler {
    /**
     * Does the actual network work for both actions; this class only turns the outcome into
     * user-facing feedback.
     */
    private MoreUserDialogContractModel model;

    public MoreUserDialogView(MoreUserDialogContractModel model) {
        this.model = model;
    }

    public void userBlock(final User user){
        model.userBlock(user.getId(), new ModelCallback() {
            @Override
            public void onSuccess(Object object) {
                // The string resource is formatted with the user's name as its only argument.
                Toast.makeText(App.getContext(), App.getContext().getString(R.string.the_user_is_blocked, user.getName()),
                        Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onStatusFail(String statusCode) {
                handleStatusFail(statusCode);
            }

            @Override
            public void onFailureError(Throwable throwable) {
                handleFailureError(throwable);
            }

            // Low balance is deliberately silent here; neither action shows anything for it.
            @Override
            public void onLowBalance() {
            }
        });
    }

    public void userAbuse(User user, String complain){
        model.abuseUser(user.getId(), complain, new ModelCallback() {
            @Override
            public void onSuccess(Object object) {
                Toast.makeText(App.getContext(), App.getContext().getString(R.string.complaint_sent_to_user,
                        user.getName()), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onStatusFail(String statusCode) {
                handleStatusFail(statusCode);
            }

            @Override
            public void onFailureError(Throwable throwable) {
                handleFailureError(throwable);
            }

            @Override
            public void onLowBalance() {
            }
        });
    }
}
