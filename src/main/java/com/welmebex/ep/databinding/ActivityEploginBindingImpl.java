/*
 * Binds the login screen's views to an EPLoginViewModel: the phone and password inputs stay in
 * two-way sync with the model's phone and pwd observable fields. It uses the same dirty-flag
 * scheme as the other bindings. setViewModel and invalidateAll mark bits and request a rebind, the
 * field-change handlers mark bits, and executeBindings clears the bits and refreshes only the
 * matching views. The logo and three buttons are only handed to the base class and get no bindings
 * or click handlers here.
 */
package com.welmebex.ep.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.welmebex.ep.BR;
import com.welmebex.ep.R;

public class ActivityEploginBindingImpl extends ActivityEploginBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views found only by id are given fixed slots 3 to 6 in the bindings array. The
        // constructor reads those slots back for the logo and the three buttons.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.login_logo, 3);
        sViewsWithIds.put(R.id.login_fotGetPassword, 4);
        sViewsWithIds.put(R.id.login_start, 5);
        sViewsWithIds.put(R.id.login_register, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final com.welmebex.ep.ui.view.dialog.PhoneInputTextView phoneInput;
    @NonNull
    private final com.welmebex.ep.ui.view.dialog.PwdInputTextView pwdInput;
    /**
     * Copies the phone view's text into viewModel.phone. It is skipped when the model or the field
     * is null.
     */
    private InverseBindingListener phoneInputListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.phone.get()
            //         is viewModel.phone.set(text)
            java.lang.String text = com.welmebex.ep.ui.view.dialog.PhoneTextBindings.getPhoneText(phoneInput);
            com.welmebex.ep.viewmodel.EPLoginViewModel viewModel = mViewModel;
            if (viewModel != null) {
                androidx.databinding.ObservableField<java.lang.String> viewModelPhone = viewModel.getPhone();
                if (viewModelPhone != null) {
                    viewModelPhone.set(text);
                }
            }
        }
    };
    /**
     * Copies the password view's text into viewModel.pwd. It is skipped when the model or the
     * field is null.
     */
    private InverseBindingListener pwdInputListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.pwd.get()
            //         is viewModel.pwd.set(text)
            java.lang.String text = com.welmebex.ep.ui.view.dialog.PwdInputBindings.getPwdText(pwdInput);
            com.welmebex.ep.viewmodel.EPLoginViewModel viewModel = mViewModel;
            if (viewModel != null) {
                androidx.databinding.ObservableField<java.lang.String> viewModelPwd = viewModel.getPwd();
                if (viewModelPwd != null) {
                    viewModelPwd.set(text);
                }
            }
        }
    };
    /* flag mapping
        flag 0 (0x1L): viewModel.pwd
        flag 1 (0x2L): viewModel.phone
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): all
    flag mapping end*/
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityEploginBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: 0 to 2 are the root, phone and password views, and 3 to 6 are the id-mapped
        // views from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityEploginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the base constructor's parameter order, not slot order: forgot-password
        // is slot 4, logo 3, register 6 and start 5. Two observable fields are watched.
        super(bindingComponent, root, 2
            , (android.widget.Button) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.Button) bindings[6]
            , (android.widget.Button) bindings[5]
            );
        // views
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.phoneInput = (com.welmebex.ep.ui.view.dialog.PhoneInputTextView) bindings[1];
        this.phoneInput.setTag(null);
        this.pwdInput = (com.welmebex.ep.ui.view.dialog.PwdInputTextView) bindings[2];
        this.pwdInput.setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting flags with the full-rebind bit, so the first pass writes
        // both texts and attaches both inverse listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 lies inside every mask executeBindings tests (0xd, 0xe and 0x8), so all
                // branches run.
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
        // Only the BR.loginModel id is accepted; any other id returns false with nothing changed.
        boolean variableSet = true;
        // BR id of the viewModel variable
        if (BR.loginModel == variableId) {
            setViewModel((com.welmebex.ep.viewmodel.EPLoginViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.welmebex.ep.viewmodel.EPLoginViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 is in both 0xd and 0xe, so a new model re-reads pwd and phone together.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.loginModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Here slot 0 is the password and slot 1 is the phone, the reverse of the forgot-password
        // binding. These slots must match the updateRegistration calls, or a change would mark the
        // wrong bit.
        switch (localFieldId) {
            case 0 :
                return onPasswordFieldChange((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onPhoneFieldChange((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onPasswordFieldChange(androidx.databinding.ObservableField<java.lang.String> viewModelPwd, int fieldId) {
        // Only fieldId 0 is treated as a value change of the pwd field; other ids return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onPhoneFieldChange(androidx.databinding.ObservableField<java.lang.String> viewModelPhone, int fieldId) {
        // Only fieldId 0 is treated as a value change of the phone field; other ids return false.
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
            // Read and clear under the lock, so bits set by a change during this pass survive
            // until the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // viewModel.pwd
        androidx.databinding.ObservableField<java.lang.String> viewModelPwd = null;
        com.welmebex.ep.viewmodel.EPLoginViewModel viewModel = mViewModel;
        // viewModel.pwd.get()
        java.lang.String viewModelPwdGet = null;
        // viewModel.phone.get()
        java.lang.String viewModelPhoneGet = null;
        // viewModel.phone
        androidx.databinding.ObservableField<java.lang.String> viewModelPhone = null;

        if ((dirtyFlags & 0xfL) != 0) {
            // 0xd is pwd (0x1), viewModel (0x4) and all (0x8).
            if ((dirtyFlags & 0xdL) != 0) {
                    // read viewModel.pwd
                    if (viewModel != null) {
                        viewModelPwd = viewModel.getPwd();
                    }
                // Always called, even with null, so slot 0 follows the current model's pwd field
                // or is cleared.
                updateRegistration(0, viewModelPwd);

                    // read viewModel.pwd.get()
                    if (viewModelPwd != null) {
                        viewModelPwdGet = viewModelPwd.get();
                    }
            }
            // 0xe is phone (0x2), viewModel (0x4) and all (0x8). A password edit alone (0x1) skips
            // this block.
            if ((dirtyFlags & 0xeL) != 0) {

                    // read viewModel.phone
                    if (viewModel != null) {
                        viewModelPhone = viewModel.getPhone();
                    }
                // Keeps slot 1 tracking the current phone field, or clears it when the model or
                // the field is null.
                updateRegistration(1, viewModelPhone);


                    // read viewModel.phone.get()
                    if (viewModelPhone != null) {
                        viewModelPhoneGet = viewModelPhone.get();
                    }
            }
        }
        // viewModelPhoneGet is null when there is no model or no phone field, and null is then
        // passed to the view.
        if ((dirtyFlags & 0xeL) != 0) {
            com.welmebex.ep.ui.view.dialog.PhoneTextBindings.setPhoneText(this.phoneInput, viewModelPhoneGet);
        }
        // The inverse listeners are attached only on a full rebind.
        if ((dirtyFlags & 0x8L) != 0) {
            com.welmebex.ep.ui.view.dialog.PhoneTextBindings.setPhoneTextListener(this.phoneInput, phoneInputListener);
            com.welmebex.ep.ui.view.dialog.PwdInputBindings.setPwdTextListener(this.pwdInput, pwdInputListener);
        }
        // Example: a pwd change sets 0x1, and 0x1 & 0xd is nonzero while 0x1 & 0xe is 0, so only
        // the password view is refreshed.
        if ((dirtyFlags & 0xdL) != 0) {
            com.welmebex.ep.ui.view.dialog.PwdInputBindings.setPwdText(this.pwdInput, viewModelPwdGet);
        }
    }
}
