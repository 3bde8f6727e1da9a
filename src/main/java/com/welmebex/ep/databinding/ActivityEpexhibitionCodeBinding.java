/*
 * Exposes the list and the pull-to-refresh container of the activity_epexhibition_code layout,
 * along with a slot for its view model. It also provides static factories that create the binding.
 * All inflate overloads funnel into the library's inflateInternal with that layout id, and both
 * bind overloads funnel into the library's bind. Both return the concrete subclass that fills the
 * fields.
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
import androidx.recyclerview.widget.RecyclerView;

import com.welmebex.ep.R;
import com.welmebex.ep.viewmodel.EPExhibitionCodeViewModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class ActivityEpexhibitionCodeBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SmartRefreshLayout smartRefreshLayout;
    /**
     * Set only through the abstract setViewModel. getViewModel hands back whatever was stored, or
     * null before that.
     */
    @Bindable
    protected EPExhibitionCodeViewModel viewModel;

    /**
     * The two views come from the subclass in the order it unpacks them. _localFieldCount is the
     * number of observable fields the base class reserves slots for.
     */
    protected ActivityEpexhibitionCodeBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView, SmartRefreshLayout smartRefreshLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.smartRefreshLayout = smartRefreshLayout;
    }

    public abstract void setViewModel(@Nullable EPExhibitionCodeViewModel viewModel);

    @Nullable
    public EPExhibitionCodeViewModel getViewModel() {
        return viewModel;
    }

    @NonNull
    public static ActivityEpexhibitionCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityEpexhibitionCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ActivityEpexhibitionCodeBinding) ViewDataBinding.<ActivityEpexhibitionCodeBinding>inflateInternal(inflater, R.layout.activity_epexhibition_code, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityEpexhibitionCodeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityEpexhibitionCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ActivityEpexhibitionCodeBinding) ViewDataBinding.<ActivityEpexhibitionCodeBinding>inflateInternal(inflater, R.layout.activity_epexhibition_code, null, false, component);
    }

    /**
     * Binds an existing view inflated from activity_epexhibition_code instead of inflating a new
     * one.
     */
    public static ActivityEpexhibitionCodeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityEpexhibitionCodeBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityEpexhibitionCodeBinding) bind(component, view, R.layout.activity_epexhibition_code);
    }
}
