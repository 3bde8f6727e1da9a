/*
 * Runs the about-us, payment-password reset, QR code, key re-download and real-name verification
 * screens on top of DemoSession. Each test starts as the signed-in demo partner, with the key file
 * in a TemporaryFolder. setUp also makes a TestScheduler the computation scheduler and grants
 * storage permissions; tearDown ends the session. Each test builds a screen, taps, idles the main
 * looper, then checks toasts, the next started activity, or server state read through
 * DemoSession.api.
 */
package com.welmebex.ep.ui.shell;

import static com.welmebex.ep.ui.activity.PartnerSession.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.welmebex.ep.R;
import com.welmebex.ep.config.AppConfig;
import com.welmebex.ep.config.CacheDir;
import com.welmebex.ep.net.bean.Beans;
import com.welmebex.ep.server.StubServer;
import com.welmebex.ep.ui.activity.EPAboutUsActivity;
import com.welmebex.ep.ui.activity.EPMainActivity;
import com.welmebex.ep.ui.activity.EPMyQrCodeActivity;
import com.welmebex.ep.ui.activity.EPNameVerifyActivity;
import com.welmebex.ep.ui.activity.EPResetPayPwdActivity;
import com.welmebex.ep.ui.activity.EPResetPayPwdEditActivity;
import com.welmebex.ep.ui.activity.EPResetPayPwdEditConfirmActivity;
import com.welmebex.ep.ui.activity.EPWebActivity;
import com.wildma.pictureselector.PictureBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

