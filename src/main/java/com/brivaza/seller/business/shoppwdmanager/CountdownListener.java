/*
 * Declares one no-argument onFinish callback for implementers to receive.
 */
package com.brivaza.seller.business.shoppwdmanager;

public interface CountdownListener {

    void onFinish();
}
