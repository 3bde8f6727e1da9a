/*
 * Robolectric tests that start EPMainActivity against a StubServer and check the home page, the
 * mine tab, the bottom bar, city lookup and the withdraw, hotline and log out dialogs. Each test
 * gets a fresh server over a temporary folder, granted location permissions and no stored city,
 * and tearDown puts the static city back. The helpers drain the main looper after every step, so
 * posted work has run before anything is asserted. AppConfig.baseInfo, SingletInstance and
 * LocationClient.CITY are statics shared across tests, so each test sets what it needs before
 * start.
 */
package com.welmebex.ep.ui.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.baidu.location.LocationClient;
import com.welmebex.ep.R;
import com.welmebex.ep.config.AppConfig;
import com.welmebex.ep.net.bean.Beans;
import com.welmebex.ep.net.bean.SingletInstance;
import com.welmebex.ep.net.bean.event.UpdateBalance;
import com.welmebex.ep.server.StubServer;
import com.welmebex.ep.ui.activity.EPLoginActivity;
import com.welmebex.ep.ui.activity.EPMainActivity;
import com.welmebex.ep.ui.activity.EPMyPartnerActivity;
import com.welmebex.ep.ui.activity.EPResetPayPwdActivity;
import com.welmebex.ep.ui.activity.PartnerSession;
import com.welmebex.ep.ui.fragment.EPMineFragment;
import com.welmebex.ep.ui.view.dialog.BottomBar;

import org.greenrobot.eventbus.EventBus;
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

