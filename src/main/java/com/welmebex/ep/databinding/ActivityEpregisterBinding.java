/*
 * Typed handle for the activity_epregister layout. It exposes the register screen's child views as
 * final fields and holds the EPRegisterViewModel that a subclass binds into them. Callers get an
 * instance from one of the inflate or bind factories, then pass a view model to setViewModel. The
 * abstract setter leaves flag handling and rebinding to the subclass.
 */
package com.welmebex.ep.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welmebex.ep.R;
import com.welmebex.ep.ui.view.dialog.VerifyCodeInputTextView;
import com.welmebex.ep.viewmodel.EPRegisterViewModel;

public abstract class ActivityEpregisterBinding extends ViewDataBinding {
  @NonNull
  public final VerifyCodeInputTextView verifyCodeInput;

  @NonNull
  public final ImageView registerImage;

  @NonNull
  public final EditText accountEdit;

  @NonNull
  public final TextView lawButton;

  @NonNull
  public final LinearLayout lawLayout;

  @NonNull
  public final TextView privacyButton;

  @NonNull
  public final FrameLayout qrCodeLayout;

  @NonNull
  public final LinearLayout registerRadioGroup;

  @NonNull
  public final Button nextButton;

  /**
   * The subclass's setViewModel assigns this and each binding pass reads it; it stays null until a
   * view model is supplied.
   */
  @Bindable
  protected EPRegisterViewModel viewModel;

  /**
   * Receives views the subclass already located in the inflated hierarchy; _localFieldCount is the
   * number of observable slots the subclass watches.
   */
  protected ActivityEpregisterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      VerifyCodeInputTextView verifyCodeInput, ImageView registerImage, EditText accountEdit,
      TextView lawButton, LinearLayout lawLayout, TextView privacyButton,
      FrameLayout qrCodeLayout, LinearLayout registerRadioGroup, Button nextButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.verifyCodeInput = verifyCodeInput;
    this.registerImage = registerImage;
    this.accountEdit = accountEdit;
    this.lawButton = lawButton;
    this.lawLayout = lawLayout;
    this.privacyButton = privacyButton;
    this.qrCodeLayout = qrCodeLayout;
    this.registerRadioGroup = registerRadioGroup;
    this.nextButton = nextButton;
  }

  /**
   * The register implementation stores the model, marks it dirty and schedules a rebind.
   */
  public abstract void setViewModel(@Nullable EPRegisterViewModel viewModel);

  @Nullable
  public EPRegisterViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static ActivityEpregisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default binding component. With attachToRoot true the new hierarchy is
    // added to root; otherwise root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityEpregisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityEpregisterBinding>inflateInternal(inflater, R.layout.activity_epregister, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityEpregisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityEpregisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the root view gets no container layout parameters and stays
    // detached.
    return ViewDataBinding.<ActivityEpregisterBinding>inflateInternal(inflater, R.layout.activity_epregister, null, false, component);
  }

  public static ActivityEpregisterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityEpregisterBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects a view inflated from activity_epregister; the binding obtained for it is cast to
    // this type.
    return (ActivityEpregisterBinding)bind(component, view, R.layout.activity_epregister);
  }
}
