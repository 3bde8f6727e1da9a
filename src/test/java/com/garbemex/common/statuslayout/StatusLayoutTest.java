/*
 * Tests StatusLayout and its loading text on Robolectric. The first test builds the layout from an
 * attribute set that names a stock list-item layout as its content. It then checks that each
 * status leaves exactly one of the four children visible and that the two retry views report to
 * the refresh listener. The second test checks that SpreadTextView's animator stops once the view
 * leaves its window.
 */
package com.garbemex.common.statuslayout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.util.AttributeSet;
import android.view.View;

import com.garbemex.common.widget.SpreadTextView;
import com.welmebex.ep.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StatusLayoutTest {

    @Test
    public void eachStatusShowsItsOwnChildAndTheRetriesReportWhichOne() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.status_content_layout, "@android:layout/simple_list_item_1")
                .build();
        StatusLayout layout = new StatusLayout(activity, attrs);
        List<Boolean> refreshes = new ArrayList<>();
        layout.setOnRefreshListener(refreshes::add);

        // Before any status is set, the content child at index 0 is already visible.
        assertEquals(View.VISIBLE, layout.getChildAt(0).getVisibility());
        StatusType[] types = {StatusType.LOADING, StatusType.EMPTY, StatusType.EXCEPTION, StatusType.CONTENT};
        // shown[t] is the child index expected for types[t]; for EXCEPTION (t = 2), only child 3
        // stays VISIBLE and children 0 to 2 are GONE.
        int[] shown = {1, 2, 3, 0};
        for (int t = 0; t < types.length; t++) {
            layout.setStatusType(types[t]);
            for (int child = 0; child < 4; child++) {
                assertEquals(child == shown[t] ? View.VISIBLE : View.GONE, layout.getChildAt(child).getVisibility());
            }
        }

        // The empty retry reports true and the exception retry reports false, so one listener can
        // tell the two apart.
        layout.findViewById(R.id.text_status_layout_empty_refresh).performClick();
        layout.findViewById(R.id.text_status_layout_exception_refresh).performClick();
        assertEquals(2, refreshes.size());
        assertEquals(true, refreshes.get(0));
        assertEquals(false, refreshes.get(1));
    }

    /** Taken off its window, the loading text stops its endless sweep, which would otherwise hold it. */
    @Test
    public void loadingTextStopsItsSweepWhenDetached() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SpreadTextView view = new SpreadTextView(activity);
        activity.setContentView(view);
        view.startAnimation();
        // animator is a private field, so it is read by reflection.
        ValueAnimator animator = ReflectionHelpers.getField(view, "animator");
        assertTrue(animator.isStarted());
        // Replacing the content view detaches the SpreadTextView, and that must stop its animator.
        activity.setContentView(new View(activity));
        assertFalse(animator.isStarted());
    }
}
