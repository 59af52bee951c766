/*
 * Shows the in-app credit packages from Google Play Billing and carries a purchase through to the
 * server. On creation the fragment binds its layout and opens a billing connection. Once the
 * connection is ready, it queries the product details, turns them into three Credit packages for
 * the layout and hides the progress indicator through PurchaseViewModel. A package chosen in the
 * layout reaches the fragment through the view model's credit LiveData, and the fragment then
 * launches the billing flow. Play's result comes back in onPurchasesUpdated and goes to the view
 * model for server confirmation, and the confirmed credit count is published to the activity-wide
 * CountViewModel.
 */
package com.studio.gora.ballsy.mainscreen.purchase;

import android.arch.lifecycle.ViewModelProviders;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.transition.Slide;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.studio.gora.ballsy.R;
import com.studio.gora.ballsy.databinding.FragmentPurchaseBinding;
import com.studio.gora.ballsy.mainscreen.purchase.model.PurchaseModel;
import com.studio.gora.ballsy.mainscreen.purchase.view.CountViewModel;
import com.studio.gora.ballsy.mainscreen.purchase.view.PurchaseViewModel;
import com.studio.gora.ballsy.models.Credit;
import com.studio.gora.ballsy.utils.constants.BillingConstants;

import java.util.ArrayList;
import java.util.List;

public class PurchaseFragment extends Fragment implements PurchasesUpdatedListener {

    public static final String TAG = "PurchaseFragment";

    /**
     * Stays null if initBillingClient finds no activity, and then no product query is made.
     */
    private BillingClient billingClient;
    private FragmentPurchaseBinding binding;
    private PurchaseViewModel viewModel;
    private CountViewModel countViewModel;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_purchase, container, false);
        // Connection setup finishes through a callback that reaches initListCredits, which uses
        // viewModel; initViewModel assigns viewModel right after this call returns.
        initBillingClient();
        initViewModel();
        initCountViewModel();
        return binding.getRoot();
    }

    private void initCountViewModel() {
        // Scoped to the activity rather than the fragment, so the count set here reaches any other
        // screen of the same activity that asks for CountViewModel.
        countViewModel = ViewModelProviders.of(getActivity()).get(CountViewModel.class);
    }

    private void initBillingClient() {
        if (getActivity() == null) {
            return;
        }
        // Registering this fragment as the listener routes every purchase result from the billing
        // flow to onPurchasesUpdated.
        billingClient = BillingClient.newBuilder(getContext()).setListener(this).build();

        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(int billingResponseCode) {
                // Only a successful setup queries products; any other code, or a later disconnect,
                // leaves the credits unset and the progress indicator visible.
                if (billingResponseCode == BillingClient.BillingResponse.OK) {
                    loadBillings();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {

            }
        });

    }

    private void loadBillings() {
        // Asks only for in-app, non-subscription products, using the id list that BillingConstants
        // supplies for that type.
        SkuDetailsParams querySkuDetailsParams = SkuDetailsParams.newBuilder()
                .setSkusList(BillingConstants.getSkuList(BillingClient.SkuType.INAPP))
                .setType(BillingClient.SkuType.INAPP)
                .build();
        billingClient.querySkuDetailsAsync(querySkuDetailsParams, (responseCode, skuDetailsList) -> {
            if (responseCode == BillingClient.BillingResponse.OK) {
                initListCredits(skuDetailsList);
            }
        });
    }

    private void initListCredits(List<SkuDetails> skuDetailsList) {
        // A package whose product id is absent from the response stays null.
        Credit minCredit = null, middleCredit = null, maxCredit = null;
        for (SkuDetails details : skuDetailsList) {
            // Play reports prices in micros; dividing by one million and truncating gives whole
            // currency units, e.g. 2,990,000 micros becomes 2.99 and then 2.
            int priceAmountDouble = Double.valueOf(details.getPriceAmountMicros() / 1000000.0).intValue();
            // Each known product id fixes the credit count of its package: 10, 40 or 80.
            if (details.getSku().equals("com.ballsy.app.min2")) {
                minCredit = new Credit(10, priceAmountDouble, details);
            }

            if (details.getSku().equals("com.ballsy.app.middle2")) {
                middleCredit = new Credit(40, priceAmountDouble, details);
            }

            if (details.getSku().equals("com.ballsy.app.max2")) {
                maxCredit = new Credit(80, priceAmountDouble, details);
            }
        }

        // Packages are added in a fixed min, middle, max order, whatever order Play returned them
        // in.
        List<Credit> credits = new ArrayList<>();
        credits.add(minCredit);
        credits.add(middleCredit);
        credits.add(maxCredit);

        if (credits.size() > 2) {
            binding.setCredits(credits);
        }
        // Hides the progress indicator once the packages have been handled.
        viewModel.onGetCredits();
    }

    @Override
    public void onPurchasesUpdated(int responseCode, @Nullable List<Purchase> purchases) {
        Log.d(TAG, "onPurchasesUpdated: " + purchases);
        // Play can deliver a null list, for example when the flow ends without a purchase; nothing
        // is sent to the server then.
        if (purchases == null) {
            return;
        }

        // Server confirmation and the credit count update happen in the view model.
        viewModel.onGetPurchases(purchases);
        for (Purchase purchase : purchases) {
            // Consuming each returned purchase lets the same in-app product be bought again.
            billingClient.consumeAsync(purchase.getPurchaseToken(), (responseCode1, outToken) -> {

            });
        }
    }

    private void initViewModel() {
        viewModel = ViewModelProviders.of(this).get(PurchaseViewModel.class);
        viewModel.init(new PurchaseModel());
        binding.setViewModel(viewModel);
        initListeners();
    }

    private void initListeners() {
        PurchaseFragment fragment = this;
        // A true close event pops the back stack, which removes this fragment because
        // startFragment added it with addToBackStack.
        viewModel.getCloseData().observe(this, aBoolean -> {
            if (aBoolean != null && aBoolean) {
                if (fragment.getActivity() != null) {
                    fragment.getActivity().getSupportFragmentManager().popBackStack();
                }
            }
        });

        // Each package the user picks becomes a billing flow for its SkuDetails, shown over the
        // current activity.
        viewModel.getCreditData().observe(this, credit -> {
            if (fragment.getActivity() !=  null && credit != null) {
                BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder().setSkuDetails(credit.getSkuDetails()).build();
                fragment.billingClient.launchBillingFlow(fragment.getActivity(), billingFlowParams);
            }
        });

        // The confirmed credit count is handed to the activity-scoped CountViewModel.
        viewModel.getPurchaseData().observe(this, aInteger -> fragment.countViewModel.setCount(aInteger));
    }

    public static PurchaseFragment newInstance() {
        return new PurchaseFragment();
    }

    /**
     * Adds the fragment over the activity's content view instead of replacing it. It slides in
     * from the end edge and out toward the start edge, and the transaction goes on the back stack
     * so back or popBackStack removes it.
     */
    public static void startFragment(FragmentManager manager) {
        PurchaseFragment fragment = PurchaseFragment.newInstance();
        fragment.setEnterTransition(new Slide(Gravity.END));
        fragment.setExitTransition(new Slide(Gravity.START));
        manager.beginTransaction().add(android.R.id.content, fragment).addToBackStack(null).commit();
    }
}
