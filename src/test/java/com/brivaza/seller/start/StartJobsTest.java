/*
 * Drives the seller app's start and sign-in flows end to end through the base class's device
 * helper, using typed, clicked, swiped and restart steps, then checks the current activity, the
 * text of views found by id, the latest toast and the user session. The private helpers wrap the
 * repeated moves: opening the login activity by class name, filling in and submitting credentials,
 * reading a view's text and sending raw taps at fractions of a layout. Most tests rely on the base
 * class's server for replies; one starts its own ReplacementServer and points the app at it
 * through UrlBuilder's preferences, and the last one stops and restarts that base server.
 */
package com.brivaza.seller.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.brivaza.seller.AppTestBase;
import com.brivaza.seller.common.helper.ActivityNavigator;
import com.brivaza.seller.init.UserSession;
import com.brivaza.sellerbuyer.net.UrlBuilder;
import com.brivaza.server.ReplacementServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The start and the sign-in jobs, each run as a person does it, from the app's own screens. */
public class StartJobsTest extends AppTestBase {

    /**
     * Used both to open the login screen by explicit intent and to compare against screen(), which
     * yields fully qualified class names.
     */
    private static final String LOGIN = "com.brivaza.seller.business.login.activity.LoginActivity";

    private String screen() {
        return device.current().getClass().getName();
    }

    private String text(String id) {
        return ((TextView) device.find(id)).getText().toString();
    }

    /**
     * An explicit class-name intent opens login directly, skipping the splash and the guide.
     */
    private void openLogin() {
        device.open(new Intent().setClassName(app(), LOGIN));
    }

    /**
     * The final waitIdle lets the server's reply and any screen change land before the caller
     * asserts.
     */
    private void login(String account, String password) throws Exception {
        device.step("type login_input_username_edittext " + account);
        device.step("type login_input_password_edittext " + password);
        device.step("click 登录");
        device.waitIdle();
    }

    @Test
    public void theAppLaunchedFromItsLauncherReachesTheGuideOnAFirstRun() throws Exception {
        device.launch();
        device.waitIdle();
        // The splash fetched the server time and the app's access token on its way.
        SharedPreferences access = ActivityNavigator.getPreferences(app());
        // An absent key falls back to "" and fails the digits-only match, so the check fails
        // whether the time is missing or non-numeric.
        assertTrue(access.getString(ActivityNavigator.KEY_SERVER_TIME, "").matches("\\d+"));
        assertFalse(access.getString(ActivityNavigator.KEY_ACCESS_TOKEN, "").isEmpty());
        assertEquals("com.brivaza.seller.entry.activity.GuideActivity", screen());
        // Pages 1 to 5 give five swipes, which the test expects to carry it through the guide to
        // the login screen.
        for (int page = 1; page < 6; page++) {
            device.step("swipe");
        }
        device.waitIdle();
        assertEquals(LOGIN, screen());
    }

