/*
 * Two-way binds four text views of the add-card screen (owner, card number, phone and bank name)
 * to ObservableField<String> properties of an EPCardAddViewModel. Model changes flow through
 * updateRegistration slots into onFieldChange, which sets one dirty bit per field. setViewModel
 * sets 0x10, invalidateAll sets 0x20, and executeBindings consumes the bits and rewrites only the
 * matching views. User edits flow back through one inverse listener per view, installed by
 * TextViewBindingAdapter.setTextWatcher on a full pass. Each listener copies its view's text into
 * the matching field of the current view model. The background, submit button and bank lookup text
 * are captured but bound to nothing.
 */
package com.welmebex.ep.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.welmebex.ep.BR;
import com.welmebex.ep.R;

public class ActivityEpcardAddBindingImpl extends ActivityEpcardAddBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // These three views carry no expressions. Listing them gives them slots 5 to 7 in the
        // bindings array so the superclass can expose them.
        sViewsWithIds.put(R.id.card_list_bg, 5);
        sViewsWithIds.put(R.id.card_add_submit, 6);
        sViewsWithIds.put(R.id.card_add_look_bank, 7);
    }
    // listeners
    private androidx.databinding.InverseBindingListener bankNameListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.BankName.get()
            //         is viewModel.getBankName().set((java.lang.String) callbackArg_0)
            String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(bankNameText);
            // viewModel.getBankName()
            androidx.databinding.ObservableField<java.lang.String> viewModelBankName = null;
            // viewModel
            com.welmebex.ep.viewmodel.EPCardAddViewModel viewModel = ActivityEpcardAddBindingImpl.this.viewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel != null
            viewModelJavaLangObjectNull = (viewModel) != (null);

            if (viewModelJavaLangObjectNull) {

                viewModelBankName = viewModel.getBankName();

                boolean viewModelBankNameJavaLangObjectNull = false;
                viewModelBankNameJavaLangObjectNull = (viewModelBankName) != (null);
                if (viewModelBankNameJavaLangObjectNull) {




                    viewModelBankName.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Works like the bank-name listener, but for ownerInput and viewModel.getOwner(), whose change
     * sets flag 0x1.
     */
    private androidx.databinding.InverseBindingListener ownerListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.Owner.get()
            //         is viewModel.getOwner().set((java.lang.String) callbackArg_0)
            String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(ownerInput);
            // viewModel
            com.welmebex.ep.viewmodel.EPCardAddViewModel viewModel = ActivityEpcardAddBindingImpl.this.viewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.getOwner()
            androidx.databinding.ObservableField<java.lang.String> viewModelOwner = null;
            // viewModel != null
            viewModelJavaLangObjectNull = (viewModel) != (null);

            if (viewModelJavaLangObjectNull) {

                viewModelOwner = viewModel.getOwner();

                boolean viewModelOwnerJavaLangObjectNull = false;
                viewModelOwnerJavaLangObjectNull = (viewModelOwner) != (null);
                if (viewModelOwnerJavaLangObjectNull) {




                    viewModelOwner.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Works like the bank-name listener, but for phoneInput and viewModel.getPhone(), whose change
     * sets flag 0x4.
     */
    private androidx.databinding.InverseBindingListener phoneListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.Phone.get()
            //         is viewModel.getPhone().set((java.lang.String) callbackArg_0)
            String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(phoneInput);
            // viewModel.getPhone()
            androidx.databinding.ObservableField<java.lang.String> viewModelPhone = null;
            // viewModel
            com.welmebex.ep.viewmodel.EPCardAddViewModel viewModel = ActivityEpcardAddBindingImpl.this.viewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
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
     * Works like the bank-name listener, but for cardNoText and viewModel.getCardNo(), whose
     * change sets flag 0x2. cardNoText is declared further down, but the listener reads it only
     * when called, after the constructor has assigned it.
     */
    private androidx.databinding.InverseBindingListener cardNoListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.CardNo.get()
            //         is viewModel.getCardNo().set((java.lang.String) callbackArg_0)
            String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(cardNoText);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.getCardNo()
            androidx.databinding.ObservableField<java.lang.String> viewModelCardNo = null;
            // viewModel
            com.welmebex.ep.viewmodel.EPCardAddViewModel viewModel = ActivityEpcardAddBindingImpl.this.viewModel;
            // viewModel != null
            viewModelJavaLangObjectNull = (viewModel) != (null);

            if (viewModelJavaLangObjectNull) {

                viewModelCardNo = viewModel.getCardNo();

                boolean viewModelCardNoJavaLangObjectNull = false;
                viewModelCardNoJavaLangObjectNull = (viewModelCardNo) != (null);
                if (viewModelCardNoJavaLangObjectNull) {




                    viewModelCardNo.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final android.widget.TextView cardNoText;
    public ActivityEpcardAddBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: 0 is the root, 1 the card number, 2 the owner, 3 the bank name, 4 the
        // phone, and 5 to 7 come from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityEpcardAddBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the local field count, one slot per observed field. Slot numbers follow the
        // updateRegistration order (owner 0, card number 1, phone 2, bank name 3), not the order
        // of the listeners above.
        super(bindingComponent, root, 4
            , (android.widget.TextView) bindings[3]
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.Button) bindings[6]
            , (android.view.View) bindings[5]
            );
        this.bankNameText.setTag(null);
        this.ownerInput.setTag(null);
        this.phoneInput.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.cardNoText = (android.widget.TextView) bindings[1];
        this.cardNoText.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial value with 0x20, so the first pass reads every field and
        // installs all four text watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is in every mask that executeBindings tests (0x31, 0x32, 0x34, 0x38 and
                // 0x20 itself), so this one bit forces a full refresh.
                mDirtyFlags = 0x20L;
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
        // Only cardAddModel is handled here. Any other id returns false and changes nothing.
        if (BR.cardAddModel == variableId) {
            setViewModel((com.welmebex.ep.viewmodel.EPCardAddViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.welmebex.ep.viewmodel.EPCardAddViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x10 lies in all four field masks but not in 0x20. Swapping view models therefore
            // re-reads and re-registers every field while the watchers stay as they are.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.cardAddModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Maps each registration slot to its dirty bit: 0 to 0x1, 1 to 0x2, 2 to 0x4 and 3 to 0x8.
        // Unknown slots report no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelOwner((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelCardNo((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelPhone((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelBankName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelOwner(androidx.databinding.ObservableField<java.lang.String> ViewModelOwner, int fieldId) {
        // Only fieldId 0, the whole-value change that ObservableField.set reports, dirties the
        // owner bit. Returning true tells the base class that a rebind is needed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCardNo(androidx.databinding.ObservableField<java.lang.String> ViewModelCardNo, int fieldId) {
        // Same rule as the owner handler, marking the card-number bit 0x2.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPhone(androidx.databinding.ObservableField<java.lang.String> ViewModelPhone, int fieldId) {
        // Same rule, marking the phone bit 0x4.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBankName(androidx.databinding.ObservableField<java.lang.String> ViewModelBankName, int fieldId) {
        // Same rule, marking the bank-name bit 0x8.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing under the lock means a change made while this pass runs sets
            // bits for the next pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // viewModel
        com.welmebex.ep.viewmodel.EPCardAddViewModel viewModel = this.viewModel;
        java.lang.String viewModelOwnerGet = null;
        java.lang.String viewModelPhoneGet = null;
        java.lang.String viewModelBankNameGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelOwner = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelBankName = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelPhone = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelCardNo = null;
        java.lang.String viewModelCardNoGet = null;

        if ((dirtyFlags & 0x3fL) != 0) {

            // 0x31 is owner (0x1), view model (0x10) and full refresh (0x20). Example: typing in
            // ownerInput sets 0x1. 0x1 & 0x31 is nonzero while 0x1 & 0x32, 0x34 and 0x38 are all
            // zero, so only the owner value is re-read and only ownerInput is rewritten.
            if ((dirtyFlags & 0x31L) != 0) {
                if (viewModel != null) {
                    viewModelOwner = viewModel.getOwner();
                }
                // Points slot 0 at the current owner field, or releases it when there is no view
                // model, so a previous view model's field no longer dirties this binding.
                updateRegistration(0, viewModelOwner);

                if (viewModelOwner != null) {
                    // read viewModel.Owner.get()
                    viewModelOwnerGet = viewModelOwner.get();
                }
            }
            // Card number: bit 0x2 plus the view-model and full-refresh bits.
            if ((dirtyFlags & 0x32L) != 0) {
                if (viewModel != null) {
                    viewModelCardNo = viewModel.getCardNo();
                }
                updateRegistration(1, viewModelCardNo);

                if (viewModelCardNo != null) {
                    // read viewModel.CardNo.get()
                    viewModelCardNoGet = viewModelCardNo.get();
                }
            }
            // Phone: bit 0x4 plus the same two bits.
            if ((dirtyFlags & 0x34L) != 0) {
                if (viewModel != null) {
                    viewModelPhone = viewModel.getPhone();
                }
                updateRegistration(2, viewModelPhone);

                if (viewModelPhone != null) {
                    // read viewModel.Phone.get()
                    viewModelPhoneGet = viewModelPhone.get();
                }
            }
            // Bank name: bit 0x8 plus the same two bits.
            if ((dirtyFlags & 0x38L) != 0) {
                if (viewModel != null) {
                    viewModelBankName = viewModel.getBankName();
                }
                updateRegistration(3, viewModelBankName);

                if (viewModelBankName != null) {
                    // read viewModel.BankName.get()
                    viewModelBankNameGet = viewModelBankName.get();
                }
            }
        }
        // The read above and this write test the same mask, so viewModelBankNameGet has been
        // filled in whenever it is used here. With no view model it stays null.
        if ((dirtyFlags & 0x38L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.bankNameText, viewModelBankNameGet);
        }
        // Only the inverse listener is supplied; the three null callbacks mean each watcher does
        // nothing but report edits. The watchers are installed only on a full refresh. After a
        // view-model swap they stay the same, because each listener looks up the current view
        // model when it fires.
        if ((dirtyFlags & 0x20L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.bankNameText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, bankNameListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.ownerInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, ownerListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.phoneInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, phoneListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.cardNoText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, cardNoListener);
        }
        // Runs on bit 0x1, 0x10 or 0x20, the same mask used to read the owner value.
        if ((dirtyFlags & 0x31L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ownerInput, viewModelOwnerGet);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.phoneInput, viewModelPhoneGet);
        }
        // Runs on bit 0x2, 0x10 or 0x20, matching the card-number read.
        if ((dirtyFlags & 0x32L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cardNoText, viewModelCardNoGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.Owner
        flag 1 (0x2L): viewModel.CardNo
        flag 2 (0x4L): viewModel.Phone
        flag 3 (0x8L): viewModel.BankName
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
