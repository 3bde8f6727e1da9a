/*
 * Checks the withdraw record screen against data the test prepares through the API before opening
 * it. One test signs in the demo partner, sets the trade password, binds a card and makes two
 * withdrawals directly. It then checks the month's total, the count and the row order. The other
 * test signs in a freshly registered partner and checks the zero total and the adapter's empty
 * view.
 */
package com.welmebex.ep.ui.activity;

import static com.welmebex.ep.ui.activity.MoneyTestSupport.idle;
import static com.welmebex.ep.ui.activity.MoneyTestSupport.text;
import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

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
public class EPWithDrawRecordActivityTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private MoneyTestSupport s;

    @Before
    public void setUp() throws Exception {
        // Only the support object is created here; each test chooses how to sign in, since one
        // needs the demo account and the other a new one.
        s = new MoneyTestSupport(tmp.getRoot());
    }

    @After
    public void tearDown() {
        s.stop();
    }

    private static EPWithDrawRecordActivity open() {
        EPWithDrawRecordActivity a = Robolectric.buildActivity(EPWithDrawRecordActivity.class).setup().get();
        idle();
        return a;
    }

    /** This month's withdrawals: totals and rows from partner/v2/withdraw/list. */
    @Test
    public void showsThisMonthsWithdrawals() throws Exception {
        s.signInDemo();
        s.setTradePassword();
        s.bindCard("6222020000001234", "ICBC");
        // The bound card's id is read back from the card list because submitWithdraw takes that id
        // and not the card number.
        String card = s.api.getBankCardList(new Beans.IsEncryption(true)).blockingFirst().getRows().get(0).getBindCardId();
        s.api.submitWithdraw(new Beans.CarryRequest(card, "100.00", MoneyTestSupport.TRADE_PASSWORD)).blockingFirst();
        s.api.submitWithdraw(new Beans.CarryRequest(card, "20.50", MoneyTestSupport.TRADE_PASSWORD)).blockingFirst();

        EPWithDrawRecordActivity a = open();
        View root = a.getWindow().getDecorView();
        // The total is 100.00 + 20.50 = 120.50 across two withdrawals.
        assertEquals("120.50", text(root, R.id.with_draw_all));
        assertEquals("2", text(root, R.id.with_draw_num));
        RecyclerView list = a.findViewById(R.id.with_draw_money_recycler);
        assertEquals(2, list.getAdapter().getItemCount());
        Beans.WithdrawInfoRow first = (Beans.WithdrawInfoRow) ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().get(0);
        // The first row is the 20.50 withdrawal, made last, so the list puts the newest first.
        assertEquals("20.50", first.getAmount());
    }

    /** With no withdrawal the list shows its empty view. */
    @Test
    public void noWithdrawalShowsTheEmptyView() throws Exception {
        // A freshly registered partner has no withdrawals, so the list loads with no rows.
        s.signInNew("13800000101");
        EPWithDrawRecordActivity a = open();
        assertEquals("0.00", text(a.getWindow().getDecorView(), R.id.with_draw_all));
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) ((RecyclerView) a.findViewById(R.id.with_draw_money_recycler)).getAdapter();
        assertEquals(0, adapter.getData().size());
        // The tip is read from the adapter's empty layout, not from the activity's views.
        assertEquals("暂无提现记录", text(adapter.getEmptyLayout(), R.id.null_show_tip));
    }
}
