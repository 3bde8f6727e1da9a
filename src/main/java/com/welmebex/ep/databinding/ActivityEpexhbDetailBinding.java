/*
 * Declares typed view handles and a view model slot for the activity_epexhb_detail layout, plus
 * static factories that create them. Each factory either inflates that layout or wraps an already
 * inflated view. Every path ends in the library's inflateInternal or bind with the same layout id,
 * which returns the concrete subclass that fills the fields. Callers then set the view model
 * through the abstract setter that the subclass implements.
 */
package com.welmebex.ep.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welmebex.ep.R;
import com.welmebex.ep.ui.view.dialog.StockNumCell;
import com.welmebex.ep.viewmodel.EPExhbDetailViewModel;

public abstract class ActivityEpexhbDetailBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout detailLayout;
    @NonNull
    public final TextView detailText;
    @NonNull
    public final NestedScrollView detailScroll;
    @NonNull
    public final ImageView picImage;
    @NonNull
    public final Button submitButton;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final StockNumCell stockNumCell;
    /**
     * Holds the last value passed to setViewModel. getViewModel returns it unchanged, so it stays
     * null until a caller sets one.
     */
    @Bindable
    protected EPExhbDetailViewModel viewModel;

    /**
     * Stores the views that the subclass pulled from the inflated hierarchy. _localFieldCount
     * tells the base class how many observable fields it must track.
     */
    protected ActivityEpexhbDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout detailLayout, TextView detailText, NestedScrollView detailScroll, ImageView picImage, Button submitButton, TextView titleText, StockNumCell stockNumCell) {
        super(_bindingComponent, _root, _localFieldCount);
        this.detailLayout = detailLayout;
        this.detailText = detailText;
        this.detailScroll = detailScroll;
        this.picImage = picImage;
        this.submitButton = submitButton;
        this.titleText = titleText;
        this.stockNumCell = stockNumCell;
    }

    public abstract void setViewModel(@Nullable EPExhbDetailViewModel viewModel);

    @Nullable
    public EPExhbDetailViewModel getViewModel() {
        return viewModel;
    }

    @NonNull
    public static ActivityEpexhbDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityEpexhbDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ActivityEpexhbDetailBinding) ViewDataBinding.<ActivityEpexhbDetailBinding>inflateInternal(inflater, R.layout.activity_epexhb_detail, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityEpexhbDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityEpexhbDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ActivityEpexhbDetailBinding) ViewDataBinding.<ActivityEpexhbDetailBinding>inflateInternal(inflater, R.layout.activity_epexhb_detail, null, false, component);
    }

    /**
     * Wraps a view already inflated from activity_epexhb_detail instead of inflating a new one.
     */
    public static ActivityEpexhbDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityEpexhbDetailBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityEpexhbDetailBinding)bind(component, view, R.layout.activity_epexhb_detail);
    }
}
