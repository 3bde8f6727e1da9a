/*
 * Connects the views of the commission layout to FragmentCommissionBinding and wraps one ViewStub
 * in a ViewStubProxy. A static table gives view ids slots in a 16-entry array filled by the base
 * class. The private constructor casts those slots into the superclass fields, wraps slot 14 in
 * the proxy, and then links the proxy back to this binding. A view model set directly or through
 * setVariable by BR.commissionViewModel is stored in the inherited field. Each binding pass clears
 * a lock-guarded dirty flag and, once the stub has been inflated with a binding, runs that nested
 * binding too.
 */
package com.welmebex.ep.databinding;

import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewStubProxy;
import androidx.recyclerview.widget.RecyclerView;

import com.welmebex.ep.BR;
import com.welmebex.ep.R;
import com.welmebex.ep.ui.fragment.EPCommissionViewModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FragmentCommissionBindingImpl extends FragmentCommissionBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is kept for the root FrameLayout. Slot 14 is the ViewStub and the rest are views;
        // the numbers must stay in step with the casts in the private constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.commission_refresh_layout, 1);
        sViewsWithIds.put(R.id.commission_trans_draw_tip, 2);
        sViewsWithIds.put(R.id.commission_net_amount_layout, 3);
        sViewsWithIds.put(R.id.commission_trans_draw_money, 4);
        sViewsWithIds.put(R.id.commission_trans_draw_money_tip, 5);
        sViewsWithIds.put(R.id.commission_out_amount_layout, 6);
        sViewsWithIds.put(R.id.commission_trans_draw_amount, 7);
        sViewsWithIds.put(R.id.commission_trans_draw_amount_tip, 8);
        sViewsWithIds.put(R.id.my_profit_time, 9);
        sViewsWithIds.put(R.id.commission_time_show, 10);
        sViewsWithIds.put(R.id.commission_cash_back_tip, 11);
        sViewsWithIds.put(R.id.commission_cash_back_amount, 12);
        sViewsWithIds.put(R.id.commission_cash_back_amount_tip, 13);
        sViewsWithIds.put(R.id.salesman_commission_list_label_name, 14);
        sViewsWithIds.put(R.id.commission_recycler, 15);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public FragmentCommissionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 is the array size: the root slot plus the 15 mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private FragmentCommissionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the superclass parameter order. Slot 12 (the cash back amount) comes
        // first, slot 9 comes second to last, and the last argument is a new ViewStubProxy around
        // the ViewStub in slot 14.
        super(bindingComponent, root, 0
            , (TextView) bindings[12]
            , (TextView) bindings[13]
            , (ConstraintLayout) bindings[11]
            , (LinearLayout) bindings[3]
            , (LinearLayout) bindings[6]
            , (RecyclerView) bindings[15]
            , (SmartRefreshLayout) bindings[1]
            , (TextView) bindings[10]
            , (TextView) bindings[7]
            , (TextView) bindings[8]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (ConstraintLayout) bindings[2]
            , (LinearLayout) bindings[9]
            , new ViewStubProxy((ViewStub) bindings[14])
            );
        // Slot 0 is the root FrameLayout. Its tag is cleared, and setRootTag further down then
        // records this binding on the root view.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // This must run after super(...), which is where salesmanLabelStub is assigned. It lets
        // the proxy link the stub's future binding to this one.
        this.salesmanLabelStub.setContainingBinding(this);
        setRootTag(root);
        // Replaces the all-ones initial flags with the bit 2 and requests the first binding pass.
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
            // Any nonzero flag value reports a pending pass; the stub's own binding is not
            // consulted here.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true only for BR.commissionViewModel; other ids return false with no change. A
        // non-null value of another type throws ClassCastException at the cast.
        boolean variableSet = true;
        // BR id of the bound view model
        if (BR.commissionViewModel == variableId) {
            setViewModel((EPCommissionViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable EPCommissionViewModel ViewModel) {
        // Writes the inherited field that getViewModel reads; no rebind is requested.
        this.viewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are cleared before the nested binding runs, so the lock is not held while that
        // binding does its work.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // getBinding is null until the stub is inflated into a layout that has a binding. From
        // then on, every pass here also runs that binding's pending work.
        if (salesmanLabelStub.getBinding() != null) {
            executeBindingsOn(salesmanLabelStub.getBinding());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;


}
