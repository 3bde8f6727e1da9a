/*
 * Keeps the reset-payment-password screen's phone and verification-code inputs in step with the
 * two ObservableField<String> properties of an EPResetPayPwdViewModel, in both directions. Changes
 * from the model side become bits in mDirtyFlags: setViewModel ORs in a bit, the observable
 * callbacks reach onFieldChange and OR in theirs, and invalidateAll sets one; each then asks for a
 * rebind. executeBindings later copies the flags, zeroes them under the lock and refreshes only
 * the views whose masks match. Text typed into either view goes the other way through the two
 * inverse listeners, which write it into the current view model's fields.
 */
package com.welmebex.ep.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.welmebex.ep.BR;
import com.welmebex.ep.R;
import com.welmebex.ep.ui.view.dialog.PhoneTextBindings;
import com.welmebex.ep.ui.view.dialog.VerifyCodeBindings;

public class ActivityEpResetPaymentPasswordBindingImpl extends ActivityEpResetPaymentPasswordBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The button with this id gets slot 3 of the bindings array, so it is handed to the
        // superclass even though no expression binds it.
        sViewsWithIds.put(R.id.reset_pay_pwd_toNext, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout containerLayout;
    @NonNull
    private final com.welmebex.ep.ui.view.dialog.PhoneInputTextView phoneInput;
    // listeners
    private InverseBindingListener phoneInputListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.Phone.get()
            //         is viewModel.getPhone().set((java.lang.String) callbackArg_0)
            String callbackArg_0 = PhoneTextBindings.getPhoneText(phoneInput);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.getPhone()
            androidx.databinding.ObservableField<java.lang.String> viewModelPhone = null;
            // viewModel
            com.welmebex.ep.viewmodel.EPResetPayPwdViewModel viewModel = mViewModel;
            // viewModel != null
            viewModelJavaLangObjectNull = (viewModel) != (null);

            if (viewModelJavaLangObjectNull) {

                viewModelPhone = viewModel.getPhone();

                boolean viewModelPhoneJavaLangObjectNull = false;
                viewModelPhoneJavaLangObjectNull = (viewModelPhone) != (null);
                if (viewModelPhoneJavaLangObjectNull) {




                    viewModelPhone.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same pattern as the phone listener, but it writes the verify-code view's text into
     * viewModel.getVerifyCode(), whose callback sets flag 0x2.
     */
    private InverseBindingListener verifyCodeInputListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.VerifyCode.get()
            //         is viewModel.getVerifyCode().set((java.lang.String) callbackArg_0)
            String callbackArg_0 = VerifyCodeBindings.getVerifyCodeText(verifyCodeInput);
            // viewModel.getVerifyCode()
            androidx.databinding.ObservableField<java.lang.String> viewModelVerifyCode = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.welmebex.ep.viewmodel.EPResetPayPwdViewModel viewModel = mViewModel;
            // viewModel != null
            viewModelJavaLangObjectNull = (viewModel) != (null);

            if (viewModelJavaLangObjectNull) {

                viewModelVerifyCode = viewModel.getVerifyCode();

                boolean viewModelVerifyCodeJavaLangObjectNull = false;
                viewModelVerifyCodeJavaLangObjectNull = (viewModelVerifyCode) != (null);
                if (viewModelVerifyCodeJavaLangObjectNull) {




                    viewModelVerifyCode.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    public ActivityEpResetPaymentPasswordBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the layout into four slots: 0 is the root layout, 1 the phone view, 2
        // the verify-code view and 3 the button listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityEpResetPaymentPasswordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the local field count, one registration slot each for the phone and verify-code
        // observables used by updateRegistration and onFieldChange.
        super(bindingComponent, root, 2
            , (com.welmebex.ep.ui.view.dialog.VerifyCodeInputTextView) bindings[2]
            , (android.widget.Button) bindings[3]
            );
        this.containerLayout = (android.widget.LinearLayout) bindings[0];
        // Clearing the tags removes the binding markers from the views once they have been
        // captured.
        this.containerLayout.setTag(null);
        this.phoneInput = (com.welmebex.ep.ui.view.dialog.PhoneInputTextView) bindings[1];
        this.phoneInput.setTag(null);
        this.verifyCodeInput.setTag(null);
        setRootTag(root);
        // Runs after the field initializer has set every bit. It narrows the flags to 0x8, so the
        // first executeBindings reads both fields and attaches both listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment rather than an OR. 0x8 alone matches all three masks in
                // executeBindings (0xd, 0xe and 0x8), so a full refresh needs no other bit.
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
        // Only the resetPayPwdModel variable belongs to this layout. Any other id returns false
        // and leaves the binding unchanged.
        if (BR.resetPayPwdModel == variableId) {
            setViewModel((com.welmebex.ep.viewmodel.EPResetPayPwdViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.welmebex.ep.viewmodel.EPResetPayPwdViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 falls in both the 0xd and 0xe masks, so a new view model re-reads and
            // re-registers both fields. The listeners are guarded by 0x8 alone, so they stay in
            // place.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.resetPayPwdModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 for the phone field and 1 for
        // the verify-code field. Any other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelPhone((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelVerifyCode((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelPhone(androidx.databinding.ObservableField<java.lang.String> ViewModelPhone, int fieldId) {
        // fieldId 0 marks a change to the observable as a whole, which is what ObservableField.set
        // reports. Other ids leave the flags untouched and return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelVerifyCode(androidx.databinding.ObservableField<java.lang.String> ViewModelVerifyCode, int fieldId) {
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
            // The flags are copied and zeroed under the lock. A change that arrives during this
            // pass then sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // viewModel
        com.welmebex.ep.viewmodel.EPResetPayPwdViewModel viewModel = mViewModel;
        java.lang.String viewModelPhoneGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelVerifyCode = null;
        java.lang.String viewModelVerifyCodeGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelPhone = null;

        if ((dirtyFlags & 0xfL) != 0) {

            // 0xd covers phone (0x1), view model (0x4) and full refresh (0x8). Example: flags of
            // 0x2 after a verify-code edit give 0x2 & 0xd = 0, so the phone view is left
            // untouched.
            if ((dirtyFlags & 0xdL) != 0) {
                if (viewModel != null) {
                    viewModelPhone = viewModel.getPhone();
                }
                // Points slot 0 at the current phone field. With a null view model it passes null,
                // so a replaced view model's field no longer reaches onFieldChange.
                updateRegistration(0, viewModelPhone);

                if (viewModelPhone != null) {
                    // read viewModel.Phone.get()
                    viewModelPhoneGet = viewModelPhone.get();
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {
                if (viewModel != null) {
                    viewModelVerifyCode = viewModel.getVerifyCode();
                }
                updateRegistration(1, viewModelVerifyCode);

                if (viewModelVerifyCode != null) {
                    // read viewModel.VerifyCode.get()
                    viewModelVerifyCodeGet = viewModelVerifyCode.get();
                }
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            PhoneTextBindings.setPhoneText(this.phoneInput, viewModelPhoneGet);
        }
        // The listeners are attached only on a full refresh, which the constructor's invalidateAll
        // provides, so they are set once rather than on every pass.
        if ((dirtyFlags & 0x8L) != 0) {

            PhoneTextBindings.setPhoneTextListener(this.phoneInput, phoneInputListener);
            VerifyCodeBindings.setVerifyCodeTextListener(this.verifyCodeInput, verifyCodeInputListener);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // A null view model or a null field leaves viewModelVerifyCodeGet null, and the view
            // is then given null.
            VerifyCodeBindings.setVerifyCodeText(this.verifyCodeInput, viewModelVerifyCodeGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.Phone
        flag 1 (0x2L): viewModel.VerifyCode
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
