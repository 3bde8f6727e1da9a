/*
 * Drives a StockNumCell in a bare activity through its add and subtract buttons and a typed value,
 * checking the quantity and total after each.
 */
package com.welmebex.ep.ui.view.dialog;

import static com.welmebex.ep.ui.activity.PartnerSession.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;

import com.welmebex.ep.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StockNumCellTest {

    /** The quantity starts at the minimum, never goes below it, and the total follows the unit price. */
    @Test
    public void quantityKeepsToTheMinimumAndPricesTheTotal() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        StockNumCell cell = new StockNumCell(activity, Robolectric.buildAttributeSet().build());
        activity.setContentView(cell);
        // With minimum 3 and unit price 12.50, the total is 3 × 12.50 = 37.50, given to two
        // places.
        cell.setMinAndPrice("3", "12.50");
        assertEquals("3", cell.getNum());
        assertEquals("37.50", cell.getTotalPrice());

        tap(cell.findViewById(R.id.stock_amount_add));
        assertEquals("4", cell.getNum());
        // One add makes 4, and 4 × 12.50 = 50.00.
        assertEquals("50.00", cell.getTotalPrice());

        tap(cell.findViewById(R.id.stock_amount_sub));
        // The second subtract would reach 2, so the quantity stays at 3 and a toast names the
        // minimum.
        tap(cell.findViewById(R.id.stock_amount_sub));
        assertEquals("3", cell.getNum());
        assertEquals("购买数量最少为3", ShadowToast.getTextOfLatestToast());

        EditText num = cell.findViewById(R.id.stock_amount_num);
        num.requestFocus();
        num.setText("1");
        // A typed 1 is raised back to the minimum when focus is lost; idle runs any work that step
        // posted.
        cell.loseStockNumFocus(activity);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("3", cell.getNum());
    }
}
