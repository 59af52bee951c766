/*
 * Concrete binding for the purchase screen. It fills three offer cards from the first three Credit
 * entries, shows a progress bar whose visibility comes from the view model, and routes taps on the
 * offers and on one more text view to the view model. Setters and observable changes OR bits into
 * mDirtyFlags and request a rebind; executeBindings swaps the flags out under the lock and
 * recomputes only the groups whose bits are set. The constructor builds the click listeners once
 * with ids 1 to 4, and they all lead into _internalCallbackOnClick, which reads the current fields
 * at tap time.
 */
package com.studio.gora.ballsy.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.NestedScrollView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.studio.gora.ballsy.R;
import com.studio.gora.ballsy.generated.callback.OnClickListener;
import com.studio.gora.ballsy.mainscreen.purchase.view.PurchaseViewModel;
import com.studio.gora.ballsy.models.Credit;

import java.util.List;

public class FragmentPurchaseBindingImpl extends FragmentPurchaseBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Each callback wraps this object with a source id from 1 to 4 that _internalCallbackOnClick
     * switches on; the number in the field name is not that id.
     */
    @Nullable
    private final View.OnClickListener mCallback16;
    @Nullable
    private final View.OnClickListener mCallback19;
    @Nullable
    private final View.OnClickListener mCallback17;
    @Nullable
    private final View.OnClickListener mCallback18;
    /**
     * Views not listed in sViewsWithIds and kept privately: the scroll root, the text whose tap
     * calls onCLickNotNow, the progress bar, and the first offer's per-credit price.
     */
    @NonNull
    private final NestedScrollView mboundView0;
    @NonNull
    private final TextView mboundView13;
    @NonNull
    private final ProgressBar mboundView14;
    @NonNull
    private final TextView mboundView4;

    static {
        sIncludes = null;
        // The views listed here get no value from executeBindings and sit at slots 15 to 20;
        // together with slots 0 to 14 they make up the 21 entries requested from mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.text_first, 15);
        sViewsWithIds.put(R.id.text_second, 16);
        sViewsWithIds.put(R.id.for_one_credit_first_offer, 17);
        sViewsWithIds.put(R.id.for_one_credit_second_offer, 18);
        sViewsWithIds.put(R.id.delimiter, 19);
        sViewsWithIds.put(R.id.for_one_credit_third_offer, 20);
    }

    /**
     * Bits: 0x1 means progressVisible changed, 0x2 new credits, 0x4 a new view model and 0x8 a
     * full refresh; the starting value of -1 sets them all until the constructor's invalidateAll
     * replaces them with 0x8.
     */
    private long mDirtyFlags = -1L;

    public FragmentPurchaseBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }

    private FragmentPurchaseBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 reserves the single observable slot, 0, later used for
        // progressVisible. Slots 2, 6 and 10 are the count texts of offers one to three, 3, 7 and
        // 11 their totals, and 1, 5 and 9 their containers.
        super(bindingComponent, root, 1
                , (TextView) bindings[2]
                , (TextView) bindings[6]
                , (TextView) bindings[10]
                , (TextView) bindings[3]
                , (TextView) bindings[7]
                , (TextView) bindings[11]
                , (TextView) bindings[8]
                , (TextView) bindings[12]
                , (View) bindings[19]
                , (ConstraintLayout) bindings[1]
                , (TextView) bindings[17]
                , (TextView) bindings[18]
                , (TextView) bindings[20]
                , (ConstraintLayout) bindings[5]
                , (TextView) bindings[15]
                , (TextView) bindings[16]
                , (ConstraintLayout) bindings[9]
        );
        this.creditsNumberFirstOffer.setTag(null);
        this.creditsNumberSecondOffer.setTag(null);
        this.creditsNumberThirdOffer.setTag(null);
        this.creditsPriceAllFirstOffer.setTag(null);
        this.creditsPriceAllSecondOffer.setTag(null);
        this.creditsPriceAllThirdOffer.setTag(null);
        this.creditsPriceOneSecondOffer.setTag(null);
        this.creditsPriceOneThirdOffer.setTag(null);
        this.firstOffer.setTag(null);
        this.mboundView0 = (NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView13 = (TextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (ProgressBar) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.secondOffer.setTag(null);
        this.thirdOffer.setTag(null);
        setRootTag(root);
        // listeners
        mCallback16 = new OnClickListener(this, 1);
        mCallback19 = new OnClickListener(this, 4);
        mCallback17 = new OnClickListener(this, 2);
        mCallback18 = new OnClickListener(this, 3);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Id 11 takes the credits list and 12 the view model, and any other id returns false. The
        // cast to the list type is unchecked, so wrong element types only fail later, when an
        // entry is read as a Credit.
        boolean variableSet = true;
        // 11 is the id of the "credits" variable, 12 of "viewModel"
        if (11 == variableId) {
            setCredits((java.util.List<com.studio.gora.ballsy.models.Credit>) variable);
        } else if (12 == variableId) {
            setViewModel((com.studio.gora.ballsy.mainscreen.purchase.view.PurchaseViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setCredits(@Nullable List<Credit> Credits) {
        // Setting a variable only flags a pass; no text or listener changes until executeBindings
        // runs.
        this.mCredits = Credits;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable PurchaseViewModel ViewModel) {
        // A new view model sets 0x4, which falls in the progress group's mask 0xd, so the
        // observable is registered again against the new model.
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the progressVisible ObservableInt registered in executeBindings; no
        // other slot is watched.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelProgressVisible((ObservableInt) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelProgressVisible(ObservableInt ViewModelProgressVisible, int fieldId) {
        // Only change id 0 flags the progress bar; returning true tells the base class that a
        // rebind is needed.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The fields are copied to locals once, so the whole pass uses one list and one view model
        // even if a setter runs meanwhile.
        java.util.List<com.studio.gora.ballsy.models.Credit> credits = mCredits;
        com.studio.gora.ballsy.mainscreen.purchase.view.PurchaseViewModel viewModel = mViewModel;
        int viewModelProgressVisibleGet = 0;
        ObservableInt viewModelProgressVisible = null;
        com.studio.gora.ballsy.models.Credit credit1 = null;
        com.studio.gora.ballsy.models.Credit credit2 = null;
        com.studio.gora.ballsy.models.Credit credit3 = null;
        int creditsCount = 0;
        int creditsSum3 = 0;
        double creditPrice1Sum = 0.0;
        int creditsCount2 = 0;
        int creditsSum2 = 0;
        double creditPrice2Sum = 0.0;
        int creditsCount3 = 0;
        int creditsSum = 0;
        double creditPrice3Sum = 0.0;
        java.lang.String credit1Count = null;
        java.lang.String credit2Count = null;
        java.lang.String credit3Count = null;
        java.lang.String priceAtAllFirst = null;
        java.lang.String priceAtAllSecond = null;
        java.lang.String priceAtAllThird = null;
        java.lang.String priceForOneCreditTypeFirst = null;
        java.lang.String priceForOneCreditTypeSecond = null;
        java.lang.String priceForOneCreditTypeThird = null;

        // Mask 0xa is the credits bit plus the full-refresh bit. A non-null list must have at
        // least three entries, since get(1), get(2) and get(0) are all called. A null list gives
        // every offer zero values: the count and sum texts format 0 and the per-credit texts
        // format 0.0.
        if ((dirtyFlags & 0xaL) != 0) {

            if (credits != null) {
                // read credits[1]
                credit2 = credits.get(1);
                // read credits[2]
                credit3 = credits.get(2);
                // read credits[0]
                credit1 = credits.get(0);
            }
            // read credits[1].count
            creditsCount2 = credit2 != null ? credit2.getCount() : 0;
            // read credits[1].sum
            creditsSum2 = credit2 != null ? credit2.getSum() : 0;
            // read credits[1].priceForOneCredit
            creditPrice2Sum = credit2 != null ? credit2.getPriceForOneCredit() : 0.0;
            // read credits[2].count
            creditsCount3 = credit3 != null ? credit3.getCount() : 0;
            // read credits[2].sum
            creditsSum = credit3 != null ? credit3.getSum() : 0;
            // read credits[2].priceForOneCredit
            creditPrice3Sum = credit3 != null ? credit3.getPriceForOneCredit() : 0.0;
            // read credits[0].count
            creditsCount = credit1 != null ? credit1.getCount() : 0;
            // read credits[0].sum
            creditsSum3 = credit1 != null ? credit1.getSum() : 0;
            // read credits[0].priceForOneCredit
            creditPrice1Sum = credit1 != null ? credit1.getPriceForOneCredit() : 0.0;

            // The names are not positional: creditsSum3 holds entry 0's sum and creditsSum holds
            // entry 2's. Each string is formatted through its target view's resources with the
            // credits, sum_at_all or price_for_one_credit pattern, passing an Integer or a Double
            // to match the getter.
            credit2Count = this.creditsNumberSecondOffer.getResources().getString(R.string.credits, Integer.valueOf(creditsCount2));
            priceAtAllSecond = this.creditsPriceAllSecondOffer.getResources().getString(R.string.sum_at_all, Integer.valueOf(creditsSum2));
            priceForOneCreditTypeSecond = this.creditsPriceOneSecondOffer.getResources().getString(R.string.price_for_one_credit, Double.valueOf(creditPrice2Sum));
            credit3Count = this.creditsNumberThirdOffer.getResources().getString(R.string.credits, Integer.valueOf(creditsCount3));
            priceAtAllThird = this.creditsPriceAllThirdOffer.getResources().getString(R.string.sum_at_all, Integer.valueOf(creditsSum));
            priceForOneCreditTypeThird = this.creditsPriceOneThirdOffer.getResources().getString(R.string.price_for_one_credit, Double.valueOf(creditPrice3Sum));
            credit1Count = this.creditsNumberFirstOffer.getResources().getString(R.string.credits, Integer.valueOf(creditsCount));
            priceAtAllFirst = this.creditsPriceAllFirstOffer.getResources().getString(R.string.sum_at_all, Integer.valueOf(creditsSum3));
            // The first offer's per-credit price goes to mboundView4, not to a public field.
            priceForOneCreditTypeFirst = this.mboundView4.getResources().getString(R.string.price_for_one_credit, Double.valueOf(creditPrice1Sum));
        }
        // Mask 0xd covers the progress change, view model and full-refresh bits, so a new credits
        // list on its own skips this group.
        if ((dirtyFlags & 0xdL) != 0) {


            // read viewModel.progressVisible
            viewModelProgressVisible = viewModel != null ? viewModel.getProgressVisible() : null;

            // Registering slot 0 again drops the listener on any earlier ObservableInt and watches
            // the current one, or nothing when it is null, so an old view model's field stops
            // triggering rebinds.
            updateRegistration(0, viewModelProgressVisible);


            // read viewModel.progressVisible.get()
            viewModelProgressVisibleGet = viewModelProgressVisible != null ? viewModelProgressVisible.get() : 0;
        }
        // Both the computing of the texts and this step sit under the same 0xa mask, so the
        // strings are non-null whenever this runs.
        if ((dirtyFlags & 0xaL) != 0) {

            TextViewBindingAdapter.setText(this.creditsNumberFirstOffer, credit1Count);
            TextViewBindingAdapter.setText(this.creditsNumberSecondOffer, credit2Count);
            TextViewBindingAdapter.setText(this.creditsNumberThirdOffer, credit3Count);
            TextViewBindingAdapter.setText(this.creditsPriceAllFirstOffer, priceAtAllFirst);
            TextViewBindingAdapter.setText(this.creditsPriceAllSecondOffer, priceAtAllSecond);
            TextViewBindingAdapter.setText(this.creditsPriceAllThirdOffer, priceAtAllThird);
            TextViewBindingAdapter.setText(this.creditsPriceOneSecondOffer, priceForOneCreditTypeSecond);
            TextViewBindingAdapter.setText(this.creditsPriceOneThirdOffer, priceForOneCreditTypeThird);
            TextViewBindingAdapter.setText(this.mboundView4, priceForOneCreditTypeFirst);
        }
        // The listeners depend on no variable, so only the full-refresh bit sets them; since they
        // read mCredits and mViewModel at tap time, later setter calls need not set them again.
        if ((dirtyFlags & 0x8L) != 0) {

            this.firstOffer.setOnClickListener(mCallback16);
            this.mboundView13.setOnClickListener(mCallback19);
            this.secondOffer.setOnClickListener(mCallback17);
            this.thirdOffer.setOnClickListener(mCallback18);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // The int goes straight to setVisibility, so the view model must hold View visibility
            // constants; with no view model or no field the value is 0, which is View.VISIBLE.
            this.mboundView14.setVisibility(viewModelProgressVisibleGet);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // The source ids match the constructor: 1 to 3 are the first, second and third offer
        // containers and buy entries 0, 1 and 2, and 4 is mboundView13.
        switch (sourceId) {
            case 1: {
                // localize variables for thread safety
                // credits
                java.util.List<com.studio.gora.ballsy.models.Credit> credits = mCredits;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.studio.gora.ballsy.mainscreen.purchase.view.PurchaseViewModel viewModel = mViewModel;
                // credits != null
                boolean creditsJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                creditsJavaLangObjectNull = (credits) != (null);
                // Nothing happens unless both the view model and the list are set; a list shorter
                // than the index makes get throw.
                if (viewModelJavaLangObjectNull) {




                    if (creditsJavaLangObjectNull) {

                        viewModel.onClickPurchase(credits.get(0));
                    }
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // credits
                java.util.List<com.studio.gora.ballsy.models.Credit> credits = mCredits;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.studio.gora.ballsy.mainscreen.purchase.view.PurchaseViewModel viewModel = mViewModel;
                // credits != null
                boolean creditsJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                creditsJavaLangObjectNull = (credits) != (null);
                if (viewModelJavaLangObjectNull) {




                    if (creditsJavaLangObjectNull) {

                        // The same guards as case 1, buying the second entry.
                        viewModel.onClickPurchase(credits.get(1));
                    }
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // credits
                java.util.List<com.studio.gora.ballsy.models.Credit> credits = mCredits;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.studio.gora.ballsy.mainscreen.purchase.view.PurchaseViewModel viewModel = mViewModel;
                // credits != null
                boolean creditsJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                creditsJavaLangObjectNull = (credits) != (null);
                if (viewModelJavaLangObjectNull) {




                    if (creditsJavaLangObjectNull) {

                        viewModel.onClickPurchase(credits.get(2));
                    }
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.studio.gora.ballsy.mainscreen.purchase.view.PurchaseViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                // The not-now tap needs only the view model; the credits list is not read.
                if (viewModelJavaLangObjectNull) {


                    viewModel.onCLickNotNow();
                }
                break;
            }
        }
    }
}
