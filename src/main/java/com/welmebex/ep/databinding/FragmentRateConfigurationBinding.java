/*
 * Abstract binding for the fragment_rate_configuration layout: two RecyclerViews, a submit button
 * and a bound EPRateViewModel. The inflate and bind factories pass this layout id to
 * ViewDataBinding, which returns the generated subclass. Callers take the lists and the button
 * from these fields. The view model is only stored, because the subclass binds no expression to
 * it.
 */
package com.welmebex.ep.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.welmebex.ep.R;
import com.welmebex.ep.ui.fragment.EPRateViewModel;

/**
 * Views of fragment_rate_configuration and the bound EPRateViewModel.
 */
public abstract class FragmentRateConfigurationBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView recyclerView2;

  @NonNull
  public final Button submitButton;

  /**
   * Written by the subclass's setViewModel and read by getViewModel. It is null before a model is
   * set.
   */
  @Bindable
  protected EPRateViewModel viewModel;

  /**
   * The three views must arrive in the order the subclass casts them, bindings[1] to bindings[3].
   */
  protected FragmentRateConfigurationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, RecyclerView recyclerView2, Button submitButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.recyclerView2 = recyclerView2;
    this.submitButton = submitButton;
  }

  public abstract void setViewModel(@Nullable EPRateViewModel viewModel);

  @Nullable
  public EPRateViewModel getViewModel() {
    return viewModel;
  }

  /**
   * Uses the default binding component. attachToRoot true adds the inflated layout to root.
   */
  @NonNull
  public static FragmentRateConfigurationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentRateConfigurationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentRateConfigurationBinding>inflateInternal(inflater, R.layout.fragment_rate_configuration, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRateConfigurationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentRateConfigurationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentRateConfigurationBinding>inflateInternal(inflater, R.layout.fragment_rate_configuration, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout.
   */
  public static FragmentRateConfigurationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRateConfigurationBinding bind(@NonNull View view, @Nullable Object component) {
    return ViewDataBinding.<FragmentRateConfigurationBinding>bind(component, view, R.layout.fragment_rate_configuration);
  }
}
