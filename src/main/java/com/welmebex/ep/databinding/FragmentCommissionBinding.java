/*
 * Declares typed view references, a ViewStubProxy and a view model slot for the commission layout,
 * along with static factories that create or attach a binding for it. The inflate overloads
 * without a component pass DataBindingUtil's default component to the deprecated overloads, which
 * call inflateInternal with R.layout.fragment_commission. The bind overloads attach to an existing
 * view the same way. The constructor keeps each argument in a final field of the same name, and
 * subclasses supply setViewModel while getViewModel reads the protected viewModel field.
 */
package com.welmebex.ep.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.recyclerview.widget.RecyclerView;

import com.welmebex.ep.R;
import com.welmebex.ep.ui.fragment.EPCommissionViewModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class FragmentCommissionBinding extends ViewDataBinding {


    /**
     * Like every field below, this one is final and assigned once in the constructor, so it always
     * refers to the same view or proxy.
     */
    @NonNull
    public final TextView cashBackAmount;
    @NonNull
    public final TextView cashBackAmountTip;
    @NonNull
    public final ConstraintLayout cashBackTip;
    @NonNull
    public final LinearLayout netAmountLayout;
    @NonNull
    public final LinearLayout outAmountLayout;
    @NonNull
    public final RecyclerView recycler;
    /**
     * A SmartRefreshLayout kept with its full type so callers can use its refresh API without
     * casting.
     */
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final TextView timeShow;
    @NonNull
    public final TextView transDrawAmount;
    @NonNull
    public final TextView transDrawAmountTip;
    @NonNull
    public final TextView transDrawMoney;
    @NonNull
    public final TextView transDrawMoneyTip;
    @NonNull
    public final ConstraintLayout transDrawTip;
    @NonNull
    public final LinearLayout myProfitTime;
    /**
     * A ViewStubProxy rather than a view: the stubbed layout exists only after the stub is
     * inflated. After that, the proxy gives access to the inflated view and, if the layout has
     * one, its binding.
     */
    @NonNull
    public final ViewStubProxy salesmanLabelStub;
    /**
     * Holds the view model given to setViewModel; it stays null until one is set.
     */
    @Bindable
    protected EPCommissionViewModel viewModel;

    /**
     * The argument order must match the subclass's casts, because each argument is stored
     * unchanged in the field of the same name; salesmanLabelStub comes last.
     */
    protected FragmentCommissionBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextView cashBackAmount, TextView cashBackAmountTip
            , ConstraintLayout cashBackTip
            , LinearLayout netAmountLayout
            , LinearLayout outAmountLayout
            , RecyclerView recycler
            , SmartRefreshLayout refreshLayout
            , TextView timeShow, TextView transDrawAmount
            , TextView transDrawAmountTip, TextView transDrawMoney
            , TextView transDrawMoneyTip, ConstraintLayout transDrawTip
            , LinearLayout myProfitTime, ViewStubProxy salesmanLabelStub) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cashBackAmount = cashBackAmount;
        this.cashBackAmountTip = cashBackAmountTip;
        this.cashBackTip = cashBackTip;
        this.netAmountLayout = netAmountLayout;
        this.outAmountLayout = outAmountLayout;
        this.recycler = recycler;
        this.refreshLayout = refreshLayout;
        this.timeShow = timeShow;
        this.transDrawAmount = transDrawAmount;
        this.transDrawAmountTip = transDrawAmountTip;
        this.transDrawMoney = transDrawMoney;
        this.transDrawMoneyTip = transDrawMoneyTip;
        this.transDrawTip = transDrawTip;
        this.myProfitTime = myProfitTime;
        this.salesmanLabelStub = salesmanLabelStub;
    }

    /**
     * getViewModel sees a value only if the implementation writes the protected viewModel field.
     */
    public abstract void setViewModel(@Nullable EPCommissionViewModel ViewModel);
    @Nullable
    public EPCommissionViewModel getViewModel() {
        return viewModel;
    }

    @NonNull
    public static FragmentCommissionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component from DataBindingUtil, so callers need no component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentCommissionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates fragment_commission with root as the parent. With attachToRoot false, root
        // supplies layout params but the view is not added to it.
        return ViewDataBinding.<FragmentCommissionBinding>inflateInternal(inflater, R.layout.fragment_commission, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentCommissionBinding inflate(@NonNull LayoutInflater inflater) {
        // Forwards to the no-parent overload using the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentCommissionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent with attachToRoot false returns the root view detached, with no layout
        // params from a parent.
        return ViewDataBinding.<FragmentCommissionBinding>inflateInternal(inflater, R.layout.fragment_commission, null, false, component);
    }
    public static FragmentCommissionBinding bind(@NonNull View view) {
        // Binds an existing view using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentCommissionBinding bind(@NonNull View view, @Nullable Object component) {
        // Casts the result of the base bind to this type, which assumes view came from
        // fragment_commission.
        return (FragmentCommissionBinding)bind(component, view, R.layout.fragment_commission);
    }
}
