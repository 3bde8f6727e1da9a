/*
 * Feeds single keystrokes to MaxValueInputFilter and reads each returned string as the text let
 * in, with empty meaning refused.
 */
package com.welmebex.ep.ui.view.dialog;

import static org.junit.Assert.assertEquals;

import android.text.SpannedString;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MaxValueInputFilterTest {

    /**
     * Mimics an EditText edit in which typed replaces the range start..end of before.
     */
    private static String type(String before, int start, int end, String typed) {
        return new MaxValueInputFilter().filter(typed, 0, typed.length(), new SpannedString(before), start, end).toString();
    }

    /** Quantities stay within 1..99999 without a leading zero; typing over a selection replaces it. */
    @Test
    public void keepsTheQuantityBetweenOneAnd99999() {
        assertEquals("9", type("9999", 4, 4, "9"));
        // 99999 followed by 0 would make 999990, past the limit.
        assertEquals("", type("99999", 5, 5, "0"));
        assertEquals("", type("", 0, 0, "0"));
        assertEquals("", type("12", 2, 2, "a"));
        assertEquals("1", type("99999", 0, 5, "1"));
    }
}
