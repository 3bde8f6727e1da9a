/*
 * Sets up one test's backend and sign-in: Rx io and main work run synchronously, cached view-model
 * factories are cleared, a stub server is started, and the Retrofit API is pointed at it. The
 * sign-in then goes through the app's own calls in order: login, member certificate download,
 * private key load, base info. Its results are stored in AppConfig's static fields, which the
 * screens under test read. Helpers register an invitee and make it buy, which switches those
 * statics to the invitee. The static tap and rows helpers assert a view is really visible and
 * sized before it is used. close must run after each test to stop the server and reset the hooks.
 */
package com.welmebex.ep.ui.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.welmebex.ep.config.AppConfig;
import com.welmebex.ep.net.api.ApiService;
import com.welmebex.ep.net.bean.Beans;
import com.welmebex.ep.net.client.RetrofitClient;
import com.welmebex.ep.server.StubServer;
import com.welmebex.ep.util.CertKeyReader;


import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

/** The stand-in, synchronous Rx, and a session made through the app's own API calls (login, member key, base info). */
public final class PartnerSession {
    /**
     * Started fresh per session; tests read SMS codes from it through lastSms.
     */
    final StubServer server;
    /**
     * Built against this server's URL, so calls made through it go to the same server the screens
     * use.
     */
    final ApiService api;

    PartnerSession(File keyDir) throws Exception {
        // Trampoline runs each scheduled task on the calling thread, so blockingFirst and UI
        // callbacks complete before the next statement.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        // a new Application each test: view models must not keep the last test's (its cookie store)
        com.welmebex.ep.app.AppViewModelFactory.destroyInstance();
        // so does the default factory behind ViewModelProviders.of(fragment) (the fragments' view models)
        java.lang.reflect.Field factory = androidx.lifecycle.ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("sInstance");
        // The field is private static, so it is opened first and then set with a null target.
        factory.setAccessible(true);
        factory.set(null, null);
        server = StubServer.start();
        // Must be set before getInstance().create, otherwise the client would be built for another
        // base URL.
        RetrofitClient.Companion.getRequestInfo().setBASE_URL(server.url());
        api = RetrofitClient.Companion.getInstance().create(RuntimeEnvironment.getApplication(), ApiService.class);
        AppConfig.privateKey = "";
        // The per-test folder keeps the downloaded key file away from other tests.
        AppConfig.storePath = keyDir + "/member.pfx";
    }

    /** Registers a partner invited by the demo partner; returns its phone. */
    String registerInvitee(String phone) {
        Map<String, String> form = new HashMap<>();
        form.put("phone", phone);
        api.getRegistrationSms(form).blockingFirst();
        // lastSms only has a code after getRegistrationSms has run, so the send has to come first;
        // the same form map then carries the code.
        form.put("verifyCode", server.lastSms(phone, "REGISTER"));
        form.put("password", "abc12345");
        form.put("confirmPassword", "abc12345");
        // Registering with the demo invite code puts the new partner under the demo partner.
        form.put("inviteCode", StubServer.DEMO_INVITE_CODE);
        api.submitRegistration(form).blockingFirst();
        return phone;
    }

    /** Another user signs in (the stand-in ends this client's earlier session). */
    void login(String phone, String password) throws Exception {
        Map<String, String> form = new HashMap<>();
        form.put("phone", phone);
        form.put("password", password);
        // The member id must be stored before the certificate call, which takes it as an argument.
        AppConfig.memberId = api.login(form).blockingFirst().getMemberId();
        Beans.GenerateCertResult cert = api.getMemberPfx(new Beans.GenerateCert(AppConfig.deviceNo, AppConfig.memberId)).blockingFirst();
        // The certificate arrives Base64-encoded and is written as bytes to storePath, the file
        // readPrivateKey then reads.
        Files.write(new File(AppConfig.storePath).toPath(), Base64.getDecoder().decode(cert.getPrivateKey()));
        AppConfig.privateKey = CertKeyReader.INSTANCE.readPrivateKey(AppConfig.storePath);
        // Runs after the key is loaded, in the same order as the app's sign-in.
        AppConfig.baseInfo = api.getUserBaseInfo(new Beans.IsEncryption(true)).blockingFirst();
    }

    /** The invitee binds a card and buys one unit of A001 (199.00): its inviter earns the return cash. */
    void inviteeBuys(String phone) throws Exception {
        // After this AppConfig holds the invitee's id, key and base info. Call loginDemo again
        // before acting as the demo partner.
        login(phone, "abc12345");
        Map<String, String> card = new HashMap<>();
        card.put("cardNo", "6222020200112233445");
        card.put("owner", "李四");
        card.put("phone", phone);
        card.put("bankCode", "ICBC");
        Map<String, String> confirm = new HashMap<>();
        // The bind request sends a BINDCARD SMS; its request number and that code together confirm
        // the card.
        confirm.put("requestNo", api.requestBindCard("application/json", card).blockingFirst().getRequestNo());
        confirm.put("code", server.lastSms(phone, "BINDCARD"));
        Map<String, String> order = new HashMap<>();
        order.put("bindCardId", api.confirmBankCard(confirm).blockingFirst().getBindCardId());
        order.put("activityId", "A001");
        order.put("count", "1");
        order.put("unitPrice", "199.00");
        order.put("totalPrice", "199.00");
        order.put("paymentType", "QUICK");
        // The returned receipt order id is what payment needs, together with the PURCHASE code
        // sent for it.
        String orderId = api.createPurchaseOrder(order).blockingFirst().getReceiptOrderId();
        api.purchasePayment(new Beans.PurchasePaymentRequest(orderId, server.lastSms(phone, "PURCHASE"))).blockingFirst();
    }

    void loginDemo() throws Exception {
        login(StubServer.DEMO_PHONE, StubServer.DEMO_PASSWORD);
    }

    /** Taps a view as a user can: it must be shown on the screen with a width and a height. */
    public static void tap(View v) {
        // Asserts visibility and size first, so a click on a hidden or zero-sized view fails the
        // test instead of silently working.
        shown(v);
        v.performClick();
    }

    /** A list that has rows must have room on the screen to show them. */
    public static RecyclerView rows(RecyclerView list) {
        // An empty list may be hidden or collapsed; only a list with rows must be shown. The list
        // is returned for chaining.
        if (list.getAdapter() != null && list.getAdapter().getItemCount() > 0) {
            shown(list);
        }
        return list;
    }

    private static void shown(View v) {
        // Lets 20 ms of queued main-looper work, such as layout passes, run before visibility and
        // size are read.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
        // Views without an id are named by toString in the failure message.
        String name = v.getId() == View.NO_ID ? v.toString() : v.getResources().getResourceEntryName(v.getId());
        assertTrue(name + " is not shown", v.isShown());
        assertTrue(name + " has no size: " + v.getWidth() + "x" + v.getHeight(), v.getWidth() > 0 && v.getHeight() > 0);
    }

    void close() {
        server.stop();
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
        // Clears the signed-in partner's base info from the static config.
        AppConfig.baseInfo = null;
    }
}
