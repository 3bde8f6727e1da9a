/*
 * Declares the login screen binding: its public view fields, the bindable view-model slot, and
 * static factories that inflate or bind the activity_eplogin layout. Each overload without a
 * component argument passes DataBindingUtil.getDefaultComponent() to its component-taking twin.
 * That twin calls into ViewDataBinding to produce the binding instance. Subclasses must provide
 * setViewModel; getViewModel only returns the stored field.
 */
package com.welmebex.ep.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welmebex.ep.R;
import com.welmebex.ep.viewmodel.EPLoginViewModel;

public abstract class ActivityEploginBinding extends ViewDataBinding {

  /**
   * Written by the subclass's setViewModel; null until a model is set.
   */
  @Bindable protected EPLoginViewModel mViewModel;

  @NonNull
  public final Button loginFotGetPassword;

  @NonNull
  public final ImageView loginLogo;

  @NonNull
  public final Button loginRegister;

  @NonNull
  public final Button loginStart;

  /**
   * The subclass passes in views it has already located in the layout. _localFieldCount is how
   * many observable fields it watches.
   */
  protected ActivityEploginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button loginFotGetPassword, ImageView loginLogo, Button loginRegister, Button loginStart) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loginFotGetPassword = loginFotGetPassword;
    this.loginLogo = loginLogo;
    this.loginRegister = loginRegister;
    this.loginStart = loginStart;
  }

  public abstract void setViewModel(@Nullable EPLoginViewModel viewModel);

  @Nullable
  public EPLoginViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityEploginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityEploginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot have the usual LayoutInflater meaning: root supplies layout params,
    // and the view is added to it only when attachToRoot is true.
    return ViewDataBinding.<ActivityEploginBinding>inflateInternal(inflater, R.layout.activity_eplogin, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityEploginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityEploginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must place the returned root
    // view itself.
    return ViewDataBinding.<ActivityEploginBinding>inflateInternal(inflater, R.layout.activity_eplogin, null, false, component);
  }

  public static ActivityEploginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityEploginBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from activity_eplogin instead of inflating a new one.
    return ViewDataBinding.<ActivityEploginBinding>bind(component, view, R.layout.activity_eplogin);
  }
}
