/*
 * Tests DecimalInputFilter one keystroke or paste at a time, reading the returned string as what
 * is let in and empty as refused.
 */
package com.welmebex.ep.util;

import static org.junit.Assert.assertEquals;

import android.text.SpannedString;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DecimalInputFilterTest {

    /**
     * The cursor sits at the end of before and nothing is selected, so typed is always appended.
     */
    private static String type(DecimalInputFilter filter, String before, String typed) {
        int end = before.length();
        return filter.filter(typed, 0, typed.length(), new SpannedString(before), end, end).toString();
    }

    @Test
    public void digitsAndOneDotWithinTheDecimalPlaces() {
        DecimalInputFilter two = new DecimalInputFilter(2);
        assertEquals("5", type(two, "12", "5"));
        assertEquals(".", type(two, "12", "."));
        assertEquals("", type(two, "12.", "."));
        assertEquals("", type(two, "", "."));
        // A digit after a lone 0 is refused.
        assertEquals("", type(two, "0", "1"));
        assertEquals("", type(two, "1", "a"));
        // With two places, 1.25 takes no third decimal, while four places let 1.253 take a fourth.
        assertEquals("", type(two, "1.25", "1"));
        assertEquals("1", type(new DecimalInputFilter(4), "1.253", "1"));
        // 2147483647 is Integer.MAX_VALUE; one more digit is refused.
        assertEquals("", type(two, "2147483647", "1"));
    }

    @Test
    public void pastedTextWithASecondDotIsRefused() {
        DecimalInputFilter two = new DecimalInputFilter(2);
        assertEquals("", type(two, "", "1.2.3"));
        assertEquals("", type(two, "1.", "2.5"));
    }
}
