/*
 * Connects the views of the account history layout to FragmentAccountHistoryBinding. A static
 * table gives each view id a slot in a 15-entry array that the base class fills from the root
 * view. The private constructor casts those slots into the superclass fields and keeps the root
 * FrameLayout in slot 0. A view model set directly or through setVariable by
 * BR.accountHistoryViewModel is stored in the inherited viewModel field. A dirty-flag long, read
 * and written under the instance lock, marks a pending pass: invalidateAll sets it and requests a
 * rebind, and executeBindings clears it.
 */
package com.welmebex.ep.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welmebex.ep.BR;
import com.welmebex.ep.R;
import com.welmebex.ep.ui.fragment.EPAccountHistoryViewModel;

public class FragmentAccountHistoryBindingImpl extends FragmentAccountHistoryBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Each number is an index into the bindings array, and slot 0 is kept for the root. The
        // private constructor reads the slots in the superclass parameter order, so changing a
        // number here means changing the matching cast below.
        sViewsWithIds.put(R.id.account_history_refresh_layout, 1);
        sViewsWithIds.put(R.id.account_history_trans_draw_tip, 2);
        sViewsWithIds.put(R.id.account_history_net_amount_layout, 3);
        sViewsWithIds.put(R.id.account_history_trans_draw_money, 4);
        sViewsWithIds.put(R.id.account_history_trans_draw_money_tip, 5);
        sViewsWithIds.put(R.id.account_history_out_amount_layout, 6);
        sViewsWithIds.put(R.id.account_history_trans_draw_amount, 7);
        sViewsWithIds.put(R.id.account_history_trans_draw_amount_tip, 8);
        sViewsWithIds.put(R.id.my_profit_time, 9);
        sViewsWithIds.put(R.id.account_history_time_show, 10);
        sViewsWithIds.put(R.id.account_history_cash_back_tip, 11);
        sViewsWithIds.put(R.id.account_history_cash_back_amount, 12);
        sViewsWithIds.put(R.id.account_history_cash_back_amount_tip, 13);
        sViewsWithIds.put(R.id.account_history_recycler, 14);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public FragmentAccountHistoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 is the array size: the root slot plus the 14 mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FragmentAccountHistoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Example of the ordering: slot 12 (the cash back amount) is the first view argument, slot
        // 9 (the my_profit_time layout) is the last, and slot 14 (the recycler) is the sixth.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[1]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[9]
            );
        // Slot 0 is the root FrameLayout. Its tag is cleared, and setRootTag then records this
        // binding on the root view.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones value set by the field initializer with the bit 2 and requests the
        // first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag value reports a pending pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only BR.accountHistoryViewModel is accepted. Other ids return false with no change, and
        // a non-null value of the wrong type throws ClassCastException at the cast.
        boolean variableSet = true;
        // BR id of the bound view model
        if (BR.accountHistoryViewModel == variableId) {
            setViewModel((EPAccountHistoryViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable EPAccountHistoryViewModel ViewModel) {
        // Writes the inherited field that getViewModel reads; the flags are not touched and no
        // rebind is requested.
        this.viewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The pass only resets the flags to 0; no view is updated here.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
