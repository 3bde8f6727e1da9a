/*
 * Checks the account history screen's tabs against data created through the API with
 * MoneyTestSupport, which signs in the demo partner before each test and stops its server
 * afterwards. A test first creates history on the server, then builds the activity and idles so
 * its requests finish. It then reads each tab's total text and list adapter. page switches the
 * ViewPager to a tab and returns the fragment at that index; adapter and rows reach that tab's
 * RecyclerView adapter.
 */
package com.welmebex.ep.ui.activity;

import static com.welmebex.ep.ui.activity.MoneyTestSupport.idle;
import static com.welmebex.ep.ui.activity.MoneyTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welmebex.ep.R;
import com.welmebex.ep.net.bean.Beans;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EPAccountHistoryActivityTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private MoneyTestSupport s;

    @Before
    public void setUp() throws Exception {
        s = new MoneyTestSupport(tmp.getRoot());
        s.signInDemo();
    }

    @After
    public void tearDown() {
        s.stop();
    }

    private static Fragment page(EPAccountHistoryActivity a, int index) {
        // Selecting the tab and idling lets the pager attach that page. The lookup then assumes
        // getFragments() lists the pages in tab order.
        ViewPager pager = a.findViewById(R.id.account_history_view_pager);
        pager.setCurrentItem(index);
        idle();
        return a.getSupportFragmentManager().getFragments().get(index);
    }

    /** A withdrawal shows under "all" and "out" with this month's out total. */
    @Test
    public void withdrawalShowsUnderAllAndOut() throws Exception {
        // A withdrawal needs a trade password and a bound card, so both are set up first.
        s.setTradePassword();
        s.bindCard("6222020000001234", "ICBC");
        // bindCard does not return the card id, so it is taken from the server's card list.
        String card = s.api.getBankCardList(new Beans.IsEncryption(true)).blockingFirst().getRows().get(0).getBindCardId();
        s.api.submitWithdraw(new Beans.CarryRequest(card, "100.00", MoneyTestSupport.TRADE_PASSWORD)).blockingFirst();

        EPAccountHistoryActivity a = Robolectric.buildActivity(EPAccountHistoryActivity.class).setup().get();
        idle();
        assertEquals("账户明细", text(a.getWindow().getDecorView(), R.id.toolbar_title));

        // Tab 0 is "all". It may list more than the withdrawal, so only a lower bound on rows is
        // checked.
        Fragment all = page(a, 0);
        assertEquals("100.00", text(all.getView(), R.id.account_history_trans_draw_amount));
        assertTrue(rows(all) >= 1);

        // Tab 2 is "out": exactly one row, and the tab total equals that withdrawal.
        Fragment out = page(a, 2);
        assertEquals("100.00", text(out.getView(), R.id.account_history_trans_draw_money));
        assertEquals(1, rows(out));
        Beans.AccountHistoryRow row = (Beans.AccountHistoryRow) adapter(out).getData().get(0);
        // DECREASE marks money leaving the account, which is what puts this row under "out".
        assertEquals("DECREASE", row.getDirection());
        assertEquals("100.00", row.getAmount());
    }

    /** "In" has nothing this month for a partner without earnings: its own empty text. */
    @Test
    public void emptyInTab() throws Exception {
        // Signs in as a newly registered member with no earnings, replacing the demo sign-in from
        // setUp.
        s.signInNew("13800000102");
        EPAccountHistoryActivity a = Robolectric.buildActivity(EPAccountHistoryActivity.class).setup().get();
        idle();
        Fragment in = page(a, 1);
        // Tab 1 ("in") shows a 0.00 total, and its adapter's empty layout carries the tab's own
        // tip text.
        assertEquals("0.00", text(in.getView(), R.id.account_history_trans_draw_money));
        assertEquals("暂无入账数据", text(adapter(in).getEmptyLayout(), R.id.null_show_tip));
    }

    private static BaseQuickAdapter<?, ?> adapter(Fragment f) {
        return (BaseQuickAdapter<?, ?>) ((RecyclerView) f.getView().findViewById(R.id.account_history_recycler)).getAdapter();
    }

    private static int rows(Fragment f) {
        return adapter(f).getData().size();
    }
}
