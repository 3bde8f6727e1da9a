/*
 * Concrete binding that keeps the two EditTexts and the view model's name and idCardNo
 * ObservableFields in sync both ways. Three things mark it dirty and ask for a rebind:
 * setViewModel sets one bit, a field change reported through onFieldChange sets another, and
 * invalidateAll sets the full-refresh bit. executeBindings later takes and clears the flags under
 * the lock, re-registers the two fields and copies their values into the inputs. On a full refresh
 * it also installs text watchers whose listeners write user input back into the fields.
 */
package com.welmebex.ep.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.welmebex.ep.BR;
import com.welmebex.ep.R;
import com.welmebex.ep.viewmodel.EPNameVerifyViewModel;

/**
 * Binds viewModel.name and viewModel.idCardNo both ways. Dirty flags: 0x1 name, 0x2 idCardNo,
 * 0x4 viewModel, 0x8 full invalidate.
 */
public class ActivityEpnameVerifyBindingImpl extends ActivityEpnameVerifyBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps plain view ids to their slots in the array that mapBindings fills, here slots 3 to 5.
     * The root and the two inputs reach slots 0 to 2 through their binding tags.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ic_name_verify_front, 3);
        sViewsWithIds.put(R.id.ic_name_verify_back, 4);
        sViewsWithIds.put(R.id.name_verify_submit, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // writes the text of nameInput back into viewModel.name
    private InverseBindingListener nameInputandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String textString = TextViewBindingAdapter.getTextString(nameInput);
            EPNameVerifyViewModel viewModel = ActivityEpnameVerifyBindingImpl.this.viewModel;
            // With no view model, or a null name field, the typed text is dropped and stored
            // nowhere.
            if (viewModel != null) {
                ObservableField<String> viewModelName = viewModel.getName();
                if (viewModelName != null) {
                    // Setting the field reports back through onFieldChange and marks bit 0x1, so
                    // the next pass writes the same text into the input.
                    // TextViewBindingAdapter.setText skips unchanged text, so the cursor is not
                    // reset.
                    viewModelName.set(textString);
                }
            }
        }
    };
    // writes the text of idCardInput back into viewModel.idCardNo
    private InverseBindingListener idCardInputandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Same path as the name listener, for the ID number input and the idCardNo field.
            String textString = TextViewBindingAdapter.getTextString(idCardInput);
            EPNameVerifyViewModel viewModel = ActivityEpnameVerifyBindingImpl.this.viewModel;
            if (viewModel != null) {
                ObservableField<String> viewModelIdCardNo = viewModel.getIdCardNo();
                if (viewModelIdCardNo != null) {
                    viewModelIdCardNo.set(textString);
                }
            }
        }
    };

    public ActivityEpnameVerifyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root LinearLayout at 0, the two inputs at 1 and 2, and the three ids in
        // sViewsWithIds at 3 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityEpnameVerifyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots, used by updateRegistration: 0 for name and 1 for idCardNo.
        super(bindingComponent, root, 2
            , (android.widget.EditText) bindings[1]
            , (android.widget.EditText) bindings[2]
            , (com.welmebex.ep.ui.view.dialog.NameVerifyPicCell) bindings[3]
            , (com.welmebex.ep.ui.view.dialog.NameVerifyPicCell) bindings[4]
            , (android.widget.Button) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Binding tags are cleared once their views are found. setRootTag then marks the root with
        // this binding so it can be looked up from the view later.
        this.mboundView0.setTag(null);
        this.nameInput.setTag(null);
        this.idCardInput.setTag(null);
        setRootTag(root);
        // The first pass runs with bit 0x8, so it reads both fields and installs the text
        // watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment is enough, because every mask in executeBindings includes 0x8.
                mDirtyFlags = 0x8L;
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
        // Only the layout variable nameVerifyModel is accepted. Any other id returns false, so the
        // caller can tell nothing was set.
        if (BR.nameVerifyModel == variableId) {
            setViewModel((EPNameVerifyViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable EPNameVerifyViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 is in both masks, 0xd and 0xe. A new view model therefore refreshes both
            // inputs and moves both registrations, even when the same model is set again.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.nameVerifyModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // ObservableField.set notifies with field id 0; any other id is ignored.
        if (localFieldId >= 0 && localFieldId < 2 && fieldId == 0) {
            synchronized(this) {
                // localFieldId 0 becomes bit 0x1 and 1 becomes 0x2. For example, a change to
                // idCardNo in slot 1 gives 1 << 1 = 0x2, which only the idCardNo block reacts to.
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
            // Flags are read and cleared under one lock. A change that arrives during binding sets
            // fresh bits for the next pass and is not lost.
            mDirtyFlags = 0;
        }
        EPNameVerifyViewModel viewModel = this.viewModel;
        // 0xd is 0x8 | 0x4 | 0x1: full refresh, new model or name change. A change only to
        // idCardNo (0x2) skips this block.
        if ((dirtyFlags & 0xdL) != 0) {
            ObservableField<String> viewModelName = viewModel == null ? null : viewModel.getName();
            // Points observation slot 0 at the current name field and drops the old one. A null
            // model leaves slot 0 observing nothing.
            updateRegistration(0, viewModelName);
            // A null model or null field leaves the input empty.
            TextViewBindingAdapter.setText(this.nameInput, viewModelName == null ? null : viewModelName.get());
        }
        // 0xe is 0x8 | 0x4 | 0x2: full refresh, new model or idCardNo change.
        if ((dirtyFlags & 0xeL) != 0) {
            ObservableField<String> viewModelIdCardNo = viewModel == null ? null : viewModel.getIdCardNo();
            updateRegistration(1, viewModelIdCardNo);
            TextViewBindingAdapter.setText(this.idCardInput, viewModelIdCardNo == null ? null : viewModelIdCardNo.get());
        }
        // Watchers are set only on a full refresh. Their listeners read this.viewModel on every
        // edit, so swapping models needs no new watcher.
        if ((dirtyFlags & 0x8L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.nameInput, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, nameInputandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.idCardInput, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, idCardInputandroidTextAttrChanged);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.getName()
        flag 1 (0x2L): viewModel.getIdCardNo()
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