/** About us, payment password, QR codes and real-name verification on the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class EPAccountScreensTest {
    /**
     * A folder created fresh for each test and deleted afterwards; it holds the key, the photos
     * and the saved QR image.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private StubServer server;
    // buttons drop taps within 500 ms of the last (throttleFirst on the computation scheduler)
    private final TestScheduler clock = new TestScheduler();

    @Before
    public void setUp() throws Exception {
        server = DemoSession.start(tmp.getRoot());
        // Set after DemoSession.start, which leaves the computation scheduler alone; stop's reset
        // removes it again.
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() {
        DemoSession.stop(server);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Fails with NullPointerException when no activity was started.
     */
    private static String next(android.app.Activity a) {
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void aboutShowsTheInstalledVersionAndOpensTheTerms() throws Exception {
        EPAboutUsActivity about = Robolectric.setupActivity(EPAboutUsActivity.class);
        idle();
        // String.valueOf makes a null versionName compare as the text "null".
        String version = about.getPackageManager().getPackageInfo(about.getPackageName(), 0).versionName;
        assertEquals(String.valueOf(version), ((TextView) about.findViewById(R.id.about_us_version)).getText().toString());
        tap(about.findViewById(R.id.about_us_law));
        Intent web = shadowOf(about).getNextStartedActivity();
        assertEquals(EPWebActivity.class.getName(), web.getComponent().getClassName());
        assertNotNull(web.getStringExtra("url"));
    }

    @Test
    public void resetPaymentPasswordBySmsThenTwoMatchingEntries() {
        EPResetPayPwdActivity sms = Robolectric.setupActivity(EPResetPayPwdActivity.class);
        idle();
        tap(sms.findViewById(R.id.reset_pay_pwd_get_sms).findViewById(R.id.get_verify_code));
        idle();
        EditText code = sms.findViewById(R.id.reset_pay_pwd_get_sms).findViewById(R.id.verify_code);
        // Reads the code the server recorded under type "TRADE".
        code.setText(server.lastSms(StubServer.DEMO_PHONE, "TRADE"));
        tap(sms.findViewById(R.id.reset_pay_pwd_toNext));
        idle();
        assertEquals(EPResetPayPwdEditActivity.class.getName(), next(sms));
        // the SMS countdown's timer thread would go on posting into the next tests' main looper
        ((com.welmebex.ep.ui.view.dialog.VerifyCodeInputTextView) sms.findViewById(R.id.reset_pay_pwd_get_sms)).resetCountDown();

        EPResetPayPwdEditActivity edit = Robolectric.setupActivity(EPResetPayPwdEditActivity.class);
        // Completing six digits must start the confirm screen with the entered password as an
        // extra.
        typeSix(edit.findViewById(R.id.reset_pay_pwd_edit), "135790");
        Intent confirmIntent = shadowOf(edit).getNextStartedActivity();
        assertEquals("135790", confirmIntent.getStringExtra(EPResetPayPwdEditActivity.CONFIRM_PASSWORD_KEY));

        EPResetPayPwdEditConfirmActivity confirm = Robolectric.buildActivity(EPResetPayPwdEditConfirmActivity.class, confirmIntent).setup().get();
        // A different sixth digit must be refused. The screen is then built again from the same
        // intent for a fresh entry.
        typeSix(confirm.findViewById(R.id.reset_pay_pwd_edit), "135791");
        assertEquals("两次输入密码不一致", ShadowToast.getTextOfLatestToast());
        confirm = Robolectric.buildActivity(EPResetPayPwdEditConfirmActivity.class, confirmIntent).setup().get();
        typeSix(confirm.findViewById(R.id.reset_pay_pwd_edit), "135790");
        idle();
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals(EPMainActivity.class.getName(), next(confirm));
        // The server must now report the payment password as configured.
        assertEquals("true", DemoSession.api.getUserBaseInfo(new Beans.IsEncryption(true)).blockingFirst().getTradePasswordConfigured());
    }

    /**
     * Sets et_code to one character at a time, as keys would, rather than all six at once; idle
     * then runs whatever the last digit posted.
     */
    private static void typeSix(View pwd, String digits) {
        for (char c : digits.toCharArray()) {
            ((EditText) pwd.findViewById(R.id.et_code)).setText(String.valueOf(c));
        }
        idle();
    }

    @Test
    public void qrCodesShowTwoTabsAndSaveAPng() {
        EPMyQrCodeActivity qr = Robolectric.setupActivity(EPMyQrCodeActivity.class);
        idle();
        androidx.viewpager.widget.ViewPager pager = qr.findViewById(R.id.my_qr_code_view_pager);
        assertEquals(2, pager.getAdapter().getCount());
        // Points the cache directory into the temp folder so the saved image lands there.
        CacheDir.INSTANCE.setDirPath(tmp.getRoot() + "/ehb/");
        File dir = new File(CacheDir.INSTANCE.getDirPath());
        // the storage permission's double check runs in an AsyncTask
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // The directory may not exist before the first save, in which case it counts as 0 files.
        int before = dir.exists() ? dir.list().length : 0;
        tap(qr.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.my_qr_code_save));
        idle();
        assertEquals(before + 1, dir.list().length);
        // The folder is new for each test, so the one file listed is the image just saved.
        assertTrue(dir.list()[0].endsWith(".png"));
        assertEquals(View.VISIBLE, qr.findViewById(R.id.toolbar).getVisibility());
    }

    /** A screen whose request meets a replaced member key (EQ0006015) downloads the key again, and requests work. */
    @Test
    public void replacedMemberKeyIsDownloadedAgainByTheScreen() {
        // Fetching the key again makes the server replace the partner's key. The key stored
        // locally no longer matches, so the screen's first request gets EQ0006015.
        DemoSession.api.getMemberPfx(new Beans.GenerateCert(AppConfig.deviceNo, AppConfig.memberId)).blockingFirst();
        Robolectric.setupActivity(EPMyQrCodeActivity.class);
        idle();
        assertEquals("证书重新下载完毕，请重试", ShadowToast.getTextOfLatestToast());
        // After the screen's re-download, an ordinary request succeeds again.
        assertEquals(StubServer.DEMO_PHONE, DemoSession.api.getUserBaseInfo(new Beans.IsEncryption(true)).blockingFirst().getPhoneNumber());
    }

    @Test
    public void nameVerificationUploadsBothPhotosAndSubmits() throws Exception {
        EPNameVerifyActivity verify = Robolectric.setupActivity(EPNameVerifyActivity.class);
        idle();
        // Submitting with no photos stops at the first check, the front of the ID card.
        tap(verify.findViewById(R.id.name_verify_submit));
        assertEquals("请上传身份证头像面", ShadowToast.getTextOfLatestToast());
        pick(verify, R.id.ic_name_verify_front);
        pick(verify, R.id.ic_name_verify_back);
        EditText name = verify.findViewById(R.id.name_verify_name);
        EditText id = verify.findViewById(R.id.name_verify_id_card);
        name.setText("张三");
        id.setText("11010519491231002X");
        // The first submit was just made; moving the clock one second lets this second submit past
        // the 500 ms window.
        clock.advanceTimeBy(1, TimeUnit.SECONDS);
        tap(verify.findViewById(R.id.name_verify_submit));
        idle();
        assertEquals("认证成功", ShadowToast.getTextOfLatestToast());
        assertEquals(EPMainActivity.class.getName(), next(verify));
    }

    /**
     * Taps a photo cell and expects a GET_CONTENT request for a result. It writes a 64×36 PNG to
     * the temp folder and returns it as a PictureBean under "picture_result" with RESULT_OK.
     */
    private void pick(EPNameVerifyActivity verify, int cell) throws Exception {
        tap(verify.findViewById(cell));
        idle();
        Intent ask = shadowOf(verify).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, ask.getAction());
        File photo = tmp.newFile();
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(64, 36, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(verify).receiveResult(ask, android.app.Activity.RESULT_OK,
                new Intent().putExtra("picture_result", new PictureBean(photo.getPath(), Uri.fromFile(photo), true)));
        idle();
    }
}
