/*
 * Connects the procurement configuration layout to its abstract binding. Two view ids are mapped
 * into a 3-slot array, with the root LinearLayout in slot 0, and the private constructor passes
 * the RecyclerView and title to the superclass. A view model set directly or through setVariable
 * by BR.procurementViewModel is stored in the inherited field. A lock-guarded dirty flag is set by
 * invalidateAll and cleared by each binding pass.
 */
package com.welmebex.ep.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.welmebex.ep.BR;
import com.welmebex.ep.R;
import com.welmebex.ep.ui.fragment.EPPurchasingViewModel;

public class FragmentProcurementConfigurationBindingImpl extends FragmentProcurementConfigurationBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Static initializers run in source order, so the array created above already exists when
    // these puts run. Slot 1 is the title and slot 2 is the RecyclerView.
    sViewsWithIds.put(R.id.fragment_procurement_configuration_title, 1);
    sViewsWithIds.put(R.id.fragment_procurement_configuration_recyclerView, 2);
  }

  // views
  @NonNull
  private final LinearLayout mboundView0;

  public FragmentProcurementConfigurationBindingImpl(
      @Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 3 is the array size: the root slot plus the two mapped ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private FragmentProcurementConfigurationBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The superclass takes recyclerView first, so slot 2 is passed before slot 1.
    super(bindingComponent, root, 0
        , (androidx.recyclerview.widget.RecyclerView) bindings[2]
        , (android.widget.TextView) bindings[1]
    );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Replaces the all-ones initial flags with the bit 2 and requests the first binding pass.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Only BR.procurementViewModel is accepted. Other ids return false with no change, and a
    // non-null value of another type throws ClassCastException.
    boolean variableSet = true;
    // BR id of the bound view model
    if (BR.procurementViewModel == variableId) {
      setViewModel((EPPurchasingViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable EPPurchasingViewModel ViewModel) {
    // Writes the inherited field that getViewModel reads; no rebind is requested.
    this.viewModel = ViewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // Clearing the flags is the whole pass, so hasPendingBindings stays false until
      // invalidateAll runs again.
      mDirtyFlags = 0;
    }
  }

  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
}
