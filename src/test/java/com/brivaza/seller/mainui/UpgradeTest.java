/*
 * Drives the seller app under Robolectric against the test server to check the version check at
 * start and from the settings row, the download of a newer release, and the push binding and push
 * notifications. Each test seeds the server's appVersion object (version, isForced, update_path)
 * before startMain signs in, opens the main screen and runs the services it started, so the check
 * reads the seeded values. Downloads are awaited by polling the target file's length, since the
 * copy completes over later idle rounds rather than inside the click.
 */
package com.brivaza.seller.mainui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;

import com.brivaza.framework.util.CacheDirs;
import com.brivaza.seller.AppTestBase;
import com.brivaza.seller.init.UserSession;
import com.brivaza.server.Call;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** Upgrade and app start: the check against the server's stored version, and the push binding. */
public class UpgradeTest extends AppTestBase {

    /** Runs the services the app started, as the device does. */
    private void runStartedServices() throws Exception {
        // Started services can start further services, so rounds repeat while startServices
        // returns true, capped at five so the loop always ends; the final waitIdle drains whatever
        // the last round queued.
        for (int round = 0; round < 5 && device.startServices(); round++) {
            device.waitIdle();
        }
        device.waitIdle();
    }

    /** A push message reaches a new instance of the app's push receiver, as on a device. */
    private void push(String message) throws Exception {
        // The receiver is built by reflection from its class name and called directly, so each
        // message reaches a fresh instance with the app as context, as a system broadcast would
        // deliver it.
        BroadcastReceiver receiver = (BroadcastReceiver) Class.forName("com.brivaza.seller.receiver.PushMessageReceiver")
                .getDeclaredConstructor().newInstance();
        // The text travels as the "message" extra of the push service's message action; the tests
        // pass JSON text with uId, type and message fields.
        receiver.onReceive(app(), new Intent("com.baidu.android.pushservice.action.MESSAGE").putExtra("message", message));
    }

    private void startMain() throws Exception {
        // Sign-in comes before the main screen so the services it starts run with a session; the
        // push-binding test later reads the bound id from UserSession.
        signIn();
        device.open(new Intent().setClassName(app(), "com.brivaza.seller.entry.activity.MainActivity"));
        runStartedServices();
    }

