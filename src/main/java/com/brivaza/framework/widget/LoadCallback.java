/*
 * Implemented by FooterListenerAdapter, which passes the request on to a FooterCallback.
 */
package com.brivaza.framework.widget;

/**
 * Told by a LoadMoreFooter that a pull-up asked for more.
 */
public interface LoadCallback {

    void onLoad();
}
