/*
 * Declares typed view references and a view model slot for the account history layout, along with
 * static factories that create or attach a binding for that layout. The inflate overloads without
 * a component pass DataBindingUtil's default component to the deprecated overloads that take one,
 * and those call inflateInternal with R.layout.fragment_account_history. The bind overloads do the
 * same for a view that already exists. The constructor receives each view already cast by the
 * subclass and keeps it in a final field. Subclasses implement setViewModel, while getViewModel
 * returns whatever sits in the protected viewModel field.
 */
package com.welmebex.ep.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welmebex.ep.R;
import com.welmebex.ep.ui.fragment.EPAccountHistoryViewModel;

public abstract class FragmentAccountHistoryBinding extends ViewDataBinding {


    /**
     * Like every view field below, this one is final and set once in the constructor, so it points
     * at the same view for the binding's whole life.
     */
    @NonNull
    public final TextView cashBackAmount;
    @NonNull
    public final TextView cashBackAmountTip;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout cashBackTip;
    @NonNull
    public final android.widget.LinearLayout netAmountLayout;
    @NonNull
    public final android.widget.LinearLayout outAmountLayout;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recycler;
    /**
     * A SmartRefreshLayout from the smartrefresh library, held with its full type so callers can
     * use its refresh API without casting.
     */
    @NonNull
    public final com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout;
    @NonNull
    public final android.widget.TextView timeShow;
    @NonNull
    public final android.widget.TextView transDrawAmount;
    @NonNull
    public final android.widget.TextView transDrawAmountTip;
    @NonNull
    public final android.widget.TextView transDrawMoney;
    @NonNull
    public final android.widget.TextView transDrawMoneyTip;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout transDrawTip;
    @NonNull
    public final LinearLayout myProfitTime;
    /**
     * Holds the view model given to setViewModel; it stays null until one is set.
     */
    @Bindable
    protected EPAccountHistoryViewModel viewModel;

    /**
     * _localFieldCount goes straight to ViewDataBinding. Each view is stored unchanged in the
     * field of the same name, so the order of the arguments decides which view lands in which
     * field.
     */
    protected FragmentAccountHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView cashBackAmount, TextView cashBackAmountTip
        , androidx.constraintlayout.widget.ConstraintLayout cashBackTip
        , android.widget.LinearLayout netAmountLayout
        , android.widget.LinearLayout outAmountLayout
        , androidx.recyclerview.widget.RecyclerView recycler
        , com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout
        , android.widget.TextView timeShow, android.widget.TextView transDrawAmount
        , android.widget.TextView transDrawAmountTip, android.widget.TextView transDrawMoney
        , android.widget.TextView transDrawMoneyTip, androidx.constraintlayout.widget.ConstraintLayout transDrawTip
        , LinearLayout myProfitTime) {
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
    }

    /**
     * getViewModel reads only the protected viewModel field, so it sees the value only when the
     * implementation writes that field.
     */
    public abstract void setViewModel(@Nullable EPAccountHistoryViewModel ViewModel);
    @Nullable
    public EPAccountHistoryViewModel getViewModel() {
        return viewModel;
    }

    @NonNull
    public static FragmentAccountHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component from DataBindingUtil, so callers need no component of their
        // own.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentAccountHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates fragment_account_history with root as the parent. With attachToRoot false, the
        // view gets layout params from root but is not added to it; the binding is returned either
        // way.
        return ViewDataBinding.<FragmentAccountHistoryBinding>inflateInternal(inflater, R.layout.fragment_account_history, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentAccountHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        // Forwards to the overload with no parent, using the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentAccountHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent with attachToRoot false returns the root view detached, with no layout
        // params taken from a parent.
        return ViewDataBinding.<FragmentAccountHistoryBinding>inflateInternal(inflater, R.layout.fragment_account_history, null, false, component);
    }
    public static FragmentAccountHistoryBinding bind(@NonNull View view) {
        // Binds an existing view using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentAccountHistoryBinding bind(@NonNull View view, @Nullable Object component) {
        // Casts the result of the base bind to this type, which assumes view was inflated from
        // fragment_account_history.
        return (FragmentAccountHistoryBinding)bind(component, view, R.layout.fragment_account_history);
    }
}
