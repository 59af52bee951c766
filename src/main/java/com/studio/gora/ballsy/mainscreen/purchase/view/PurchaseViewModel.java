/*
 * Holds the purchase screen's state and events: LiveData for closing the screen, the chosen
 * package and the confirmed credit count, plus the visibility of the progress indicator. The
 * fragment observes these, and purchase results from Play pass through onGetPurchases to the model
 * for server confirmation.
 */
package com.studio.gora.ballsy.mainscreen.purchase.view;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;
import android.databinding.ObservableInt;
import android.view.View;

import com.android.billingclient.api.Purchase;
import com.studio.gora.ballsy.api.ErrorHandler;
import com.studio.gora.ballsy.mainscreen.purchase.model.PurchaseContractModel;
import com.studio.gora.ballsy.models.Credit;
import com.studio.gora.ballsy.utils.ModelCallback;

import java.util.List;

public class PurchaseViewModel extends ViewModel implements ErrorHandler {

    public static final String TAG = "PurchaseViewModel";
    private PurchaseContractModel model;
    private MutableLiveData<Boolean> closeData;
    private MutableLiveData<Integer> purchaseData;
    private MutableLiveData<Credit> creditData;
    /**
     * Starts as VISIBLE so a progress indicator shows until onGetCredits sets it to GONE.
     */
    private ObservableInt progressVisible;

    public PurchaseViewModel() {
        closeData = new MutableLiveData<>();
        purchaseData = new MutableLiveData<>();
        creditData = new MutableLiveData<>();
        progressVisible = new ObservableInt(View.VISIBLE);
    }

    /**
     * Must be called before onGetPurchases, which uses the model.
     */
    public void init(PurchaseContractModel model) {
        this.model = model;
    }

    public void onCLickNotNow() {
        closeData.setValue(true);
    }

    /**
     * Also remembers the chosen package, which onGetPurchases later reads for its credit count.
     */
    public void onClickPurchase(Credit credit) {
        creditData.setValue(credit);
    }

    public MutableLiveData<Boolean> getCloseData() {
        return closeData;
    }

    public MutableLiveData<Credit> getCreditData() {
        return creditData;
    }

    public void onGetCredits() {
        progressVisible.set(View.GONE);
    }

    public ObservableInt getProgressVisible() {
        return progressVisible;
    }

    public void onGetPurchases(List<Purchase> purchases) {
        // Only the first purchase in the list is sent to the server.
        model.billingPurchase(purchases.get(0), new ModelCallback() {
            @Override
            public void onSuccess(Object o) {
                // Publishes the count of the package last chosen through onClickPurchase, e.g. 40
                // for the middle package, so a purchase must follow a click in this view model.
                purchaseData.setValue(creditData.getValue().getCount());
            }

            @Override
            public void onFailureError(Throwable t) {
                handleFailureError(t);
            }

            @Override
            public void onStatusFail(String code) {
                handleStatusFail(code);
            }

            @Override
            public void onLowBalance() {

            }
        });
    }

    public MutableLiveData<Integer> getPurchaseData() {
        return purchaseData;
    }

}
