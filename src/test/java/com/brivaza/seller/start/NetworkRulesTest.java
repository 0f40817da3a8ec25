/*
 * Checks how the shared network layer turns replies into an ApiResult, calling LoginApi directly
 * rather than through a screen. login() signs the password with RequestSignature, then polls until
 * the callback has stored a result. Each test then reads which kind of result the layer delivered:
 * data, an API error, a network error or a parse error. The last test checks the session's expiry
 * rule and what a fresh launch does with an expired session.
 */
package com.brivaza.seller.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.brivaza.seller.AppTestBase;
import com.brivaza.seller.business.login.api.LoginApi;
import com.brivaza.seller.init.UserSession;
import com.brivaza.seller.model.login.User;
import com.brivaza.sellerbuyer.net.ApiError;
import com.brivaza.sellerbuyer.net.ApiResult;
import com.brivaza.sellerbuyer.net.UrlBuilder;
import com.brivaza.sellerbuyer.util.RequestSignature;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;

/** The envelope, error paths and session rule every job rests on, through the app's own login call. */
public class NetworkRulesTest extends AppTestBase {

    /**
     * Polls up to 50 idle passes for the callback. If none arrives, it returns null and the
     * caller's first call on the result throws a NullPointerException.
     */
    private ApiResult<User> login(String password) throws Exception {
        AtomicReference<ApiResult<User>> reply = new AtomicReference<>();
        // Only the signature and timestamp derived from the password, with the fixed argument
        // "002", go into the request.
        RequestSignature signature = new RequestSignature(password, "002");
        new LoginApi(app()).login("seller01", signature.getSignature(), signature.getTimestamp(), reply::set);
        for (int i = 0; i < 50 && reply.get() == null; i++) {
            device.waitIdle();
        }
        return reply.get();
    }

    @Test
    public void theEnvelopesDataReachesTheCallerConverted() throws Exception {
        ApiResult<User> result = login("seller123");
        assertFalse(result.hasError());
        assertEquals("seller01", result.getData().getUserName());
        assertEquals("10001", result.getData().getUid());
    }

    @Test
    public void anApiErrorReachesTheCallerAsApiErrorWithCodeAndMessage() throws Exception {
        ApiResult<User> result = login("wrong999");
        assertTrue(result.isApiError());
        ApiError error = result.getError();
        assertEquals(10002, error.getCode());
        assertEquals("账号或密码错误", result.getErrorMessage());
    }

    @Test
    public void anHttpFailureIsANetworkErrorNotAnApiError() throws Exception {
        // With the server stopped the request cannot connect, which the layer must report as a
        // network failure and not as a server error.
        server.stop();
        ApiResult<User> result = login("seller123");
        assertTrue(result.isNetworkError());
        assertFalse(result.isApiError());
    }

    @Test
    public void aReplyThatIsNotJsonIsAParseError() throws Exception {
        // Port 0 lets the system pick a free port, which is read back through getAddress for the
        // base URL.
        HttpServer broken = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        broken.createContext("/", exchange -> {
            byte[] body = "<html>Service unavailable</html>".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        broken.start();
        try {
            // The app's base URL now points at this server. It answers 200 with HTML, so the HTTP
            // call succeeds but the body is not the JSON envelope.
            UrlBuilder.setBaseUrl(app(), "http://127.0.0.1:" + broken.getAddress().getPort());
            ApiResult<User> result = login("seller123");
            assertTrue(result.isParseError());
            assertFalse(result.isApiError());
        } finally {
            broken.stop(0);
        }
    }

    @Test
    public void aSessionPastItsExpiryNoLongerCountsAsSignedIn() throws Exception {
        signIn();
        UserSession session = UserSession.getInstance();
        assertTrue(session.isLoggedIn());
        // The expiry is stored as epoch milliseconds in a string; one second in the past is enough
        // for isLoggedIn to turn false.
        session.getUser().setTokenExpired(String.valueOf(System.currentTimeMillis() - 1000));
        assertFalse(session.isLoggedIn());
        // A start with the expired session goes to the guide, not on into the app.
        device.launch();
        device.waitIdle();
        assertEquals("com.brivaza.seller.entry.activity.GuideActivity", device.current().getClass().getName());
    }
}