/** Main shell, home page, mine page and log out, through EPMainActivity on the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class EPMainActivityTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = DemoSession.start(tmp.getRoot());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // SingletInstance outlives a single test, so a city stored by an earlier start is cleared
        // here; unknownCityStoresNothing expects null unless its own start stores one.
        SingletInstance.getInstance().setCityBean(null);
    }

    @After
    public void tearDown() {
        // LocationClient.CITY is static and unknownCityStoresNothing changes it; restoring it
        // keeps the 北京 check in locatesCityAtStartAndSwallowsBack independent of test order.
        LocationClient.CITY = "北京市";
        DemoSession.stop(server);
    }

    private EPMainActivity start() {
        EPMainActivity activity = Robolectric.setupActivity(EPMainActivity.class);
        // Runs what create, start and resume posted to the main looper, so the views hold their
        // loaded values before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private void tap(View v) {
        PartnerSession.tap(v);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Taps at three-quarters of the bar's width and half its height, where the tests expect the 我的
     * tab, then returns the attached EPMineFragment or fails with an AssertionError rather than a
     * later null pointer.
     */
    private EPMineFragment openMine(EPMainActivity activity) {
        BottomBar bar = activity.findViewById(R.id.bottom_bar);
        // A bar 720 px wide and 100 px high is touched at x = 540, y = 50, in the bar's own
        // coordinates.
        float x = bar.getWidth() * 0.75f, y = bar.getHeight() / 2f;
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof EPMineFragment) {
                return (EPMineFragment) f;
            }
        }
        throw new AssertionError("我的 tab not shown");
    }

    /** The bar's last pixel, left over when its width does not divide by the tabs, opens the last tab. */
    @Test
    public void lastPixelOfTheBarOpensMine() {
        EPMainActivity activity = start();
        BottomBar bar = activity.findViewById(R.id.bottom_bar);
        // The bar becomes 721 px wide, so x = 720 is its last pixel; if the tabs were 721 / 4 =
        // 180 px each by integer division, they would cover only x = 0..719 and leave this pixel
        // over.
        bar.layout(0, bar.getTop(), 721, bar.getBottom());
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 720, 10, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 720, 10, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof EPMineFragment));
    }

    @Test
    public void locatesCityAtStartAndSwallowsBack() {
        EPMainActivity activity = start();
        // With LocationClient.CITY at 北京市, the lookup made at start leaves the city in the bean's
        // user name.
        assertTrue(SingletInstance.getInstance().getCityBean().getUserName().startsWith("北京"));
        // Back pressed and released must leave the activity not finishing, so the shell consumes
        // the key.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void unknownCityStoresNothing() {
        LocationClient.CITY = "火星";
        start();
        assertNull(SingletInstance.getInstance().getCityBean());
        assertEquals("未获取到位置", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void homeShowsTodayFiguresAndOpensPartners() {
        // blockingFirst waits for the first value, giving the figures the server returns for the
        // comparison below.
        Beans.HomeDataInfo home = DemoSession.api.getHomeData(new Beans.IsEncryption(true)).blockingFirst();
        EPMainActivity activity = start();
        assertEquals(home.getTodayTradeAmount(), ((TextView) activity.findViewById(R.id.main_today_deal)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.main_today_deal_salesman_layout).getVisibility());
        tap(activity.findViewById(R.id.main_page_button_part));
        // getNextStartedActivity gives the earliest intent not yet taken; if the tap started
        // nothing, it is null and the chain throws.
        assertEquals(EPMyPartnerActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void salesmanSeesOnlyTheSalesmanFigures() {
        // Set before start, because the checks are on the layout the activity builds while
        // starting.
        AppConfig.baseInfo.setUserLevel("SALESMAN");
        EPMainActivity activity = start();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.main_today_deal_salesman_layout).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.main_today_deal_layout).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.sales_layout).getVisibility());
    }

    @Test
    public void mineShowsBaseInfoAndAsksForTradePasswordBeforeWithdraw() {
        EPMainActivity activity = start();
        EPMineFragment mine = openMine(activity);
        View root = mine.getView();
        assertTrue(((TextView) root.findViewById(R.id.ic_mine_nick_name)).getText().toString().contains("****"));
        assertEquals(AppConfig.baseInfo.getInvitationCode(), ((TextView) root.findViewById(R.id.ic_mine_invite_code)).getText().toString());
        // Changed after the page is shown, so the withdraw tap must read the flag itself; false
        // leads through the dialog to EPResetPayPwdActivity.
        AppConfig.baseInfo.setTradePasswordConfigured("false");
        tap(root.findViewById(R.id.mine_balance_my).findViewById(R.id.ic_mine_with_draw_button));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.alert_confirm));
        assertEquals(EPResetPayPwdActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void balanceEventRefreshesTheMinePage() {
        EPMainActivity activity = start();
        openMine(activity);
        // An empty result has no phone number, so the assertion passes only if the UpdateBalance
        // handler fetched base info again and replaced AppConfig.baseInfo.
        AppConfig.baseInfo = new Beans.GetBaseInfoResult();
        EventBus.getDefault().post(new UpdateBalance());
        // The refetched result arrives through the main looper, hence the idle before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(StubServer.DEMO_PHONE, AppConfig.baseInfo.getPhoneNumber());
    }

    @Test
    public void mineViewRecreatedStillTakesBalanceEvents() {
        EPMainActivity activity = start();
        EPMineFragment mine = openMine(activity);
        // Detach destroys the fragment's view and attach rebuilds it, each committed at once; the
        // event below checks that the page still reacts after this cycle.
        activity.getSupportFragmentManager().beginTransaction().detach(mine).commitNow();
        activity.getSupportFragmentManager().beginTransaction().attach(mine).commitNow();
        AppConfig.baseInfo = new Beans.GetBaseInfoResult();
        EventBus.getDefault().post(new UpdateBalance());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(StubServer.DEMO_PHONE, AppConfig.baseInfo.getPhoneNumber());
    }

    @Test
    public void hotlineDialsTheServerNumber() {
        EPMainActivity activity = start();
        EPMineFragment mine = openMine(activity);
        tap(mine.getView().findViewById(R.id.mine_customer_my));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.alert_confirm));
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + AppConfig.baseInfo.getConsumerHotline(), dial.getDataString());
    }

    @Test
    public void logoutOpensLogin() {
        EPMainActivity activity = start();
        EPMineFragment mine = openMine(activity);
        tap(mine.getView().findViewById(R.id.mine_logout_my));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.alert_confirm));
        assertEquals(EPLoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
