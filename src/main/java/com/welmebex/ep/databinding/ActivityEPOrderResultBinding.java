/*
 * Abstract binding for activity_e_p_order_result. It holds seventeen public view references
 * (texts, images and the result layouts) plus the @Bindable EPOrderResultViewModel. Its static
 * inflate and bind factories pass R.layout.activity_e_p_order_result to ViewDataBinding. A
 * subclass implements setViewModel and decides how the view model reaches these views.
 */
package com.welmebex.ep.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welmebex.ep.R;
import com.welmebex.ep.viewmodel.EPOrderResultViewModel;

/**
 * Views of activity_e_p_order_result and the bound EPOrderResultViewModel. Constructor order
 * follows the slots the subclass passes.
 */
public abstract class ActivityEPOrderResultBinding extends ViewDataBinding {
  @NonNull
  public final TextView createTimeText;

  @NonNull
  public final ImageView amountPic;

  @NonNull
  public final TextView amountTip;

  @NonNull
  public final TextView goodsNameText;

  @NonNull
  public final TextView payTimeText;

  @NonNull
  public final ImageView hdPic;

  @NonNull
  public final TextView hdTip;

  /**
   * Field types must match the view classes in the layout, since the views arrive already cast.
   * For example, resultLayout is a ConstraintLayout, while resultLayout1 and resultLayout2 are
   * LinearLayouts.
   */
  @NonNull
  public final ConstraintLayout resultLayout;

  @NonNull
  public final LinearLayout resultLayout1;

  @NonNull
  public final LinearLayout resultLayout2;

  @NonNull
  public final TextView cardNoText;

  @NonNull
  public final TextView orderNoText;

  @NonNull
  public final TextView payStatusDesc;

  /**
   * payStatusFail is an ImageView, unlike the TextViews payStatusProcess and payStatusSuccess, so
   * status updates cannot set text on it.
   */
  @NonNull
  public final ImageView payStatusFail;

  @NonNull
  public final TextView payStatusProcess;

  @NonNull
  public final TextView payStatusSuccess;

  @NonNull
  public final TextView remarkText;

  /**
   * getViewModel returns this field as the subclass last stored it, or null before any store.
   */
  @Bindable
  protected EPOrderResultViewModel viewModel;

  /**
   * Each argument is stored unchanged; the local field count tells ViewDataBinding how many
   * observables the subclass may register.
   */
  protected ActivityEPOrderResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView createTimeText, ImageView amountPic, TextView amountTip, TextView goodsNameText,
      TextView payTimeText, ImageView hdPic, TextView hdTip, ConstraintLayout resultLayout,
      LinearLayout resultLayout1, LinearLayout resultLayout2, TextView cardNoText,
      TextView orderNoText, TextView payStatusDesc, ImageView payStatusFail,
      TextView payStatusProcess, TextView payStatusSuccess, TextView remarkText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.createTimeText = createTimeText;
    this.amountPic = amountPic;
    this.amountTip = amountTip;
    this.goodsNameText = goodsNameText;
    this.payTimeText = payTimeText;
    this.hdPic = hdPic;
    this.hdTip = hdTip;
    this.resultLayout = resultLayout;
    this.resultLayout1 = resultLayout1;
    this.resultLayout2 = resultLayout2;
    this.cardNoText = cardNoText;
    this.orderNoText = orderNoText;
    this.payStatusDesc = payStatusDesc;
    this.payStatusFail = payStatusFail;
    this.payStatusProcess = payStatusProcess;
    this.payStatusSuccess = payStatusSuccess;
    this.remarkText = remarkText;
  }

  /**
   * Implemented by the subclass, which decides whether storing the value also schedules a rebind.
   */
  public abstract void setViewModel(@Nullable EPOrderResultViewModel viewModel);

  @Nullable
  public EPOrderResultViewModel getViewModel() {
    return viewModel;
  }

  /**
   * Uses the default component from DataBindingUtil; inflation itself happens in the deprecated
   * overload below.
   */
  @NonNull
  public static ActivityEPOrderResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityEPOrderResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityEPOrderResultBinding>inflateInternal(inflater, R.layout.activity_e_p_order_result, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityEPOrderResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no parent, and the view is not attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityEPOrderResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No layout params from a parent are applied, because no parent is given.
    return ViewDataBinding.<ActivityEPOrderResultBinding>inflateInternal(inflater, R.layout.activity_e_p_order_result, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout instead of creating a new one.
   */
  public static ActivityEPOrderResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityEPOrderResultBinding bind(@NonNull View view, @Nullable Object component) {
    return ViewDataBinding.<ActivityEPOrderResultBinding>bind(component, view, R.layout.activity_e_p_order_result);
  }
}
