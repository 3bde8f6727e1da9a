/*
 * Declares the abstract data binding for the reset payment password layout. It holds the code
 * input view and the submit button, and keeps the bound EPResetPayPwdViewModel. Its static inflate
 * and bind factories all go through ViewDataBinding with
 * R.layout.activity_ep_reset_payment_password, and the overloads without a component use
 * DataBindingUtil.getDefaultComponent(). A concrete subclass implements setViewModel.
 */
package com.welmebex.ep.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welmebex.ep.R;
import com.welmebex.ep.ui.view.dialog.VerifyCodeInputTextView;
import com.welmebex.ep.viewmodel.EPResetPayPwdViewModel;

public abstract class ActivityEpResetPaymentPasswordBinding extends ViewDataBinding {
    @NonNull
    public final VerifyCodeInputTextView verifyCodeInput;

    @NonNull
    public final Button submitButton;

    /**
     * Stays null until a subclass's setViewModel assigns it, so getViewModel may return null.
     */
    @Bindable
    protected EPResetPayPwdViewModel mViewModel;

    /**
     * _localFieldCount is the number of observable slots the subclass registers. The two views
     * arrive already found in the inflated layout.
     */
    protected ActivityEpResetPaymentPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount
        , VerifyCodeInputTextView verifyCodeInput, Button submitButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.verifyCodeInput = verifyCodeInput;
        this.submitButton = submitButton;
    }

    public abstract void setViewModel(@Nullable EPResetPayPwdViewModel viewModel);

    @Nullable
    public EPResetPayPwdViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ActivityEpResetPaymentPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityEpResetPaymentPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates this layout and creates its binding, and attachToRoot decides
        // whether the new view is added to root.
        return (ActivityEpResetPaymentPasswordBinding)ViewDataBinding.<ActivityEpResetPaymentPasswordBinding>inflateInternal(inflater, R.layout.activity_ep_reset_payment_password, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityEpResetPaymentPasswordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityEpResetPaymentPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes no parent and false for attachToRoot, so the view is inflated without being
        // attached.
        return (ActivityEpResetPaymentPasswordBinding)ViewDataBinding.<ActivityEpResetPaymentPasswordBinding>inflateInternal(inflater, R.layout.activity_ep_reset_payment_password, null, false, component);
    }
    public static ActivityEpResetPaymentPasswordBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityEpResetPaymentPasswordBinding bind(@NonNull View view, @Nullable Object component) {
        // Gets the binding for a view already inflated from this layout, and the cast depends on
        // that being so.
        return (ActivityEpResetPaymentPasswordBinding)bind(component, view, R.layout.activity_ep_reset_payment_password);
    }
}
