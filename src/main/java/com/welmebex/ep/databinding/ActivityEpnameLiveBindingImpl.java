/*
 * Concrete binding for activity_epname_live that only captures views. sViewsWithIds gives five
 * view ids fixed slots and the root takes slot 0. With no local fields and a setViewModel that
 * raises no flag, executeBindings merely clears the dirty bits.
 */
package com.welmebex.ep.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.welmebex.ep.BR;
import com.welmebex.ep.R;
import com.welmebex.ep.viewmodel.EPNameLiveViewModel;

/**
 * Holds the views of activity_epname_live. No expression reads the view model.
 */
public class ActivityEpnameLiveBindingImpl extends ActivityEpnameLiveBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 5 here must match the indices the constructor casts: layout, next action,
        // title, state image and tip layout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.name_live_layout, 1);
        sViewsWithIds.put(R.id.name_live_next_action, 2);
        sViewsWithIds.put(R.id.name_live_title, 3);
        sViewsWithIds.put(R.id.name_live_state_image, 4);
        sViewsWithIds.put(R.id.name_live_tip_layout, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityEpnameLiveBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root plus the five id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityEpnameLiveBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, so no observable is ever registered and onFieldChange has nothing to
        // react to.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.Button) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The only bit invalidateAll sets; flag 0 is never set, because setViewModel marks
                // nothing.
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
        if (BR.nameLiveModel == variableId) {
            // Any other id returns false, and a wrong type for nameLiveModel throws
            // ClassCastException.
            setViewModel((EPNameLiveViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable EPNameLiveViewModel ViewModel) {
        // Only stores the inherited mViewModel, with no dirty flag, no notifyPropertyChanged and
        // no rebind, so the views are unaffected.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Nothing reads the snapshot; clearing the flags just makes hasPendingBindings false
            // after a pass.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): mViewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
