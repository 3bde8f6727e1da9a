package com.welmebex.ep.ui.base;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.MergedDataBinderMapper;
import androidx.databinding.ViewDataBinding;

import com.welmebex.ep.R;
import com.welmebex.ep.ui.activity.EPWebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class ViewModelNavigationTest {

    public static class NavModel extends BaseViewModel {
        public NavModel(Application application) {
            super(application);
        }
    }

    public static class NavBinding extends ViewDataBinding {
        NavBinding(View root) {
            super(null, root, 0);
        }

        @Override public void invalidateAll() { }
        @Override public boolean hasPendingBindings() { return false; }
        @Override public boolean setVariable(int variableId, Object value) { return true; }
        @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
        @Override protected void executeBindings() { }
    }

    /** A screen built on the MVVM base whose layout binds to NavBinding; its model comes from the type argument. */
    public static class NavScreen extends ViewModelBaseActivity<NavBinding, NavModel> {
        @Override public int initContentView(Bundle savedInstanceState) { return R.layout.null_show_layout; }
        @Override public int initVariableId() { return 1; }
        @Override public NavModel initViewModel() { return null; }
        @Override protected void initActionBar() { }

        NavModel model() {
            return getViewModel();
        }
    }

    private static void bindNullLayout() throws Exception {
        Field mapper = DataBindingUtil.class.getDeclaredField("sMapper");
        mapper.setAccessible(true);
        ((MergedDataBinderMapper) mapper.get(null)).addMapper(new DataBinderMapper() {
            @Override
            public ViewDataBinding getDataBinder(DataBindingComponent c, View view, int layoutId) {
                return layoutId == R.layout.null_show_layout ? new NavBinding(view) : null;
            }

            @Override
            public ViewDataBinding getDataBinder(DataBindingComponent c, View[] views, int layoutId) {
                return null;
            }

            @Override
            public int getLayoutId(String tag) {
                return 0;
            }

            @Override
            public String convertBrIdToString(int id) {
                return null;
            }
        });
    }

    /** A view model's startActivity(class, bundle) opens that screen with the bundle's extras. */
    @Test
    public void viewModelNavigationStartsTheScreenWithItsBundle() throws Exception {
        bindNullLayout();
        NavScreen screen = Robolectric.buildActivity(NavScreen.class).setup().get();
        Bundle bundle = new Bundle();
        bundle.putString("url", "file:///android_asset/terms.html");

        screen.model().startActivity(EPWebActivity.class, bundle);
        shadowOf(Looper.getMainLooper()).idle();

        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(EPWebActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("file:///android_asset/terms.html", next.getStringExtra("url"));
    }
}
