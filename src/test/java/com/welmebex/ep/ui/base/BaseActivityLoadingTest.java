/*
 * Uses EPWebActivity as a concrete BaseActivity and gives it a SmartRefreshLayout added to the
 * content frame. It starts a refresh, then checks two things: calling showLoadingDialog twice
 * leaves exactly one LoadingDialog shown, and hideLoadingDialog(true) closes it and returns the
 * refresh to RefreshState.None.
 */
package com.welmebex.ep.ui.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.welmebex.ep.ui.activity.EPWebActivity;
import com.welmebex.ep.ui.view.dialog.LoadingDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityLoadingTest {

    /** The loading dialog shows once; hiding it also ends the pull-to-refresh that was running. */
    @Test
    public void hidingTheLoadingDialogEndsTheRefresh() {
        BaseActivity screen = Robolectric.buildActivity(EPWebActivity.class).setup().get();
        SmartRefreshLayout refresh = new SmartRefreshLayout(screen);
        ((ViewGroup) screen.findViewById(android.R.id.content)).addView(refresh);
        // A one-element array lets the lambda change the count.
        int[] refreshes = {0};
        refresh.setOnRefreshListener(layout -> refreshes[0]++);
        screen.setSmartRefreshLayout(refresh);
        refresh.autoRefresh();
        // autoRefresh posts its work, and idle runs it so the listener fires once.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, refreshes[0]);

        screen.showLoadingDialog();
        // The second call must not open another dialog, so ShadowDialog counts exactly one shown.
        screen.showLoadingDialog();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof LoadingDialog);
        assertTrue(dialog.isShowing());
        assertEquals(1, ShadowDialog.getShownDialogs().size());

        // With true, the running refresh is ended as well as the dialog closed.
        screen.hideLoadingDialog(true);
        assertFalse(dialog.isShowing());
        assertEquals(RefreshState.None, refresh.getState());
    }
}
