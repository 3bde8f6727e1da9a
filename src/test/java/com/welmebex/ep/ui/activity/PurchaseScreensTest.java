/*
 * Drives the purchase screens as a new partner would, against a stub server. Each test registers a
 * partner through the API, binds cards and buys where needed. It then builds the screen under test
 * with Robolectric, taps visible views and follows started activities with next. setUp runs io and
 * main Rx work synchronously, but points the computation scheduler at a TestScheduler; time-based
 * work such as the result page countdown only moves when the test advances that clock. Helpers
 * that reach the server directly (newPartner, bindCard, buy) prepare state, so that each test's
 * screens only do the step under test. tearDown stops the server and resets the Rx hooks.
 */
package com.welmebex.ep.ui.activity;

import static com.welmebex.ep.ui.activity.PartnerSession.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.welmebex.ep.R;
import com.welmebex.ep.config.AppConfig;
import com.welmebex.ep.databinding.ActivityEPOrderResultBinding;
import com.welmebex.ep.net.api.ApiService;
import com.welmebex.ep.net.bean.Beans;
import com.welmebex.ep.net.bean.SingletInstance;
import com.welmebex.ep.net.client.RetrofitClient;
import com.welmebex.ep.server.StubServer;
import com.welmebex.ep.ui.view.dialog.StockNumCell;
import com.welmebex.ep.ui.view.dialog.VerificationCodePop;
import com.welmebex.ep.util.CertKeyReader;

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

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.TestScheduler;

