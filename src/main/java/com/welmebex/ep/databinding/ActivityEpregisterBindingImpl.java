/*
 * Keeps five text inputs and five ObservableField<String> values of EPRegisterViewModel in step in
 * both directions. Model changes reach the views through dirtyFlags: setViewModel, invalidateAll
 * and onFieldChange set bits, requestRebind schedules a pass, and executeBindings reads and clears
 * the bits and pushes only the affected values. Edits in the views travel back through the five
 * InverseBindingListener fields. These are attached on the first full rebind and write the view
 * text into the matching model field, which in turn sets that field's dirty bit.
 */
package com.welmebex.ep.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.welmebex.ep.BR;
import com.welmebex.ep.R;
import com.welmebex.ep.ui.view.dialog.PhoneInputTextView;
import com.welmebex.ep.ui.view.dialog.PhoneTextBindings;
import com.welmebex.ep.ui.view.dialog.PwdInputBindings;
import com.welmebex.ep.ui.view.dialog.PwdInputTextView;
import com.welmebex.ep.ui.view.dialog.VerifyCodeBindings;
import com.welmebex.ep.ui.view.dialog.VerifyCodeInputTextView;
import com.welmebex.ep.viewmodel.EPRegisterViewModel;

public class ActivityEpregisterBindingImpl extends ActivityEpregisterBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slots 6 to 12 of the bindings array come from these ids. Slots 0 to 5, read in the
        // private constructor, are found by mapBindings without an entry here, giving the 13 slots
        // requested.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.register_qr_code, 6);
        sViewsWithIds.put(R.id.registerLawLayout, 7);
        sViewsWithIds.put(R.id.registerRadio, 8);
        sViewsWithIds.put(R.id.registerImgV, 9);
        sViewsWithIds.put(R.id.register_law_button, 10);
        sViewsWithIds.put(R.id.register_privacy_button, 11);
        sViewsWithIds.put(R.id.toRegisterNext, 12);
    }

    /**
     * Copies the phone view's text into the view model's phone field; if either the model or the
     * field is null, the edit is dropped. The four listeners below follow the same pattern for
     * password, confirm password, verification code and account.
     */
    private InverseBindingListener phoneListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = PhoneTextBindings.getPhoneText(phoneInput);
            EPRegisterViewModel vm = viewModel;
            if (vm != null) {
                ObservableField<String> model = vm.phoneField();
                if (model != null) {
                    // Setting the field notifies the registration in slot 2, which marks 0x4 and
                    // schedules a rebind that writes the value back to phoneInput.
                    model.set(text);
                }
            }
        }
    };

    private InverseBindingListener passwordListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = PwdInputBindings.getPwdText(passwordInput);
            EPRegisterViewModel vm = viewModel;
            if (vm != null) {
                ObservableField<String> model = vm.passwordField();
                if (model != null) {
                    model.set(text);
                }
            }
        }
    };

    private InverseBindingListener confirmPasswordListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = PwdInputBindings.getPwdText(confirmPasswordInput);
            EPRegisterViewModel vm = viewModel;
            if (vm != null) {
                ObservableField<String> model = vm.confirmPasswordField();
                if (model != null) {
                    model.set(text);
                }
            }
        }
    };
    private InverseBindingListener verifyCodeListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = VerifyCodeBindings.getVerifyCodeText(verifyCodeInput);
            EPRegisterViewModel vm = viewModel;
            if (vm != null) {
                ObservableField<String> model = vm.verifyCodeField();
                if (model != null) {
                    model.set(text);
                }
            }
        }
    };
    private InverseBindingListener accountListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(accountEdit);
            EPRegisterViewModel vm = viewModel;
            if (vm != null) {
                ObservableField<String> model = vm.accountField();
                if (model != null) {
                    model.set(text);
                }
            }
        }
    };
    // views
    @NonNull
    private final LinearLayout rootLayout;
    /**
     * These views are not exposed by the base class; they are held here because executeBindings
     * writes to them and attaches their listeners.
     */
    @NonNull
    private final PhoneInputTextView phoneInput;
    @NonNull
    private final PwdInputTextView passwordInput;
    @NonNull
    private final PwdInputTextView confirmPasswordInput;
    // one bit per observed field (0x1..0x10), 0x20 view model, 0x40 full rebind
    private long dirtyFlags = -1L;

    /**
     * Entry used when the layout is inflated: mapBindings walks root once and returns the 13-slot
     * array that the private constructor reads.
     */
    public ActivityEpregisterBindingImpl(
            @Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds)
        );
    }

    private ActivityEpregisterBindingImpl(DataBindingComponent bindingComponent, View root,
                                          Object[] bindings) {
        // 5 is the number of observable slots, one per ObservableField watched in executeBindings:
        // 0 password, 1 account, 2 phone, 3 confirm password, 4 verification code.
        super(bindingComponent, root, 5
                , (VerifyCodeInputTextView) bindings[2]
                , (ImageView) bindings[9]
                , (EditText) bindings[3]
                , (TextView) bindings[10]
                , (LinearLayout) bindings[7]
                , (TextView) bindings[11]
                , (FrameLayout) bindings[6]
                , (LinearLayout) bindings[8]
                , (Button) bindings[12]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        // Removes the binding tags from the mapped views; only the root is re-tagged, via
        // setRootTag, so the binding can be retrieved from it.
        this.rootLayout.setTag(null);
        this.phoneInput = (PhoneInputTextView) bindings[1];
        this.phoneInput.setTag(null);
        this.passwordInput = (PwdInputTextView) bindings[4];
        this.passwordInput.setTag(null);
        this.confirmPasswordInput = (PwdInputTextView) bindings[5];
        this.confirmPasswordInput.setTag(null);
        this.verifyCodeInput.setTag(null);
        this.accountEdit.setTag(null);
        setRootTag(root);
        // Replaces the initial -1 with 0x40, so the first pass reads every field and attaches all
        // five listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning rather than OR-ing drops earlier bits, but 0x40 alone passes every mask in
            // executeBindings (for example 0x40 & 0x61 is non-zero), so nothing is skipped.
            dirtyFlags = 0x40L;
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
        // Only the registerModel variable id is accepted; any other id returns false and leaves
        // the binding unchanged.
        if (BR.registerModel == variableId) {
            setViewModel((EPRegisterViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable EPRegisterViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            // 0x20 matches all five field masks, so every field is re-read from the new model and
            // its registration moved over. A null model leaves each value null and each slot
            // without a field.
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.registerModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration, and each slot sets its own bit,
        // from 0 to 0x1 up to 4 to 0x10. Returning true makes the base class schedule a rebind.
        switch (localFieldId) {
            case 0:
                return markPasswordDirty((ObservableField<String>) object, fieldId);
            case 1:
                return markInputDirty((ObservableField<String>) object, fieldId);
            case 2:
                return markPhoneDirty((ObservableField<String>) object, fieldId);
            case 3:
                return markConfirmPasswordDirty((ObservableField<String>) object, fieldId);
            case 4:
                return markVerifyCodeDirty((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    private boolean markPasswordDirty(ObservableField<String> object, int fieldId) {
        // fieldId 0 is the whole-value notification an ObservableField sends on set; other ids are
        // ignored. The four methods below differ only in the bit they set.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean markInputDirty(ObservableField<String> object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean markPhoneDirty(ObservableField<String> object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean markConfirmPasswordDirty(ObservableField<String> object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean markVerifyCodeDirty(ObservableField<String> object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the bits under the lock. A change that arrives while views are being
        // written then sets fresh bits and schedules another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String viewModelAccountFieldGet = null;
        ObservableField<String> viewModelVerifyCodeField = null;
        ObservableField<String> viewModelAccountField = null;
        ObservableField<String> viewModelConfirmPasswordField = null;
        String viewModelVerifyCodeFieldGet = null;
        ObservableField<String> viewModelPasswordField = null;
        EPRegisterViewModel viewModel = this.viewModel;
        ObservableField<String> viewModelPhoneField = null;
        String viewModelPasswordFieldGet = null;
        String viewModelPhoneFieldGet = null;
        String viewModelConfirmPasswordFieldGet = null;

        // 0x7f covers all seven bits. Each inner mask is one field bit plus 0x20 and 0x40, so a
        // new model or full rebind refreshes every field, while a single field change refreshes
        // only that one. Example: the phone field changes, flags are 0x4, and only 0x64 matches.
        if ((dirtyFlags & 0x7fL) != 0) {


            if ((dirtyFlags & 0x61L) != 0) {

                if (viewModel != null) {
                    // read viewModel.passwordField()
                    viewModelPasswordField = viewModel.passwordField();
                }
                // Re-registers slot 0 on every pass that reads the field, so a replaced field
                // object is observed instead of the old one; a null field leaves the slot empty.
                updateRegistration(0, viewModelPasswordField);


                // A missing model or field leaves the value null, and null is then written to the
                // view.
                if (viewModelPasswordField != null) {
                    // read viewModel.passwordField().get()
                    viewModelPasswordFieldGet = viewModelPasswordField.get();
                }
            }
            if ((dirtyFlags & 0x62L) != 0) {

                if (viewModel != null) {
                    // read viewModel.accountField()
                    viewModelAccountField = viewModel.accountField();
                }
                updateRegistration(1, viewModelAccountField);


                if (viewModelAccountField != null) {
                    // read viewModel.accountField().get()
                    viewModelAccountFieldGet = viewModelAccountField.get();
                }
            }
            if ((dirtyFlags & 0x64L) != 0) {

                if (viewModel != null) {
                    // read viewModel.phoneField()
                    viewModelPhoneField = viewModel.phoneField();
                }
                updateRegistration(2, viewModelPhoneField);


                if (viewModelPhoneField != null) {
                    // read viewModel.phoneField().get()
                    viewModelPhoneFieldGet = viewModelPhoneField.get();
                }
            }
            if ((dirtyFlags & 0x68L) != 0) {

                if (viewModel != null) {
                    // read viewModel.confirmPasswordField()
                    viewModelConfirmPasswordField = viewModel.confirmPasswordField();
                }
                updateRegistration(3, viewModelConfirmPasswordField);


                if (viewModelConfirmPasswordField != null) {
                    // read viewModel.confirmPasswordField().get()
                    viewModelConfirmPasswordFieldGet = viewModelConfirmPasswordField.get();
                }
            }
            if ((dirtyFlags & 0x70L) != 0) {

                if (viewModel != null) {
                    // read viewModel.verifyCodeField()
                    viewModelVerifyCodeField = viewModel.verifyCodeField();
                }
                updateRegistration(4, viewModelVerifyCodeField);


                if (viewModelVerifyCodeField != null) {
                    // read viewModel.verifyCodeField().get()
                    viewModelVerifyCodeFieldGet = viewModelVerifyCodeField.get();
                }
            }
        }
        // Views are written outside the lock, from the locals gathered above.
        if ((dirtyFlags & 0x64L) != 0) {

            PhoneTextBindings.setPhoneText(this.phoneInput, viewModelPhoneFieldGet);
        }
        // Only a full rebind attaches the listeners. 0x20 alone does not, because each listener
        // reads viewModel at the time of the edit and needs no re-attach for a new model.
        if ((dirtyFlags & 0x40L) != 0) {

            PhoneTextBindings.setPhoneTextListener(this.phoneInput, phoneListener);
            PwdInputBindings.setPwdTextListener(this.passwordInput, passwordListener);
            PwdInputBindings.setPwdTextListener(this.confirmPasswordInput, confirmPasswordListener);
            VerifyCodeBindings.setVerifyCodeTextListener(this.verifyCodeInput, verifyCodeListener);
            // The three null arguments leave the before, on and after text callbacks unset; only
            // accountListener is told of edits.
            TextViewBindingAdapter.setTextWatcher(this.accountEdit, null, null, null, accountListener);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            PwdInputBindings.setPwdText(this.passwordInput, viewModelPasswordFieldGet);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            PwdInputBindings.setPwdText(this.confirmPasswordInput, viewModelConfirmPasswordFieldGet);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            VerifyCodeBindings.setVerifyCodeText(this.verifyCodeInput, viewModelVerifyCodeFieldGet);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            TextViewBindingAdapter.setText(this.accountEdit, viewModelAccountFieldGet);
        }
    }

}
