/*
 * Checks that the commission screen shows the same month, totals and row count that the API
 * returns for an IM request of the current month. It checks this twice: once for the partner's own
 * commissions and once for the operators' sales revenue. Each test gets a fresh PartnerSession
 * signed in as the demo partner. The expected values are fetched through the same API the screen
 * calls, so the assertions compare the screen with the server rather than with fixed numbers.
 */
package com.welmebex.ep.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welmebex.ep.R;
import com.welmebex.ep.net.bean.Beans;
import com.welmebex.ep.ui.view.dialog.EPTimePicker;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Own commissions and the operators' (sales revenue) of this month, IM tab, totals and rows. */
@RunWith(RobolectricTestRunner.class)
public class MyCommissionActivityTest {
    /**
     * A new temporary folder per test holds the member key file, so no key written by one test is
     * read by the next.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private PartnerSession session;

    @Before
    public void setUp() throws Exception {
        session = new PartnerSession(tmp.getRoot());
        // Signs in before any activity is built, so the static member id, key and base info are
        // already set when the screen sends its requests.
        session.loginDemo();
    }

    @After
    public void tearDown() {
        // Stops the stub server and undoes the Rx scheduler hooks the session installed.
        session.close();
    }

    /**
     * The flag picks own (false) or operator (true) commissions. The page read is the view of the
     * first fragment, and its month label must equal the current year-month.
     */
    private void check(boolean operator, String orderTotal, String profitTotal, int rows) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyCommissionActivity.class)
                .putExtra(MyCommissionActivity.IS_OPERATOR_PROFIT, operator);
        MyCommissionActivity activity = Robolectric.buildActivity(MyCommissionActivity.class, intent).setup().get();
        // Runs whatever is still queued on the main looper, so the views hold the loaded data
        // before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        View page = activity.getSupportFragmentManager().getFragments().get(0).getView();
        assertEquals(EPTimePicker.Companion.currentYearMonth(), ((TextView) page.findViewById(R.id.commission_time_show)).getText().toString());
        assertEquals(orderTotal, ((TextView) page.findViewById(R.id.commission_trans_draw_money)).getText().toString());
        assertEquals(profitTotal, ((TextView) page.findViewById(R.id.commission_trans_draw_amount)).getText().toString());
        assertEquals(rows, ((RecyclerView) page.findViewById(R.id.commission_recycler)).getAdapter().getItemCount());
    }

    @Test
    public void ownAndOperatorCommissions() {
        Beans.CommissionListRequest request = new Beans.CommissionListRequest();
        request.setProfitType("IM");
        request.setProfitDate(EPTimePicker.Companion.currentYearMonth());
        // blockingFirst returns the first emission. The session's trampoline schedulers run the
        // call on this thread.
        Beans.CommissionListInfo own = session.api.getCommissionList(request).blockingFirst();
        check(false, own.getTotalOrderAmount(), own.getTotalProfitAmount(), own.getRows().size());
        Beans.SalesmanCommissionListInfo op = session.api.getOperatorProfitList(request).blockingFirst();
        // The same IM, current-month request is reused, so both screens are compared for the same
        // period.
        check(true, op.getTotalOrderAmount(), op.getTotalProfitAmount(), op.getRows().size());
    }
}
