/*
 * Abstract binding for activity_about_us. It exposes versionText and the @Bindable viewModel, and
 * its static inflate and bind entry points all reach ViewDataBinding with
 * R.layout.activity_about_us. ActivityAboutUsBindingImpl supplies the setter and the rebinding
 * logic.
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
import com.welmebex.ep.viewmodel.EPAboutUsViewModel;

/**
 * Views of activity_about_us and the bound EPAboutUsViewModel: versionText shows its versionField.
 */
public abstract class ActivityAboutUsBinding extends ViewDataBinding {
  @NonNull
  public final TextView versionText;

  /**
   * Written by setViewModel in ActivityAboutUsBindingImpl, which also marks it dirty and requests
   * a rebind.
   */
  @Bindable
  protected EPAboutUsViewModel viewModel;

  /**
   * The local field count sets how many observables the binding can watch; the subclass passes 1,
   * for versionField.
   */
  protected ActivityAboutUsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView versionText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.versionText = versionText;
  }

  public abstract void setViewModel(@Nullable EPAboutUsViewModel viewModel);

  @Nullable
  public EPAboutUsViewModel getViewModel() {
    return viewModel;
  }

  /**
   * The non-deprecated overloads supply DataBindingUtil.getDefaultComponent() and forward to the
   * overloads that take a component.
   */
  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAboutUsBinding>inflateInternal(inflater, R.layout.activity_about_us, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so no container layout params are applied and the view is not
    // attached.
    return ViewDataBinding.<ActivityAboutUsBinding>inflateInternal(inflater, R.layout.activity_about_us, null, false, component);
  }

  public static ActivityAboutUsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAboutUsBinding bind(@NonNull View view, @Nullable Object component) {
    // Maps a view already inflated from this layout rather than inflating a new one.
    return ViewDataBinding.<ActivityAboutUsBinding>bind(component, view, R.layout.activity_about_us);
  }
}
