/*
 * Checks the web page screen against the test server, using a shadow WebView that really fetches
 * the URL over HTTP and then calls the screen's WebViewClient and WebChromeClient in the order a
 * browser would: page started, then the title or an error, then page finished. The test opens the
 * screen twice through an Intent. The first time it opens a store page that the server serves; the
 * second time it opens a port where nothing listens. It reads the outcome from the views the
 * screen shows or hides.
 */
package com.brivaza.seller.framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.brivaza.seller.AppTestBase;
import com.brivaza.seller.basefunction.webview.WebViewActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowWebView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** The web page screen opens a page of the server and shows its title. */
@Config(shadows = WebPageJobTest.WebEngine.class)
public class WebPageJobTest extends AppTestBase {

    /** The device's web engine: fetches the page and tells the screen's clients what a browser would. */
    @Implements(WebView.class)
    public static class WebEngine extends ShadowWebView {
        /**
         * Robolectric injects the WebView being shadowed, so the callbacks below can be handed the
         * real view.
         */
        @RealObject
        WebView webView;
        /**
         * Title of the last page this shadow fetched; getTitle returns it, and it is null before
         * any load.
         */
        private String title;

        @Implementation
        @Override
        protected void loadUrl(String url) {
            // Keeps the parent shadow's record of the loaded URL before any client callback runs.
            super.loadUrl(url);
            getWebViewClient().onPageStarted(webView, url, null);
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                // Responses of 400 and above have no input stream, so the error body is read
                // instead, and an error page's title still reaches the screen.
                try (InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream()
                        : connection.getErrorStream()) {
                    Matcher matcher = Pattern.compile("<title>(.*)</title>")
                            .matcher(new String(in.readAllBytes(), StandardCharsets.UTF_8));
                    // A page with no title gets its URL as title, e.g. the full
                    // ".../store/20001.html" address.
                    title = matcher.find() ? matcher.group(1) : url;
                }
                getWebChromeClient().onReceivedTitle(webView, title);
            } catch (Exception e) {
                // Any failure, such as the refused connection on port 1, skips onReceivedTitle and
                // reports the exception's text through onReceivedError instead.
                getWebViewClient().onReceivedError(webView, -2, e.toString(), url);
            }
            // Runs after success and failure alike, so the screen always gets a finished page.
            getWebViewClient().onPageFinished(webView, url);
        }

        @Implementation
        @Override
        protected String getTitle() {
            return title;
        }
    }

    /**
     * Each call starts the screen anew, with the page address and the fixed screen title as
     * extras.
     */
    private void open(String url) {
        Intent intent = new Intent(app(), WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", "网页");
        device.open(intent);
    }

    @Test
    public void theScreenShowsThePagesTitle() throws Exception {
        open(server.getBaseUrl() + "/store/20001.html");
        assertNotNull(device.find("小明服饰批发"));
        assertEquals(View.VISIBLE, device.find("wv_client").getVisibility());

        // A page that can't be reached: the empty layout shows in place of the page.
        open("http://127.0.0.1:1/store/20001.html");
        // Checks that the first page's title does not linger once the second load fails.
        assertNull(device.find("小明服饰批发"));
        assertEquals(View.GONE, device.find("pwv_contain").getVisibility());
        assertEquals(View.VISIBLE, device.find("shop_school_empty_layout").getVisibility());
    }
}
