/*
 * Model contract for a balance top-up request that reports through a ModelCallback.
 */
package com.studio.gora.ballsy.mainscreen.common.balance.model;

import com.studio.gora.ballsy.utils.ModelCallback;

public interface BalanceContractModel {
    void addBalance(ModelCallback callback);
}
