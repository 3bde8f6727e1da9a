/*
 * Abstract binding for the activity_with_draw_record layout. It holds nine view references:
 * balance, title, date, status and empty-state texts, a filter bar, a record container, a
 * RecyclerView and a SmartRefreshLayout. It also holds a bindable EPWithDrawRecordViewModel.
 * Subclasses implement setViewModel and decide how the model reaches these views. Every static
 * inflate and bind overload resolves to ViewDataBinding's inflateInternal or bind with the
 * activity_with_draw_record layout id. The shorter overloads pass DataBindingUtil's default
 * component.
 */
package com.welmebex.ep.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.welmebex.ep.R;
import com.welmebex.ep.viewmodel.EPWithDrawRecordViewModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class ActivityWithDrawRecordBinding extends ViewDataBinding {
  @NonNull
  public final TextView balanceText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final LinearLayout recordLayout;

  @NonNull
  public final RecyclerView recordList;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final RelativeLayout filterLayout;

  /**
   * This is null until a subclass's setViewModel stores a model, and getViewModel returns it
   * unchanged.
   */
  @Bindable
  protected EPWithDrawRecordViewModel viewModel;

  /**
   * Views arrive in this parameter order from the subclass's mapped array. _localFieldCount sets
   * how many observables the subclass watches.
   */
  protected ActivityWithDrawRecordBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView balanceText, TextView titleText, LinearLayout recordLayout,
      RecyclerView recordList, TextView emptyText, SmartRefreshLayout refreshLayout,
      TextView dateText, TextView statusText, RelativeLayout filterLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.balanceText = balanceText;
    this.titleText = titleText;
    this.recordLayout = recordLayout;
    this.recordList = recordList;
    this.emptyText = emptyText;
    this.refreshLayout = refreshLayout;
    this.dateText = dateText;
    this.statusText = statusText;
    this.filterLayout = filterLayout;
  }

  public abstract void setViewModel(@Nullable EPWithDrawRecordViewModel viewModel);

  @Nullable
  public EPWithDrawRecordViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static ActivityWithDrawRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // This delegates with the default component, so the two three-argument paths share one
    // implementation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityWithDrawRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityWithDrawRecordBinding>inflateInternal(inflater, R.layout.activity_with_draw_record, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityWithDrawRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityWithDrawRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot false return the root detached, so the caller must attach it.
    return ViewDataBinding.<ActivityWithDrawRecordBinding>inflateInternal(inflater, R.layout.activity_with_draw_record, null, false, component);
  }

  public static ActivityWithDrawRecordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWithDrawRecordBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the root of an activity_with_draw_record layout, so the runtime
    // returns this binding type.
    return (ActivityWithDrawRecordBinding)bind(component, view, R.layout.activity_with_draw_record);
  }
}
