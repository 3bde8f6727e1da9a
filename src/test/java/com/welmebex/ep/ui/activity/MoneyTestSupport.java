/*
 * Sets up what the money screen tests share. The constructor makes Rx run on the calling thread,
 * resets cached view model factories, starts a StubServer, points the Retrofit client at it and
 * places the member key file in the given directory. signIn logs in through the API, then fetches
 * and stores the member key the signed calls need. The other helpers register a partner, set the
 * trade password and bind a card by reading SMS codes from the server. The static helpers idle the
 * main looper, type into code pop-ups, pick a bank and read view text. stop() must be called after
 * each test to stop the server and restore the Rx schedulers.
 */
package com.welmebex.ep.ui.activity;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.welmebex.ep.R;
import com.welmebex.ep.config.AppConfig;
import com.welmebex.ep.net.api.ApiService;
import com.welmebex.ep.net.bean.Beans;
import com.welmebex.ep.net.client.RetrofitClient;
import com.welmebex.ep.server.StubServer;
import com.welmebex.ep.util.CertKeyReader;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/** The money tests' session: the stand-in, synchronous Rx, and a partner signed in the way the app signs in. */
final class MoneyTestSupport {
    /**
     * The trade password set by setTradePassword, which tests type into the password pop-up.
     */
    static final String TRADE_PASSWORD = "135790";

    final StubServer server;
    final ApiService api;

    MoneyTestSupport(File dir) throws Exception {
        // Trampoline runs Rx work on the calling thread, so requests made by the screens finish
        // within the tap or the idle that started them.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        // a new Application each test: view models must not keep the last test's (its cookie store)
        com.welmebex.ep.app.AppViewModelFactory.destroyInstance();
        // fragments' view models come from the framework's factory, which keeps the first Application too
        org.robolectric.util.ReflectionHelpers.setStaticField(androidx.lifecycle.ViewModelProvider.AndroidViewModelFactory.class, "sInstance", null);
        // A new server for each instance; stop() shuts it down.
        server = StubServer.start();
        // The base URL must be set before create() so the api built on the next line talks to this
        // server.
        RetrofitClient.Companion.getRequestInfo().setBASE_URL(server.url());
        api = RetrofitClient.Companion.getInstance().create(RuntimeEnvironment.getApplication(), ApiService.class);
        // The private key stays empty until signIn loads one, and the key file lives in the test's
        // own directory.
        AppConfig.privateKey = "";
        AppConfig.storePath = new File(dir, "member.pfx").getPath();
    }

    void stop() {
        server.stop();
        // Resetting the plugins puts the default schedulers back for tests that do not use this
        // class.
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    /** partner/v2/authorize/login, then the member key file (security/getMemberPfx) the signed calls use. */
    void signIn(String phone, String password) throws Exception {
        Map<String, String> form = new HashMap<>();
        form.put("phone", phone);
        form.put("password", password);
        // memberId must be stored before getMemberPfx, which is sent with it.
        AppConfig.memberId = api.login(form).blockingFirst().getMemberId();
        Beans.GenerateCertResult cert = api.getMemberPfx(new Beans.GenerateCert(AppConfig.deviceNo, AppConfig.memberId)).blockingFirst();
        // The key arrives base64-encoded; it is decoded and written to storePath, then read back
        // into AppConfig.privateKey, in that order.
        Files.write(new File(AppConfig.storePath).toPath(), Base64.getDecoder().decode(cert.getPrivateKey()));
        AppConfig.privateKey = CertKeyReader.INSTANCE.readPrivateKey(AppConfig.storePath);
    }

    void signInDemo() throws Exception {
        signIn(StubServer.DEMO_PHONE, StubServer.DEMO_PASSWORD);
    }

    /** A new partner with no balance and no card. */
    void signInNew(String phone) throws Exception {
        Map<String, String> form = new HashMap<>();
        form.put("phone", phone);
        // The registration SMS is requested first, so lastSms has a REGISTER code for this phone.
        api.getRegistrationSms(form).blockingFirst();
        form.put("verifyCode", server.lastSms(phone, "REGISTER"));
        form.put("password", "abc12345");
        form.put("confirmPassword", "abc12345");
        api.submitRegistration(form).blockingFirst();
        signIn(phone, "abc12345");
    }

    /** The trade password as the security center sets it: SMS, verify, submit. */
    void setTradePassword() {
        // Reads the phone from the signed-in account's base info, so a sign-in must come first.
        String phone = baseInfo().getPhoneNumber();
        api.getResetTradePasswordSms(new Beans.ResetPayPwdGetSMSRequest(phone)).blockingFirst();
        // The server expects the SMS request, the verification and then the submit, in that order.
        api.verifyResetTradePasswordSms(new Beans.ResetPayPwdVerifySMSRequest(server.lastSms(phone, "TRADE"))).blockingFirst();
        api.submitResetTradePassword(new Beans.ResetPayPwdSubmitRequest(TRADE_PASSWORD, TRADE_PASSWORD)).blockingFirst();
    }

    /** Binds a card through partner/v2/bankcard/request and partner/bankcard/confirm. */
    void bindCard(String cardNo, String bankCode) {
        Map<String, Object> body = new HashMap<>();
        body.put("cardNo", cardNo);
        body.put("owner", "演示合伙人");
        // Every bound card uses this phone, so the BINDCARD code is looked up under it.
        body.put("phone", "13900000009");
        body.put("bankCode", bankCode);
        // The requestNo returned here links the confirm call to this bind request.
        String requestNo = api.requestBindCard("application/json; charset=utf-8", body).blockingFirst().getRequestNo();
        Map<String, Object> confirm = new HashMap<>();
        confirm.put("requestNo", requestNo);
        confirm.put("code", server.lastSms("13900000009", "BINDCARD"));
        api.confirmBankCard(confirm).blockingFirst();
    }

    Beans.GetBaseInfoResult baseInfo() {
        return api.getUserBaseInfo(new Beans.IsEncryption(true)).blockingFirst();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Types digits one by one into a code / password pop (VerificationCode, VerificationPwd). */
    static void typeCode(PopupWindow pop, String digits) {
        EditText input = pop.getContentView().findViewById(R.id.et_code);
        for (char c : digits.toCharArray()) {
            // Each setText replaces the whole field with one digit, so the pop-up receives the
            // code as a series of single-character changes; the looper is idled only after the
            // last one.
            input.setText(String.valueOf(c));
        }
        idle();
    }

    /** Picks a bank from the add-card screen's supported-bank list. */
    static void chooseBank(android.app.Activity addCard, String bankName) {
        PartnerSession.tap(addCard.findViewById(R.id.card_add_look_bank));
        idle();
        android.widget.ListView banks = ((androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getListView();
        int i = 0;
        // A linear search over the dialog's items; a bank name not in the list runs past the end
        // and getItem throws.
        while (!bankName.equals(banks.getAdapter().getItem(i))) {
            i++;
        }
        // performItemClick passes the row view, position and id, which fires the list's item click
        // listener as a real tap would.
        banks.performItemClick(banks.getAdapter().getView(i, null, banks), i, i);
        idle();
    }

    static String text(View root, int id) {
        // Throws ClassCastException if the view with that id is not a TextView, and
        // NullPointerException if none exists.
        return ((android.widget.TextView) root.findViewById(id)).getText().toString();
    }
}
