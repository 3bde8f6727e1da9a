/*
 * Base binding for the activity_epfind_set_pwd layout that exposes no view fields, only a bindable
 * view model slot with its abstract setter. The static inflate and bind overloads all pass that
 * layout id to the library's inflateInternal or bind. Those calls create the concrete subclass,
 * which wires the views privately.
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
import com.welmebex.ep.viewmodel.EPFindSetPwdViewModel;

public abstract class ActivityEpfindSetPwdBinding extends ViewDataBinding {
    /**
     * Filled by the subclass's setViewModel and read by its executeBindings and inverse listeners.
     * It is null until set.
     */
    @Bindable
    protected EPFindSetPwdViewModel viewModel;

    /**
     * No views are passed up because the subclass keeps them private. _localFieldCount reserves
     * slots for observed fields.
     */
    protected ActivityEpfindSetPwdBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setViewModel(@Nullable EPFindSetPwdViewModel viewModel);

    @Nullable
    public EPFindSetPwdViewModel getViewModel() {
        return viewModel;
    }

    @NonNull
    public static ActivityEpfindSetPwdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityEpfindSetPwdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ActivityEpfindSetPwdBinding) ViewDataBinding.<ActivityEpfindSetPwdBinding>inflateInternal(inflater, R.layout.activity_epfind_set_pwd, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityEpfindSetPwdBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityEpfindSetPwdBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ActivityEpfindSetPwdBinding) ViewDataBinding.<ActivityEpfindSetPwdBinding>inflateInternal(inflater, R.layout.activity_epfind_set_pwd, null, false, component);
    }

    /**
     * Wraps an existing view of this layout rather than inflating one.
     */
    public static ActivityEpfindSetPwdBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityEpfindSetPwdBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityEpfindSetPwdBinding)bind(component, view, R.layout.activity_epfind_set_pwd);
    }
}