/** A new partner buys stock through the purchase screens against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PurchaseScreensTest {
    /**
     * The phone of every partner registered here; lastSms looks codes up by it.
     */
    private static final String PHONE = "13800000031";
    /**
     * The default bound card; the pay screen is expected to show its last four digits, 7890.
     */
    private static final String CARD = "6222021234567890";

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private StubServer server;
    private ApiService api;
    /**
     * Computation work is scheduled on this clock, so it waits until advanceTimeBy moves it.
     */
    private final TestScheduler clock = new TestScheduler();

    @Before
    public void setUp() throws Exception {
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        // Both the init and the runtime main-scheduler hooks are replaced, so main-thread work is
        // synchronous whichever one the app reaches first.
        RxAndroidPlugins.setInitMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        // a new Application each test: view models must not keep the last test's (its cookie store)
        com.welmebex.ep.app.AppViewModelFactory.destroyInstance();
        // fragments' view models come from the framework's factory, which keeps the first Application too
        org.robolectric.util.ReflectionHelpers.setStaticField(androidx.lifecycle.ViewModelProvider.AndroidViewModelFactory.class, "sInstance", null);
        server = StubServer.start();
        RetrofitClient.Companion.getRequestInfo().setBASE_URL(server.url());
        api = RetrofitClient.Companion.getInstance().create(RuntimeEnvironment.getApplication(), ApiService.class);
        // Empties the shared settle-card list, so cards from an earlier test are not offered.
        SingletInstance.instance.setSettleCardList(new java.util.ArrayList<>());
    }

    @After
    public void tearDown() {
        server.stop();
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Registers a partner (optionally under an inviter), downloads its key and reads its base info, as the sign-in does. */
    private void newPartner(String inviteCode) throws Exception {
        AppConfig.privateKey = "";
        // Each test writes its key into its own temporary folder.
        AppConfig.storePath = tmp.getRoot() + "/member.pfx";
        Map<String, String> form = new HashMap<>();
        form.put("phone", PHONE);
        // The code has to be sent before lastSms can return it, so this call comes first; the same
        // map then gets the code and password.
        api.getRegistrationSms(form).blockingFirst();
        form.put("verifyCode", server.lastSms(PHONE, "REGISTER"));
        form.put("password", "abc12345");
        form.put("confirmPassword", "abc12345");
        // With StubServer.DEMO_INVITE_CODE the partner is registered under the demo partner, which
        // the lower-purchase test relies on.
        form.put("inviteCode", inviteCode);
        // Unlike PartnerSession.login, the member id comes straight from registration.
        AppConfig.memberId = api.submitRegistration(form).blockingFirst().getMemberId();
        // Same order as the sign-in: certificate for the member id, key file written and read,
        // then base info.
        Beans.GenerateCertResult cert = api.getMemberPfx(new Beans.GenerateCert(AppConfig.deviceNo, AppConfig.memberId)).blockingFirst();
        Files.write(new File(AppConfig.storePath).toPath(), Base64.getDecoder().decode(cert.getPrivateKey()));
        AppConfig.privateKey = CertKeyReader.INSTANCE.readPrivateKey(AppConfig.storePath);
        AppConfig.baseInfo = api.getUserBaseInfo(new Beans.IsEncryption(true)).blockingFirst();
    }

    /** Binds a card the way the add-card screen does: request (sends an SMS), then confirm with the code. */
    private void bindCard() {
        bindCard(CARD);
    }

    private void bindCard(String cardNo) {
        Map<String, String> card = new HashMap<>();
        card.put("cardNo", cardNo);
        card.put("owner", "张三");
        card.put("phone", PHONE);
        card.put("bankCode", "ICBC");
        // Each call binds one more card. After bindCard() and bindCard("6222029876543210") the
        // card-selection dialog lists the second one at position 1, as chosenCardPaysAfterResend
        // asserts.
        String requestNo = api.requestBindCard("application/json; charset=utf-8", card).blockingFirst().getRequestNo();
        Map<String, String> confirm = new HashMap<>();
        confirm.put("requestNo", requestNo);
        // Reads the code sent for this bind request.
        confirm.put("code", server.lastSms(PHONE, "BINDCARD"));
        api.confirmBankCard(confirm).blockingFirst();
    }

    private static Intent next(Activity from, Class<?> expected) {
        // Takes the next started intent from the shadow's queue. Each call consumes one, so
        // successive calls follow successive starts.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started from " + from.getClass().getSimpleName(), intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static Beans.SubmitOrderRequest order(String activityId, String name, String unitPrice, int count) {
        // The total is unit price times count at scale 2, e.g. 199.00 × 2 = 398.00. setScale(2)
        // without a rounding mode throws ArithmeticException if the product needs more than two
        // decimals.
        String total = new java.math.BigDecimal(unitPrice).multiply(new java.math.BigDecimal(count)).setScale(2).toPlainString();
        return new Beans.SubmitOrderRequest(activityId, name, unitPrice, total, String.valueOf(count));
    }

    /** Pays through the pay screen: tap pay, then type the SMS code into the popup. */
    private EPOrderPayActivity pay(Beans.SubmitOrderRequest order, boolean rightCode) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EPOrderPayActivity.class).putExtra("data", order);
        EPOrderPayActivity pay = Robolectric.buildActivity(EPOrderPayActivity.class, intent).setup().get();
        idle();
        // Tapping pay sends the PURCHASE SMS and opens the code popup.
        tap(pay.findViewById(R.id.ic_pay_submit));
        idle();
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull("no SMS code popup", pop);
        assertTrue(pop.isShowing());
        EditText input = pop.getContentView().findViewById(R.id.et_code);
        assertNotNull("the popup has no code field", input);
        String code = server.lastSms(PHONE, "PURCHASE");
        if (!rightCode) {
            // Changes only the sixth digit to the next one, wrapping 9 to 0, e.g. 123459 becomes
            // 123450. The code must have at least six characters, and anything after the sixth is
            // dropped.
            code = code.substring(0, 5) + (char) ('0' + (code.charAt(5) - '0' + 1) % 10);
        }
        // The field is set to each character in turn rather than to the whole code at once.
        for (char c : code.toCharArray()) {
            input.setText(String.valueOf(c));
        }
        // Gives the popup 200 ms of main-looper time to act on the entered code and start the
        // result screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        return pay;
    }

    /** Buys through the app's own calls, for the screens that show what was bought. */
    private String buy(String activityId, String unitPrice, int count) {
        // Pays with the first card in the payment list, so at least one card must be bound first.
        String bindCardId = api.getBankCardPaymentList(new Beans.IsEncryption(true)).blockingFirst().getRows().get(0).getBindCardId();
        // Used only to derive the count and total strings with the same arithmetic as the screens.
        Beans.SubmitOrderRequest o = order(activityId, "", unitPrice, count);
        String id = api.createPurchaseOrder(new Beans.CreatePurchaseOrderRequest(activityId, "", o.getCount(), bindCardId,
                "UNION_PAY", "", o.getTotalPrice(), unitPrice)).blockingFirst().getReceiptOrderId();
        // Payment uses the most recent PURCHASE code, the one sent for this order.
        api.purchasePayment(new Beans.PurchasePaymentRequest(id, server.lastSms(PHONE, "PURCHASE"))).blockingFirst();
        return id;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The list shows the catalogue; a level-1 partner opens the detail, the right card the transfer records. */
    @Test
    public void activityListOpensDetailForLevelOneAndTransferRecords() throws Exception {
        newPartner("");
        EPExhbActivity host = Robolectric.buildActivity(EPExhbActivity.class).setup().get();
        idle();
        RecyclerView list = host.findViewById(R.id.exhb_page_recycler);
        // The stub catalogue has three activities; position 1 is A002.
        assertEquals(3, list.getAdapter().getItemCount());

        // Confirms the list is on screen before its row is tapped.
        PartnerSession.rows(list);
        tap(list.findViewHolderForAdapterPosition(1).itemView);
        assertEquals("A002", next(host, EPExhbDetailActivity.class).getStringExtra("activityId"));

        tap(host.findViewById(R.id.exhb_page_right_tip));
        // Only the class of the started activity is checked.
        next(host, EPTransRecordActivity.class);
    }

    /** The detail keeps the minimum quantity, then submits and opens the pay page with the order. */
    @Test
    public void detailKeepsMinimumThenOpensPayPage() throws Exception {
        newPartner("");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EPExhbDetailActivity.class).putExtra("activityId", "A002");
        EPExhbDetailActivity detail = Robolectric.buildActivity(EPExhbDetailActivity.class, intent).setup().get();
        idle();
        assertEquals("电签POS机采购", text(detail, R.id.exhb_detail_title));
        StockNumCell cell = detail.findViewById(R.id.stock_num_cell);

        // Three is below the minimum of five: the tap shows the minimum toast, resets the cell to
        // 5 and starts nothing.
        cell.setNum("3");
        tap(detail.findViewById(R.id.exhb_detail_submit));
        idle();
        assertEquals("购买数量最少为5", ShadowToast.getTextOfLatestToast());
        assertEquals("5", cell.getNum());
        assertEquals(null, shadowOf(detail).getNextStartedActivity());

        cell.setNum("6");
        tap(detail.findViewById(R.id.exhb_detail_submit));
        idle();
        Beans.SubmitOrderRequest order = next(detail, EPOrderPayActivity.class).getParcelableExtra("data");
        assertEquals("6", order.getCount());
        // Six units at 99.00 each give 594.00.
        assertEquals("594.00", order.getTotalPrice());
    }

    /** A partner invited by another opens the lower purchase page, which submits too; its back icon goes back. */
    @Test
    public void lowerPartnerBuysThroughTheLowerPurchasePage() throws Exception {
        // Registered under the demo partner, so the first catalogue row opens the lower purchase
        // page instead of the detail.
        newPartner(StubServer.DEMO_INVITE_CODE);
        EPExhbActivity host = Robolectric.buildActivity(EPExhbActivity.class).setup().get();
        idle();
        RecyclerView list = host.findViewById(R.id.exhb_page_recycler);
        PartnerSession.rows(list);
        tap(list.findViewHolderForAdapterPosition(0).itemView);
        Intent intent = next(host, EPLowerPurchaseActivity.class);

        // The intent from the list is replayed into a newly built activity, since Robolectric does
        // not start it by itself.
        EPLowerPurchaseActivity lower = Robolectric.buildActivity(EPLowerPurchaseActivity.class, intent).setup().get();
        idle();
        assertEquals("剩余数量  500", text(lower, R.id.ic_low_purchase_tip_number_remaining));
        ((StockNumCell) lower.findViewById(R.id.ic_low_purchase_stock)).setNum("2");
        tap(lower.findViewById(R.id.ic_low_purchase_submit));
        idle();
        assertEquals("2", next(lower, EPOrderPayActivity.class).<Beans.SubmitOrderRequest>getParcelableExtra("data").getCount());

        tap(lower.findViewById(R.id.ic_low_purchase_back));
        idle();
        // The back icon finishes the activity rather than starting another.
        assertTrue(lower.isFinishing());
    }

    /** The bound card is offered, pay sends the SMS, the code pays the order and the result page counts down to its detail. */
    @Test
    public void payByCardAndSmsThenResultCountsDownToTheOrder() throws Exception {
        newPartner("");
        bindCard();
        EPOrderPayActivity pay = pay(order("A001", "智能POS机采购", "199.00", 2), true);
        // The bound card is preselected and shown with its last four digits.
        assertTrue(text(pay, R.id.ic_pay_bank_no).endsWith("(7890)"));
        Intent intent = next(pay, EPOrderPayResultActivity.class);
        assertTrue(intent.getBooleanExtra("status", false));

        EPOrderPayResultActivity result = Robolectric.buildActivity(EPOrderPayResultActivity.class, intent).setup().get();
        // Two units at 199.00 each give 398.00.
        assertEquals("￥398.00", text(result, R.id.order_result_success_amount));
        // The countdown runs on the computation scheduler, which is the test clock, so moving it 3
        // seconds fires the jump to the order detail.
        clock.advanceTimeBy(3, TimeUnit.SECONDS);
        Intent detail = next(result, EPOrderResultActivity.class);
        assertTrue(detail.getBooleanExtra("isBackMain", false));
        // Checks through the API that the payment completed the order on the server.
        assertEquals("COMPLETED", api.getOrderDetail(new Beans.OrderDetailRequest(detail.getStringExtra("receiptOrderId"))).blockingFirst().getStatusCode());
    }

    /** With no card bound the pay page asks for one and sends nothing. */
    @Test
    public void payWithoutCardAsksToBindOne() throws Exception {
        newPartner("");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EPOrderPayActivity.class).putExtra("data", order("A001", "", "199.00", 1));
        EPOrderPayActivity pay = Robolectric.buildActivity(EPOrderPayActivity.class, intent).setup().get();
        idle();
        // With no bound card the add-card cell is shown instead of a card.
        assertEquals(View.VISIBLE, pay.findViewById(R.id.ic_pay_bank_cell_add).getVisibility());
        tap(pay.findViewById(R.id.ic_pay_submit));
        assertEquals("请先绑定银行卡", ShadowToast.getTextOfLatestToast());
        // No PURCHASE code was recorded, so the tap sent no SMS.
        assertEquals(null, server.lastSms(PHONE, "PURCHASE"));
    }

    /** The card chosen in the dialog pays; resending the code keeps the one popup and the new code pays. */
    @Test
    public void chosenCardPaysAfterResend() throws Exception {
        newPartner("");
        bindCard();
        bindCard("6222029876543210");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EPOrderPayActivity.class).putExtra("data", order("A001", "", "199.00", 1));
        EPOrderPayActivity pay = Robolectric.buildActivity(EPOrderPayActivity.class, intent).setup().get();
        idle();
        // Opens the card-selection dialog as a popup window.
        tap(pay.findViewById(R.id.ic_pay_bank_cell));
        idle();
        RecyclerView banks = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.bank_select_recyclerview);
        PartnerSession.rows(banks);
        tap(banks.findViewHolderForAdapterPosition(1).itemView);
        idle();
        assertTrue(text(pay, R.id.ic_pay_bank_no).endsWith("(3210)"));
        // after a card is added, the one chosen in the dialog still replaces it
        pay.toAddCardActivity();
        // Simulates the add-card screen returning the default card, so the selection dialog can be
        // used again afterwards.
        Intent add = shadowOf(pay).getNextStartedActivityForResult().intent;
        shadowOf(pay).receiveResult(add, Activity.RESULT_OK, new Intent().putExtra("cardNo", CARD));
        idle();
        tap(pay.findViewById(R.id.ic_pay_bank_cell));
        idle();
        banks = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.bank_select_recyclerview);
        PartnerSession.rows(banks);
        // Picking position 1 again must bring back the second card even after the returned card.
        tap(banks.findViewHolderForAdapterPosition(1).itemView);
        idle();
        assertTrue(text(pay, R.id.ic_pay_bank_no).endsWith("(3210)"));

        tap(pay.findViewById(R.id.ic_pay_submit));
        idle();
        VerificationCodePop pop = (VerificationCodePop) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Makes the resend button available without waiting for the code countdown.
        pop.showResendButton();
        idle();
        tap(pop.getContentView().findViewById(R.id.verification_code_send));
        idle();
        // Resending must reuse the existing popup, not open a second one.
        assertTrue(pop == shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
        assertFalse(pop.getContentView().findViewById(R.id.verification_code_send).isEnabled());
        // After submit and resend the order list totals two orders.
        assertEquals("2", api.getOrderList(new Beans.OrderListRequest()).blockingFirst().getTotalCount());
        // Reads the latest code, sent by the resend.
        String code = server.lastSms(PHONE, "PURCHASE");
        assertNotNull(code);
        EditText input = pop.getContentView().findViewById(R.id.et_code);
        for (char c : code.toCharArray()) {
            input.setText(String.valueOf(c));
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        Intent result = next(pay, EPOrderPayResultActivity.class);
        assertTrue(result.getBooleanExtra("status", false));
        String id = result.<Beans.PurchasePaymentInfo>getParcelableExtra("data").getReceiptOrderId();
        // The paid order records the card chosen in the dialog, not the default one.
        assertTrue(api.getOrderDetail(new Beans.OrderDetailRequest(id)).blockingFirst().getBankCardNumber().endsWith("3210"));
    }

    /** A wrong SMS code leads to the failure panel with the server's message. */
    @Test
    public void wrongSmsCodeShowsTheFailure() throws Exception {
        newPartner("");
        bindCard();
        // Pays with a code whose last digit is changed, so the server rejects it.
        EPOrderPayActivity pay = pay(order("A001", "", "199.00", 1), false);
        Intent intent = next(pay, EPOrderPayResultActivity.class);
        assertFalse(intent.getBooleanExtra("status", true));
        EPOrderPayResultActivity result = Robolectric.buildActivity(EPOrderPayResultActivity.class, intent).setup().get();
        assertEquals(View.VISIBLE, result.findViewById(R.id.order_result_fail).getVisibility());
        // The failure panel shows the server's message text.
        assertEquals("验证码错误或已过期", text(result, R.id.order_result_fail_msg));
    }

    /** The paid order shows as completed in its detail; back from the pay flow goes to the main screen. */
    @Test
    public void orderDetailShowsCompletedAndGoesBackToMain() throws Exception {
        newPartner("");
        bindCard();
        // Bought through the API, so only the detail screen is exercised.
        String id = buy("A001", "199.00", 1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EPOrderResultActivity.class)
                .putExtra("receiptOrderId", id).putExtra("isBackMain", true);
        EPOrderResultActivity detail = Robolectric.buildActivity(EPOrderResultActivity.class, intent).setup().get();
        idle();
        assertEquals(View.VISIBLE, detail.findViewById(R.id.order_result_pay_status_success).getVisibility());
        assertEquals("已完成", text(detail, R.id.order_result_pay_status_success));
        // 4.17: each bound text shows what the activity writes for it
        ActivityEPOrderResultBinding b = DataBindingUtil.getBinding(((android.view.ViewGroup) detail.findViewById(android.R.id.content)).getChildAt(0));
        assertEquals(id, b.orderNoText.getText().toString());
        assertEquals("智能POS机采购", b.goodsNameText.getText().toString());
        assertEquals("支付成功", b.remarkText.getText().toString());

        // With isBackMain set, the back key starts the main screen.
        detail.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
        next(detail, EPMainActivity.class);
    }

    /** The orders page shows this month's totals and rows; a row opens its detail. */
    @Test
    public void ordersListShowsTheMonthAndOpensDetail() throws Exception {
        newPartner("");
        bindCard();
        String id = buy("A002", "99.00", 5);
        EPOrdersActivity orders = Robolectric.buildActivity(EPOrdersActivity.class).setup().get();
        idle();
        ViewPager pager = orders.findViewById(R.id.orders_view_pager);
        // The fragment at the pager's current item gives the page to read.
        View all = orders.getSupportFragmentManager().getFragments().get(pager.getCurrentItem()).getView();
        // Five units at 99.00 each give 495.00, in one order.
        assertEquals("495.00", ((TextView) all.findViewById(R.id.order_fragment_all_money)).getText().toString());
        assertEquals("1", ((TextView) all.findViewById(R.id.order_fragment_all_num)).getText().toString());
        RecyclerView rows = all.findViewById(R.id.order_fragment_recycler);
        PartnerSession.rows(rows);
        tap(rows.findViewHolderForAdapterPosition(0).itemView);
        assertEquals(id, next(orders, EPOrderResultActivity.class).getStringExtra("receiptOrderId"));

        // a month picked through the date container reloads the tabs: last year has no orders
        tap(orders.findViewById(R.id.my_profit_time));
        android.view.ViewGroup content = orders.findViewById(android.R.id.content);
        // The month picker panel is added as the last child of the content frame and is walked by
        // child position, so a change in its layout breaks these lookups.
        android.view.ViewGroup panel = (android.view.ViewGroup) content.getChildAt(content.getChildCount() - 1);
        // The first child of the panel's second row is the year picker; the second child of its
        // first row is the button that confirms the month.
        android.widget.NumberPicker year = (android.widget.NumberPicker) ((android.view.ViewGroup) panel.getChildAt(1)).getChildAt(0);
        year.setValue(year.getValue() - 1);
        tap(((android.view.ViewGroup) panel.getChildAt(0)).getChildAt(1));
        idle();
        // The same fragment view is reloaded for a month a year back, which has no orders.
        assertEquals("0", ((TextView) all.findViewById(R.id.order_fragment_all_num)).getText().toString());
    }

    /** The purchase shows as a transfer in this month's records. */
    @Test
    public void transferRecordsShowThePurchase() throws Exception {
        newPartner("");
        bindCard();
        buy("A003", "59.00", 10);
        EPTransRecordActivity records = Robolectric.buildActivity(EPTransRecordActivity.class).setup().get();
        idle();
        RecyclerView list = records.findViewById(R.id.trans_record_recycler);
        // A single purchase gives one transfer row.
        assertEquals(1, list.getAdapter().getItemCount());
        PartnerSession.rows(list);
        // The row shows the quantity bought, 10.
        assertEquals("数量：10", ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_trans_count)).getText().toString());
    }

    /** Each unit bought gives a business code; the list pages them. */
    @Test
    public void businessCodesArePaged() throws Exception {
        newPartner("");
        bindCard();
        // Twenty-five units give twenty-five codes.
        buy("A003", "59.00", 25);
        EPExhibitionCodeActivity codes = Robolectric.buildActivity(EPExhibitionCodeActivity.class).setup().get();
        idle();
        RecyclerView list = codes.findViewById(R.id.exhibition_code_recycler);
        // The first page holds 20 codes.
        assertEquals(20, list.getAdapter().getItemCount());
        ((com.scwang.smartrefresh.layout.SmartRefreshLayout) codes.findViewById(R.id.exhibition_code_smart)).autoLoadMore();
        idle();
        // Loading more adds the remaining 5, for 25 in all.
        assertEquals(25, list.getAdapter().getItemCount());
    }
}
