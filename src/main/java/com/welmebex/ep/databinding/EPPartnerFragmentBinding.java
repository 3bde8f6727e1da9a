/*
 * Abstract binding for the partner fragment layout, holding four of its views and a bindable view
 * model. Static bind and inflate overloads that take no component forward to deprecated overloads
 * that pass DataBindingUtil's default component. Those call the ViewDataBinding helpers with
 * R.layout.e_p_partner_fragment and cast the returned binding. The concrete subclass stores the
 * view model through setViewModel.
 */
package com.welmebex.ep.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.welmebex.ep.R;
import com.welmebex.ep.ui.fragment.EPPartnerViewModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class EPPartnerFragmentBinding extends ViewDataBinding {

    @Bindable
    protected EPPartnerViewModel mViewModel;
    @NonNull
    public final RelativeLayout numLayout;
    @NonNull
    public final TextView partnerNumber;
    @NonNull
    public final RecyclerView recycler;
    @NonNull
    public final SmartRefreshLayout refreshLayout;

    /**
     * The four views arrive in this order from the subclass and are never reassigned.
     */
    protected EPPartnerFragmentBinding(Object bindingComponent, View root, int localFieldCount
            , RelativeLayout numLayout
            , TextView partnerNumber
            , RecyclerView recycler
            , SmartRefreshLayout refreshLayout
    ) {
        super(bindingComponent, root, localFieldCount);
        this.numLayout = numLayout;
        this.partnerNumber = partnerNumber;
        this.recycler = recycler;
        this.refreshLayout = refreshLayout;
    }

    public static EPPartnerFragmentBinding bind(@NonNull View view) {
        // getDefaultComponent returns whatever component the app registered, or null when none was
        // registered.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static EPPartnerFragmentBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (EPPartnerFragmentBinding) bind(bindingComponent, view, R.layout.e_p_partner_fragment);
    }

    @Nullable
    public EPPartnerViewModel getViewModel() {
        // Returns the last value given to setViewModel, possibly null.
        return mViewModel;
    }

    public abstract void setViewModel(@Nullable EPPartnerViewModel viewModel);

    @NonNull
    public static EPPartnerFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static EPPartnerFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // No parent and no attachment, so the caller is responsible for placing the returned root
        // view.
        return (EPPartnerFragmentBinding) inflateInternal(inflater, R.layout.e_p_partner_fragment, null, false, bindingComponent);
    }

    @NonNull
    public static EPPartnerFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }


    @Deprecated
    @NonNull
    public static EPPartnerFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Every inflate path ends either here or in the two-argument variant, and both pass this
        // layout's resource ID.
        return (EPPartnerFragmentBinding) inflateInternal(inflater, R.layout.e_p_partner_fragment, root, attachToRoot, bindingComponent);
    }
}
