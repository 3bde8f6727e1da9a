/*
 * Connects the views of the profit transaction layout to EpprofitTransFragmentBinding. A static
 * table gives each view id a slot number. The public constructor has the base class collect the
 * views into a 12-slot array by that table, and the private constructor casts the slots and hands
 * them to the superclass. A view model arrives through setViewModel, or through setVariable by its
 * BR id, and is only stored. A long dirty-flag field, guarded by the instance lock, records
 * whether a binding pass is pending: invalidateAll sets it and requests a rebind, executeBindings
 * clears it, and hasPendingBindings reports it.
 */
package com.welmebex.ep.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welmebex.ep.BR;
import com.welmebex.ep.R;
import com.welmebex.ep.ui.fragment.EPProfitViewModel;

public class EpprofitTransFragmentBindingImpl extends EpprofitTransFragmentBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is kept for the root layout, so the listed ids take slots 1 to 11. Each number is
        // an index into the bindings array that the private constructor reads. Renumbering here
        // without changing the casts there would hand the wrong view to a field.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.my_profit_refresh_layout, 1);
        sViewsWithIds.put(R.id.my_profit_trans_draw_tip, 2);
        sViewsWithIds.put(R.id.my_profit_trans_draw_money, 3);
        sViewsWithIds.put(R.id.my_profit_trans_draw_money_tip, 4);
        sViewsWithIds.put(R.id.my_profit_space_line, 5);
        sViewsWithIds.put(R.id.my_profit_trans_draw_amount, 6);
        sViewsWithIds.put(R.id.my_profit_trans_draw_amount_tip, 7);
        sViewsWithIds.put(R.id.my_profit_cash_back_tip, 8);
        sViewsWithIds.put(R.id.my_profit_cash_back_amount, 9);
        sViewsWithIds.put(R.id.my_profit_cash_back_amount_tip, 10);
        sViewsWithIds.put(R.id.my_profit_recycler, 11);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public EpprofitTransFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the array size: slot 0 for the root plus the 11 mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private EpprofitTransFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the order of the superclass parameters, not the slot order. For
        // example, slot 9 (the cash back amount) is the first view argument, and slot 1 (the
        // refresh layout) is the fifth.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[1]
            , (android.view.View) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            );
        // Slot 0 is the root ConstraintLayout. Its tag is cleared, and setRootTag then records
        // this binding on the root view.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Field initializers run right after super(...), so mDirtyFlags is all ones at this point.
        // This call replaces it with the single bit 2 and asks for the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock keeps this write from interleaving with the read in hasPendingBindings or the
        // reset in executeBindings.
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending, whichever bits are set.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true only for BR.profitViewModel; any other id returns false and changes
        // nothing. A non-null variable of another type makes the cast throw ClassCastException,
        // while null passes the cast and clears the view model.
        boolean variableSet = true;
        // BR id of the bound view model
        if (BR.profitViewModel == variableId) {
            setViewModel((EPProfitViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable EPProfitViewModel ViewModel) {
        // Only the field changes; mDirtyFlags is left as it was and no rebind is requested.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every field, so no change to an observed field marks this binding
        // dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is all this pass does, so hasPendingBindings returns false until
            // invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
