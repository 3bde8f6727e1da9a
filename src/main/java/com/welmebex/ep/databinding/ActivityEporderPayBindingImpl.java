/*
 * Concrete binding for the order pay screen whose only expression sends bank cell clicks to the
 * view model's selectPayBank. setViewModel sets bit 0x1 and invalidateAll sets bit 0x2; either
 * then asks for a rebind. executeBindings clears the flags and installs or removes the click
 * listener. No observable field is registered, so onFieldChange never marks anything dirty. One
 * SelectPayBankClickListener is created on first use and reused, with only its target model
 * swapped.
 */
package com.welmebex.ep.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.welmebex.ep.BR;
import com.welmebex.ep.R;
import com.welmebex.ep.viewmodel.EPOrderPayViewModel;

/**
 * Binds the click of the bank cell to viewModel.selectPayBank. Dirty flags: 0x1 viewModel,
 * 0x2 full invalidate.
 */
public class ActivityEporderPayBindingImpl extends ActivityEporderPayBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ic_pay_bank_cell_add, 2);
        sViewsWithIds.put(R.id.ic_pay_bank_no, 3);
        sViewsWithIds.put(R.id.ic_pay_bank_logo, 4);
        sViewsWithIds.put(R.id.ic_pay_submit, 5);
        sViewsWithIds.put(R.id.ic_pay_title, 6);
        sViewsWithIds.put(R.id.ic_pay_amount, 7);
        sViewsWithIds.put(R.id.ic_pay_stock_num, 8);
        sViewsWithIds.put(R.id.ic_pay_stock_price, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    private SelectPayBankClickListener mSelectPayBankClickListener;

    public ActivityEporderPayBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: the root, the bank cell and the eight ids listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityEporderPayBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots, since no expression reads an ObservableField.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.Button) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Only the root and the bank cell carry binding tags, so only those two have their tags
        // cleared.
        this.bankCell.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 alone is enough, because the listener block's mask 0x3 includes it.
                mDirtyFlags = 0x2L;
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
        // Only the layout variable OrderPayViewModel is accepted. Any other id returns false.
        if (BR.OrderPayViewModel == variableId) {
            setViewModel((EPOrderPayViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable EPOrderPayViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.OrderPayViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered for observation, so no field change is ever reported here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        EPOrderPayViewModel viewModel = this.viewModel;
        // 0x3 covers both a new view model (0x1) and a full refresh (0x2).
        if ((dirtyFlags & 0x3L) != 0) {
            // A null model passes null and removes the listener. Otherwise the cached listener is
            // created if needed, pointed at the model and installed. Its setViewModel returns this
            // for a non-null model, so the cell always gets the same listener object.
            this.bankCell.setOnClickListener(viewModel == null ? null : ((mSelectPayBankClickListener == null) ? (mSelectPayBankClickListener = new SelectPayBankClickListener()) : mSelectPayBankClickListener).setViewModel(viewModel));
        }
    }
    // Listener Stub Implementations
    public static class SelectPayBankClickListener implements android.view.View.OnClickListener{
        private com.welmebex.ep.viewmodel.EPOrderPayViewModel value;
        public SelectPayBankClickListener setViewModel(com.welmebex.ep.viewmodel.EPOrderPayViewModel value) {
            this.value = value;
            // Returning null for a null value lets the caller pass the result straight to
            // setOnClickListener.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // The listener is installed only while a non-null model is set, so value has been
            // assigned by the time a click arrives.
            this.value.selectPayBank(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
