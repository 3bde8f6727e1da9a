/*
 * Declares the add-card screen's binding: public final references to its views, a protected
 * bindable EPCardAddViewModel that subclasses fill through the abstract setViewModel, and static
 * factories that inflate or bind the activity_epcard_add layout. The factories without a component
 * argument pass DataBindingUtil.getDefaultComponent() to the deprecated overloads, which hand the
 * work to ViewDataBinding.
 */
package com.welmebex.ep.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welmebex.ep.R;
import com.welmebex.ep.viewmodel.EPCardAddViewModel;

public abstract class ActivityEpcardAddBinding extends ViewDataBinding {
  @NonNull
  public final TextView bankNameText;

  @NonNull
  public final EditText ownerInput;

  @NonNull
  public final EditText phoneInput;

  @NonNull
  public final TextView bankLookText;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final View cardListBackground;

  /**
   * Kept protected so the concrete binding can read it during a rebind. getViewModel returns the
   * same reference, which is null until one is set.
   */
  @Bindable
  protected EPCardAddViewModel viewModel;

  protected ActivityEpcardAddBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView bankNameText, EditText ownerInput, EditText phoneInput, TextView bankLookText,
      Button submitButton, View cardListBackground) {
    // _localFieldCount is the number of observable slots the concrete binding will register.
    super(_bindingComponent, _root, _localFieldCount);
    this.bankNameText = bankNameText;
    this.ownerInput = ownerInput;
    this.phoneInput = phoneInput;
    this.bankLookText = bankLookText;
    this.submitButton = submitButton;
    this.cardListBackground = cardListBackground;
  }

  public abstract void setViewModel(@Nullable EPCardAddViewModel viewModel);

  @Nullable
  public EPCardAddViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static ActivityEpcardAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEpcardAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_epcard_add under root. The view is attached to root only when attachToRoot
    // is true.
    return ViewDataBinding.<ActivityEpcardAddBinding>inflateInternal(inflater, R.layout.activity_epcard_add, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityEpcardAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEpcardAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the inflated root has nothing to take layout parameters from and is not
    // attached to anything.
    return ViewDataBinding.<ActivityEpcardAddBinding>inflateInternal(inflater, R.layout.activity_epcard_add, null, false, component);
  }

  public static ActivityEpcardAddBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityEpcardAddBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects view to be the root of an activity_epcard_add layout and casts the result of bind to
    // this type.
    return (ActivityEpcardAddBinding)bind(component, view, R.layout.activity_epcard_add);
  }
}
