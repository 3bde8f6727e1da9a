/*
 * Abstract binding for the activity_with_draw layout. It holds eleven view references covering the
 * bank card rows, the amount input, the balance and currency texts, and the submit and all-amount
 * buttons, plus a bindable EPWithDrawViewModel. How the model drives these views is defined in the
 * subclass that implements setViewModel. Every static inflate and bind overload resolves to
 * ViewDataBinding's inflateInternal or bind with the activity_with_draw layout id. The shorter
 * overloads supply DataBindingUtil's default component.
 */
package com.welmebex.ep.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welmebex.ep.R;
import com.welmebex.ep.viewmodel.EPWithDrawViewModel;

public abstract class ActivityWithDrawBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout bankAddLayout;

  @NonNull
  public final ImageView bankAddImage;

  @NonNull
  public final TextView bankAddText;

  @NonNull
  public final RelativeLayout bankLayout;

  @NonNull
  public final ImageView bankImage;

  @NonNull
  public final TextView bankNumber;

  @NonNull
  public final Button submitButton;

  /**
   * The subclass binds this both ways: its text is set from the model's amount field, and edits
   * are written back into that field.
   */
  @NonNull
  public final EditText amountInput;

  /**
   * The subclass sets this view's click listener to the model's clearAmount handler.
   */
  @NonNull
  public final TextView balanceText;

  @NonNull
  public final ImageButton allAmountButton;

  @NonNull
  public final TextView currencyText;

  /**
   * This stays null until setViewModel runs. With no model, the subclass leaves the click
   * listeners unset and passes null texts.
   */
  @Bindable
  protected EPWithDrawViewModel viewModel;

  /**
   * Views arrive in this parameter order from the subclass's mapped array, and _localFieldCount
   * reserves its observable slots.
   */
  protected ActivityWithDrawBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout bankAddLayout, ImageView bankAddImage, TextView bankAddText,
      RelativeLayout bankLayout, ImageView bankImage, TextView bankNumber, Button submitButton,
      EditText amountInput, TextView balanceText, ImageButton allAmountButton,
      TextView currencyText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bankAddLayout = bankAddLayout;
    this.bankAddImage = bankAddImage;
    this.bankAddText = bankAddText;
    this.bankLayout = bankLayout;
    this.bankImage = bankImage;
    this.bankNumber = bankNumber;
    this.submitButton = submitButton;
    this.amountInput = amountInput;
    this.balanceText = balanceText;
    this.allAmountButton = allAmountButton;
    this.currencyText = currencyText;
  }

  public abstract void setViewModel(@Nullable EPWithDrawViewModel viewModel);

  @Nullable
  public EPWithDrawViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static ActivityWithDrawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // This delegates with the default component to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityWithDrawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityWithDrawBinding>inflateInternal(inflater, R.layout.activity_with_draw, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityWithDrawBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityWithDrawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot false return the inflated root detached from any hierarchy.
    return ViewDataBinding.<ActivityWithDrawBinding>inflateInternal(inflater, R.layout.activity_with_draw, null, false, component);
  }

  public static ActivityWithDrawBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWithDrawBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the root of an activity_with_draw layout, so the runtime
    // returns this binding type.
    return (ActivityWithDrawBinding)bind(component, view, R.layout.activity_with_draw);
  }
}
