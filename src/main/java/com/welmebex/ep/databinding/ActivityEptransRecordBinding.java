/*
 * Typed handle for the activity_eptrans_record layout. It exposes the toolbar, list, refresh
 * container and time-selection views as final fields alongside an EPTransRecordViewModel
 * reference. Instances come from the inflate or bind factories. What setViewModel does with the
 * model is left to the subclass, and getViewModel returns whatever it stored.
 */
package com.welmebex.ep.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.welmebex.ep.R;
import com.welmebex.ep.viewmodel.EPTransRecordViewModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class ActivityEptransRecordBinding extends ViewDataBinding {
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final LinearLayout timeSelectLayout;

  @NonNull
  public final TextView timeText;

  /**
   * Null until setViewModel stores a model; in this class only getViewModel reads it.
   */
  @Bindable
  protected EPTransRecordViewModel viewModel;

  /**
   * Takes the views the subclass found in the inflated hierarchy; _localFieldCount is the number
   * of observable slots the subclass watches, zero for the record screen.
   */
  protected ActivityEptransRecordBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Toolbar toolbar, RecyclerView recyclerView,
      SmartRefreshLayout smartRefreshLayout, LinearLayout timeSelectLayout, TextView timeText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    this.recyclerView = recyclerView;
    this.smartRefreshLayout = smartRefreshLayout;
    this.timeSelectLayout = timeSelectLayout;
    this.timeText = timeText;
  }

  public abstract void setViewModel(@Nullable EPTransRecordViewModel viewModel);

  @Nullable
  public EPTransRecordViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static ActivityEptransRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component; attachToRoot decides whether the new hierarchy is added
    // to root or root only lends layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityEptransRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityEptransRecordBinding>inflateInternal(inflater, R.layout.activity_eptrans_record, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityEptransRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityEptransRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so the returned root gets no layout parameters from a container and
    // stays detached.
    return ViewDataBinding.<ActivityEptransRecordBinding>inflateInternal(inflater, R.layout.activity_eptrans_record, null, false, component);
  }

  public static ActivityEptransRecordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityEptransRecordBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects a view inflated from activity_eptrans_record; the binding obtained for it is cast to
    // this type.
    return (ActivityEptransRecordBinding)bind(component, view, R.layout.activity_eptrans_record);
  }
}
