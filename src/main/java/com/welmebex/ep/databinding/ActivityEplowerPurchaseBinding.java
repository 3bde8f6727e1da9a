/*
 * Declares the lower-purchase screen binding: the eight view fields, the bindable
 * EPLowerPurchaseViewModel slot, and static factories for the activity_eplower_purchase layout.
 * The factories without a component pass DataBindingUtil.getDefaultComponent() on to their
 * component-taking forms. Those forms call ViewDataBinding to inflate or wrap the layout and
 * return the binding. The concrete binding is supplied by a subclass that implements setViewModel.
 */
package com.welmebex.ep.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welmebex.ep.R;
import com.welmebex.ep.ui.view.dialog.StockNumCell;
import com.welmebex.ep.viewmodel.EPLowerPurchaseViewModel;

public abstract class ActivityEplowerPurchaseBinding extends ViewDataBinding {

  /**
   * Set by the subclass's setViewModel; getViewModel returns it and it is null before any model is
   * set.
   */
  @Bindable protected EPLowerPurchaseViewModel mViewModel;

  @NonNull
  public final ImageView icLowPurchaseDecrease;

  @NonNull
  public final ImageView icLowPurchaseIncrease;

  /**
   * Typed as the app's StockNumCell view, so callers can use its own methods without casting.
   */
  @NonNull
  public final StockNumCell icLowPurchaseStock;

  @NonNull
  public final Button icLowPurchaseSubmit;

  @NonNull
  public final TextView icLowPurchaseTip;

  @NonNull
  public final TextView icLowPurchaseTip1;

  @NonNull
  public final TextView icLowPurchaseTip2;

  @NonNull
  public final TextView icLowPurchaseTipNumberRemaining;

  /**
   * Every view reference is assigned exactly once here and never changes afterwards.
   * _localFieldCount tells the base class how many observables the subclass watches.
   */
  protected ActivityEplowerPurchaseBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView icLowPurchaseDecrease, ImageView icLowPurchaseIncrease,
      StockNumCell icLowPurchaseStock, Button icLowPurchaseSubmit, TextView icLowPurchaseTip,
      TextView icLowPurchaseTip1, TextView icLowPurchaseTip2,
      TextView icLowPurchaseTipNumberRemaining) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icLowPurchaseDecrease = icLowPurchaseDecrease;
    this.icLowPurchaseIncrease = icLowPurchaseIncrease;
    this.icLowPurchaseStock = icLowPurchaseStock;
    this.icLowPurchaseSubmit = icLowPurchaseSubmit;
    this.icLowPurchaseTip = icLowPurchaseTip;
    this.icLowPurchaseTip1 = icLowPurchaseTip1;
    this.icLowPurchaseTip2 = icLowPurchaseTip2;
    this.icLowPurchaseTipNumberRemaining = icLowPurchaseTipNumberRemaining;
  }

  /**
   * Subclasses must store the model and schedule a rebind so the views pick it up.
   */
  public abstract void setViewModel(@Nullable EPLowerPurchaseViewModel viewModel);

  @Nullable
  public EPLowerPurchaseViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityEplowerPurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default binding component. attachToRoot decides whether the new view is
    // added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityEplowerPurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_eplower_purchase and hands the chosen component to ViewDataBinding, which
    // returns the binding for it.
    return ViewDataBinding.<ActivityEplowerPurchaseBinding>inflateInternal(inflater, R.layout.activity_eplower_purchase, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityEplowerPurchaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityEplowerPurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching, so the caller must add the returned root view to a hierarchy.
    return ViewDataBinding.<ActivityEplowerPurchaseBinding>inflateInternal(inflater, R.layout.activity_eplower_purchase, null, false, component);
  }

  public static ActivityEplowerPurchaseBinding bind(@NonNull View view) {
    // Binds an already inflated view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityEplowerPurchaseBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an existing view of this layout rather than inflating a new one.
    return ViewDataBinding.<ActivityEplowerPurchaseBinding>bind(component, view, R.layout.activity_eplower_purchase);
  }
}
