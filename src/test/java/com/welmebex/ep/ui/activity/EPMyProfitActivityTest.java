/*
 * Sets up the demo partner with an invitee who has made a purchase, then checks two pages of the
 * profit screen. The merchant-receipt page is compared with the same query the test makes through
 * the API, and the cash-back page with the amount the invitee's purchase produced. page reads a
 * pager page's view from the fragment the FragmentPagerAdapter returns for that index.
 */
package com.welmebex.ep.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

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

/** This month's trade profits, and the cash back that the invited partner's purchase produced. */
@RunWith(RobolectricTestRunner.class)
public class EPMyProfitActivityTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private PartnerSession session;

    @Before
    public void setUp() throws Exception {
        session = new PartnerSession(tmp.getRoot());
        session.registerInvitee("13811114444");
        // The purchase is made before the demo login, so the demo partner's cash back already
        // exists when the screen loads.
        session.inviteeBuys("13811114444");
        session.loginDemo();
    }

    @After
    public void tearDown() {
        session.close();
    }

    private static View page(ViewPager pager, int index) {
        return ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(index).getView();
    }

    @Test
    public void receiptsAndCashBackOfThisMonth() {
        EPMyProfitActivity activity = Robolectric.buildActivity(EPMyProfitActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = activity.findViewById(R.id.my_profit_frame_vp);

        // The expected values use the same filter the page shows: source MERCHANT_RECEIPT,
        // starting at 00:00:00 on day 01 of the current year-month from EPTimePicker.
        Beans.RequestProfitRecord request = new Beans.RequestProfitRecord();
        request.setProfitBusinessSource("MERCHANT_RECEIPT");
        request.setCreateStartDateTime(EPTimePicker.Companion.currentYearMonth() + "-01 00:00:00");
        Beans.ProfitRecordBean expected = session.api.queryProfitRecords(request).blockingFirst();
        View receipts = page(pager, 0);
        assertEquals(expected.getTotalProfitAmount(), ((TextView) receipts.findViewById(R.id.my_profit_trans_draw_amount)).getText().toString());
        // The receipt list must have one row per result the query returned.
        assertEquals(expected.getResults().size(), ((RecyclerView) receipts.findViewById(R.id.my_profit_recycler)).getAdapter().getItemCount());

        // Switching to page 2 and idling lets the cash-back page load its data.
        pager.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        View cashBack = page(pager, 2);
        // 50.00 is the cash back from the invitee's purchase. It appears both as the page total
        // and in the single row.
        assertEquals("50.00", ((TextView) cashBack.findViewById(R.id.my_profit_cash_back_amount)).getText().toString());
        RecyclerView rows = cashBack.findViewById(R.id.my_profit_recycler);
        assertEquals(1, rows.getAdapter().getItemCount());
        assertEquals("50.00", ((TextView) PartnerSession.rows(rows).getChildAt(0).findViewById(R.id.my_profit_amount)).getText().toString());
    }
}
