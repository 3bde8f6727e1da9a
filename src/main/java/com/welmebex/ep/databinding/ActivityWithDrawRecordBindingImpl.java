/*
 * Concrete binding for the withdrawal-record screen that locates views but binds no data to them.
 * The constructor uses sViewsWithIds to collect ten views into an array, with slot 0 holding the
 * root ConstraintLayout, and passes slots 1 to 9 to the superclass in the order that constructor
 * declares. mDirtyFlags is the only mutable state: invalidateAll marks work pending and schedules
 * a rebind, hasPendingBindings reads the flags, and executeBindings clears them without writing
 * any view.
 */
package com.welmebex.ep.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.welmebex.ep.BR;
import com.welmebex.ep.R;
import com.welmebex.ep.viewmodel.EPWithDrawRecordViewModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * An implementation of {@link ActivityWithDrawRecordBinding}
 */
public class ActivityWithDrawRecordBindingImpl extends ActivityWithDrawRecordBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    private final ConstraintLayout mboundView0;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each value is the array slot mapBindings fills for that view ID. The constructor below
        // reads the same slots, so both sides must change together, and slot 0 stays reserved for
        // the root.
        sViewsWithIds.put(R.id.with_draw_record_title, 1);
        sViewsWithIds.put(R.id.with_draw_select_time_layout, 2);
        sViewsWithIds.put(R.id.with_draw_select_time, 3);
        sViewsWithIds.put(R.id.with_draw_money_all, 4);
        sViewsWithIds.put(R.id.with_draw_all, 5);
        sViewsWithIds.put(R.id.with_draw_amount_desc, 6);
        sViewsWithIds.put(R.id.with_draw_num, 7);
        sViewsWithIds.put(R.id.with_draw_record_refresh, 8);
        sViewsWithIds.put(R.id.with_draw_money_recycler, 9);
    }
    /**
     * Starts with every bit set, so the binding reads as pending from construction on; the
     * constructor's invalidateAll then replaces it with 0x2.
     */
    private long mDirtyFlags = -1;

    public ActivityWithDrawRecordBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots hold the root plus the nine IDs above; sIncludes is null because no included
        // layouts are mapped.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private ActivityWithDrawRecordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means nothing observable is watched, which matches onFieldChange
        // always returning false. Each cast throws ClassCastException if the view type in the
        // layout differs.
        super(bindingComponent, root, 0
                , (TextView) bindings[5]
                , (TextView) bindings[6]
                , (LinearLayout) bindings[4]
                , (RecyclerView) bindings[9]
                , (TextView) bindings[7]
                , (SmartRefreshLayout) bindings[8]
                , (TextView) bindings[1]
                , (TextView) bindings[3]
                , (RelativeLayout) bindings[2]
        );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);


        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        // requestRebind defers executeBindings to a later frame instead of running it now.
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
        if (BR.withDrawViewModel == variableId) {
            setViewModel((EPWithDrawRecordViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable EPWithDrawRecordViewModel viewModel) {
        this.viewModel = viewModel;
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
