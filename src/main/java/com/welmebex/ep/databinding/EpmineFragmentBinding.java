/*
 * Abstract binding for the epmine_fragment layout. It exposes seventeen view references plus a
 * bindable view model: header texts and avatar, the cell rows and their wrapping layouts, the
 * logout text and the refresh container. A subclass fills every field once through the protected
 * constructor. The static inflate and bind methods route through the data binding library with
 * R.layout.epmine_fragment and return this abstract type.
 */
package com.welmebex.ep.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welmebex.ep.R;
import com.welmebex.ep.ui.fragment.EPmineViewModel;

public abstract class EpmineFragmentBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView inviteCodeText;
    @NonNull
    public final android.widget.TextView myInviteText;
    @NonNull
    public final android.widget.TextView nickNameText;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout topBgLayout;
    @NonNull
    public final android.widget.ImageView userAvatar;
    @NonNull
    public final com.welmebex.ep.ui.view.dialog.MinePageCell aboutMyCell;
    @NonNull
    public final com.welmebex.ep.ui.view.dialog.MinePageCell acquisitionMyCell;
    @NonNull
    public final android.widget.LinearLayout acquisitionLayout;
    /**
     * This is the only cell typed MinePageWithDrawCell; every other cell field is MinePageCell.
     * The view at this position must keep that type or the subclass's cast fails.
     */
    @NonNull
    public final com.welmebex.ep.ui.view.dialog.MinePageWithDrawCell balanceMyCell;
    @NonNull
    public final android.widget.LinearLayout balanceLayout;
    @NonNull
    public final com.welmebex.ep.ui.view.dialog.MinePageCell bankMyCell;
    @NonNull
    public final com.welmebex.ep.ui.view.dialog.MinePageCell codeMyCell;
    @NonNull
    public final com.welmebex.ep.ui.view.dialog.MinePageCell customerMyCell;
    @NonNull
    public final TextView logoutMyText;
    @NonNull
    public final com.welmebex.ep.ui.view.dialog.MinePageCell safeMyCell;
    /**
     * The subclass passes slot 0, the layout's root, into this field, so it doubles as the root
     * view.
     */
    @NonNull
    public final com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout;
    @NonNull
    public final com.welmebex.ep.ui.view.dialog.MinePageCell withDrawMyCell;
    @Bindable
    protected EPmineViewModel mViewModel;

    /**
     * Parameters must stay in the same order as the casts in the subclass's private constructor.
     * Several are MinePageCell, so swapping two of them compiles and casts cleanly but attaches
     * each field to the other row.
     */
    protected EpmineFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView inviteCodeText
        , android.widget.TextView myInviteText
        , android.widget.TextView nickNameText
        , androidx.constraintlayout.widget.ConstraintLayout topBgLayout
        , android.widget.ImageView userAvatar
        , com.welmebex.ep.ui.view.dialog.MinePageCell aboutMyCell
        , com.welmebex.ep.ui.view.dialog.MinePageCell acquisitionMyCell
        , android.widget.LinearLayout acquisitionLayout
        , com.welmebex.ep.ui.view.dialog.MinePageWithDrawCell balanceMyCell
        , android.widget.LinearLayout balanceLayout
        , com.welmebex.ep.ui.view.dialog.MinePageCell bankMyCell
        , com.welmebex.ep.ui.view.dialog.MinePageCell codeMyCell
        , com.welmebex.ep.ui.view.dialog.MinePageCell customerMyCell
        , TextView logoutMyText
        , com.welmebex.ep.ui.view.dialog.MinePageCell safeMyCell
        , com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout
        , com.welmebex.ep.ui.view.dialog.MinePageCell withDrawMyCell
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.inviteCodeText = inviteCodeText;
        this.myInviteText = myInviteText;
        this.nickNameText = nickNameText;
        this.topBgLayout = topBgLayout;
        this.userAvatar = userAvatar;
        this.aboutMyCell = aboutMyCell;
        this.acquisitionMyCell = acquisitionMyCell;
        this.acquisitionLayout = acquisitionLayout;
        this.balanceMyCell = balanceMyCell;
        this.balanceLayout = balanceLayout;
        this.bankMyCell = bankMyCell;
        this.codeMyCell = codeMyCell;
        this.customerMyCell = customerMyCell;
        this.logoutMyText = logoutMyText;
        this.safeMyCell = safeMyCell;
        this.refreshLayout = refreshLayout;
        this.withDrawMyCell = withDrawMyCell;
    }
    public abstract void setViewModel(@Nullable EPmineViewModel viewModel);

    /**
     * Returns the last value given to setViewModel, or null if none was set.
     */
    @Nullable
    public EPmineViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static EpmineFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static EpmineFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<EpmineFragmentBinding>inflateInternal(inflater, R.layout.epmine_fragment, root, attachToRoot, component);
    }
    @NonNull
    public static EpmineFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static EpmineFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<EpmineFragmentBinding>inflateInternal(inflater, R.layout.epmine_fragment, null, false, component);
    }
    /**
     * Expects the root view of an inflated epmine_fragment. The library's result is cast to this
     * type.
     */
    public static EpmineFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static EpmineFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        return (EpmineFragmentBinding)bind(component, view, R.layout.epmine_fragment);
    }
}
