/*
 * Concrete binding for the order fragment that finds its views but writes no data into them.
 * mapBindings fills a nine-slot array from sViewsWithIds, with the root LinearLayout in slot 0,
 * and the constructor hands slots 1 to 8 to the superclass in its parameter order. invalidateAll,
 * hasPendingBindings and executeBindings share mDirtyFlags: the first marks work pending and asks
 * for a rebind, the second reports it, and the last clears it.
 */
package com.welmebex.ep.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.welmebex.ep.BR;
import com.welmebex.ep.R;
import com.welmebex.ep.ui.fragment.EPOrderViewModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * An implementation of {@link EPOrderFragmentBinding}
 */
public class EPOrderFragmentBindingImpl extends EPOrderFragmentBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    private final LinearLayout mboundView0;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The number is the slot this view lands in. The casts in the constructor depend on these
        // exact slots, so renumbering one means updating both places.
        sViewsWithIds.put(R.id.order_fragment_all_top, 1);
        sViewsWithIds.put(R.id.order_fragment_all_money, 2);
        sViewsWithIds.put(R.id.order_fragment_all_money_tip, 3);
        sViewsWithIds.put(R.id.order_fragment_all_space_line, 4);
        sViewsWithIds.put(R.id.order_fragment_all_num, 5);
        sViewsWithIds.put(R.id.order_fragment_all_num_tip, 6);
        sViewsWithIds.put(R.id.order_fragment_smart, 7);
        sViewsWithIds.put(R.id.order_fragment_recycler, 8);
    }
    private long mDirtyFlags = -1;

    public EPOrderFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private EPOrderFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed out of numeric order because the superclass lists its views
        // differently. For example, slot 2 goes first to allMoney, and slot 1, the
        // ConstraintLayout, goes sixth to allTop.
        super(bindingComponent, root, 0
                , (TextView) bindings[2]
                , (TextView) bindings[3]
                , (TextView) bindings[5]
                , (TextView) bindings[6]
                , (View) bindings[4]
                , (ConstraintLayout) bindings[1]
                , (RecyclerView) bindings[8]
                , (SmartRefreshLayout) bindings[7]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);


        setRootTag(root);
        // Starting a rebind from the constructor keeps hasPendingBindings true until the first
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
        // Only BR.orderViewModel is accepted. Any other ID returns false so the caller can tell
        // the variable was not used here, and a value of the wrong type throws ClassCastException.
        boolean variableSet = true;
        // binding variable id of the view model
        if (BR.orderViewModel == variableId) {
            setViewModel((EPOrderViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable EPOrderViewModel viewModel) {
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
