/*
 * Exercises the withdraw screen with MoneyTestSupport. Each test signs in the demo partner and
 * sets the trade password first, so the screen opens with a 1000.00 balance. Cards are bound
 * either through the add-card screen or directly with bindCard. Amounts are typed one character at
 * a time, then the test confirms and enters the code or trade password in the latest pop-up
 * window. Outcomes are read from toasts, the UpdateBalance event count, the balance and the
 * withdraw list fetched back from the server.
 */
package com.welmebex.ep.ui.activity;

import static com.welmebex.ep.ui.activity.MoneyTestSupport.idle;
import static com.welmebex.ep.ui.activity.MoneyTestSupport.text;
import static com.welmebex.ep.ui.activity.MoneyTestSupport.typeCode;
import static com.welmebex.ep.ui.activity.PartnerSession.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.welmebex.ep.R;
import com.welmebex.ep.net.bean.event.UpdateBalance;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class EPWithDrawActivityTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private MoneyTestSupport s;
    /**
     * Counts UpdateBalance events delivered while this test object is registered on the default
     * EventBus.
     */
    private int balanceEvents;

    @Subscribe
    public void onBalance(UpdateBalance event) {
        balanceEvents++;
    }

    @Before
    public void setUp() throws Exception {
        s = new MoneyTestSupport(tmp.getRoot());
        s.signInDemo();
        // setTradePassword reads the phone number from the signed-in account, so it must follow
        // signInDemo.
        s.setTradePassword();
    }

    @After
    public void tearDown() {
        s.stop();
    }

    private static EPWithDrawActivity open() {
        EPWithDrawActivity a = Robolectric.buildActivity(EPWithDrawActivity.class).setup().get();
        idle();
        return a;
    }

    private static PopupWindow latestPop() {
        // The code and password inputs appear as pop-up windows, so the most recent one is the one
        // to type into.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static void typeAmount(Activity a, String amount) {
        EditText input = a.findViewById(R.id.with_draw_money);
        // Clearing first and then appending one character at a time makes each keystroke pass the
        // field's input rules, so "12.345" ends up as "12.34".
        input.setText("");
        for (char c : amount.toCharArray()) {
            input.getText().append(c);
        }
        idle();
    }

    /** With no card bound, add one from the withdraw screen, then withdraw part of the balance with the trade password. */
    @Test
    public void addsACardThenWithdrawsPartOfTheBalance() {
        EPWithDrawActivity withDraw = open();
        assertEquals("1000.00", text(withDraw.getWindow().getDecorView(), R.id.with_draw_balance));
        // With no card bound, the add-card entry is what the screen shows.
        assertEquals(View.VISIBLE, withDraw.findViewById(R.id.with_draw_bank_add).getVisibility());

        tap(withDraw.findViewById(R.id.with_draw_bank_add));
        ShadowActivity.IntentForResult started = shadowOf(withDraw).getNextStartedActivityForResult();
        // Request code 222 is what ties the add-card result back to the withdraw screen.
        assertEquals(222, started.requestCode);
        EPCardAddActivity add = Robolectric.buildActivity(EPCardAddActivity.class, started.intent).setup().get();
        idle();
        assertEquals("演示合伙人", text(add.getWindow().getDecorView(), R.id.card_add_owner));
        MoneyTestSupport.chooseBank(add, "工商银行");
        ((EditText) add.findViewById(R.id.card_add_card_no)).setText("6222020000001234");
        ((EditText) add.findViewById(R.id.card_add_phone)).setText("13900000001");
        tap(add.findViewById(R.id.card_add_submit));
        idle();
        // The bind-card code is the last BINDCARD SMS the server recorded for the phone entered on
        // the form.
        typeCode(latestPop(), s.server.lastSms("13900000001", "BINDCARD"));
        // Advancing 200 ms lets the delayed finish and the result setting run before the checks.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertTrue(add.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
        Intent result = shadowOf(add).getResultIntent();
        assertEquals("6222020000001234", result.getStringExtra("cardNo"));

        // Hands the add-card result back by hand, since Robolectric does not return results
        // between separately built activities.
        shadowOf(withDraw).receiveResult(started.intent, Activity.RESULT_OK, result);
        idle();
        assertEquals(View.VISIBLE, withDraw.findViewById(R.id.with_draw_bank_detail_id).getVisibility());
        assertEquals("工商银行(1234)", text(withDraw.getWindow().getDecorView(), R.id.with_draw_bank_num_id));

        // Registering only around the withdraw steps limits the count to that submission; the
        // finally block unregisters even if a step throws, so the shared bus keeps no stale
        // subscriber for later tests.
        EventBus.getDefault().register(this);
        try {
            typeAmount(withDraw, "100");
            tap(withDraw.findViewById(R.id.with_draw_confirm_button));
            idle();
            typeCode(latestPop(), MoneyTestSupport.TRADE_PASSWORD);
        } finally {
            EventBus.getDefault().unregister(this);
        }
        assertEquals("提现成功", ShadowToast.getTextOfLatestToast());
        // Exactly one balance event, and the server balance falls by the 100 withdrawn, from
        // 1000.00 to 900.00.
        assertEquals(1, balanceEvents);
        assertEquals("900.00", s.baseInfo().getBalance());
    }

    /** 5.7: with no card bound the screen says so instead of failing. */
    @Test
    public void noCardBoundAsksForOne() {
        EPWithDrawActivity withDraw = open();
        typeAmount(withDraw, "100");
        tap(withDraw.findViewById(R.id.with_draw_confirm_button));
        idle();
        // Without a bound card the confirm tap gives this toast instead of opening the password
        // pop-up.
        assertEquals("请先绑定银行卡", ShadowToast.getTextOfLatestToast());
    }

    /** The amount checks before the fee request, and a wrong trade password refused by the server. */
    @Test
    public void amountChecksAndWrongPassword() {
        s.bindCard("6222020000005678", "CCB");
        EPWithDrawActivity withDraw = open();
        assertEquals("建设银行(5678)", text(withDraw.getWindow().getDecorView(), R.id.with_draw_bank_num_id));

        // 1000.01 is one cent over the 1000.00 balance and is refused at once, with no request and
        // so no idle.
        typeAmount(withDraw, "1000.01");
        tap(withDraw.findViewById(R.id.with_draw_confirm_button));
        assertEquals("提现金额不能大于可提现金额", ShadowToast.getTextOfLatestToast());

        // An amount of 1 passes the balance check, but after the fee reply (hence the idle) it is
        // refused for not being above the fee.
        typeAmount(withDraw, "1");
        tap(withDraw.findViewById(R.id.with_draw_confirm_button));
        idle();
        assertEquals("提现金额必须大于手续费", ShadowToast.getTextOfLatestToast());

        // The same owner and factory return the activity's own view model, so "." is set directly
        // on it and submitted without going through the input field.
        com.welmebex.ep.viewmodel.EPWithDrawViewModel vm = new androidx.lifecycle.ViewModelProvider(withDraw,
                com.welmebex.ep.app.AppViewModelFactory.getInstance(withDraw.getApplication())).get(com.welmebex.ep.viewmodel.EPWithDrawViewModel.class);
        vm.getAmount().set(".");
        vm.submitWithdraw(withDraw.findViewById(R.id.with_draw_confirm_button));
        assertEquals("请输入正确的金额，精确到小数点后2位", ShadowToast.getTextOfLatestToast());

        typeAmount(withDraw, "50");
        tap(withDraw.findViewById(R.id.with_draw_confirm_button));
        idle();
        // A wrong six-digit password is refused by the server, and the balance read back is
        // unchanged at 1000.00.
        typeCode(latestPop(), "000000");
        assertEquals("支付密码错误", ShadowToast.getTextOfLatestToast());
        assertEquals("1000.00", s.baseInfo().getBalance());
    }

    /** The card chosen in the choice dialog is the one withdrawn to, even after one was just added. */
    @Test
    public void withdrawsToTheChosenCard() {
        s.bindCard("6222020000001234", "ICBC");
        s.bindCard("6222020000005678", "CCB");
        EPWithDrawActivity withDraw = open();
        // The first card bound is the one the screen selects when it opens.
        assertEquals("工商银行(1234)", text(withDraw.getWindow().getDecorView(), R.id.with_draw_bank_num_id));
        withDraw.toAddCardActivity();
        Intent add = shadowOf(withDraw).getNextStartedActivityForResult().intent;
        // Returns an add-card result naming the already selected card, so a later choice has to
        // override what the add flow set.
        shadowOf(withDraw).receiveResult(add, Activity.RESULT_OK, new Intent().putExtra("cardNo", "6222020000001234"));
        idle();
        tap(withDraw.findViewById(R.id.with_draw_bank_detail_id));
        idle();
        androidx.recyclerview.widget.RecyclerView banks = latestPop().getContentView().findViewById(R.id.bank_select_recyclerview);
        PartnerSession.rows(banks);
        // findViewHolderForAdapterPosition returns null for a position with no bound holder;
        // position 1 is the second card, 5678.
        tap(banks.findViewHolderForAdapterPosition(1).itemView);
        idle();
        assertEquals("建设银行(5678)", text(withDraw.getWindow().getDecorView(), R.id.with_draw_bank_num_id));

        typeAmount(withDraw, "100");
        tap(withDraw.findViewById(R.id.with_draw_confirm_button));
        idle();
        typeCode(latestPop(), MoneyTestSupport.TRADE_PASSWORD);
        // The newest withdraw record comes first, and its title names the card chosen in the
        // pop-up.
        assertEquals("提现到建设银行(5678)", s.api.getWithdrawList(new com.welmebex.ep.net.bean.Beans.WithdrawRequest()).blockingFirst().getRows().get(0).getTitle());
    }

    /** The amount field keeps two decimals and at most 99999.99; "all" fills in the balance, "clear" empties it. */
    @Test
    public void amountInputRules() {
        EPWithDrawActivity withDraw = open();
        EditText input = withDraw.findViewById(R.id.with_draw_money);
        // The third decimal is dropped, giving 12.34.
        typeAmount(withDraw, "12.345");
        assertEquals("12.34", input.getText().toString());
        typeAmount(withDraw, "999999");
        // Typing a sixth integer digit has no effect, so 999999 ends as 99999.
        assertEquals("99999", input.getText().toString());

        tap(withDraw.findViewById(R.id.with_draw_all_button));
        idle();
        // "All" fills the field with the whole balance formatted to two decimals.
        assertEquals("1000.00", input.getText().toString());
        tap(withDraw.findViewById(R.id.with_draw_clear));
        idle();
        assertEquals("", input.getText().toString());
    }
}
