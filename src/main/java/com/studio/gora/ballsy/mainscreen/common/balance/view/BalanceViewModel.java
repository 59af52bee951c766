/*
 * Handles a balance top-up. init supplies the model and user, and onClickReplenish asks the model
 * to add balance, then updates the user locally and shows a toast. Failures go to the ErrorHandler
 * methods.
 */
package com.studio.gora.ballsy.mainscreen.common.balance.view;

import android.arch.lifecycle.ViewModel;
import android.widget.Toast;

import com.studio.gora.ballsy.App;
import com.studio.gora.ballsy.R;
import com.studio.gora.ballsy.api.ErrorHandler;
import com.studio.gora.ballsy.mainscreen.common.balance.model.BalanceContractModel;
import com.studio.gora.ballsy.models.User;
import com.studio.gora.ballsy.utils.ModelCallback;

public class BalanceViewModel extends ViewModel implements ErrorHandler {
    private BalanceContractModel model;
    private User user;

    public void init(BalanceContractModel model, User user) {
        this.model = model;
        this.user = user;
    }

    public void onClickReplenish() {
        model.addBalance(new ModelCallback() {
            @Override
            public void onSuccess(Object o) {
                // Adds 10 locally without reading the result, so a balance of 5 becomes 15.
                user.setBalance(user.getBalance() + 10);
                Toast.makeText(App.getContext(), R.string.balance_successfully_replenished, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailureError(Throwable throwable) {
                handleFailureError(throwable);
            }

            @Override
            public void onStatusFail(String code) {
                handleStatusFail(code);
            }

            // Left empty, so a low-balance outcome from the top-up has no effect here.
            @Override
            public void onLowBalance() {
            }
        });
    }
}
