// Stand-in for androidx.databinding:databinding-runtime (not served): wraps a ViewStub of a binding
// layout; once the stub is inflated it holds the inflated view's binding (null for a plain layout)
// and rebinds the binding that contains it.
package androidx.databinding;

import android.view.View;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ViewStubProxy {
    private ViewDataBinding mViewDataBinding;
    private ViewDataBinding mContainingBinding;

    public ViewStubProxy(@NonNull ViewStub viewStub) {
        viewStub.setOnInflateListener(new ViewStub.OnInflateListener() {
            @Override
            public void onInflate(ViewStub stub, View inflated) {
                mViewDataBinding = DataBindingUtil.bind(mContainingBinding.mBindingComponent, inflated,
                        stub.getLayoutResource());
                // Only invalidates, whereas the library also forces the containing binding to
                // execute and calls any listener set through setOnInflateListener.
                mContainingBinding.invalidateAll();
            }
        });
    }

    public void setContainingBinding(@NonNull ViewDataBinding containingBinding) {
        mContainingBinding = containingBinding;
    }

    @Nullable
    public ViewDataBinding getBinding() {
        return mViewDataBinding;
    }
}
