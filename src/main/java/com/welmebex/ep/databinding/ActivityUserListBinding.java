/*
 * Abstract binding for the activity_user_list layout. It holds final references to seven views:
 * partner count, label, search and tip views, a tab indicator and a ViewPager. It also holds a
 * bindable UserListViewModel that subclasses must store through setViewModel. Every static inflate
 * and bind overload ends in ViewDataBinding's inflateInternal or bind with the activity_user_list
 * layout id, so the concrete binding object comes from the data binding runtime, not from this
 * class. The overloads without a component argument pass DataBindingUtil's default component.
 */
package com.welmebex.ep.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.welmebex.ep.R;
import com.welmebex.ep.ui.fragment.UserListViewModel;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class ActivityUserListBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout partnerNumLayout;

  @NonNull
  public final TextView partnerNumber;

  @NonNull
  public final TextView partnerNumberLabel;

  @NonNull
  public final SearchView partnerSearchView;

  @NonNull
  public final TextView partnerTip;

  @NonNull
  public final MagicIndicator userListIndicator;

  @NonNull
  public final ViewPager userListViewPager;

  /**
   * This is written only by the subclass's setViewModel. getViewModel returns it as is, which is
   * null until a model has been set.
   */
  @Bindable
  protected UserListViewModel viewModel;

  /**
   * _localFieldCount tells ViewDataBinding how many observable slots the subclass watches. The
   * views arrive already mapped from the layout, in this parameter order.
   */
  protected ActivityUserListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout partnerNumLayout, TextView partnerNumber, TextView partnerNumberLabel,
      SearchView partnerSearchView, TextView partnerTip, MagicIndicator userListIndicator,
      ViewPager userListViewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.partnerNumLayout = partnerNumLayout;
    this.partnerNumber = partnerNumber;
    this.partnerNumberLabel = partnerNumberLabel;
    this.partnerSearchView = partnerSearchView;
    this.partnerTip = partnerTip;
    this.userListIndicator = userListIndicator;
    this.userListViewPager = userListViewPager;
  }

  /**
   * Implementations decide whether storing the model also marks bindings dirty and schedules a
   * rebind.
   */
  public abstract void setViewModel(@Nullable UserListViewModel viewModel);

  @Nullable
  public UserListViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static ActivityUserListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // This delegates with the default component, so it differs from the four-argument overload
    // only in where the component comes from.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityUserListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityUserListBinding>inflateInternal(inflater, R.layout.activity_user_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityUserListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityUserListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot false mean the inflated root is returned detached, and the
    // caller must add it to a hierarchy itself.
    return ViewDataBinding.<ActivityUserListBinding>inflateInternal(inflater, R.layout.activity_user_list, null, false, component);
  }

  public static ActivityUserListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityUserListBinding bind(@NonNull View view, @Nullable Object component) {
    // The view should be the root of an inflated activity_user_list layout, because the cast
    // assumes the runtime returns this binding type for that layout id.
    return (ActivityUserListBinding)bind(component, view, R.layout.activity_user_list);
  }
}
