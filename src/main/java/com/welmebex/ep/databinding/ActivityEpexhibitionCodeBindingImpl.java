/*
 * Concrete binding for the exhibition code layout that resolves its views once and binds no
 * expressions. The constructor gets a 3-slot array from mapBindings: slot 0 is the root, and slots
 * 1 and 2 are the ids in sViewsWithIds. It passes the refresh container and the list to the parent
 * and keeps the root locally. The dirty flags only track whether a pass is pending, and
 * executeBindings just clears them.
 */
package com.welmebex.ep.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.welmebex.ep.BR;
import com.welmebex.ep.R;
import com.welmebex.ep.viewmodel.EPExhibitionCodeViewModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ActivityEpexhibitionCodeBindingImpl extends ActivityEpexhibitionCodeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Gives each id its slot in the mapBindings array; the root occupies slot 0.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.exhibition_code_smart, 1);
        sViewsWithIds.put(R.id.exhibition_code_recycler, 2);
    }
    /**
     * All bits are set at creation, so a pass is pending until executeBindings first runs.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout rootLayout;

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
                // One bit is enough here because executeBindings does not test which bit is set.
                mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setViewModel(@Nullable EPExhibitionCodeViewModel ViewModel) {
        this.viewModel = ViewModel;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Accepts only the exhibitionCodeModel id and returns false for any other.
        if (BR.exhibitionCodeModel == variableId) {
            setViewModel((EPExhibitionCodeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public ActivityEpexhibitionCodeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityEpexhibitionCodeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[2]
            , (SmartRefreshLayout) bindings[1]
            );
        // The root stays private because the parent class exposes only the list and the refresh
        // container.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
