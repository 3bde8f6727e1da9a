/*
 * Declares the title and RecyclerView references and a view model slot for the procurement
 * configuration layout, along with static factories for it. The inflate overloads without a
 * component pass DataBindingUtil's default component to the deprecated ones, which call
 * inflateInternal with R.layout.fragment_procurement_configuration. The bind overloads do the same
 * for an existing view. Subclasses implement setViewModel, and getViewModel returns the protected
 * viewModel field.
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
import androidx.recyclerview.widget.RecyclerView;

import com.welmebex.ep.R;
import com.welmebex.ep.ui.fragment.EPPurchasingViewModel;

public abstract class FragmentProcurementConfigurationBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView title;

  /**
   * Holds the view model given to setViewModel; it stays null until one is set.
   */
  @Bindable
  protected EPPurchasingViewModel viewModel;

  /**
   * recyclerView comes before title, so a subclass must pass the views in that order.
   */
  protected FragmentProcurementConfigurationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recyclerView, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.title = title;
  }

  public abstract void setViewModel(@Nullable EPPurchasingViewModel viewModel);

  @Nullable
  public EPPurchasingViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static FragmentProcurementConfigurationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentProcurementConfigurationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root supplies layout params but the inflated view is not added to
    // it.
    return ViewDataBinding.<FragmentProcurementConfigurationBinding>inflateInternal(inflater, R.layout.fragment_procurement_configuration, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentProcurementConfigurationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentProcurementConfigurationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot false return the root view detached.
    return ViewDataBinding.<FragmentProcurementConfigurationBinding>inflateInternal(inflater, R.layout.fragment_procurement_configuration, null, false, component);
  }

  public static FragmentProcurementConfigurationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentProcurementConfigurationBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes view was inflated from fragment_procurement_configuration.
    return (FragmentProcurementConfigurationBinding)bind(component, view, R.layout.fragment_procurement_configuration);
  }
}
