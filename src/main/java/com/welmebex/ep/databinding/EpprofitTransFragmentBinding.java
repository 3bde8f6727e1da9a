/*
 * Abstract binding for the epprofit_trans_fragment layout. It holds eleven final view references
 * and the bindable EPProfitViewModel: title and subtitle texts, a top layout, a RecyclerView, a
 * SmartRefreshLayout, a divider, four more texts and a bottom layout. A subclass passes the views
 * in constructor parameter order. The static inflate and bind methods go through the library with
 * R.layout.epprofit_trans_fragment and return this abstract type.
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
import com.welmebex.ep.ui.fragment.EPProfitViewModel;

public abstract class EpprofitTransFragmentBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView titleText;
    @NonNull
    public final android.widget.TextView subtitleText;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout topLayout;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recycler;
    @NonNull
    public final com.scwang.smartrefresh.layout.SmartRefreshLayout smartRefresh;
    /**
     * Typed as a plain View, so whatever view type the layout uses at this spot fits the field.
     */
    @NonNull
    public final android.view.View divider;
    @NonNull
    public final android.widget.TextView amountText;
    @NonNull
    public final android.widget.TextView countText;
    @NonNull
    public final android.widget.TextView timeText;
    @NonNull
    public final android.widget.TextView totalText;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout bottomLayout;
    /**
     * Holds the layout variable. getViewModel reads it, and the subclass is expected to write it
     * through setViewModel.
     */
    @Bindable
    protected EPProfitViewModel mViewModel;

    /**
     * amountText, countText, timeText and totalText are consecutive TextViews. A subclass that
     * passes them out of order still compiles and casts, but each value lands in the wrong view.
     * Every field is assigned once here.
     */
    protected EpprofitTransFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView titleText
        , android.widget.TextView subtitleText
        , androidx.constraintlayout.widget.ConstraintLayout topLayout
        , androidx.recyclerview.widget.RecyclerView recycler
        , com.scwang.smartrefresh.layout.SmartRefreshLayout smartRefresh
        , android.view.View divider
        , android.widget.TextView amountText
        , android.widget.TextView countText
        , android.widget.TextView timeText
        , android.widget.TextView totalText
        , androidx.constraintlayout.widget.ConstraintLayout bottomLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.topLayout = topLayout;
        this.recycler = recycler;
        this.smartRefresh = smartRefresh;
        this.divider = divider;
        this.amountText = amountText;
        this.countText = countText;
        this.timeText = timeText;
        this.totalText = totalText;
        this.bottomLayout = bottomLayout;
    }
    /**
     * The subclass decides whether setting the view model also schedules a rebind.
     */
    public abstract void setViewModel(@Nullable EPProfitViewModel viewModel);

    /**
     * Returns the last value stored in mViewModel, or null if none was set.
     */
    @Nullable
    public EPProfitViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static EpprofitTransFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static EpprofitTransFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<EpprofitTransFragmentBinding>inflateInternal(inflater, R.layout.epprofit_trans_fragment, root, attachToRoot, component);
    }
    @NonNull
    public static EpprofitTransFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static EpprofitTransFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<EpprofitTransFragmentBinding>inflateInternal(inflater, R.layout.epprofit_trans_fragment, null, false, component);
    }
    /**
     * For a view already inflated from epprofit_trans_fragment, using the default component.
     */
    public static EpprofitTransFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static EpprofitTransFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        return (EpprofitTransFragmentBinding)bind(component, view, R.layout.epprofit_trans_fragment);
    }
}
