/*
 * Declares the abstract binding for the epexhb_fragment layout. It holds final references to five
 * of the layout's views plus the bindable view model. A subclass supplies the views through the
 * protected constructor and implements setViewModel. The static inflate and bind methods all go
 * through the data binding library with R.layout.epexhb_fragment and return this abstract type.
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
import com.welmebex.ep.ui.fragment.EpexhbViewModel;

public abstract class EpexhbFragmentBinding extends ViewDataBinding {
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recycler;
    @NonNull
    public final androidx.cardview.widget.CardView card;
    @NonNull
    public final com.scwang.smartrefresh.layout.SmartRefreshLayout smartRefresh;
    @NonNull
    public final android.widget.TextView tip;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout toolbar;
    @Bindable
    protected EpexhbViewModel mViewModel;

    /**
     * Parameter order is the contract with the subclass, which passes cast slots in this order.
     * Each field is assigned once here and never changes.
     */
    protected EpexhbFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.recyclerview.widget.RecyclerView recycler
        , androidx.cardview.widget.CardView card
        , com.scwang.smartrefresh.layout.SmartRefreshLayout smartRefresh
        , android.widget.TextView tip
        , androidx.constraintlayout.widget.ConstraintLayout toolbar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recycler = recycler;
        this.card = card;
        this.smartRefresh = smartRefresh;
        this.tip = tip;
        this.toolbar = toolbar;
    }
    public abstract void setViewModel(@Nullable EpexhbViewModel viewModel);

    /**
     * Returns whatever setViewModel last stored, or null before any call.
     */
    @Nullable
    public EpexhbViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static EpexhbFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static EpexhbFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<EpexhbFragmentBinding>inflateInternal(inflater, R.layout.epexhb_fragment, root, attachToRoot, component);
    }
    @NonNull
    public static EpexhbFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static EpexhbFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<EpexhbFragmentBinding>inflateInternal(inflater, R.layout.epexhb_fragment, null, false, component);
    }
    /**
     * Meant for a view already inflated from epexhb_fragment. The library's result is cast to this
     * type.
     */
    public static EpexhbFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static EpexhbFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        return (EpexhbFragmentBinding)bind(component, view, R.layout.epexhb_fragment);
    }
}
