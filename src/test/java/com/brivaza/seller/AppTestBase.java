package com.brivaza.seller;

import android.app.Application;

import com.brivaza.seller.business.login.api.LoginApi;
import com.brivaza.seller.init.UserSession;
import com.brivaza.sellerbuyer.net.UrlBuilder;
import com.brivaza.sellerbuyer.util.RequestSignature;
import com.brivaza.server.ReplacementServer;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Base of the app's tests: the replacement server on a free loopback port with the app pointed at it, and
 * a device to act on the app's screens as a person would.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected ReplacementServer server;
    protected Device device;

    @Before
    public void startServer() throws Exception {
        server = new ReplacementServer();
        UrlBuilder.setBaseUrl(app(), server.start());
        device = new Device();
    }

    @After
    public void stopServer() throws Exception {
        // The customer screens store replies on threads of their own (the *SaveRunnable classes), which then post a
        // refresh from the session: they post it in this test, whose queue is dropped, not in the next one's sign-in.
        for (int i = 0; i < 150 && Thread.getAllStackTraces().values().stream().anyMatch(stack -> java.util.Arrays.stream(stack)
                .anyMatch(frame -> frame.getClassName().endsWith("SaveRunnable") || frame.getClassName().endsWith("SaveRunnable2"))); i++) {
            Thread.sleep(20);
        }
        device.closeAll();
        server.stop();
        // One process runs every test: the once-per-process start-up and the session singleton are
        // reset, so the next test's Application starts afresh on its own preferences, as a new
        // process would.
        reset("com.brivaza.seller.init.AppManager", "initialized", false);
        reset("com.brivaza.seller.init.UserSession", "instance", null);
        reset("com.brivaza.seller.business.shopnewcertificate.CertificateService", "instance", null);
        reset("com.brivaza.seller.model.shop.new_certificate.VerifyDataHelper", "instance", null);
        reset("com.brivaza.seller.common.helper.PermissionChecker", "instance", null);
        reset("com.brivaza.sellerbuyer.net.BaseApiClient", "requestQueue", null);
        reset("de.greenrobot.event.EventBus", "defaultInstance", null);
        com.hyphenate.chat.EMClient.getInstance().logout(true);
        empty(com.hyphenate.chat.EMClient.getInstance(), "connectionListeners");
        empty(com.hyphenate.chat.EMClient.getInstance().chatManager(), "listeners");
    }

    /** The IM client's listeners of this test's screens go with its process. */
    private static void empty(Object owner, String fieldName) throws Exception {
        Field field = owner.getClass().getDeclaredField(fieldName);
        field.setAccessible(true);
        ((java.util.Collection<?>) field.get(owner)).clear();
    }

    private static void reset(String className, String fieldName, Object value) throws Exception {
        Field field = Class.forName(className).getDeclaredField(fieldName);
        field.setAccessible(true);
        field.set(null, value);
    }

    /** Signs in the seed seller with the app's own login call and keeps the session as the login screen does. */
    protected void signIn() throws Exception {
        RequestSignature signature = new RequestSignature("seller123", "002");
        new LoginApi(app()).login("seller01", signature.getSignature(), signature.getTimestamp(),
                result -> UserSession.getInstance().saveUser(result.getData()));
        for (int i = 0; i < 50 && !UserSession.getInstance().isLoggedIn(); i++) {
            device.waitIdle();
        }
    }

    protected static Application app() {
        return RuntimeEnvironment.getApplication();
    }
}
