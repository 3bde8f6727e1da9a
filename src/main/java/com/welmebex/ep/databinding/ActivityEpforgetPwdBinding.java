/*
 * Base binding for the activity_epforget_pwd layout that exposes the verification code input and a
 * bindable view model slot named mViewModel. Every inflate and bind overload passes that layout id
 * to the library's inflateInternal or bind. Those calls return the concrete subclass that
 * implements setViewModel.
 */
package com.welmebex.ep.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welmebex.ep.R;
import com.welmebex.ep.ui.view.dialog.VerifyCodeInputTextView;
import com.welmebex.ep.viewmodel.EPForgetPwdViewModel;

public abstract class ActivityEpforgetPwdBinding extends ViewDataBinding {
    @NonNull
    public final VerifyCodeInputTextView verifyCodeInput;
    /**
     * Returned by getViewModel; null until the subclass's setViewModel stores a model.
     */
    @Bindable
    protected EPForgetPwdViewModel mViewModel;

    /**
     * The subclass supplies the code input it found in the inflated layout. _localFieldCount
     * reserves observer slots in the base class.
     */
    protected ActivityEpforgetPwdBinding(Object _bindingComponent, View _root, int _localFieldCount, VerifyCodeInputTextView verifyCodeInput) {
        super(_bindingComponent, _root, _localFieldCount);
        this.verifyCodeInput = verifyCodeInput;
    }

    public abstract void setViewModel(@Nullable EPForgetPwdViewModel viewModel);

    @Nullable
    public EPForgetPwdViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ActivityEpforgetPwdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityEpforgetPwdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ActivityEpforgetPwdBinding) ViewDataBinding.<ActivityEpforgetPwdBinding>inflateInternal(inflater, R.layout.activity_epforget_pwd, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityEpforgetPwdBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityEpforgetPwdBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ActivityEpforgetPwdBinding) ViewDataBinding.<ActivityEpforgetPwdBinding>inflateInternal(inflater, R.layout.activity_epforget_pwd, null, false, component);
    }

    /**
     * Wraps an already inflated view of this layout with the default component.
     */
    public static ActivityEpforgetPwdBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityEpforgetPwdBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityEpforgetPwdBinding) bind(component, view, R.layout.activity_epforget_pwd);
    }
}
