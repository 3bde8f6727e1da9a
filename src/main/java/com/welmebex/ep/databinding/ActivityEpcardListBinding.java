/*
 * Declares the card-list screen's binding. It holds public final references to the add button,
 * background, RecyclerView and tip text, plus a protected bindable EPCardListViewModel set through
 * the abstract setViewModel. The static inflate and bind factories load or attach the
 * activity_epcard_list layout. The overloads without a component use
 * DataBindingUtil.getDefaultComponent().
 */
package com.welmebex.ep.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.welmebex.ep.R;
import com.welmebex.ep.viewmodel.EPCardListViewModel;

public abstract class ActivityEpcardListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView addButton;

  @NonNull
  public final View cardListBackground;

  @NonNull
  public final RecyclerView cardListRecycler;

  @NonNull
  public final TextView cardListTip;

  /**
   * Read back through getViewModel. It is null until a subclass's setViewModel stores one.
   */
  @Bindable
  protected EPCardListViewModel viewModel;

  /**
   * _localFieldCount is passed straight to ViewDataBinding; the concrete list binding passes 0.
   */
  protected ActivityEpcardListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView addButton, View cardListBackground, RecyclerView cardListRecycler,
      TextView cardListTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addButton = addButton;
    this.cardListBackground = cardListBackground;
    this.cardListRecycler = cardListRecycler;
    this.cardListTip = cardListTip;
  }

  public abstract void setViewModel(@Nullable EPCardListViewModel viewModel);

  @Nullable
  public EPCardListViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static ActivityEpcardListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEpcardListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_epcard_list under root. The view is attached to root only when
    // attachToRoot is true.
    return ViewDataBinding.<ActivityEpcardListBinding>inflateInternal(inflater, R.layout.activity_epcard_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityEpcardListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEpcardListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the root is returned detached.
    return ViewDataBinding.<ActivityEpcardListBinding>inflateInternal(inflater, R.layout.activity_epcard_list, null, false, component);
  }

  public static ActivityEpcardListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityEpcardListBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects a view inflated from activity_epcard_list and casts the result to this type.
    return (ActivityEpcardListBinding)bind(component, view, R.layout.activity_epcard_list);
  }
}
