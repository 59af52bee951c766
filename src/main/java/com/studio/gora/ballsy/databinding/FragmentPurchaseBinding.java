/*
 * Declares the binding for a purchase screen with three credit offers. It exposes public
 * references to each offer's container and to its count, total and per-credit price texts, plus
 * two bindable values: a list of Credit and a PurchaseViewModel. The static inflate and bind
 * methods pass the fragment_purchase layout to DataBindingUtil and cast the result. The concrete
 * subclass must implement setCredits and setViewModel so that storing a value also schedules the
 * views to refresh, while the getters only return the stored fields.
 */
package com.studio.gora.ballsy.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.studio.gora.ballsy.R;
import com.studio.gora.ballsy.mainscreen.purchase.view.PurchaseViewModel;
import com.studio.gora.ballsy.models.Credit;

import java.util.List;

public abstract class FragmentPurchaseBinding extends ViewDataBinding {
    /**
     * The first, second and third offer fields line up with entries 0, 1 and 2 of the credits list
     * as the subclass reads them.
     */
    @NonNull
    public final TextView creditsNumberFirstOffer;
    @NonNull
    public final TextView creditsNumberSecondOffer;
    @NonNull
    public final TextView creditsNumberThirdOffer;
    @NonNull
    public final TextView creditsPriceAllFirstOffer;
    @NonNull
    public final TextView creditsPriceAllSecondOffer;
    @NonNull
    public final TextView creditsPriceAllThirdOffer;
    /**
     * Only the second and third offers have a public per-credit price field; the first offer's
     * per-credit text lives in a private view of the subclass.
     */
    @NonNull
    public final TextView creditsPriceOneSecondOffer;
    @NonNull
    public final TextView creditsPriceOneThirdOffer;
    @NonNull
    public final View delimiter;
    @NonNull
    public final ConstraintLayout firstOffer;
    @NonNull
    public final TextView forOneCreditFirstOffer;
    @NonNull
    public final TextView forOneCreditSecondOffer;
    @NonNull
    public final TextView forOneCreditThirdOffer;
    @NonNull
    public final ConstraintLayout secondOffer;
    @NonNull
    public final TextView textFirst;
    @NonNull
    public final TextView textSecond;
    @NonNull
    public final ConstraintLayout thirdOffer;
    /**
     * Read by the subclass at indices 0, 1 and 2, one entry per offer in display order.
     */
    @Bindable
    protected List<Credit> mCredits;
    /**
     * Receives the purchase and dismiss clicks and supplies the progress visibility value.
     */
    @Bindable
    protected PurchaseViewModel mViewModel;

    /**
     * The subclass supplies each view from its mapped bindings array. The order of the parameters
     * must match the order of the subclass's arguments, since most share the type TextView and a
     * swap would still compile.
     */
    protected FragmentPurchaseBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, TextView creditsNumberFirstOffer, TextView creditsNumberSecondOffer, TextView creditsNumberThirdOffer, TextView creditsPriceAllFirstOffer, TextView creditsPriceAllSecondOffer, TextView creditsPriceAllThirdOffer, TextView creditsPriceOneSecondOffer, TextView creditsPriceOneThirdOffer, View delimiter, ConstraintLayout firstOffer, TextView forOneCreditFirstOffer, TextView forOneCreditSecondOffer, TextView forOneCreditThirdOffer, ConstraintLayout secondOffer, TextView textFirst, TextView textSecond, ConstraintLayout thirdOffer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.creditsNumberFirstOffer = creditsNumberFirstOffer;
        this.creditsNumberSecondOffer = creditsNumberSecondOffer;
        this.creditsNumberThirdOffer = creditsNumberThirdOffer;
        this.creditsPriceAllFirstOffer = creditsPriceAllFirstOffer;
        this.creditsPriceAllSecondOffer = creditsPriceAllSecondOffer;
        this.creditsPriceAllThirdOffer = creditsPriceAllThirdOffer;
        this.creditsPriceOneSecondOffer = creditsPriceOneSecondOffer;
        this.creditsPriceOneThirdOffer = creditsPriceOneThirdOffer;
        this.delimiter = delimiter;
        this.firstOffer = firstOffer;
        this.forOneCreditFirstOffer = forOneCreditFirstOffer;
        this.forOneCreditSecondOffer = forOneCreditSecondOffer;
        this.forOneCreditThirdOffer = forOneCreditThirdOffer;
        this.secondOffer = secondOffer;
        this.textFirst = textFirst;
        this.textSecond = textSecond;
        this.thirdOffer = thirdOffer;
    }

    public abstract void setCredits(@Nullable List<Credit> credits);

    @Nullable
    public List<Credit> getCredits() {
        return mCredits;
    }

    public abstract void setViewModel(@Nullable PurchaseViewModel viewModel);

    @Nullable
    public PurchaseViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Inflates fragment_purchase with the default component, passing root and attachToRoot
     * through.
     */
    @NonNull
    public static FragmentPurchaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentPurchaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentPurchaseBinding) DataBindingUtil.<FragmentPurchaseBinding>inflate(inflater, R.layout.fragment_purchase, root, attachToRoot, bindingComponent);
    }

    /**
     * With no parent, layout parameters from a container are not applied, and the caller must
     * attach the root itself.
     */
    @NonNull
    public static FragmentPurchaseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentPurchaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentPurchaseBinding) DataBindingUtil.<FragmentPurchaseBinding>inflate(inflater, R.layout.fragment_purchase, null, false, bindingComponent);
    }

    /**
     * Binds to a view already inflated from fragment_purchase rather than creating one.
     */
    public static FragmentPurchaseBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentPurchaseBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentPurchaseBinding) bind(bindingComponent, view, R.layout.fragment_purchase);
    }
}
