/*
 * HostnameVerifier that passes each hostname and session to HttpsURLConnection's default verifier
 * and returns its answer.
 */
package com.brivaza.sellerbuyer.util;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

class SystemHostnameVerifier
  implements HostnameVerifier
{
  final ImageDownloader downloader;

  SystemHostnameVerifier(ImageDownloader downloader)
  {
    this.downloader = downloader;
  }

  @Override
  public boolean verify(String hostname, SSLSession session)
  {
    return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
  }
}