    @Test
    public void signInWithTheWrongPasswordShowsTheServersMessage() throws Exception {
        openLogin();
        login("seller01", "wrong999");
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast().toString());
        assertFalse(UserSession.getInstance().isLoggedIn());
    }

    @Test
    public void signInWithAnEmptyPasswordIsStoppedByTheApp() throws Exception {
        openLogin();
        device.step("type login_input_username_edittext seller01");
        // Nothing follows the field id, so the password field is given empty text.
        device.step("type login_input_password_edittext ");
        // No waitIdle follows the click: the toast is expected at once, from the app's own check
        // rather than a server reply.
        device.step("click 登录");
        assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast().toString());
    }

    @Test
    public void signInKeepsTheSessionAndASecondStartGoesStraightOn() throws Exception {
        openLogin();
        login("seller01", "seller123");
        assertTrue(UserSession.getInstance().isLoggedIn());
        assertEquals("seller01", UserSession.getInstance().getUser().getUserName());
        // A second start with the live session passes the guide and the login screen.
        device.step("restart");
        device.waitIdle();
        assertEquals("com.brivaza.seller.entry.activity.MainActivity", screen());
    }

    @Test
    public void signInLogOutAndSignInAgainThreeTimesWithTheRememberedPassword() throws Exception {
        openLogin();
        login("seller01", "seller123");
        for (int round = 0; round < 3; round++) {
            device.step("click shop");
            device.waitIdle();
            device.step("click 店铺设置");
            device.step("click 退出登录");
            // the dialog's confirm
            device.step("click 退出登录");
            device.waitIdle();
            assertEquals(LOGIN, screen());
            // Both fields are checked before the next click because that click submits whatever
            // the app put back into them after logging out.
            assertEquals("seller01", text("login_input_username_edittext"));
            assertEquals("seller123", text("login_input_password_edittext"));
            device.step("click 登录");
            device.waitIdle();
            assertEquals("com.brivaza.seller.entry.activity.MainActivity", screen());
            // The expected follower count is derived from the size of the server state's "fans"
            // list, so it tracks the server's data rather than a fixed number.
            assertEquals(String.valueOf(server.state().list("fans").size()), text("worktable_focus_count_textview"));
            assertEquals("小明服饰批发", text("worktable_head_store_name_textview"));
        }
    }

    /** A finger's tap on the login screen, at these fractions of its width and height. */
    private void tap(float x, float y) {
        // Taps land relative to this layout's on-screen origin; for example, x = 0.5 on a
        // 1080-pixel-wide layout at left 0 gives 540.
        View screen = device.find("login_cheats_layout");
        int[] at = new int[2];
        screen.getLocationOnScreen(at);
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point and time make a tap, sent to the decor view so it
        // passes through the normal view hierarchy; each event is recycled once it has been
        // dispatched.
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(now, now, action,
                    at[0] + x * screen.getWidth(), at[1] + y * screen.getHeight(), 0);
            device.current().getWindow().getDecorView().dispatchTouchEvent(event);
            event.recycle();
        }
    }

    @Test
    public void theHiddenEnvironmentPickerSendsTheAppToTheTestEnvironmentsServer() throws Exception {
        ReplacementServer testServer = new ReplacementServer();
        app().getSharedPreferences(UrlBuilder.PREFS_NAME, 0).edit()
                .putString(UrlBuilder.KEY_TEST_BASE_URL, testServer.start()).commit();
        // The store gets a name the base server lacks, so the final store-name check shows the
        // data came from this server.
        testServer.state().storeOf("10001").addProperty("storeName", "测试环境的店铺");
        try {
            openLogin();
            assertFalse(device.find("login_netconfig_button").isShown());
            // The screen's empty parts, in the order the code waits for: top, top, bottom, bottom,
            // left, right, left, right, then the second and third quarters right of the WeChat icon, twice.
            float[][] taps = {{0.02f, 0.1f}, {0.02f, 0.1f}, {0.5f, 0.95f}, {0.5f, 0.95f}, {0.02f, 0.5f}, {0.98f, 0.5f},
                    {0.02f, 0.5f}, {0.98f, 0.5f}, {0.45f, 0.7f}, {0.6f, 0.7f}, {0.45f, 0.7f}, {0.6f, 0.7f}};
            // All twelve taps are needed, in this order, before the hidden button is expected to
            // be shown.
            for (float[] at : taps) {
                tap(at[0], at[1]);
            }
            assertTrue(device.find("login_netconfig_button").isShown());
            device.step("click 网络环境：正式环境");
            device.step("click 测试环境");
            assertEquals("网络环境：测试环境", text("login_netconfig_button"));
            login("seller01", "seller123");
            assertEquals("测试环境的店铺", text("worktable_head_store_name_textview"));
        } finally {
            // Stopping here runs even when an assertion fails, so the extra server never outlives
            // the test.
            testServer.stop();
        }
    }

    @Test
    public void aTokenLoadThatCannotReachTheServerOffersARetry() throws Exception {
        // With the server down, the token load fails and the retry prompt is expected.
        server.stop();
        device.open(new Intent().setClassName(app(), "com.brivaza.seller.entry.activity.GetAccessActivity"));
        device.waitFor("网络不给力，点击刷新");
        // The app is pointed at the address the restarted server returns before the retry is
        // clicked.
        UrlBuilder.setBaseUrl(app(), server.start());
        device.step("click 网络不给力，点击刷新");
        // The loop waits at most 20 idle rounds and ends early once the activity finishes; the
        // assertion after it catches the case where it never does.
        for (int i = 0; i < 20 && !device.current().isFinishing(); i++) {
            device.waitIdle();
        }
        assertTrue(device.current().isFinishing());
    }
}
