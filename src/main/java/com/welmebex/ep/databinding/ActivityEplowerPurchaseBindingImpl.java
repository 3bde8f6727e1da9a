/*
 * Binds the lower-purchase screen to an EPLowerPurchaseViewModel. Its only binding routes clicks
 * on the decrease image to the model's finishLowerActivity. It watches no observable fields, so
 * onFieldChange never marks anything. Only setViewModel and invalidateAll set dirty bits and
 * request a rebind, after which executeBindings attaches or clears the click handler.
 */
package com.welmebex.ep.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.welmebex.ep.BR;
import com.welmebex.ep.R;

public class ActivityEplowerPurchaseBindingImpl extends ActivityEplowerPurchaseBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Views found only by id occupy slots 2 to 8 of the bindings array. Slot 1, the decrease
        // image, is located through its tag instead.
        sViewsWithIds.put(R.id.ic_low_purchase_base, 2);
        sViewsWithIds.put(R.id.ic_low_purchase_tip, 3);
        sViewsWithIds.put(R.id.ic_low_purchase_tip_number_remaining, 4);
        sViewsWithIds.put(R.id.ic_low_purchase_tip_1, 5);
        sViewsWithIds.put(R.id.ic_low_purchase_tip_2, 6);
        sViewsWithIds.put(R.id.ic_low_purchase_stock, 7);
        sViewsWithIds.put(R.id.ic_low_purchase_submit, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    private LowerPurchaseClickListener mViewModelFinishLowerActivityAndroidViewViewOnClickListener;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): all
    flag mapping end*/
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityEplowerPurchaseBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: 0 is the root, 1 is the decrease image, and 2 to 8 come from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityEplowerPurchaseBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are registered; the constructor casts each remaining
        // slot to the type its base-class parameter expects.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (com.welmebex.ep.ui.view.dialog.StockNumCell) bindings[7]
            , (android.widget.Button) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            );
        // views
        this.icLowPurchaseDecrease.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Swaps the all-ones starting flags for the full-rebind bit, so the first pass runs the
        // click-binding branch.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the all bit, and the only mask tested, 0x3, includes it.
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
        // Only BR.lowerModel is accepted; any other id returns false and changes nothing.
        boolean variableSet = true;
        // BR id of the viewModel variable
        if (BR.lowerModel == variableId) {
            setViewModel((com.welmebex.ep.viewmodel.EPLowerPurchaseViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.welmebex.ep.viewmodel.EPLowerPurchaseViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x1 is also inside mask 0x3, so a new model rebuilds the click handler.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.lowerModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are ever registered, so no observable change can dirty this binding.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.welmebex.ep.viewmodel.EPLowerPurchaseViewModel viewModel = mViewModel;
        LowerPurchaseClickListener viewModelFinishLowerActivityAndroidViewViewOnClickListener = null;

        // 0x3 covers viewModel (0x1) and all (0x2). The one LowerPurchaseClickListener is created
        // lazily and reused, with its model replaced on each pass.
        if ((dirtyFlags & 0x3L) != 0) {
                    // read (viewModel != null) ? viewModel::finishLowerActivity : null
                    viewModelFinishLowerActivityAndroidViewViewOnClickListener = (viewModel == null) ? null : ((mViewModelFinishLowerActivityAndroidViewViewOnClickListener == null) ? (mViewModelFinishLowerActivityAndroidViewViewOnClickListener = new LowerPurchaseClickListener()) : mViewModelFinishLowerActivityAndroidViewViewOnClickListener).setModel(viewModel);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // When the model is null the listener is null, so clicks on the decrease image are no
            // longer handled.
            this.icLowPurchaseDecrease.setOnClickListener(viewModelFinishLowerActivityAndroidViewViewOnClickListener);
        }
    }
    /**
     * setModel returns null for a null model and itself otherwise, which lets the caller pass its
     * result straight to setOnClickListener.
     */
    public static class LowerPurchaseClickListener implements android.view.View.OnClickListener{
        private com.welmebex.ep.viewmodel.EPLowerPurchaseViewModel value;
        public LowerPurchaseClickListener setModel(com.welmebex.ep.viewmodel.EPLowerPurchaseViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.finishLowerActivity(arg0); 
        }
    }
}
