/*
 * Drives the splash, login, register, forgot-password and set-password activities under
 * Robolectric against a StubServer started fresh for each test, checking toasts, started intents
 * and the session state that login leaves in AppConfig and preferences. setUp points
 * RetrofitClient at that server and makes RxJava io and main-thread work run synchronously. It
 * routes the computation scheduler to one shared TestScheduler and runs AsyncTasks inline, so a
 * request and its reply finish before a tap helper returns. The helpers find views by type in the
 * content tree, type into the inner EditTexts of the custom input widgets, and tap with the clock
 * moved one second first. tearDown stops any SMS countdowns before it resets the Rx plugins and
 * stops the server.
 */
package com.welmebex.ep.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.blankj.utilcode.util.SPUtils;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.welmebex.ep.R;
import com.welmebex.ep.app.AppViewModelFactory;
import com.welmebex.ep.config.AppConfig;
import com.welmebex.ep.net.client.RetrofitClient;
import com.welmebex.ep.server.StubServer;
import com.welmebex.ep.ui.view.dialog.PhoneInputTextView;
import com.welmebex.ep.ui.view.dialog.PwdInputTextView;
import com.welmebex.ep.ui.view.dialog.VerifyCodeInputTextView;
import com.welmebex.ep.util.PrefsHelper;
import com.yzq.zxinglibrary.android.CaptureActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.TestScheduler;

