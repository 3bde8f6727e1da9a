/*
 * Concrete binding for the partner fragment that maps four views plus the root and binds no data.
 * mapBindings reads sViewsWithIds into a five-slot array whose slot 0 is the root
 * ConstraintLayout, and the constructor passes slots 1 to 4 to the superclass. mDirtyFlags links
 * three methods: invalidateAll sets it and schedules a rebind, hasPendingBindings tests it, and
 * executeBindings zeroes it.
 */
package com.welmebex.ep.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.welmebex.ep.BR;
import com.welmebex.ep.R;
import com.welmebex.ep.ui.fragment.EPPartnerViewModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * An implementation of {@link EPPartnerFragmentBinding}
 */
public class EPPartnerFragmentBindingImpl extends EPPartnerFragmentBinding{

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    private final ConstraintLayout mboundView0;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Values are array slots. The refresh layout takes slot 3 and the recycler takes 4, and
        // the constructor swaps them back to match the superclass's order.
        sViewsWithIds.put(R.id.my_partner_num_layout, 1);
        sViewsWithIds.put(R.id.my_partner_number, 2);
        sViewsWithIds.put(R.id.my_partner_refresh_layout, 3);
        sViewsWithIds.put(R.id.my_partner_recycler, 4);
    }
    private long mDirtyFlags = -1;

    public EPPartnerFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five is the root plus the four mapped IDs.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private EPPartnerFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (RelativeLayout) bindings[1]
                , (TextView) bindings[2]
                , (RecyclerView) bindings[4]
                , (SmartRefreshLayout) bindings[3]
        );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // The root's tag is cleared before setRootTag stores this binding on the root view.
        this.mboundView0.setTag(null);


        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value marks pending work; executeBindings is the only place the flags
            // return to zero.
            mDirtyFlags = 0x2L;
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
        boolean variableSet = true;
        // binding variable id of the view model
        if (BR.partnerViewModel == variableId) {
            setViewModel((EPPartnerViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable EPPartnerViewModel viewModel) {
        // Only stores the reference: no flag is set and no rebind is requested.
        this.mViewModel = viewModel;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
