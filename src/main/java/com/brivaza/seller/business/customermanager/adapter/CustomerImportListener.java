/*
 * Callbacks that CustomerImportCallback uses to report an import's success or API failure.
 */
package com.brivaza.seller.business.customermanager.adapter;

public interface CustomerImportListener {
	public void onImportSuccess();
	public void onImportFailure();
}
