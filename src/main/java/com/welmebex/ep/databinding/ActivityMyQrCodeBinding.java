/*
 * Typed handle for the activity_my_qr_code layout. It exposes a MagicIndicator, a FrameLayout
 * container and a ViewPager as final fields, plus an EPMyQrCodeViewModel reference. Callers get an
 * instance from an inflate or bind factory and then hand over the model through the subclass's
 * setViewModel; getViewModel returns the stored value or null.
 */
package com.welmebex.ep.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.welmebex.ep.R;
import com.welmebex.ep.viewmodel.EPMyQrCodeViewModel;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class ActivityMyQrCodeBinding extends ViewDataBinding {
  @NonNull
  public final MagicIndicator indicator;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Null until a subclass's setViewModel stores a model.
   */
  @Bindable
  protected EPMyQrCodeViewModel viewModel;

  /**
   * Receives views the subclass already found; _localFieldCount tells the base class how many
   * observable slots to reserve.
   */
  protected ActivityMyQrCodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MagicIndicator indicator, FrameLayout container, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.indicator = indicator;
    this.container = container;
    this.viewPager = viewPager;
  }

  public abstract void setViewModel(@Nullable EPMyQrCodeViewModel viewModel);

  @Nullable
  public EPMyQrCodeViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static ActivityMyQrCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component; attachToRoot decides whether the result is added to
    // root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMyQrCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMyQrCodeBinding>inflateInternal(inflater, R.layout.activity_my_qr_code, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMyQrCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMyQrCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root view stays detached.
    return ViewDataBinding.<ActivityMyQrCodeBinding>inflateInternal(inflater, R.layout.activity_my_qr_code, null, false, component);
  }

  public static ActivityMyQrCodeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMyQrCodeBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects a view inflated from activity_my_qr_code and casts the resulting binding to this
    // type.
    return (ActivityMyQrCodeBinding)bind(component, view, R.layout.activity_my_qr_code);
  }
}
