/*
 * X509TrustManager that hands each client and server certificate check to the platform's default
 * trust manager. A new TrustManagerFactory is built for every check, so each check uses the system
 * certificate store as it is at that moment.
 */
package com.brivaza.sellerbuyer.util;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

class SystemTrustManager
  implements X509TrustManager
{
  final ImageDownloader downloader;

  SystemTrustManager(ImageDownloader downloader)
  {
    this.downloader = downloader;
  }

  // the platform's default trust manager, backed by the system certificate store
  private static X509TrustManager systemTrustManager() throws CertificateException
  {
    try {
      TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
      // A null KeyStore makes the factory use the platform's default certificate store.
      factory.init((KeyStore) null);
      for (TrustManager manager : factory.getTrustManagers()) {
        // The first X509TrustManager in the factory's list is used.
        if (manager instanceof X509TrustManager) return (X509TrustManager) manager;
      }
    } catch (GeneralSecurityException e) {
      // Factory errors are turned into CertificateException, so callers see the same exception
      // type as a rejected chain.
      throw new CertificateException(e);
    }
    // If no X509 manager is available, the check fails; it never passes by default.
    throw new CertificateException("No system X509TrustManager");
  }

  @Override
  public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException
  {
    systemTrustManager().checkClientTrusted(chain, authType);
  }

  @Override
  public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException
  {
    systemTrustManager().checkServerTrusted(chain, authType);
  }

  @Override
  public X509Certificate[] getAcceptedIssuers()
  {
    return null;
  }
}
