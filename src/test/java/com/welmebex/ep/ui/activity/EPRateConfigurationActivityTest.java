/*
 * Drives the rate configuration screen under Robolectric against a PartnerSession backend. setUp
 * registers an invitee, logs in as the demo partner, reads the first sub-partner's id and opens
 * the screen for it with the "id" extra. Each test opens a row's dialog, types a value and
 * confirms it. It then checks the refusal toasts, the amount the row shows and the values read
 * back through session.api. The main looper is idled after every tap that sends a request or opens
 * a dialog, so the screen shows the reply before anything is asserted.
 */
package com.welmebex.ep.ui.activity;

import static com.welmebex.ep.ui.activity.PartnerSession.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welmebex.ep.R;
import com.welmebex.ep.net.bean.Beans;
import com.welmebex.ep.ui.view.dialog.BottomBar;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The demo partner sets the rates and purchase prices of the partner it invited, within the limits. */
@RunWith(RobolectricTestRunner.class)
public class EPRateConfigurationActivityTest {
    /**
     * Gives each test a fresh directory for the PartnerSession, deleted once the test ends.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private PartnerSession session;
    private String partnerId;
    private EPRateConfigurationActivity activity;

    @Before
    public void setUp() throws Exception {
        session = new PartnerSession(tmp.getRoot());
        // Registering an invitee before logging in gives the demo partner a sub-partner, so get(0)
        // on the sub-partner list below has a row to read.
        session.registerInvitee("13811113333");
        session.loginDemo();
        // blockingFirst waits for the call's first emission, so partnerId is set before the intent
        // that carries it is built.
        partnerId = session.api.getSubPartnerList(new Beans.RequestPartner()).blockingFirst().getRows().get(0).getPartnerId();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EPRateConfigurationActivity.class).putExtra("id", partnerId);
        // setup() takes the activity through create, start and resume, so its loads begin here and
        // idle then lets the queued main-looper work finish.
        activity = Robolectric.buildActivity(EPRateConfigurationActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void tearDown() {
        // Closes the session each test opened, so nothing carries over into the next test.
        session.close();
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The open rate dialog: the loading dialog shown after the (synchronous) reply may sit above it. */
    private static Dialog rateDialog() {
        // Walks the shown dialogs from newest to oldest and returns the first one still showing
        // that holds the rate edit field, so a loading dialog stacked on top is skipped; returns
        // null when none matches.
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing() && shown.get(i).findViewById(R.id.dialog_rate_configuration_edit) != null) return shown.get(i);
        }
        return null;
    }

    /** Opens a row's dialog, types the value and confirms it. */
    private void enter(RecyclerView list, int row, String value) {
        tap(PartnerSession.rows(list).getChildAt(row));
        idle();
        // A null result here means the tap opened no rate dialog, and the next line then throws a
        // NullPointerException.
        Dialog dialog = rateDialog();
        ((EditText) dialog.findViewById(R.id.dialog_rate_configuration_edit)).setText(value);
        tap(dialog.findViewById(R.id.fragment_rate_configuration_submit));
        idle();
    }

    @Test
    public void ratesCheckedAgainstLimitsAndSubmitted() {
        RecyclerView top = activity.findViewById(R.id.fragment_rate_configuration_recyclerView);
        RecyclerView bottom = activity.findViewById(R.id.fragment_rate_configuration_recyclerView2);
        // The top list holds three rate rows and the bottom list holds one, and the later enter
        // calls rely on these positions.
        assertEquals(3, top.getAdapter().getItemCount());
        assertEquals(1, bottom.getAdapter().getItemCount());

        tap(PartnerSession.rows(top).getChildAt(0));
        idle();
        Dialog dialog = rateDialog();
        RecyclerView banks = dialog.findViewById(R.id.fragment_rate_configuration_recyclerView);
        assertEquals(4, banks.getAdapter().getItemCount());
        assertEquals("%", ((TextView) dialog.findViewById(R.id.dialog_rate_configuration_symbol)).getText().toString());
        ((EditText) dialog.findViewById(R.id.dialog_rate_configuration_edit)).setText("0.9");
        tap(dialog.findViewById(R.id.fragment_rate_configuration_submit));
        assertEquals("银联快捷分润费率不能超过0.65%", ShadowToast.getTextOfLatestToast());
        ((EditText) dialog.findViewById(R.id.dialog_rate_configuration_edit)).setText("0.4");
        tap(dialog.findViewById(R.id.fragment_rate_configuration_submit));
        // 0.4 is refused as below the partner's own cost and 0.9 as above the 0.65% cap, so only a
        // value between them, such as 0.55, is accepted.
        assertEquals("银联快捷分润费率不能低于您的分润成本", ShadowToast.getTextOfLatestToast());
        ((EditText) dialog.findViewById(R.id.dialog_rate_configuration_edit)).setText("0.55");
        tap(dialog.findViewById(R.id.fragment_rate_configuration_submit));
        idle();
        // The accepted value shows in the row with a percent sign appended.
        assertEquals("0.55%", ((TextView) PartnerSession.rows(top).getChildAt(0).findViewById(R.id.item_rate_amount)).getText().toString());

        View submit = activity.findViewById(R.id.fragment_rate_configuration_submit);
        tap(submit);
        // The screen-level submit is refused while the other rows still have no value.
        assertEquals(activity.getString(R.string.string_please_set_rate), ShadowToast.getTextOfLatestToast());

        // Fills the remaining rows so every row holds a value before submitting again.
        enter(top, 1, "0.5");
        enter(top, 2, "0.4");
        enter(bottom, 0, "2");
        tap(submit);
        idle();
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // Row 0 holds the first top value and row 3 the bottom value, so the saved order is the
        // three top rows followed by the bottom one.
        List<Beans.Profit> rows = session.api.getSubProfitList(new Beans.ProfitRequest(partnerId)).blockingFirst().getRows();
        assertEquals("0.55", rows.get(0).getAmount());
        assertEquals("2", rows.get(3).getAmount());
    }

    /** Taps the bottom bar's second tab (purchasing) and returns its list. */
    private RecyclerView purchasingTab(EPRateConfigurationActivity screen) {
        BottomBar bar = screen.findViewById(R.id.bottom_bar);
        // Three quarters of the width falls in the right half, the second tab of a two-tab bar; y
        // is the vertical centre.
        float x = bar.getWidth() * 0.75f, y = bar.getHeight() / 2f;
        // A DOWN followed by an UP at the same point makes a tap; the times and meta state are all
        // zero.
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
        idle();
        return screen.findViewById(R.id.fragment_procurement_configuration_recyclerView);
    }

    @Test
    public void purchasePriceNotBelowMine() {
        RecyclerView list = purchasingTab(activity);
        assertEquals(3, list.getAdapter().getItemCount());
        tap(PartnerSession.rows(list).getChildAt(0));
        // The purchase-price dialog is looked up without idling: it shows during the tap.
        Dialog dialog = rateDialog();
        EditText edit = dialog.findViewById(R.id.dialog_rate_configuration_edit);
        // The field starts out holding the current price, which is also the floor the next step
        // checks.
        assertEquals("199.00", edit.getText().toString());
        edit.setText("150");
        tap(dialog.findViewById(R.id.fragment_rate_configuration_submit));
        // 150 is below 199.00, so it is refused with a toast and nothing is sent.
        assertEquals("智能POS机采购采购价不能低于199.00元", ShadowToast.getTextOfLatestToast());
        edit.setText("210.5");
        tap(dialog.findViewById(R.id.fragment_rate_configuration_submit));
        idle();
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // 210.5 is shown formatted to two decimals; startsWith is used because the row text goes
        // on after the number.
        assertTrue(((TextView) PartnerSession.rows(list).getChildAt(0).findViewById(R.id.item_rate_amount)).getText().toString().startsWith("210.50"));
    }

    @Test
    public void myOwnConfigurationThroughConfigEndpoints() {
        // The "my" extra opens the partner's own configuration instead of a sub-partner's.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EPRateConfigurationActivity.class).putExtra("my", true);
        EPRateConfigurationActivity mine = Robolectric.buildActivity(EPRateConfigurationActivity.class, intent).setup().get();
        idle();
        assertEquals(3, ((RecyclerView) mine.findViewById(R.id.fragment_rate_configuration_recyclerView)).getAdapter().getItemCount());
        RecyclerView list = purchasingTab(mine);
        tap(PartnerSession.rows(list).getChildAt(0));
        Dialog dialog = rateDialog();
        ((EditText) dialog.findViewById(R.id.dialog_rate_configuration_edit)).setText("230");
        tap(dialog.findViewById(R.id.fragment_rate_configuration_submit));
        idle();
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // The price saved as "230.00" is read back from getConfigActivityList, showing the
        // two-decimal form reached the server.
        assertEquals("230.00", session.api.getConfigActivityList(new Beans.ProcurementRequest()).blockingFirst().getResults().get(0).getPurchasePrice());
    }
}
