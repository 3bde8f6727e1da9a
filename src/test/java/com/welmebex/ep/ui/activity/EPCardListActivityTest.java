/*
 * Checks the bank card list screen against MoneyTestSupport's server. Cards are bound through the
 * API, the activity is built, and its RecyclerView adapter data is compared with what the server
 * holds. cards reads the adapter's data list. clickInRow lays out the rows, taps a view inside one
 * row and idles so the screen's reload finishes before the next assertion.
 */
package com.welmebex.ep.ui.activity;

import static com.welmebex.ep.ui.activity.MoneyTestSupport.idle;
import static com.welmebex.ep.ui.activity.MoneyTestSupport.text;
import static com.welmebex.ep.ui.activity.PartnerSession.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;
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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EPCardListActivityTest {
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

    @SuppressWarnings("unchecked")
    private static List<Beans.Card> cards(EPCardListActivity a) {
        RecyclerView list = a.findViewById(R.id.card_list_recycler);
        return (List<Beans.Card>) ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
    }

    private static void clickInRow(EPCardListActivity a, int row, int viewId) {
        RecyclerView list = a.findViewById(R.id.card_list_recycler);
        // Called only for its effect on the list, before findViewHolderForAdapterPosition, which
        // returns null for a row that has not been laid out.
        PartnerSession.rows(list);
        tap(list.findViewHolderForAdapterPosition(row).itemView.findViewById(viewId));
        idle();
    }

    /** The list, set default (reorders), delete after confirming; each reloads from the server. */
    @Test
    public void setDefaultAndDelete() {
        // Cards are bound in this order, and the list starts with ICBC first.
        s.bindCard("6222020000001234", "ICBC");
        s.bindCard("6222020000005678", "CCB");
        EPCardListActivity a = Robolectric.buildActivity(EPCardListActivity.class).setup().get();
        idle();
        assertEquals(2, cards(a).size());
        assertEquals("ICBC", cards(a).get(0).getBankCode());

        // Making row 1 (CCB) the default moves it to the top after the reload.
        clickInRow(a, 1, R.id.card_item_default);
        assertEquals("CCB", cards(a).get(0).getBankCode());

        // After the reorder, row 1 is ICBC. Delete first shows a confirmation dialog and removes
        // nothing yet.
        clickInRow(a, 1, R.id.card_item_delete);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        // Only the positive button goes on to the delete request.
        tap(confirm.getButton(DialogInterface.BUTTON_POSITIVE));
        idle();
        assertEquals(1, cards(a).size());
        // The server also holds one card, so the delete was sent and the list was not only trimmed
        // locally.
        assertEquals(1, s.api.getBankCardList(new Beans.IsEncryption(true)).blockingFirst().getRows().size());
    }

    /** With no card: the tip; the add button opens the add-card screen, and a card added there shows on return. */
    @Test
    public void emptyListThenAdd() {
        EPCardListActivity a = Robolectric.buildActivity(EPCardListActivity.class).setup().get();
        idle();
        // With no card bound, the tip text is shown.
        assertEquals("暂未绑定银行卡", text(a.getWindow().getDecorView(), R.id.card_list_tip));

        tap(a.findViewById(R.id.card_list_add));
        // The add screen is started for a result, and that result is what the list reloads on.
        ShadowActivity.IntentForResult started = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(EPCardAddActivity.class.getName(), started.intent.getComponent().getClassName());
        // The card is bound on the server directly because the add screen itself does not run
        // here.
        s.bindCard("6222020000001234", "ICBC");
        // A RESULT_OK result with a cardNo extra makes the list reload from the server.
        shadowOf(a).receiveResult(started.intent, Activity.RESULT_OK, new Intent().putExtra("cardNo", "6222020000001234"));
        idle();
        assertEquals(1, cards(a).size());
        // The tip is cleared to "" once a card is listed.
        assertEquals("", text(a.getWindow().getDecorView(), R.id.card_list_tip));
    }
}
