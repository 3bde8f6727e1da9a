/*
 * Declares the live-name screen binding: the public view fields, the bindable EPNameLiveViewModel
 * slot, and static factories for the activity_epname_live layout. Overloads without a component
 * pass DataBindingUtil.getDefaultComponent() on to the component-taking forms. Those forms ask
 * ViewDataBinding to inflate or wrap the layout. A subclass supplies setViewModel, while
 * getViewModel here returns whatever was stored.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welmebex.ep.R;
import com.welmebex.ep.viewmodel.EPNameLiveViewModel;

public abstract class ActivityEpnameLiveBinding extends ViewDataBinding {

  /**
   * Written by the subclass's setViewModel; it is null until a model is set.
   */
  @Bindable protected EPNameLiveViewModel mViewModel;

  @NonNull
  public final LinearLayout nameLiveLayout;

  @NonNull
  public final Button nameLiveNextAction;

  @NonNull
  public final TextView nameLiveTitle;

  @NonNull
  public final ImageView stateImage;

  @NonNull
  public final LinearLayout tipLayout;

  /**
   * Each view is stored once and the fields are final. _localFieldCount is passed through to
   * ViewDataBinding unchanged.
   */
  protected ActivityEpnameLiveBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout nameLiveLayout, Button nameLiveNextAction, TextView nameLiveTitle,
      ImageView stateImage, LinearLayout tipLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nameLiveLayout = nameLiveLayout;
    this.nameLiveNextAction = nameLiveNextAction;
    this.nameLiveTitle = nameLiveTitle;
    this.stateImage = stateImage;
    this.tipLayout = tipLayout;
  }

  /**
   * Implementations must store the model and schedule a rebind for it to reach the views.
   */
  public abstract void setViewModel(@Nullable EPNameLiveViewModel viewModel);

  @Nullable
  public EPNameLiveViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityEpnameLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; when attachToRoot is true the inflated view is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityEpnameLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_epname_live and lets ViewDataBinding build the binding for the given
    // component.
    return ViewDataBinding.<ActivityEpnameLiveBinding>inflateInternal(inflater, R.layout.activity_epname_live, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityEpnameLiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityEpnameLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching; the caller is responsible for adding the
    // root view.
    return ViewDataBinding.<ActivityEpnameLiveBinding>inflateInternal(inflater, R.layout.activity_epname_live, null, false, component);
  }

  public static ActivityEpnameLiveBinding bind(@NonNull View view) {
    // Wraps an already inflated activity_epname_live view with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityEpnameLiveBinding bind(@NonNull View view, @Nullable Object component) {
    // Creates the binding over an existing view instead of inflating a new one.
    return ViewDataBinding.<ActivityEpnameLiveBinding>bind(component, view, R.layout.activity_epname_live);
  }
}
