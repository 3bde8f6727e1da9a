/*
 * Opens EPTimePicker on a bare activity's window and finds its two wheels and its 确定 button by
 * walking the view tree. It checks that the wheels start at 2021 and 7, then turns them and taps
 * 确定.
 */
package com.welmebex.ep.ui.view.dialog;

import static com.welmebex.ep.ui.activity.PartnerSession.tap;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EPTimePickerTest {

    /**
     * Depth-first walk that adds each view before its children, so views are found without knowing
     * their ids.
     */
    private static void collect(View v, List<View> out) {
        out.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /** The month picker opens on the given month and reports the chosen one as yyyy-MM. */
    @Test
    public void reportsTheChosenMonth() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A one-slot array, because the listener lambda can only capture effectively final locals.
        String[] chosen = {null};
        EPTimePicker picker = new EPTimePicker(activity.getWindow(), activity, "2021-07");
        picker.setOnEPTimeSelectListener(time -> chosen[0] = time);
        picker.show();

        List<View> views = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), views);
        List<NumberPicker> wheels = new ArrayList<>();
        View ok = null;
        for (View v : views) {
            if (v instanceof NumberPicker) wheels.add((NumberPicker) v);
            // contentEquals is used because getText returns a CharSequence that need not be a
            // String.
            if (v instanceof TextView && "确定".contentEquals(((TextView) v).getText())) ok = v;
        }
        assertEquals(2, wheels.size());
        assertEquals(2021, wheels.get(0).getValue());
        assertEquals(7, wheels.get(1).getValue());

        // setValue fires no change listener, so the picker must read the wheels when 确定 is tapped;
        // month 3 comes back as 03.
        wheels.get(0).setValue(2020);
        wheels.get(1).setValue(3);
        tap(ok);
        assertEquals("2020-03", chosen[0]);
    }
}
