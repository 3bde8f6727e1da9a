/*
 * Concrete binding for the detail layout that hands views to its parent class and keeps a view
 * model reference; no expression writes to any view. mapBindings walks the root into a 7-slot
 * array: slot 0 is the root and slots 1 to 6 are the ids listed in sViewsWithIds. The private
 * constructor casts those slots into the parent's fields. executeBindings, hasPendingBindings and
 * invalidateAll share mDirtyFlags under the instance lock.
 */
package com.welmebex.ep.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.welmebex.ep.BR;
import com.welmebex.ep.R;
import com.welmebex.ep.ui.view.dialog.StockNumCell;
import com.welmebex.ep.viewmodel.EPExhbDetailViewModel;

public class ActivityEpexhbDetailBindingImpl extends ActivityEpexhbDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.exhb_detail_layout, 1);
        sViewsWithIds.put(R.id.exhb_detail_pic, 2);
        sViewsWithIds.put(R.id.exhb_detail_title, 3);
        sViewsWithIds.put(R.id.exhb_detail_detail, 4);
        sViewsWithIds.put(R.id.stock_num_cell, 5);
        sViewsWithIds.put(R.id.exhb_detail_submit, 6);
    }
    /**
     * Starts as all ones, so hasPendingBindings reports true until the first executeBindings pass
     * resets it to zero.
     */
    private long mDirtyFlags = -1L;

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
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
    public void invalidateAll() {
        synchronized(this) {
                // Marks one pending bit and schedules a pass. The pass only clears the flags
                // because nothing is bound.
                mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setViewModel(@Nullable EPExhbDetailViewModel ViewModel) {
        // Only stores the model, since no view in this layout reads from it.
        this.viewModel = ViewModel;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.exhbDetailModel == variableId) {
            setViewModel((EPExhbDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public ActivityEpexhbDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityEpexhbDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[0]
            , (TextView) bindings[4]
            , (NestedScrollView) bindings[1]
            , (ImageView) bindings[2]
            , (Button) bindings[6]
            , (TextView) bindings[3]
            , (StockNumCell) bindings[5]
            );
        // Clears the root's binding tag before setRootTag records this binding on the root view.
        this.detailLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
