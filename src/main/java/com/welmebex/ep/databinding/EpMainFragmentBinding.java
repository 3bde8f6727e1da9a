/*
 * Abstract binding for the main fragment layout, exposing 35 of its views as public final fields
 * plus a bindable view model. The subclass resolves the views and passes them positionally to the
 * protected constructor, which assigns each one to the same-named field. Static bind and inflate
 * overloads without a component argument forward to deprecated overloads that supply
 * DataBindingUtil's default component. Those call the ViewDataBinding helpers with
 * R.layout.ep_main_fragment and cast the returned binding. Setting the view model is left to the
 * subclass.
 */
package com.welmebex.ep.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welmebex.ep.R;
import com.welmebex.ep.ui.fragment.EpmainViewModel;
import com.welmebex.ep.ui.view.dialog.MainPageButton;
import com.welmebex.ep.ui.view.dialog.MainPageDo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public abstract class EpMainFragmentBinding extends ViewDataBinding {

    /**
     * Holds the value stored by the subclass's setViewModel and returned by getViewModel; it is
     * null until then.
     */
    @Bindable
    protected EpmainViewModel mViewModel;
    @NonNull
    public final ImageView firstIcon;
    @NonNull
    public final ImageView secondIcon;
    @NonNull
    public final LinearLayout firstEntryLayout;
    @NonNull
    public final LinearLayout secondEntryLayout;
    @NonNull
    public final LinearLayout thirdEntryLayout;
    @NonNull
    public final LinearLayout fourthEntryLayout;
    /**
     * Comes from the com.youth.banner library; configuring it is left to callers, as this class
     * only keeps the reference.
     */
    @NonNull
    public final Banner banner;
    @NonNull
    public final MainPageButton mainButton1;
    @NonNull
    public final MainPageButton mainButton2;
    @NonNull
    public final MainPageButton mainButton3;
    @NonNull
    public final MainPageButton mainButton4;
    @NonNull
    public final MainPageButton mainButton5;
    @NonNull
    public final MainPageButton mainButton6;
    @NonNull
    public final MainPageDo pageDoView1;
    @NonNull
    public final MainPageDo pageDoView2;
    /**
     * Pull-to-refresh container from the SmartRefreshLayout library.
     */
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final ConstraintLayout headerLayout;
    @NonNull
    public final TextView headerText;
    @NonNull
    public final RelativeLayout headerTextLayout;
    @NonNull
    public final TextView headerValueText;
    @NonNull
    public final ImageView thirdIcon;
    @NonNull
    public final TextView valueText1;
    /**
     * The blank line below does not detach this annotation; it still applies to valueText2.
     */
    @NonNull

    public final TextView valueText2;
    @NonNull
    public final TextView valueText3;
    @NonNull
    public final TextView valueText4;
    @NonNull
    public final TextView labelText1;
    @NonNull
    public final TextView labelText2;
    @NonNull
    public final ConstraintLayout footerLayout;
    @NonNull
    public final TextView footerText1;
    @NonNull
    public final TextView footerText2;
    @NonNull
    public final TextView footerText3;
    @NonNull
    public final TextView footerText4;
    @NonNull
    public final LinearLayout bottomLayout;

    /**
     * Parameters are positional and many share a type, with fourteen TextViews among them.
     * Swapping two arguments of the same type therefore still compiles but binds the wrong view to
     * a field, so the subclass must keep this exact order.
     */
    protected EpMainFragmentBinding(Object bindingComponent, View root, int localFieldCount
            , ImageView firstIcon
            , ImageView secondIcon
            , LinearLayout firstEntryLayout
            , LinearLayout secondEntryLayout
            , LinearLayout thirdEntryLayout
            , LinearLayout fourthEntryLayout
            , Banner banner
            , MainPageButton mainButton1
            , MainPageButton mainButton2
            , MainPageButton mainButton3
            , MainPageButton mainButton4
            , MainPageButton mainButton5
            , MainPageButton mainButton6
            , MainPageDo pageDoView1
            , MainPageDo pageDoView2
            , SmartRefreshLayout refreshLayout
            , TextView titleText
            , TextView subtitleText
            , ConstraintLayout headerLayout
            , TextView headerText
            , RelativeLayout headerTextLayout
            , TextView headerValueText
            , ImageView thirdIcon
            , TextView valueText1
            , TextView valueText2
            , TextView valueText3
            , TextView valueText4
            , TextView labelText1
            , TextView labelText2
            , ConstraintLayout footerLayout
            , TextView footerText1
            , TextView footerText2
            , TextView footerText3
            , TextView footerText4
            , LinearLayout bottomLayout
    ) {
        // localFieldCount sizes the base class's table of observed fields before the view
        // references are stored.
        super(bindingComponent, root, localFieldCount);
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.firstEntryLayout = firstEntryLayout;
        this.secondEntryLayout = secondEntryLayout;
        this.thirdEntryLayout = thirdEntryLayout;
        this.fourthEntryLayout = fourthEntryLayout;
        this.banner = banner;
        this.mainButton1 = mainButton1;
        this.mainButton2 = mainButton2;
        this.mainButton3 = mainButton3;
        this.mainButton4 = mainButton4;
        this.mainButton5 = mainButton5;
        this.mainButton6 = mainButton6;
        this.pageDoView1 = pageDoView1;
        this.pageDoView2 = pageDoView2;
        this.refreshLayout = refreshLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.headerLayout = headerLayout;
        this.headerText = headerText;
        this.headerTextLayout = headerTextLayout;
        this.headerValueText = headerValueText;
        this.thirdIcon = thirdIcon;
        this.valueText1 = valueText1;
        this.valueText2 = valueText2;
        this.valueText3 = valueText3;
        this.valueText4 = valueText4;
        this.labelText1 = labelText1;
        this.labelText2 = labelText2;
        this.footerLayout = footerLayout;
        this.footerText1 = footerText1;
        this.footerText2 = footerText2;
        this.footerText3 = footerText3;
        this.footerText4 = footerText4;
        this.bottomLayout = bottomLayout;
    }

    /**
     * Implemented by the concrete subclass, which controls how the value reaches mViewModel.
     */
    public abstract void setViewModel(@Nullable EpmainViewModel viewModel);

    /**
     * Wraps an existing view from ep_main_fragment using the app's default component, which is
     * null if none was registered.
     */
    public static EpMainFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Nullable
    public EpmainViewModel getViewModel() {
        // May return null; no default model is created.
        return mViewModel;
    }

    @NonNull
    public static EpMainFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Creates a new, detached view tree, so the caller must attach binding.getRoot().
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static EpMainFragmentBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast presumes the binding found for the view is of this type, so the view must come
        // from ep_main_fragment.
        return (EpMainFragmentBinding) bind(bindingComponent, view, R.layout.ep_main_fragment);
    }

    @Deprecated
    @NonNull
    public static EpMainFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // The parent is null and attachToRoot is false, so nothing is added to a hierarchy.
        return (EpMainFragmentBinding) inflateInternal(inflater, R.layout.ep_main_fragment, null, false, bindingComponent);
    }

    @NonNull
    public static EpMainFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the view joins root at once; with false, root only lends layout
        // parameters to the new view.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }


    @Deprecated
    @NonNull
    public static EpMainFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Every inflate path with a parent ends here, passing the layout ID and whichever
        // component was chosen.
        return (EpMainFragmentBinding) inflateInternal(inflater, R.layout.ep_main_fragment, root, attachToRoot, bindingComponent);
    }
}