/** Sign-in screens against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SignInTest {
    /**
     * Number used only for registration, so it cannot clash with the server's demo account.
     */
    private static final String PHONE = "13900000007";
    private static final String PASSWORD = "pass1234";

    /**
     * Static because the static tap helper advances it. It is never reset, so its time keeps
     * growing across tests; only the spacing between taps matters.
     */
    private static final TestScheduler clock = new TestScheduler();
    private StubServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        // the factory keeps the first Application it saw; each test has a new one
        AppViewModelFactory.destroyInstance();
        // A new server for each test, so the SMS codes and accounts registered by one test are
        // gone in the next.
        server = StubServer.start();
        RetrofitClient.Companion.getRequestInfo().setBASE_URL(server.url());
        // Trampoline runs io work on the calling thread, so a request's reply is handled before
        // tap returns.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        // the buttons drop taps within 500 ms of the last one: the test's taps come a second apart
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        // AsyncTask work runs at once on the calling thread instead of waiting on an executor.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        app = RuntimeEnvironment.getApplication();
        // Granted up front so permission checks on these screens pass without any prompt.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        // The argument true clears the preferences with commit, so the removal is written before
        // the test starts.
        SPUtils.getInstance().clear(true);
        // Clears the static session left by an earlier test. The key-download test depends on
        // privateKey being empty here.
        AppConfig.memberId = "";
        AppConfig.privateKey = "";
        AppConfig.baseInfo = null;
    }

    /** SMS countdowns this test started: their timer threads would go on posting into later tests' main looper. */
    private static final java.util.List<VerifyCodeInputTextView> counting = new java.util.ArrayList<>();

    @After
    public void tearDown() {
        // Only countdowns started through requestCode are listed here.
        for (VerifyCodeInputTextView sms : counting) {
            sms.resetCountDown();
        }
        counting.clear();
        // The plugins are reset after the countdowns stop and before the server goes, so no
        // scheduler handler outlives the test.
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
        ShadowPausedAsyncTask.reset();
        server.stop();
    }

    /**
     * Moving the clock one second before each tap puts it outside the 500 ms window. For example,
     * taps at t=1s and t=2s both get through, where two taps with no time between them would lose
     * the second.
     */
    private static void tap(View v) {
        clock.advanceTimeBy(1, TimeUnit.SECONDS);
        PartnerSession.tap(v);
        idle();
    }

    /**
     * Runs everything already posted to the main looper, including work posted by the tap's
     * handlers.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first in layout order, with the root before its children. Index 0 is therefore the
     * first widget on screen: typePwd index 1 is the second password widget, the confirmation.
     */
    private static <T extends View> List<T> views(View root, Class<T> type) {
        List<T> out = new ArrayList<>();
        if (type.isInstance(root)) {
            out.add(type.cast(root));
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                out.addAll(views(((ViewGroup) root).getChildAt(i), type));
            }
        }
        return out;
    }

    private static <T extends View> T view(Activity a, Class<T> type, int index) {
        // Throws IndexOutOfBoundsException when the screen has fewer than index+1 views of that
        // type.
        return views(a.findViewById(android.R.id.content), type).get(index);
    }

    /** A view placed directly in the screen's layout (not inside one of its input widgets). */
    private static <T extends View> T child(Activity a, Class<T> type) {
        // Child 0 of the content frame is the inflated layout root. Only its direct children are
        // checked, and the first match is returned.
        ViewGroup root = (ViewGroup) ((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0);
        for (int i = 0; i < root.getChildCount(); i++) {
            if (type.isInstance(root.getChildAt(i))) {
                return type.cast(root.getChildAt(i));
            }
        }
        throw new AssertionError(type.getSimpleName());
    }

    /**
     * The text goes into the EditText inside the custom widget, found by its inner id, not into
     * the widget itself.
     */
    private static void type(View field, int inner, String text) {
        ((EditText) field.findViewById(inner)).setText(text);
    }

    private static void typePhone(Activity a, String phone) {
        type(view(a, PhoneInputTextView.class, 0), R.id.inputPhone, phone);
    }

    private static void typePwd(Activity a, int index, String pwd) {
        type(view(a, PwdInputTextView.class, index), R.id.inputPwd, pwd);
    }

    private static void typeCode(Activity a, String code) {
        type(view(a, VerifyCodeInputTextView.class, 0), R.id.verify_code, code);
    }

    private static void requestCode(Activity a) {
        VerifyCodeInputTextView sms = view(a, VerifyCodeInputTextView.class, 0);
        tap(sms.findViewById(R.id.get_verify_code));
        // Recorded so tearDown can stop this widget's countdown.
        counting.add(sms);
    }

    private static void click(Activity a, int id) {
        tap(a.findViewById(id));
    }

    /**
     * Takes the next started intent and asserts its target class. It then creates the target with
     * that same intent, so the extras reach the new activity, and returns it fully set up.
     */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Only the most recent toast is read. A step that shows no toast leaves the previous text in
     * place.
     */
    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    private EPLoginActivity startAtLogin() {
        EPSplashActivity splash = Robolectric.buildActivity(EPSplashActivity.class).setup().get();
        // Runs the splash's posts that are due within one second. The test expects the login
        // screen to have been started by then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        return next(splash, EPLoginActivity.class);
    }

    private EPRegisterActivity openRegister(EPLoginActivity login) {
        click(login, R.id.login_register);
        return next(login, EPRegisterActivity.class);
    }

    private void logIn(EPLoginActivity login, String phone, String password) {
        typePhone(login, phone);
        typePwd(login, 0, password);
        click(login, R.id.login_start);
    }

    /** From the start a new user registers, then logs in with the new number and reaches the main screen. */
    @Test
    public void newUserRegistersThenLogsIn() {
        // setUp cleared all preferences, so is_first is set to false before the splash starts; the
        // test then expects the splash to open login.
        SPUtils.getInstance().put("is_first", false);
        EPLoginActivity login = startAtLogin();
        EPRegisterActivity register = openRegister(login);

        typePhone(register, PHONE);
        requestCode(register);
        assertEquals("验证码发送成功", toast());
        // Reads back the code the server recorded for this phone under type "REGISTER".
        typeCode(register, server.lastSms(PHONE, "REGISTER"));
        typePwd(register, 0, PASSWORD);
        typePwd(register, 1, PASSWORD);
        // Ticks the terms box. Without it, submitting stops at "请先阅读并同意协议", as the register-checks
        // test shows.
        click(register, R.id.registerImgV);
        click(register, R.id.toRegisterNext);
        assertEquals("注册成功", toast());
        assertTrue(register.isFinishing());

        // The login activity is still alive under the finished register screen and is reused here.
        logIn(login, PHONE, PASSWORD);
        next(login, EPMainActivity.class);
        assertTrue(login.isFinishing());
        assertEquals(PHONE, AppConfig.baseInfo.getPhoneNumber());
        // Login must also leave the phone in the app's preference file.
        assertEquals(PHONE, PrefsHelper.getString(app, AppConfig.prefsFileName, "EHBPartnerPhone"));
    }

    /** A partner without a key on this device gets one through security/getMemberPfx on login. */
    @Test
    public void loginDownloadsTheMissingMemberKey() {
        // Built directly, without the splash. privateKey is empty after setUp, so logging in has
        // to fetch the member key.
        EPLoginActivity login = Robolectric.buildActivity(EPLoginActivity.class).setup().get();
        logIn(login, StubServer.DEMO_PHONE, StubServer.DEMO_PASSWORD);
        next(login, EPMainActivity.class);
        assertFalse(AppConfig.privateKey.isEmpty());
        // The key file must sit under the app's private files directory.
        assertTrue(AppConfig.storePath.startsWith(app.getFilesDir().getPath()));
        assertEquals(StubServer.DEMO_INVITE_CODE, AppConfig.baseInfo.getInvitationCode());
    }

    /** The checks' messages before any request, then the server's message for a wrong password. */
    @Test
    public void loginChecksAndWrongPassword() {
        EPLoginActivity login = Robolectric.buildActivity(EPLoginActivity.class).setup().get();
        // Each row holds a phone, a password and the toast expected. The rows run in order on one
        // activity, and each login overwrites both fields. Only the last row passes the local
        // checks and reaches the server.
        String[][] cases = {
                {"", PASSWORD, "请输入手机号"},
                {"1390000", PASSWORD, "手机号格式有误"},
                {StubServer.DEMO_PHONE, "", "请输入登录密码"},
                {StubServer.DEMO_PHONE, "12345678", "登录密码格式有误"},
                {StubServer.DEMO_PHONE, "wrong1234", "手机号或密码错误"},
        };
        for (String[] c : cases) {
            logIn(login, c[0], c[1]);
            assertEquals(c[2], toast());
        }
        // None of the five attempts started another screen.
        assertEquals(null, shadowOf(login).getNextStartedActivity());
    }

    /** The register checks in order, the terms box and its icon, and the terms link. */
    @Test
    public void registerChecksTermsBoxAndLink() {
        EPRegisterActivity register = Robolectric.buildActivity(EPRegisterActivity.class).setup().get();
        typePhone(register, PHONE);
        // A submit before any code is requested shows the "get a code first" message.
        click(register, R.id.toRegisterNext);
        assertEquals("请先获取验证码", toast());
        requestCode(register);
        // A code containing letters fails the format check.
        typeCode(register, "12ab");
        click(register, R.id.toRegisterNext);
        assertEquals("短信验证码格式有误", toast());
        typeCode(register, server.lastSms(PHONE, "REGISTER"));
        typePwd(register, 0, PASSWORD);
        // The confirmation differs from the first password by one trailing character.
        typePwd(register, 1, PASSWORD + "9");
        click(register, R.id.toRegisterNext);
        assertEquals("两次密码输入不一致", toast());
        typePwd(register, 1, PASSWORD);
        click(register, R.id.toRegisterNext);
        assertEquals("请先阅读并同意协议", toast());

        // Each tap on the box toggles it: the first tap sets its fill to 0xFF009773, and the
        // second sets it back to 0xFFCCCCCC.
        ImageView box = register.findViewById(R.id.registerImgV);
        click(register, R.id.registerImgV);
        assertEquals(0xFF009773, ((GradientDrawable) box.getDrawable()).getColor().getDefaultColor());
        click(register, R.id.registerImgV);
        assertEquals(0xFFCCCCCC, ((GradientDrawable) box.getDrawable()).getColor().getDefaultColor());

        click(register, R.id.register_law_button);
        EPWebActivity web = next(register, EPWebActivity.class);
        // The web screen must have loaded some URL.
        assertNotNull(shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    private void cameraSees(String text) throws Exception {
        // Encodes the text as a 200×200 QR matrix.
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
        Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 200; x++) {
            for (int y = 0; y < 200; y++) {
                // A set module is drawn black and an unset one white.
                bitmap.setPixel(x, y, m.get(x, y) ? 0xFF000000 : 0xFFFFFFFF);
            }
        }
        // The PNG is written to the file CaptureActivity.frameFile(app) returns, where the scan in
        // scan() looks for its frame.
        try (FileOutputStream out = new FileOutputStream(CaptureActivity.frameFile(app))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /**
     * Clicking the QR button starts the capture activity for a result. The capture is built from
     * that intent, and its result code and data are handed back to the register screen; idle then
     * runs the screen's handling.
     */
    private void scan(EPRegisterActivity register) {
        click(register, R.id.register_qr_code);
        Intent scanIntent = shadowOf(register).getNextStartedActivityForResult().intent;
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, scanIntent).setup().get();
        shadowOf(register).receiveResult(scanIntent, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
        idle();
    }

    /** A scanned QR code fills the invite field from its "inviteCode=" parameter; other codes are refused. */
    @Test
    public void scannedInviteCodeFillsTheField() throws Exception {
        EPRegisterActivity register = Robolectric.buildActivity(EPRegisterActivity.class).setup().get();
        // The invite field is the first EditText placed directly in the layout; the other
        // EditTexts sit inside the input widgets.
        EditText invite = child(register, EditText.class);
        cameraSees("ep://register?from=qr&inviteCode=" + StubServer.DEMO_INVITE_CODE);
        scan(register);
        assertEquals(StubServer.DEMO_INVITE_CODE, invite.getText().toString());

        // This code has no inviteCode parameter, so it must be refused and the field must keep the
        // earlier value.
        cameraSees("ep://register?from=qr");
        scan(register);
        assertEquals("无效的二维码", toast());
        assertEquals(StubServer.DEMO_INVITE_CODE, invite.getText().toString());
    }

    /** SMS, verify, new password: "修改成功", every screen but login closed, and the new password logs in. */
    @Test
    public void forgotPasswordResetsAndReturnsToLogin() {
        // Built directly; this flow needs no splash.
        EPLoginActivity login = Robolectric.buildActivity(EPLoginActivity.class).setup().get();
        click(login, R.id.login_fotGetPassword);
        EPForgetPwdActivity forget = next(login, EPForgetPwdActivity.class);
        typePhone(forget, StubServer.DEMO_PHONE);
        requestCode(forget);
        // Code recorded under type "FORGET" for the demo phone.
        typeCode(forget, server.lastSms(StubServer.DEMO_PHONE, "FORGET"));
        // The screen's own button is the first Button directly in its layout.
        tap(child(forget, Button.class));
        EPFindSetPwdActivity set = next(forget, EPFindSetPwdActivity.class);
        typePwd(set, 0, "newpass99");
        typePwd(set, 1, "newpass99");
        tap(child(set, Button.class));
        assertEquals("修改成功", toast());
        // Both reset screens close, while login stays open for the next login.
        assertTrue(forget.isFinishing());
        assertTrue(set.isFinishing());
        assertFalse(login.isFinishing());

        logIn(login, StubServer.DEMO_PHONE, "newpass99");
        next(login, EPMainActivity.class);
    }
}
