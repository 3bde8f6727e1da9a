/*
 * Concrete data binding for the QR code screen. It maps the layout's root LinearLayout and three
 * id-tagged views (a FrameLayout, a ViewPager and a MagicIndicator) into fields. It also accepts a
 * view model that no view expression reads. Construction maps the view tree, clears the root tag
 * and calls invalidateAll, which marks a rebind as pending. executeBindings then only clears the
 * dirty flags, so in this class no view is ever updated from the view model.
 */
package com.welmebex.ep.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welmebex.ep.BR;
import com.welmebex.ep.R;

public class ActivityMyQrCodeBindingImpl extends ActivityMyQrCodeBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Each id maps to its slot in the array that mapBindings fills. Slot 0 is the root, so
        // these three ids take slots 1 to 3.
        sViewsWithIds.put(R.id.my_qr_code_layout, 1);
        sViewsWithIds.put(R.id.my_qr_code_view_pager, 2);
        sViewsWithIds.put(R.id.my_qr_code_indicator, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityMyQrCodeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 4 is the slot count, root plus three id views, and it must grow if an entry is added
        // to sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityMyQrCodeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 local field count means no observable is watched, which matches onFieldChange
        // always returning false.
        super(bindingComponent, root, 0
            , (net.lucode.hackware.magicindicator.MagicIndicator) bindings[3]
            , (android.widget.FrameLayout) bindings[1]
            , (androidx.viewpager.widget.ViewPager) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only flag 1 is set, never the viewModel bit. Any nonzero value keeps
                // hasPendingBindings true until executeBindings runs.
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
        // Only the QrCodeViewModel id is accepted. Any other id returns false, so the caller
        // learns the variable does not belong to this layout.
        if (BR.QrCodeViewModel == variableId) {
            setViewModel((com.welmebex.ep.viewmodel.EPMyQrCodeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.welmebex.ep.viewmodel.EPMyQrCodeViewModel ViewModel) {
        // The model is stored without raising a dirty flag or requesting a rebind, since no
        // expression in this layout reads it.
        this.viewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    protected void executeBindings() {
        synchronized(this) {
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
