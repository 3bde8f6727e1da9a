/*
 * Concrete binding for the mine layout. mapBindings fills 17 slots. The root SmartRefreshLayout
 * lands in slot 0 and goes straight to the parent's refreshLayout field, while slots 1 to 16 come
 * from the id table. The view model is stored but nothing is bound, so each executeBindings pass
 * only resets the dirty flags.
 */
package com.welmebex.ep.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.welmebex.ep.BR;
import com.welmebex.ep.R;

public class EpmineFragmentBindingImpl extends EpmineFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Traced through the constructor: mine_balance_my is slot 7 and is cast to
        // MinePageWithDrawCell for balanceMyCell. mine_logout_my is slot 16 and becomes
        // logoutMyText. Slot 0 is absent because it is the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ic_mine_top_bg, 1);
        sViewsWithIds.put(R.id.ic_mine_user, 2);
        sViewsWithIds.put(R.id.ic_mine_nick_name, 3);
        sViewsWithIds.put(R.id.ic_mine_invite_code, 4);
        sViewsWithIds.put(R.id.ic_mine_my_invite, 5);
        sViewsWithIds.put(R.id.mine_balance_my_layout, 6);
        sViewsWithIds.put(R.id.mine_balance_my, 7);
        sViewsWithIds.put(R.id.mine_acquisition_my_layout, 8);
        sViewsWithIds.put(R.id.mine_acquisition_my, 9);
        sViewsWithIds.put(R.id.mine_bank_my, 10);
        sViewsWithIds.put(R.id.mine_with_draw_my, 11);
        sViewsWithIds.put(R.id.mine_safe_my, 12);
        sViewsWithIds.put(R.id.mine_code_my, 13);
        sViewsWithIds.put(R.id.mine_customer_my, 14);
        sViewsWithIds.put(R.id.mine_about_my, 15);
        sViewsWithIds.put(R.id.mine_logout_my, 16);
    }

    public EpmineFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 slots are the root plus 16 ids, one past the highest slot, 16.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private EpmineFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts are listed in the parent's parameter order. bindings[0] is passed as
        // refreshLayout, so the root has no separate field here.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (com.welmebex.ep.ui.view.dialog.MinePageCell) bindings[15]
            , (com.welmebex.ep.ui.view.dialog.MinePageCell) bindings[9]
            , (android.widget.LinearLayout) bindings[8]
            , (com.welmebex.ep.ui.view.dialog.MinePageWithDrawCell) bindings[7]
            , (android.widget.LinearLayout) bindings[6]
            , (com.welmebex.ep.ui.view.dialog.MinePageCell) bindings[10]
            , (com.welmebex.ep.ui.view.dialog.MinePageCell) bindings[13]
            , (com.welmebex.ep.ui.view.dialog.MinePageCell) bindings[14]
            , (android.widget.TextView) bindings[16]
            , (com.welmebex.ep.ui.view.dialog.MinePageCell) bindings[12]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[0]
            , (com.welmebex.ep.ui.view.dialog.MinePageCell) bindings[11]
            );
        // The root's tag is cleared through refreshLayout, since that field is the root.
        // setRootTag then registers this binding on it.
        this.refreshLayout.setTag(null);
        setRootTag(root);
        // Runs once all fields are set, marking the binding dirty and scheduling the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The key is BR.mineViewModel. Any other id returns false, and a wrong-typed value throws
        // at the cast.
        if (BR.mineViewModel == variableId) {
            setViewModel((com.welmebex.ep.ui.fragment.EPmineViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.welmebex.ep.ui.fragment.EPmineViewModel ViewModel) {
        // Only stores the reference; no rebind is requested.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resets the flags to zero without writing to any view.
            mDirtyFlags = 0;
        }
        // batch finished
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
