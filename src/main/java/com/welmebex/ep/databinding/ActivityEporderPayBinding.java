/*
 * Abstract binding for the activity_eporder_pay layout. It exposes the bank cell with its add row,
 * bank number and logo, the submit button and the title, amount, quantity and price texts as final
 * fields, plus the bound EPOrderPayViewModel. The static inflate and bind methods hand the layout
 * id to ViewDataBinding, which returns the generated subclass. That subclass's setViewModel stores
 * the model and schedules a rebind that routes bank cell clicks to it. Only that click listener
 * depends on the view model; the binding writes no text to the text views.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welmebex.ep.R;
import com.welmebex.ep.viewmodel.EPOrderPayViewModel;

/**
 * Views of activity_eporder_pay and the bound EPOrderPayViewModel; the bank cell opens the card
 * choice.
 */
public abstract class ActivityEporderPayBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout bankCell;

  @NonNull
  public final LinearLayout bankCellAdd;

  @NonNull
  public final TextView bankNo;

  @NonNull
  public final ImageView bankLogo;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final TextView payTitle;

  @NonNull
  public final TextView payAmount;

  @NonNull
  public final TextView stockNum;

  @NonNull
  public final TextView stockPrice;

  /**
   * Stays null until the subclass's setViewModel runs, and getViewModel returns it as is.
   */
  @Bindable
  protected EPOrderPayViewModel viewModel;

  /**
   * Parameter order must match the subclass constructor, which casts and passes bindings[1] to
   * bindings[9] in exactly this order.
   */
  protected ActivityEporderPayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout bankCell, LinearLayout bankCellAdd, TextView bankNo, ImageView bankLogo,
      Button submitButton, TextView payTitle, TextView payAmount, TextView stockNum,
      TextView stockPrice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bankCell = bankCell;
    this.bankCellAdd = bankCellAdd;
    this.bankNo = bankNo;
    this.bankLogo = bankLogo;
    this.submitButton = submitButton;
    this.payTitle = payTitle;
    this.payAmount = payAmount;
    this.stockNum = stockNum;
    this.stockPrice = stockPrice;
  }

  public abstract void setViewModel(@Nullable EPOrderPayViewModel viewModel);

  @Nullable
  public EPOrderPayViewModel getViewModel() {
    return viewModel;
  }

  /**
   * Uses the default binding component. attachToRoot true adds the inflated layout to root.
   */
  @NonNull
  public static ActivityEporderPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityEporderPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityEporderPayBinding>inflateInternal(inflater, R.layout.activity_eporder_pay, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and does not attach the result.
   */
  @NonNull
  public static ActivityEporderPayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityEporderPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityEporderPayBinding>inflateInternal(inflater, R.layout.activity_eporder_pay, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout.
   */
  public static ActivityEporderPayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityEporderPayBinding bind(@NonNull View view, @Nullable Object component) {
    return ViewDataBinding.<ActivityEporderPayBinding>bind(component, view, R.layout.activity_eporder_pay);
  }
}
