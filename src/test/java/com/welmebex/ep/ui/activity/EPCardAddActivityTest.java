/*
 * Drives the add-card screen against the server MoneyTestSupport starts, signed in as the demo
 * partner. filledIn opens the screen, picks a bank and types a card number and a phone. Tapping
 * submit runs the screen's input checks, requests a BINDCARD SMS and opens a popup where the code
 * is typed. The tests read the server's recorded SMS and the bank card list to see what the screen
 * actually sent.
 */
package com.welmebex.ep.ui.activity;

import static com.welmebex.ep.ui.activity.MoneyTestSupport.idle;
import static com.welmebex.ep.ui.activity.PartnerSession.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.welmebex.ep.R;
import com.welmebex.ep.server.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class EPCardAddActivityTest {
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

    /**
     * Returns the screen with every field filled and only the phone varying, so each test reaches
     * submit with the phone as the only difference.
     */
    private EPCardAddActivity filledIn(String phone) {
        EPCardAddActivity a = Robolectric.buildActivity(EPCardAddActivity.class).setup().get();
        idle();
        MoneyTestSupport.chooseBank(a, "工商银行");
        ((EditText) a.findViewById(R.id.card_add_card_no)).setText("6222020000001234");
        ((EditText) a.findViewById(R.id.card_add_phone)).setText(phone);
        idle();
        return a;
    }

    /** The checks before the SMS is requested: a bad phone number stops there. */
    @Test
    public void badPhoneIsRefusedBeforeTheRequest() {
        // A 7-digit phone fails the screen's own check.
        EPCardAddActivity a = filledIn("1390000");
        tap(a.findViewById(R.id.card_add_submit));
        idle();
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        // No SMS is recorded for that phone, so the request never reached the server.
        assertNull(s.server.lastSms("1390000", "BINDCARD"));
    }

    /** The code popup closed another way than its close button stops its countdown. */
    @Test
    public void dismissedCodePopupStopsCounting() throws InterruptedException {
        EPCardAddActivity a = filledIn("13900000001");
        tap(a.findViewById(R.id.card_add_submit));
        idle();
        // The code popup is found as the application's most recent PopupWindow.
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Dismissed directly, not through its close button, which is the case under test.
        pop.dismiss();
        idle();
        TextView send = pop.getContentView().findViewById(R.id.verification_code_send);
        // Waits just over a second of real time and idles. A countdown still running would have
        // changed the label text by then.
        String left = send.getText().toString();
        Thread.sleep(1100);
        idle();
        assertEquals(left, send.getText().toString());
    }

    /** A wrong SMS code: the server's message, no card bound, the screen stays. */
    @Test
    public void wrongSmsCodeBindsNothing() {
        EPCardAddActivity a = filledIn("13900000001");
        tap(a.findViewById(R.id.card_add_submit));
        idle();
        String code = s.server.lastSms("13900000001", "BINDCARD");
        // Picks a code that is certain to differ from the real one.
        String wrong = code.equals("000000") ? "111111" : "000000";
        MoneyTestSupport.typeCode(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow(), wrong);
        // Advances the main looper's clock by 200 ms instead of only idling, so tasks posted with
        // a short delay also run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals("验证码错误或已过期", ShadowToast.getTextOfLatestToast());
        // The activity is not finishing, so the screen stays open after the error.
        assertFalse(a.isFinishing());
        // The server still has no card, so the wrong code bound nothing.
        assertEquals(0, s.api.getBankCardList(new com.welmebex.ep.net.bean.Beans.IsEncryption(true)).blockingFirst().getRows().size());
    }
}
