/*
 * Concrete binding for the exhb layout. mapBindings fills a six-slot array from the id table. The
 * constructor passes slots 1 to 5 to the parent's view fields and keeps slot 0 as the root. A view
 * model can be set, but no binding expression is evaluated, so executeBindings only resets the
 * dirty flags.
 */
package com.welmebex.ep.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.welmebex.ep.BR;
import com.welmebex.ep.R;

public class EpexhbFragmentBindingImpl extends EpexhbFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Traced through the constructor: exhb_page_right_tip is slot 3, and bindings[3] becomes
        // the CardView card field. exhb_page_tip is slot 2 and becomes tip. Every value here must
        // match a cast index in the private constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.exhb_page_toolbar, 1);
        sViewsWithIds.put(R.id.exhb_page_tip, 2);
        sViewsWithIds.put(R.id.exhb_page_right_tip, 3);
        sViewsWithIds.put(R.id.exhb_page_smart, 4);
        sViewsWithIds.put(R.id.exhb_page_recycler, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public EpexhbFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Count 6 covers slots 0 to 5: the root plus the five ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private EpexhbFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order (recycler, card, smartRefresh, tip,
        // toolbar), not slot order.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (androidx.cardview.widget.CardView) bindings[3]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            );
        // Slot 0 is the root ConstraintLayout. Its tag is cleared, and setRootTag then registers
        // this binding on it.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Must come after every field is set. It marks the binding dirty and schedules the first
        // pass.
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Matches only BR.epexhbViewModel. Other ids return false, and a wrong-typed value fails
        // the cast.
        if (BR.epexhbViewModel == variableId) {
            setViewModel((com.welmebex.ep.ui.fragment.EpexhbViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.welmebex.ep.ui.fragment.EpexhbViewModel ViewModel) {
        // Stores the view model without marking anything dirty.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing to zero makes hasPendingBindings false; no view is written.
            mDirtyFlags = 0;
        }
        // batch finished
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
