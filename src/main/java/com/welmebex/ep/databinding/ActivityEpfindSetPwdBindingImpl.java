/*
 * Keeps two password inputs and a submit button in step with an EPFindSetPwdViewModel.
 * setViewModel and the two observed fields set bits in mDirtyFlags and request a pass.
 * executeBindings reads and clears those bits under the instance lock, re-registers observers on
 * the current fields and writes only the views whose mask has a set bit. Edits in either input
 * flow back through an InverseBindingListener into the matching field, which reports a change and
 * marks that input for refresh. The text listeners are installed only on a full rebind, which the
 * constructor triggers through invalidateAll.
 */
package com.welmebex.ep.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.welmebex.ep.BR;
import com.welmebex.ep.ui.view.dialog.PwdInputBindings;
import com.welmebex.ep.ui.view.dialog.PwdInputTextView;
import com.welmebex.ep.viewmodel.EPFindSetPwdViewModel;

/**
 * Binds both password inputs two-way to the view model's pwd and confirmPwd fields. It routes the
 * submit button click to confirmSubmit.
 */
public class ActivityEpfindSetPwdBindingImpl extends ActivityEpfindSetPwdBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No view is looked up by id here. The four array slots that the constructor reads are
        // filled by mapBindings from the views the layout marks for binding.
        sViewsWithIds = null;
    }
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final PwdInputTextView pwdInput;
    @NonNull
    private final PwdInputTextView confirmPwdInput;
    @NonNull
    private final Button submitButton;
    /**
     * Reused across passes, so a new model only swaps the target instead of allocating another
     * listener.
     */
    private FindSetPwdClickListener mViewModelSubmitClickAndroidViewViewOnClickListener;
    // Writes the text of the first password input back into viewModel.getPwd()
    private InverseBindingListener pwdviewPwdtextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Reads the view's current text first, then drops it silently if either the model or
            // its pwd field is null. An edit made before setViewModel is therefore not stored.
            String callbackArg_0 = PwdInputBindings.getPwdText(pwdInput);
            ObservableField<String> viewModelPwd = null;
            boolean viewModelJavaLangObjectNull = false;
            EPFindSetPwdViewModel viewModel = ActivityEpfindSetPwdBindingImpl.this.viewModel;
            boolean viewModelPwdJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModelPwd = viewModel.getPwd();

                viewModelPwdJavaLangObjectNull = (viewModelPwd) != (null);
                if (viewModelPwdJavaLangObjectNull) {
                    viewModelPwd.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    // Writes the text of the second password input back into viewModel.getConfirmPwd()
    private InverseBindingListener pwdview2PwdtextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Same flow as the first listener, feeding confirmPwd. If the value differs, the field
            // notifies, and onFieldChange marks bit 0x1 for the next pass.
            String callbackArg_0 = PwdInputBindings.getPwdText(confirmPwdInput);
            ObservableField<String> viewModelConfirmPwd = null;
            boolean viewModelJavaLangObjectNull = false;
            EPFindSetPwdViewModel viewModel = ActivityEpfindSetPwdBindingImpl.this.viewModel;
            boolean viewModelConfirmPwdJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModelConfirmPwd = viewModel.getConfirmPwd();

                viewModelConfirmPwdJavaLangObjectNull = (viewModelConfirmPwd) != (null);
                if (viewModelConfirmPwdJavaLangObjectNull) {
                    viewModelConfirmPwd.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    // 0x1: viewModel.getConfirmPwd(), 0x2: viewModel.getPwd(), 0x4: viewModel, 0x8: full rebind
    private long mDirtyFlags = -1L;

    public ActivityEpfindSetPwdBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityEpfindSetPwdBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observed fields: slot 0 for confirmPwd and slot 1 for pwd, matching
        // the ids passed to updateRegistration.
        super(bindingComponent, root, 2);
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the binding tags that mapBindings used to find each view, so they do not remain
        // on the views.
        this.rootLayout.setTag(null);
        this.pwdInput = (PwdInputTextView) bindings[1];
        this.pwdInput.setTag(null);
        this.confirmPwdInput = (PwdInputTextView) bindings[2];
        this.confirmPwdInput.setTag(null);
        this.submitButton = (Button) bindings[3];
        this.submitButton.setTag(null);
        setRootTag(root);
        // Sets the full rebind bit, so the first pass binds every view and installs the text
        // listeners.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears the flags in one locked step. Changes that arrive during the pass
        // then set fresh bits for a later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ObservableField<String> viewModelConfirmPwd = null;
        EPFindSetPwdViewModel viewModel = this.viewModel;
        String viewModelConfirmPwdGet = null;
        boolean viewModelJavaLangObjectNull = false;
        ObservableField<String> viewModelPwd = null;
        String viewModelPwdGet = null;
        FindSetPwdClickListener viewModelSubmitClickAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0xfL) != 0) {

            // 0xd covers confirmPwd, model and full rebind. For example, a pwd edit sets only 0x2,
            // so this block and the confirm input are skipped.
            if ((dirtyFlags & 0xdL) != 0) {
                    viewModelConfirmPwd = null;
                if ((dirtyFlags & 0xdL) != 0) {
                    viewModelJavaLangObjectNull = (viewModel) != (null);
                    if (viewModelJavaLangObjectNull) {
                        viewModelConfirmPwd = viewModel.getConfirmPwd();
                    }

                                    // Moves observer slot 0 to the current confirmPwd field and
                                    // drops the old one. With a null model it registers nothing,
                                    // and the text stays null.
                                    updateRegistration(0, viewModelConfirmPwd);

                    if((dirtyFlags & 0xdL) != 0) {
                        if(viewModelConfirmPwd != null) {
                            viewModelConfirmPwdGet = viewModelConfirmPwd.get();
                        }
                    }
                }
            }
            // 0xc covers model or full rebind, because the listener depends only on the model, not
            // on field values.
            if ((dirtyFlags & 0xcL) != 0) {

                    viewModelJavaLangObjectNull = (viewModel) != (null);
                if ((dirtyFlags & 0xcL) != 0) {
                    if(viewModelJavaLangObjectNull){
                            // setValue returns null for a null model, so the button's click
                            // listener is cleared rather than left pointing at an old model.
                            viewModelSubmitClickAndroidViewViewOnClickListener = ((mViewModelSubmitClickAndroidViewViewOnClickListener == null) ? (mViewModelSubmitClickAndroidViewViewOnClickListener = new FindSetPwdClickListener()) : mViewModelSubmitClickAndroidViewViewOnClickListener).setValue(viewModel);
                    }
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {

                    viewModelPwd = null;
                if ((dirtyFlags & 0xeL) != 0) {
                    viewModelJavaLangObjectNull = (viewModel) != (null);
                    if (viewModelJavaLangObjectNull) {
                        viewModelPwd = viewModel.getPwd();
                    }

                                    // Observer slot 1 tracks the pwd field, whose changes set bit
                                    // 0x2 through onChangeViewModelPwd.
                                    updateRegistration(1, viewModelPwd);

                    if((dirtyFlags & 0xeL) != 0) {
                        if(viewModelPwd != null) {
                            viewModelPwdGet = viewModelPwd.get();
                        }
                    }
                }
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {
            PwdInputBindings.setPwdText(this.pwdInput, viewModelPwdGet);
        }
        // Only bit 0x8 installs the text listeners, since they read viewModel at call time and
        // never need replacing.
        if ((dirtyFlags & 0x8L) != 0) {
            PwdInputBindings.setPwdTextListener(this.pwdInput, pwdviewPwdtextAttrChanged);
            PwdInputBindings.setPwdTextListener(this.confirmPwdInput, pwdview2PwdtextAttrChanged);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            PwdInputBindings.setPwdText(this.confirmPwdInput, viewModelConfirmPwdGet);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            this.submitButton.setOnClickListener(viewModelSubmitClickAndroidViewViewOnClickListener);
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
                mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    @SuppressWarnings("unchecked")
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 for confirmPwd and 1 for pwd.
        // Any other id reports no change.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelConfirmPwd((ObservableField<String>) object, fieldId);
            case 1:
                return onChangeViewModelPwd((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the findSetPwdModel id is accepted. Other ids return false, so the caller knows the
        // value was not taken.
        if (BR.findSetPwdModel == variableId) {
            setViewModel((EPFindSetPwdViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    private boolean onChangeViewModelPwd(ObservableField<String> viewModelPwd, int fieldId) {
        // fieldId 0 is what an ObservableField reports when its value is set. Anything else is
        // ignored, and false tells the caller no rebind is needed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable EPFindSetPwdViewModel ViewModel) {
        // Sets bit 0x4, which all three expression masks in executeBindings include, so every
        // model-driven binding refreshes for the new model.
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        // Notifies observers of this binding's own variable before scheduling the pass.
        notifyPropertyChanged(BR.findSetPwdModel);
        super.requestRebind();
    }

    private boolean onChangeViewModelConfirmPwd(ObservableField<String> viewModelConfirmPwd, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    public static class FindSetPwdClickListener implements android.view.View.OnClickListener{
        /**
         * The model that onClick forwards to; it is set only through setValue.
         */
        private com.welmebex.ep.viewmodel.EPFindSetPwdViewModel value;
        public FindSetPwdClickListener setValue(com.welmebex.ep.viewmodel.EPFindSetPwdViewModel value) {
            this.value = value;
            // Returning null for a null model lets executeBindings pass the result straight to
            // setOnClickListener.
            return value == null? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Hands the clicked view to confirmSubmit. While value is null the button holds no
            // listener, because setValue's null result replaces it.
            this.value.confirmSubmit(arg0); 
        }
    }
}
