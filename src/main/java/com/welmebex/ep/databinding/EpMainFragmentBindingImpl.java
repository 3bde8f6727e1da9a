/*
 * Binds the main fragment layout to typed view fields. A static id-to-slot table tells mapBindings
 * which inflated view goes into which slot of a 36-element array. The private constructor then
 * casts each slot into the matching parameter of the parent binding's constructor. After that the
 * object only tracks a dirty-flag long. A view model can be stored, but executeBindings writes
 * nothing to any view, so each rebind only clears the flags.
 */
package com.welmebex.ep.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.welmebex.ep.BR;
import com.welmebex.ep.R;

public class EpMainFragmentBindingImpl extends EpMainFragmentBinding  {

    /**
     * There are no included sub-layouts, so mapBindings gets null here and fills slots only from
     * the root and the id table below.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Keys are view ids and values are slots in the bindings array. Slot 0 is absent because
        // it holds the root. Each value must equal the index the private constructor reads:
        // main_close maps to 7, and bindings[7] becomes the first ImageView argument. A new view
        // needs a new unique slot, a larger count in mapBindings and a cast in the right parameter
        // position.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.main_smart_refresh, 1);
        sViewsWithIds.put(R.id.mainTipTitle, 2);
        sViewsWithIds.put(R.id.main_today_deal_layout, 3);
        sViewsWithIds.put(R.id.main_today_deal_tip, 4);
        sViewsWithIds.put(R.id.main_top_tip, 5);
        sViewsWithIds.put(R.id.main_today_deal, 6);
        sViewsWithIds.put(R.id.main_close, 7);
        sViewsWithIds.put(R.id.main_today_deal_salesman_layout, 8);
        sViewsWithIds.put(R.id.main_today_deal_salesman, 9);
        sViewsWithIds.put(R.id.main_close_salesman, 10);
        sViewsWithIds.put(R.id.main_yesterday_merchant_salesman_layout, 11);
        sViewsWithIds.put(R.id.main_yesterday_merchant_salesman_tip, 12);
        sViewsWithIds.put(R.id.main_yesterday_merchant_salesman, 13);
        sViewsWithIds.put(R.id.main_main_top_layout1, 14);
        sViewsWithIds.put(R.id.main_yesterday_merchant_tip, 15);
        sViewsWithIds.put(R.id.main_yesterday_merchant, 16);
        sViewsWithIds.put(R.id.main_main_top_layout3, 17);
        sViewsWithIds.put(R.id.main_yesterday_deal_tip, 18);
        sViewsWithIds.put(R.id.main_yesterday_deal, 19);
        sViewsWithIds.put(R.id.main_main_top_layout2, 20);
        sViewsWithIds.put(R.id.main_yesterday_part_tip, 21);
        sViewsWithIds.put(R.id.main_yesterday_part, 22);
        sViewsWithIds.put(R.id.main_main_top_layout4, 23);
        sViewsWithIds.put(R.id.main_yesterday_divide_tip, 24);
        sViewsWithIds.put(R.id.main_yesterday_divide, 25);
        sViewsWithIds.put(R.id.main_page_button_exhb, 26);
        sViewsWithIds.put(R.id.main_page_button_part, 27);
        sViewsWithIds.put(R.id.main_page_button_buy, 28);
        sViewsWithIds.put(R.id.main_page_button_divide, 29);
        sViewsWithIds.put(R.id.sales_layout, 30);
        sViewsWithIds.put(R.id.main_page_button_sales_revenue, 31);
        sViewsWithIds.put(R.id.main_page_button_sales_manager, 32);
        sViewsWithIds.put(R.id.main_page_banner, 33);
        sViewsWithIds.put(R.id.main_page_do_use, 34);
        sViewsWithIds.put(R.id.main_page_do_pro, 35);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public EpMainFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 36 passed to mapBindings is the array length. It must exceed the largest slot in
        // sViewsWithIds (35 + 1 = 36), or that slot falls outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 36, sIncludes, sViewsWithIds));
    }
    /**
     * Arguments follow the parent constructor's parameter order, not slot order. Swapping two
     * casts of the same type compiles but wires a field to the wrong view. The leading 0 is the
     * number of observed local fields, which is why onFieldChange has nothing to handle.
     */
    private EpMainFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[23]
            , (com.youth.banner.Banner) bindings[33]
            , (com.welmebex.ep.ui.view.dialog.MainPageButton) bindings[28]
            , (com.welmebex.ep.ui.view.dialog.MainPageButton) bindings[29]
            , (com.welmebex.ep.ui.view.dialog.MainPageButton) bindings[26]
            , (com.welmebex.ep.ui.view.dialog.MainPageButton) bindings[27]
            , (com.welmebex.ep.ui.view.dialog.MainPageButton) bindings[32]
            , (com.welmebex.ep.ui.view.dialog.MainPageButton) bindings[31]
            , (com.welmebex.ep.ui.view.dialog.MainPageDo) bindings[35]
            , (com.welmebex.ep.ui.view.dialog.MainPageDo) bindings[34]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.TextView) bindings[9]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[21]
            , (android.widget.LinearLayout) bindings[30]
            );
        // Slot 0 is the root ConstraintLayout. It is kept in this class rather than in a parent
        // field.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's view tag once mapping is done. setRootTag then records this binding on
        // the root so the library can find it again from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs last so that every field is assigned before the dirty flag is set and the first
        // executeBindings is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Takes the same lock that hasPendingBindings and executeBindings use around mDirtyFlags.
        synchronized(this) {
                // 0x2 is the only bit this class sets; any nonzero value counts as pending.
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
        // Returns true only for BR.epmainViewModel. Any other id leaves the binding unchanged and
        // returns false. A value of the wrong type throws ClassCastException at the cast.
        if (BR.epmainViewModel == variableId) {
            setViewModel((com.welmebex.ep.ui.fragment.EpmainViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.welmebex.ep.ui.fragment.EpmainViewModel ViewModel) {
        // Only stores the reference and requests no rebind. Because executeBindings reads no
        // variable, the views do not change either way.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Resets every bit, so hasPendingBindings reports false until invalidateAll runs again. No
        // view is touched.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // batch finished
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
