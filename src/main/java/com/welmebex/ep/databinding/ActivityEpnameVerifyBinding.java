/*
 * Abstract data-binding class for the activity_epname_verify layout. It holds the two text inputs,
 * the front and back picture cells and the submit button as final fields, plus the bound
 * EPNameVerifyViewModel. Every inflate and bind factory passes the layout id to ViewDataBinding,
 * which returns the generated subclass. That subclass implements setViewModel, storing the model
 * and scheduling a rebind. Callers inflate or bind first and then set the view model; from then on
 * the inputs and the model's fields stay in sync.
 */
package com.welmebex.ep.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welmebex.ep.R;
import com.welmebex.ep.ui.view.dialog.NameVerifyPicCell;
import com.welmebex.ep.viewmodel.EPNameVerifyViewModel;

/**
 * Views of activity_epname_verify and the bound EPNameVerifyViewModel: name and ID number are
 * bound both ways.
 */
public abstract class ActivityEpnameVerifyBinding extends ViewDataBinding {
  @NonNull
  public final EditText nameInput;

  @NonNull
  public final EditText idCardInput;

  @NonNull
  public final NameVerifyPicCell frontCell;

  @NonNull
  public final NameVerifyPicCell backCell;

  @NonNull
  public final Button submitButton;

  /**
   * Only the subclass's setViewModel writes this field, so getViewModel returns null until that
   * has run.
   */
  @Bindable
  protected EPNameVerifyViewModel viewModel;

  /**
   * Receives views the subclass has already looked up. _localFieldCount is the number of
   * observable slots the base class reserves for updateRegistration.
   */
  protected ActivityEpnameVerifyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText nameInput, EditText idCardInput, NameVerifyPicCell frontCell,
      NameVerifyPicCell backCell, Button submitButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nameInput = nameInput;
    this.idCardInput = idCardInput;
    this.frontCell = frontCell;
    this.backCell = backCell;
    this.submitButton = submitButton;
  }

  public abstract void setViewModel(@Nullable EPNameVerifyViewModel viewModel);

  @Nullable
  public EPNameVerifyViewModel getViewModel() {
    return viewModel;
  }

  /**
   * Uses the default binding component. With attachToRoot true, the inflated layout is added to
   * root.
   */
  @NonNull
  public static ActivityEpnameVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityEpnameVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityEpnameVerifyBinding>inflateInternal(inflater, R.layout.activity_epname_verify, root, attachToRoot, component);
  }

  /**
   * Same as inflating with a null root and attachToRoot false, so the layout is not attached
   * anywhere.
   */
  @NonNull
  public static ActivityEpnameVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityEpnameVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityEpnameVerifyBinding>inflateInternal(inflater, R.layout.activity_epname_verify, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout instead of inflating a new one.
   */
  public static ActivityEpnameVerifyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityEpnameVerifyBinding bind(@NonNull View view, @Nullable Object component) {
    return ViewDataBinding.<ActivityEpnameVerifyBinding>bind(component, view, R.layout.activity_epname_verify);
  }
}
