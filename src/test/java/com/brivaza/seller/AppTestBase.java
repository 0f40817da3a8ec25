package com.brivaza.seller;

import android.app.Application;
import android.content.Intent;

import com.brivaza.sellerbuyer.net.UrlBuilder;
import com.brivaza.server.ReplacementServer;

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
    public void stopServer() {
        server.stop();
    }

    /** Signs in the seed seller through the app's own login screen, as a person would. */
    protected void signIn() throws Exception {
        device.open(new Intent().setClassName(app(), "com.brivaza.seller.business.login.activity.LoginActivity"));
        device.step("type login_input_username_edittext seller01");
        device.step("type login_input_password_edittext seller123");
        device.step("click login_logining_button");
        device.waitIdle();
    }

    protected static Application app() {
        return RuntimeEnvironment.getApplication();
    }
}
