/*
 * Checks the splash screen's privacy-consent flow. Preferences are cleared before and after every
 * test, so each test starts as a first launch. startSplash builds the activity and advances the
 * main looper one second so delayed work posted at startup runs. The tests cover agreeing: the
 * flag is stored, the login screen starts, and a second launch shows no dialog and finishes. They
 * also cover re-showing a dismissed dialog and following the terms link into EPWebActivity.
 */
package com.welmebex.ep.ui.activity;

import static com.welmebex.ep.ui.activity.PartnerSession.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.welmebex.ep.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class EPSplashActivityTest {

    /**
     * Running this both before and after keeps SPUtils state from leaking between tests; passing
     * true commits the clear synchronously.
     */
    @Before
    @After
    public void clearPrefs() {
        SPUtils.getInstance().clear(true);
    }

    private static EPSplashActivity startSplash() {
        EPSplashActivity splash = Robolectric.buildActivity(EPSplashActivity.class).setup().get();
        // Advancing the clock one second runs messages posted with a delay of up to that long
        // after setup.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        return splash;
    }

    /** The first start shows the privacy dialog; agreeing is stored and the next start skips it. */
    @Test
    public void firstStartAsksForConsentOnce() {
        EPSplashActivity splash = startSplash();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        tap(dialog.findViewById(R.id.tv_dialog_first_privacy_policy_ok));
        assertFalse(dialog.isShowing());
        // The default given is true, so reading false proves the agreement was stored.
        assertFalse(SPUtils.getInstance().getBoolean("is_first", true));
        assertEquals("com.welmebex.ep.ui.activity.EPLoginActivity",
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // Clears the recorded dialogs, so the null check below sees only what the second start
        // shows.
        ShadowDialog.reset();
        EPSplashActivity again = startSplash();
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(again.isFinishing());
    }

    /** The privacy dialog, once dismissed, can be shown again. */
    @Test
    public void dismissedDialogShowsAgain() {
        startSplash();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.dismiss();
        dialog.show();
        assertTrue(dialog.isShowing());
    }

    /** The dialog's terms link opens the web screen with its title and address. */
    @Test
    public void termsLinkOpensTheWebScreen() {
        EPSplashActivity splash = startSplash();
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_first_privacy_policy_law));
        Intent intent = shadowOf(splash).getNextStartedActivity();

        // The web screen is built from the intent the splash actually fired, so the title and url
        // come from its extras.
        EPWebActivity web = Robolectric.buildActivity(EPWebActivity.class, intent).setup().get();
        assertEquals("平台服务协议", ((TextView) web.findViewById(R.id.toolbar_title)).getText().toString());
        assertEquals(intent.getStringExtra("url"),
                shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
    }
}
