/*
 * When set on ShareDialog, replaces its built-in sharing for each platform button.
 */
package com.brivaza.seller.common.dialog;

public interface ShareActionCallback {
	void onWeiboClick();
	void onWeixinClick();
	void onQzoneClick();
}
