/*
 * Ties WebView load events to ForumActivity's page layout and loading dialog. A page start shows
 * the content and the dialog, a finish dismisses the dialog, and an error swaps in the error view
 * with the given message.
 */
package com.brivaza.seller.business.setting.activity;

import android.webkit.WebView;

import com.brivaza.sellerbuyer.util.WebEventListener;

class ForumWebViewCallback implements WebEventListener {

	final ForumActivity activity;

	ForumWebViewCallback(ForumActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceivedError(WebView view, int errorCode,
			String description, String failingUrl, String errorMessage) {
		activity.pageLayout.showError(errorMessage);
		// The isShowing check makes a repeated error or finish event leave an already dismissed
		// dialog alone.
		if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
			activity.loadingDialog.dismiss();
		}
	}

	@Override
	public void onPageStarted(WebView view, String url) {
		activity.pageLayout.showContent();
		if (activity.loadingDialog != null) {
			activity.loadingDialog.show();
		}
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		activity.pageLayout.showContent();
		if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
			activity.loadingDialog.dismiss();
		}
	}

}
