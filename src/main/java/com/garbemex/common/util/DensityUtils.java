/*
 * Converts dp to whole pixels by scaling with the display density and adding 0.5 before
 * truncating; for example, 1.5 dp at density 3.0 gives 5 px.
 */
package com.garbemex.common.util;

import android.content.Context;

/**
 * dp to pixel conversion.
 */
public class DensityUtils {
    public static int toPixels(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
