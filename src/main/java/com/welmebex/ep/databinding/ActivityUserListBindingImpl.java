/*
 * Concrete binding for activity_user_list. It maps the ConstraintLayout root and seven id-tagged
 * views into the parent's fields, and accepts a UserListViewModel under BR.userListViewModel. No
 * view expression reads the model, so setViewModel stores it without marking anything dirty, and
 * executeBindings merely clears the dirty flags. The public constructor has to run mapBindings
 * before the parent constructor receives the views, which is why it chains to a private
 * constructor that takes the mapped array.
 */
package com.welmebex.ep.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welmebex.ep.BR;
import com.welmebex.ep.R;

public class ActivityUserListBindingImpl extends ActivityUserListBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers index the array from mapBindings. Slot 0 is the root and these ids take 1
        // to 7, giving the size of 8 passed below.
        sViewsWithIds.put(R.id.my_partner_tip, 1);
        sViewsWithIds.put(R.id.my_partner_search_view, 2);
        sViewsWithIds.put(R.id.my_partner_num_layout, 3);
        sViewsWithIds.put(R.id.my_partner_number_label, 4);
        sViewsWithIds.put(R.id.my_partner_number, 5);
        sViewsWithIds.put(R.id.user_list_indicator, 6);
        sViewsWithIds.put(R.id.user_list_view_pager, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityUserListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityUserListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must agree with the slot numbers above. For example, slot 3
        // (my_partner_num_layout) becomes partnerNumLayout and slot 1 (my_partner_tip) becomes
        // partnerTip.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (androidx.appcompat.widget.SearchView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (net.lucode.hackware.magicindicator.MagicIndicator) bindings[6]
            , (androidx.viewpager.widget.ViewPager) bindings[7]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // This queues the first binding pass, so hasPendingBindings reports true right after
        // construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only flag 1 is set. The viewModel flag 0x1 is never raised here, because
                // setViewModel does not touch the flags either.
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
        // Any other variable id is rejected with false, and the stored model is left unchanged.
        if (BR.userListViewModel == variableId) {
            setViewModel((com.welmebex.ep.ui.fragment.UserListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.welmebex.ep.ui.fragment.UserListViewModel ViewModel) {
        this.viewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (local field count 0), so no change notification
        // ever asks for a rebind.
        return false;
    }


    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags under the lock is all a pass does. Afterwards hasPendingBindings
            // returns false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
