/*
 * Binds viewModel.versionField to versionText. Calling setViewModel or setting the observed field
 * raises a dirty bit and requests a rebind. executeBindings later takes and clears the bits under
 * the lock and, if any bit is set, re-registers the current field and copies its value into the
 * text view.
 */
package com.welmebex.ep.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.welmebex.ep.BR;
import com.welmebex.ep.R;
import com.welmebex.ep.viewmodel.EPAboutUsViewModel;

/**
 * Shows viewModel.versionField in versionText. Dirty flags: 0x1 versionField, 0x2 viewModel,
 * 0x4 full invalidate.
 */
public class ActivityAboutUsBindingImpl extends ActivityAboutUsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityAboutUsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects two views: slot 0 is the root LinearLayout and slot 1 is
        // versionText.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ActivityAboutUsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot, index 0, watches versionField.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The tags used for mapping are cleared once the views are captured.
        this.mboundView0.setTag(null);
        this.versionText.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with the full-invalidate bit, so the first pass
        // binds.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
        if (BR.aboutUsModel == variableId) {
            // A value of another type throws ClassCastException here, and an unknown id returns
            // false.
            setViewModel((EPAboutUsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable EPAboutUsViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.aboutUsModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // ObservableField.set notifies with field id 0; any other id is ignored.
        if (localFieldId >= 0 && localFieldId < 1 && fieldId == 0) {
            synchronized(this) {
                // Only localFieldId 0 passes, so this sets 0x1. For example,
                // versionField.set("abc") calls onFieldChange(0, field, 0), which sets flags to
                // 0x1, and the next pass sets the text.
                mDirtyFlags |= 1L << localFieldId;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking and clearing the flags together means a change arriving during binding sets
            // fresh bits for the next pass instead of being lost.
            mDirtyFlags = 0;
        }
        EPAboutUsViewModel viewModel = this.viewModel;
        // 0x7 covers all three flags, so any one of them reruns the single expression.
        if ((dirtyFlags & 0x7L) != 0) {
            ObservableField<String> viewModelVersionField = viewModel == null ? null : viewModel.getVersionField();
            // Moves observation to the current field, or drops it when the field is null, so the
            // old field of a replaced view model stops raising flags.
            updateRegistration(0, viewModelVersionField);
            TextViewBindingAdapter.setText(this.versionText, viewModelVersionField == null ? null : viewModelVersionField.get());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.getVersionField()
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
