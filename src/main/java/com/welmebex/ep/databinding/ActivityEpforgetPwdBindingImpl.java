/*
 * Binds the forgot-password screen's views to an EPForgetPwdViewModel: the phone and
 * verification-code inputs stay in two-way sync with the model's phone and verifyCode observable
 * fields, and the submit button sends clicks to the model's findPwdNext. setViewModel,
 * invalidateAll and the two field-change handlers record what changed as bits in mDirtyFlags.
 * setViewModel and invalidateAll then ask for a rebind. executeBindings later takes and clears
 * those bits under the object lock and pushes only the affected values into the views. Edits made
 * in the views travel back through the two InverseBindingListener fields, which write the view
 * text into the model's fields.
 */
package com.welmebex.ep.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.welmebex.ep.BR;

public class ActivityEpforgetPwdBindingImpl extends ActivityEpforgetPwdBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final com.welmebex.ep.ui.view.dialog.PhoneInputTextView phoneInput;
    @NonNull
    private final android.widget.Button submitButton;
    private ForgetPwdClickListener mViewModelFindPwdNextAndroidViewViewOnClickListener;
    /**
     * Copies the verification-code view's current text into viewModel.verifyCode. It does nothing
     * when no view model is set or its field is null. It is attached to the view only during a
     * full rebind (the 0x8 bit).
     */
    private InverseBindingListener verifyCodeListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.verifyCode.get()
            //         is viewModel.verifyCode.set(text)
            java.lang.String text = com.welmebex.ep.ui.view.dialog.VerifyCodeBindings.getVerifyCodeText(verifyCodeInput);
            com.welmebex.ep.viewmodel.EPForgetPwdViewModel viewModel = mViewModel;
            if (viewModel != null) {
                androidx.databinding.ObservableField<java.lang.String> viewModelVerifyCode = viewModel.getVerifyCode();
                if (viewModelVerifyCode != null) {
                    viewModelVerifyCode.set(text);
                }
            }
        }
    };
    /**
     * Copies the phone view's current text into viewModel.phone, with the same null guards as the
     * verification-code listener. It is likewise attached only during a full rebind.
     */
    private InverseBindingListener phoneInputListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.phone.get()
            //         is viewModel.phone.set(text)
            java.lang.String text = com.welmebex.ep.ui.view.dialog.PhoneTextBindings.getPhoneText(phoneInput);
            com.welmebex.ep.viewmodel.EPForgetPwdViewModel viewModel = mViewModel;
            if (viewModel != null) {
                androidx.databinding.ObservableField<java.lang.String> viewModelPhone = viewModel.getPhone();
                if (viewModelPhone != null) {
                    viewModelPhone.set(text);
                }
            }
        }
    };
    /* flag mapping
        flag 0 (0x1L): viewModel.phone
        flag 1 (0x2L): viewModel.verifyCode
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): all
    flag mapping end*/
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityEpforgetPwdBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects the four bound views into an array indexed 0 to 3: root, phone input,
        // verification-code input and submit button. The private constructor unpacks that array.
        // Both lookup tables are null, so no included layouts or id-only views are mapped.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityEpforgetPwdBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable fields this binding watches. Slot 0 is phone and slot
        // 1 is verifyCode, the same ids that updateRegistration and onFieldChange use.
        super(bindingComponent, root, 2
            , (com.welmebex.ep.ui.view.dialog.VerifyCodeInputTextView) bindings[2]
            );
        // views
        this.verifyCodeInput.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.phoneInput = (com.welmebex.ep.ui.view.dialog.PhoneInputTextView) bindings[1];
        this.phoneInput.setTag(null);
        this.submitButton = (android.widget.Button) bindings[3];
        this.submitButton.setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting value of mDirtyFlags with the full-rebind bit, so the
        // first executeBindings sets every view and installs both listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting only the 0x8 bit is enough, because every mask tested in executeBindings
                // (0xd, 0xe, 0xc and 0x8) contains it.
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
        // Returns true only for the BR.forgetPwdModel id; any other id leaves the binding
        // untouched and returns false.
        boolean variableSet = true;
        // BR id of the viewModel variable
        if (BR.forgetPwdModel == variableId) {
            setViewModel((com.welmebex.ep.viewmodel.EPForgetPwdViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.welmebex.ep.viewmodel.EPForgetPwdViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 falls inside masks 0xd, 0xe and 0xc, so a new model causes phone, verifyCode
            // and the click listener to be re-read.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.forgetPwdModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 is the phone field and 1 is the
        // verifyCode field. Any other slot is ignored.
        switch (localFieldId) {
            case 0 :
                return onPhoneFieldChange((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onCodeFieldChange((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onPhoneFieldChange(androidx.databinding.ObservableField<java.lang.String> viewModelPhone, int fieldId) {
        // Only fieldId 0 counts as a change of the field's value; any other property id marks
        // nothing and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onCodeFieldChange(androidx.databinding.ObservableField<java.lang.String> viewModelVerifyCode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshotting and clearing the flags under the lock means a change that arrives
            // during this pass sets fresh bits for the next pass instead of being wiped out.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.welmebex.ep.viewmodel.EPForgetPwdViewModel viewModel = mViewModel;
        // viewModel.phone
        androidx.databinding.ObservableField<java.lang.String> viewModelPhone = null;
        // viewModel.phone.get()
        java.lang.String viewModelPhoneGet = null;
        // viewModel.verifyCode
        androidx.databinding.ObservableField<java.lang.String> viewModelVerifyCode = null;
        // viewModel.verifyCode.get()
        java.lang.String viewModelVerifyCodeGet = null;
        ForgetPwdClickListener viewModelFindPwdNextAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0xfL) != 0) {
            // 0xd is phone (0x1), viewModel (0x4) and all (0x8). For example, a verifyCode-only
            // change sets 0x2, and 0x2 & 0xd is 0, so the phone field is not re-read.
            if ((dirtyFlags & 0xdL) != 0) {
                    // read viewModel.phone
                    if (viewModel != null) {
                        viewModelPhone = viewModel.getPhone();
                    }
                // This runs even when viewModelPhone is null, so slot 0 always follows the current
                // model's field, or is cleared when there is none. A replaced model's field then
                // no longer marks this binding dirty.
                updateRegistration(0, viewModelPhone);

                    // read viewModel.phone.get()
                    if (viewModelPhone != null) {
                        viewModelPhoneGet = viewModelPhone.get();
                    }
            }
            // 0xe is verifyCode (0x2), viewModel (0x4) and all (0x8).
            if ((dirtyFlags & 0xeL) != 0) {
                    // read viewModel.verifyCode
                    if (viewModel != null) {
                        viewModelVerifyCode = viewModel.getVerifyCode();
                    }
                updateRegistration(1, viewModelVerifyCode);

                    // read viewModel.verifyCode.get()
                    if (viewModelVerifyCode != null) {
                        viewModelVerifyCodeGet = viewModelVerifyCode.get();
                    }
            }
            // The click listener depends only on the model (0xc is viewModel plus all), so field
            // edits never rebuild it. A single ForgetPwdClickListener instance is created lazily
            // and reused, with its model swapped in.
            if ((dirtyFlags & 0xcL) != 0) {
                    // read (viewModel != null) ? viewModel::findPwdNext : null
                    viewModelFindPwdNextAndroidViewViewOnClickListener = (viewModel == null) ? null : ((mViewModelFindPwdNextAndroidViewViewOnClickListener == null) ? (mViewModelFindPwdNextAndroidViewViewOnClickListener = new ForgetPwdClickListener()) : mViewModelFindPwdNextAndroidViewViewOnClickListener).setModel(viewModel);
            }
        }
        // viewModelVerifyCodeGet stays null when the model or its field is null, so the view is
        // handed null in that case.
        if ((dirtyFlags & 0xeL) != 0) {
            com.welmebex.ep.ui.view.dialog.VerifyCodeBindings.setVerifyCodeText(this.verifyCodeInput, viewModelVerifyCodeGet);
        }
        // The inverse listeners are attached only on a full rebind, not on every field change.
        if ((dirtyFlags & 0x8L) != 0) {
            com.welmebex.ep.ui.view.dialog.VerifyCodeBindings.setVerifyCodeTextListener(this.verifyCodeInput, verifyCodeListener);
            com.welmebex.ep.ui.view.dialog.PhoneTextBindings.setPhoneTextListener(this.phoneInput, phoneInputListener);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            com.welmebex.ep.ui.view.dialog.PhoneTextBindings.setPhoneText(this.phoneInput, viewModelPhoneGet);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // With no model, setModel is skipped and null is passed, which removes any earlier
            // click handler.
            this.submitButton.setOnClickListener(viewModelFindPwdNextAndroidViewViewOnClickListener);
        }
    }
    /**
     * setModel returns null for a null model, so the caller gets either this instance or null,
     * ready for setOnClickListener.
     */
    public static class ForgetPwdClickListener implements android.view.View.OnClickListener{
        private com.welmebex.ep.viewmodel.EPForgetPwdViewModel value;
        public ForgetPwdClickListener setModel(com.welmebex.ep.viewmodel.EPForgetPwdViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.findPwdNext(arg0); 
        }
    }
}
