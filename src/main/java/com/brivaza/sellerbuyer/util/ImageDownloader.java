/*
 * Lets the image library's downloader open the connection, then, for HTTPS only, replaces its
 * socket factory and host name verifier; plain HTTP connections pass through unchanged.
 */
package com.brivaza.sellerbuyer.util;

import android.content.Context;

import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

/**
 * Image downloader whose HTTPS connections check certificates and host names against the
 * system's defaults.
 */
public class ImageDownloader extends BaseImageDownloader {

    public ImageDownloader(Context context) {
        super(context);
    }

    @Override
    protected HttpURLConnection createConnection(String url, Object extra) throws IOException {
        HttpURLConnection connection = super.createConnection(url, extra);
        if (connection instanceof HttpsURLConnection) {
            HttpsURLConnection https = (HttpsURLConnection) connection;
            try {
                // A fresh TLS context per connection, with SystemTrustManager as its only trust
                // manager and a new SecureRandom.
                SSLContext sslContext = SSLContext.getInstance("TLS");
                sslContext.init(null, new TrustManager[] {new SystemTrustManager(this)}, new SecureRandom());
                https.setSSLSocketFactory(sslContext.getSocketFactory());
            } catch (GeneralSecurityException e) {
                // Wrapped so the loader sees a setup failure as an ordinary download IOException.
                throw new IOException(e);
            }
            https.setHostnameVerifier(new SystemHostnameVerifier(this));
        }
        return connection;
    }
}
