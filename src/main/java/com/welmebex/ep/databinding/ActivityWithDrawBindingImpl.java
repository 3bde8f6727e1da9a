/*
 * Concrete binding for activity_with_draw that wires an EPWithDrawViewModel into the views. Four
 * click listeners forward clicks to the model's submitWithdraw, selectPayBank, allWithDraw and
 * clearAmount. Two ObservableField<String> values, amount and balance, are bound both ways. A
 * four-bit dirty mask records what changed: bit 0 amount, bit 1 balance, bit 2 the model itself,
 * and bit 3 a full pass. Setters and field callbacks set bits and request a rebind.
 * executeBindings snapshots and clears the mask, re-registers the two fields and updates only the
 * views whose bits are set, while two inverse listeners copy user edits back into the fields.
 */
package com.welmebex.ep.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.welmebex.ep.BR;
import com.welmebex.ep.R;
import com.welmebex.ep.viewmodel.EPWithDrawViewModel;

public class ActivityWithDrawBindingImpl extends ActivityWithDrawBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // These views carry no expressions and take slots 7 to 12, after the expression views in
        // slots 1 to 6 that the constructor casts, for 13 slots in all.
        sViewsWithIds.put(R.id.with_draw_bank_img_id, 7);
        sViewsWithIds.put(R.id.with_draw_bank_num_id, 8);
        sViewsWithIds.put(R.id.with_draw_bank_add, 9);
        sViewsWithIds.put(R.id.with_draw_bank_add_img, 10);
        sViewsWithIds.put(R.id.with_draw_bank_add_tv, 11);
        sViewsWithIds.put(R.id.with_draw_money_currency, 12);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * This unnamed TextView in slot 5 displays the balance and reports edits through
     * mboundView5androidTextAttrChanged.
     */
    @NonNull
    private final android.widget.TextView mboundView5;
    // listeners
    private SubmitWithdrawClickListener mViewModelSubmitWithdrawAndroidViewViewOnClickListener;
    /**
     * The listener objects are created on the first pass that has a model and reused afterwards.
     * Each later pass only points them at the current model.
     */
    private SelectPayBankClickListener mViewModelSelectPayBankAndroidViewViewOnClickListener;
    private ClearAmountClickListener mViewModelClearAmountAndroidViewViewOnClickListener;
    private AllWithDrawClickListener mViewModelAllWithDrawAndroidViewViewOnClickListener;
    // Inverse Binding Event Handlers
    private InverseBindingListener mboundView5androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // writes the text of mboundView5 back into viewModel.balance
            String textString = TextViewBindingAdapter.getTextString(mboundView5);
            EPWithDrawViewModel viewModel = ActivityWithDrawBindingImpl.this.viewModel;
            // With a null model or a null balance field, the edit is dropped and nothing is
            // stored.
            if (viewModel != null) {
                ObservableField<String> viewModelBalance = viewModel.getBalance();
                if (viewModelBalance != null) {
                    viewModelBalance.set(textString);
                }
            }
        }
    };
    private InverseBindingListener amountInputandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // writes the text of amountInput back into viewModel.amount
            String textString = TextViewBindingAdapter.getTextString(amountInput);
            EPWithDrawViewModel viewModel = ActivityWithDrawBindingImpl.this.viewModel;
            // With a null model or a null amount field, the typed text is dropped, so amount only
            // tracks input once a model with a non-null field is set.
            if (viewModel != null) {
                ObservableField<String> viewModelAmount = viewModel.getAmount();
                if (viewModelAmount != null) {
                    viewModelAmount.set(textString);
                }
            }
        }
    };

    public ActivityWithDrawBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 13 slots are the root, six expression views (1 to 6) and six id-only views (7 to
        // 12).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityWithDrawBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 reserves local field slots 0 (amount) and 1 (balance), which updateRegistration
        // fills during executeBindings.
        super(bindingComponent, root, 2
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.Button) bindings[6]
            , (android.widget.EditText) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageButton) bindings[3]
            , (android.widget.TextView) bindings[12]
            );
        // Tags are cleared on the root and on each view that has an expression once mapBindings
        // has located them.
        this.bankLayout.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.submitButton.setTag(null);
        this.amountInput.setTag(null);
        this.allAmountButton.setTag(null);
        this.balanceText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting only 0x8 still refreshes everything, because every test in
                // executeBindings includes bit 3. 0xc, 0xd and 0xe all contain 0x8, and 0x8 alone
                // arms the text watchers.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.withDrawViewModel is accepted. Other ids return false.
        if (BR.withDrawViewModel == variableId) {
            setViewModel((com.welmebex.ep.viewmodel.EPWithDrawViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.welmebex.ep.viewmodel.EPWithDrawViewModel ViewModel) {
        // Unlike the other bindings shown, storing the model here raises bit 0x4 and requests a
        // rebind, so the listeners and both texts follow the new model. notifyPropertyChanged
        // tells observers of this binding about the change.
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.withDrawViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration: 0 is amount and 1 is balance. Any
        // other id is ignored.
        switch (localFieldId) {
            case 0 :
                return onAmountChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onBalanceChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onAmountChanged(androidx.databinding.ObservableField<java.lang.String> ViewModelAmount, int fieldId) {
        // fieldId 0 is BR._all, the id an ObservableField reports when its value is set. Returning
        // true lets the base class request a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onBalanceChanged(androidx.databinding.ObservableField<java.lang.String> ViewModelBalance, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The mask is snapshotted and cleared under the lock, so changes arriving during the pass
        // set fresh bits for a later pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelAmountGet = null;
        java.lang.String viewModelBalanceGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelAmount = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelBalance = null;
        com.welmebex.ep.viewmodel.EPWithDrawViewModel viewModel = this.viewModel;
        SubmitWithdrawClickListener viewModelSubmitWithdrawAndroidViewViewOnClickListener = null;
        SelectPayBankClickListener viewModelSelectPayBankAndroidViewViewOnClickListener = null;
        AllWithDrawClickListener viewModelAllWithDrawAndroidViewViewOnClickListener = null;
        ClearAmountClickListener viewModelClearAmountAndroidViewViewOnClickListener = null;

        // 0xf covers all four bits. Every later test is a subset of it, so an empty mask updates
        // nothing.
        if ((dirtyFlags & 0xfL) != 0) {


            // Listeners depend only on the model, bit 0x4, or on a full pass, bit 0x8. With a null
            // model these locals stay null, and the click listeners are removed below.
            if ((dirtyFlags & 0xcL) != 0) {
                    if (viewModel != null) {
                        // read viewModel::submitWithdraw
                        viewModelSubmitWithdrawAndroidViewViewOnClickListener = (((mViewModelSubmitWithdrawAndroidViewViewOnClickListener == null) ? (mViewModelSubmitWithdrawAndroidViewViewOnClickListener = new SubmitWithdrawClickListener()) : mViewModelSubmitWithdrawAndroidViewViewOnClickListener).setViewModel(viewModel));
                    }
                    if (viewModel != null) {
                        // read viewModel::selectPayBank
                        viewModelSelectPayBankAndroidViewViewOnClickListener = (((mViewModelSelectPayBankAndroidViewViewOnClickListener == null) ? (mViewModelSelectPayBankAndroidViewViewOnClickListener = new SelectPayBankClickListener()) : mViewModelSelectPayBankAndroidViewViewOnClickListener).setViewModel(viewModel));
                    }
                    if (viewModel != null) {
                        // read viewModel::allWithDraw
                        viewModelAllWithDrawAndroidViewViewOnClickListener = (((mViewModelAllWithDrawAndroidViewViewOnClickListener == null) ? (mViewModelAllWithDrawAndroidViewViewOnClickListener = new AllWithDrawClickListener()) : mViewModelAllWithDrawAndroidViewViewOnClickListener).setViewModel(viewModel));
                    }
                    if (viewModel != null) {
                        // read viewModel::clearAmount
                        viewModelClearAmountAndroidViewViewOnClickListener = (((mViewModelClearAmountAndroidViewViewOnClickListener == null) ? (mViewModelClearAmountAndroidViewViewOnClickListener = new ClearAmountClickListener()) : mViewModelClearAmountAndroidViewViewOnClickListener).setViewModel(viewModel));
                    }
            }
            // 0xd covers amount, model and full pass. Example: typing in amountInput sets amount
            // and raises 0x1. Then 0x1 & 0xd is nonzero while 0x1 & 0xc is zero, so only the
            // amount text is refreshed and the listeners stay as they are.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.amount
                        viewModelAmount = viewModel.getAmount();
                    }
                    // This moves local field slot 0 from any earlier amount field to the current
                    // one, or to none when it is null, so changes to a replaced field no longer
                    // trigger passes.
                    updateRegistration(0, viewModelAmount);


                    if (viewModelAmount != null) {
                        // read viewModel.amount.get()
                        viewModelAmountGet = viewModelAmount.get();
                    }
            }
            // 0xe covers balance, model and full pass.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.balance
                        viewModelBalance = viewModel.getBalance();
                    }
                    updateRegistration(1, viewModelBalance);


                    if (viewModelBalance != null) {
                        // read viewModel.balance.get()
                        viewModelBalanceGet = viewModelBalance.get();
                    }
            }
        }
        // This uses the same 0xc test as the listener reads above. A null model passes null here,
        // which detaches the click handlers.
        if ((dirtyFlags & 0xcL) != 0) {

            this.bankLayout.setOnClickListener(viewModelSelectPayBankAndroidViewViewOnClickListener);
            this.submitButton.setOnClickListener(viewModelSubmitWithdrawAndroidViewViewOnClickListener);
            this.allAmountButton.setOnClickListener(viewModelAllWithDrawAndroidViewViewOnClickListener);
            // balanceText receives the clearAmount handler, while the balance value itself is
            // shown in mboundView5.
            this.balanceText.setOnClickListener(viewModelClearAmountAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // A null model or balance passes null as the text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, viewModelBalanceGet);
        }
        // Text watchers are installed only on a full pass, which happens on the constructor's
        // invalidateAll. They read this.viewModel at the moment of each change, so a model change
        // needs no reinstall.
        if ((dirtyFlags & 0x8L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView5, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView5androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.amountInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, amountInputandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // The watcher from the block above is already attached when this text is set, so a
            // change here passes through amountInputandroidTextAttrChanged back into amount.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.amountInput, viewModelAmountGet);
        }
    }
    // Listener Stub Implementations
    public static class AllWithDrawClickListener implements android.view.View.OnClickListener{
        private com.welmebex.ep.viewmodel.EPWithDrawViewModel value;
        /**
         * This returns this for a non-null model and null otherwise, so executeBindings can hand
         * the result straight to setOnClickListener.
         */
        public AllWithDrawClickListener setViewModel(com.welmebex.ep.viewmodel.EPWithDrawViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // value is non-null whenever this listener is attached, because a null model yields a
            // null listener instead of this one.
            this.value.allWithDraw(arg0); 
        }
    }
    /**
     * This follows the same pattern as AllWithDrawClickListener, forwarding clicks to clearAmount.
     * executeBindings attaches it to balanceText.
     */
    public static class ClearAmountClickListener implements android.view.View.OnClickListener{
        private com.welmebex.ep.viewmodel.EPWithDrawViewModel value;
        public ClearAmountClickListener setViewModel(com.welmebex.ep.viewmodel.EPWithDrawViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.clearAmount(arg0); 
        }
    }
    /**
     * This follows the same pattern, forwarding clicks to selectPayBank. It is attached to
     * bankLayout.
     */
    public static class SelectPayBankClickListener implements android.view.View.OnClickListener{
        private com.welmebex.ep.viewmodel.EPWithDrawViewModel value;
        public SelectPayBankClickListener setViewModel(com.welmebex.ep.viewmodel.EPWithDrawViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.selectPayBank(arg0); 
        }
    }
    /**
     * This follows the same pattern, forwarding clicks to submitWithdraw. It is attached to
     * submitButton.
     */
    public static class SubmitWithdrawClickListener implements android.view.View.OnClickListener{
        private com.welmebex.ep.viewmodel.EPWithDrawViewModel value;
        public SubmitWithdrawClickListener setViewModel(com.welmebex.ep.viewmodel.EPWithDrawViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.submitWithdraw(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.amount
        flag 1 (0x2L): viewModel.balance
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