    @Test
    public void newerOptionalVersionShowsTheDialog() throws Exception {
        // Version 99 is above the installed build and isForced is unset, so the start stays on
        // MainActivity and the check shows a dialog instead of the blocking screen.
        server.state().object("appVersion").addProperty("version", "99");
        startMain();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog != null && dialog.isShowing());
        assertEquals("MainActivity", device.current().getClass().getSimpleName());
    }

    @Test
    public void confirmingTheNewerVersionDownloadsItsFileFromTheServer() throws Exception {
        byte[] release = "seller app, version 99".getBytes(StandardCharsets.UTF_8);
        server.state().object("appVersion").addProperty("version", "99");
        // putFile stores the bytes on the server and returns their path, which becomes
        // update_path, so the download must fetch exactly these bytes.
        server.state().object("appVersion").addProperty("update_path",
                server.state().putFile(new Call.Upload("seller-99.apk", release)));
        // Mounted storage lets the download write into the external storage directory; the
        // no-storage test below sets it removed instead.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        startMain();
        device.step("click 立即更新");
        runStartedServices();
        File apk = new File(Environment.getExternalStorageDirectory(), "seller-99.apk");
        // Polls up to twenty idle rounds until the file holds as many bytes as the release; a file
        // still short after that fails the byte comparison.
        for (int i = 0; i < 20 && apk.length() < release.length; i++) {
            device.waitIdle();
        }
        assertArrayEquals(release, Files.readAllBytes(apk.toPath()));
    }

    @Test
    public void aReleaseTheServerDoesNotHaveFailsWithATipAndLeavesNoFile() throws Exception {
        server.state().object("appVersion").addProperty("version", "99");
        // This path was never put on the server, so the download fails, and the check on the file
        // shows no partial apk is left behind.
        server.state().object("appVersion").addProperty("update_path", "/files/0/seller-99.apk");
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        startMain();
        device.step("click 立即更新");
        runStartedServices();
        device.waitForToast("下载失败!!");
        assertEquals("下载失败!!", ShadowToast.getTextOfLatestToast());
        assertFalse(new File(Environment.getExternalStorageDirectory(), "seller-99.apk").exists());
    }

    @Test
    public void anUpgradeWithoutStorageFailsWithATip() throws Exception {
        server.state().object("appVersion").addProperty("version", "99");
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        startMain();
        device.step("click 立即更新");
        runStartedServices();
        device.waitForToast("下载失败!!");
        assertEquals("下载失败!!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void settingsVersionRowChecksTheServersVersion() throws Exception {
        signIn();
        device.open(new Intent().setClassName(app(), "com.brivaza.seller.business.setting.activity.SettingActivity"));
        // The first click runs against the seeded version, equal to the installed one, so only the
        // up-to-date toast appears; raising the version between the two clicks makes the same row
        // open the dialog, proving each click asks the server again.
        device.step("click setting_app_versition_textview");
        runStartedServices();
        assertEquals("当前已经是最新版本", ShadowToast.getTextOfLatestToast());

        server.state().object("appVersion").addProperty("version", "99");
        device.step("click setting_app_versition_textview");
        runStartedServices();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void forcedVersionOpensTheBlockingScreenThatDownloadsIt() throws Exception {
        byte[] release = "seller app, version 99".getBytes(StandardCharsets.UTF_8);
        server.state().object("appVersion").addProperty("version", "99");
        // isForced "1" routes the start to ForceUpgradeActivity instead of the dialog, and that
        // screen has no 以后再说 button to skip the upgrade.
        server.state().object("appVersion").addProperty("isForced", "1");
        server.state().object("appVersion").addProperty("update_path",
                server.state().putFile(new Call.Upload("seller-99.apk", release)));
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        startMain();
        assertEquals("ForceUpgradeActivity", device.current().getClass().getSimpleName());
        assertNull(device.find("以后再说"));
        device.step("click 立即更新");
        // The forced screen saves into the app's cache directory through CacheDirs rather than
        // external storage, so the poll watches that file.
        File apk = CacheDirs.getFile("seller-99.apk");
        for (int i = 0; i < 20 && apk.length() < release.length; i++) {
            device.waitIdle();
        }
        assertArrayEquals(release, Files.readAllBytes(apk.toPath()));
    }

    @Test
    public void sameVersionShowsNothingAndAppStartIsCounted() throws Exception {
        startMain();
        assertEquals("MainActivity", device.current().getClass().getSimpleName());
        assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
        // The server counts each app start, so one opening of the main screen must leave appStarts
        // at exactly 1.
        assertEquals(1, server.state().object("counters").get("appStarts").getAsInt());
    }

    @Test
    public void appStartBindsPushAndTheServerStoresThePushId() throws Exception {
        startMain();
        // The id is read from the push preferences the binding writes, then must match both the
        // pushId stored on the seller's server account and the user id in the session's bind info.
        String pushId = app().getSharedPreferences("baidu_push", Context.MODE_PRIVATE).getString("user_id", null);
        assertTrue(pushId != null);
        assertEquals(pushId, server.state().findAccount("seller01").get("pushId").getAsString());
        assertEquals(pushId, UserSession.getInstance().getBindInfo().getUserId());
    }

    @Test
    public void pushMessageForTheSellerShowsANotificationThatOpensTheDealTab() throws Exception {
        startMain();
        NotificationManager manager = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        int before = shadowOf(manager).size();
        // uId 12345 is not the signed-in seller, so no notification is added; the same message for
        // 10001 adds exactly one.
        push("{\"uId\":\"12345\",\"type\":1,\"message\":\"新订单\"}");
        device.waitIdle();
        assertEquals(before, shadowOf(manager).size());

        push("{\"uId\":\"10001\",\"type\":1,\"message\":\"新订单\"}");
        device.waitIdle();
        assertEquals(before + 1, shadowOf(manager).size());
        device.step("click customer");
        device.step("notification");
        // Tapping the notification leads to MainActivity with the deal tab's fragment visible, and
        // the notification is cleared, bringing the count back to where it started.
        assertEquals("com.brivaza.seller.entry.activity.MainActivity", device.current().getClass().getName());
        assertTrue(((android.support.v4.app.FragmentActivity) device.current()).getSupportFragmentManager()
                .findFragmentByTag("com.brivaza.seller.business.dealmanager.home.DealHomeFragment").isVisible());
        assertEquals(before, shadowOf(manager).size());
    }
}
