/*
 * Binding for the transaction-record screen that only locates views: the five named views come
 * from their ids and the root from slot 0, and no view model data is pushed into them.
 * invalidateAll sets the dirty flag and executeBindings clears it. hasPendingBindings therefore
 * reports true from construction or invalidateAll until the next pass.
 */
package com.welmebex.ep.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.welmebex.ep.BR;
import com.welmebex.ep.R;
import com.welmebex.ep.viewmodel.EPTransRecordViewModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ActivityEptransRecordBindingImpl extends ActivityEptransRecordBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Ids map to slots 1 to 5; slot 0, read as rootLayout, has no entry here, giving the 6
        // slots requested from mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.trans_record_time, 2);
        sViewsWithIds.put(R.id.trans_record_time_select, 3);
        sViewsWithIds.put(R.id.trans_record_smart, 4);
        sViewsWithIds.put(R.id.trans_record_recycler, 5);
    }

    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * Starts at -1 so the binding counts as pending even before invalidateAll replaces it with
     * 0x2.
     */
    private long dirtyFlags = -1L;

    public ActivityEptransRecordBindingImpl(
            @Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds)
        );
    }

    private ActivityEptransRecordBindingImpl(DataBindingComponent bindingComponent, View root,
                                             Object[] bindings) {
        // 0 observable slots: nothing is registered with updateRegistration, and onFieldChange
        // returns false regardless.
        super(bindingComponent, root, 0
                , (Toolbar) bindings[1]
                , (RecyclerView) bindings[5]
                , (SmartRefreshLayout) bindings[4]
                , (LinearLayout) bindings[2]
                , (TextView) bindings[3]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Swaps the initial -1 for 0x2 and schedules one pass that only clears it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only the eptransViewModel id is accepted; any other returns false.
        if (BR.eptransViewModel == variableId) {
            setViewModel((com.welmebex.ep.viewmodel.EPTransRecordViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.welmebex.ep.viewmodel.EPTransRecordViewModel ViewModel) {
        // Stores the reference only. No flag is set and no rebind is requested, and
        // executeBindings reads nothing from it, so a new model changes no view.
        this.viewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // nothing is bound from the view model; only clear the dirty flags
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

}
