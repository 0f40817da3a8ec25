/*
 * Single-method contract; implementers do their reload work inside onRefresh.
 */
package com.brivaza.framework.widget;

/**
 * Asked to reload when the list's pull-to-refresh header is released.
 */
public interface RefreshCallback {

    void onRefresh();
}
