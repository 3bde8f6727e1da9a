/*
 * Abstract binding for the order fragment layout, exposing its views as public final fields plus a
 * bindable view model. Each static bind or inflate overload without a component argument forwards
 * to its deprecated twin with DataBindingUtil's default component. The twin calls the
 * ViewDataBinding helper with R.layout.e_p_order_fragment and casts the result, so the framework
 * picks the concrete subclass. Storing the view model is left to that subclass through
 * setViewModel.
 */
package com.welmebex.ep.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.welmebex.ep.R;
import com.welmebex.ep.ui.fragment.EPOrderViewModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class EPOrderFragmentBinding extends ViewDataBinding {

    /**
     * Written only by the subclass's setViewModel and read through getViewModel; it is null until
     * one is set.
     */
    @Bindable
    protected EPOrderViewModel mViewModel;
    @NonNull
    public final TextView allMoney;
    @NonNull
    public final TextView allMoneyTip;
    @NonNull
    public final TextView allNum;
    @NonNull
    public final TextView allNumTip;
    @NonNull
    public final View allSpaceLine;
    @NonNull
    public final ConstraintLayout allTop;
    @NonNull
    public final RecyclerView recycler;
    @NonNull
    public final SmartRefreshLayout smartRefresh;

    /**
     * The view references are fixed once here, and localFieldCount is the number of observable
     * fields the subclass watches.
     */
    protected EPOrderFragmentBinding(Object bindingComponent, View root, int localFieldCount
            , TextView allMoney
            , TextView allMoneyTip
            , TextView allNum
            , TextView allNumTip
            , View allSpaceLine
            , ConstraintLayout allTop
            , RecyclerView recycler
            , SmartRefreshLayout smartRefresh
    ) {
        super(bindingComponent, root, localFieldCount);
        this.allMoney = allMoney;
        this.allMoneyTip = allMoneyTip;
        this.allNum = allNum;
        this.allNumTip = allNumTip;
        this.allSpaceLine = allSpaceLine;
        this.allTop = allTop;
        this.recycler = recycler;
        this.smartRefresh = smartRefresh;
    }

    public static EPOrderFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static EPOrderFragmentBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Binds a view already inflated from this layout rather than inflating a new one; the cast
        // assumes the framework returns this layout's binding class.
        return (EPOrderFragmentBinding) bind(bindingComponent, view, R.layout.e_p_order_fragment);
    }

    @Nullable
    public EPOrderViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setViewModel(@Nullable EPOrderViewModel viewModel);

    @NonNull
    public static EPOrderFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static EPOrderFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // A null parent with attachToRoot false leaves the new view detached, so the caller must
        // add binding.getRoot() to a hierarchy itself.
        return (EPOrderFragmentBinding) inflateInternal(inflater, R.layout.e_p_order_fragment, null, false, bindingComponent);
    }

    @NonNull
    public static EPOrderFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the inflated view is added to root; with false, root only
        // supplies layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }


    @Deprecated
    @NonNull
    public static EPOrderFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (EPOrderFragmentBinding) inflateInternal(inflater, R.layout.e_p_order_fragment, root, attachToRoot, bindingComponent);
    }
}
