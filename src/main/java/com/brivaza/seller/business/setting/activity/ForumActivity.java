/*
 * Hosts the community forum in a WebView wrapped by a LoadingView2 page layout. onCreate builds
 * the layout, the close button, the loading dialog and the picture picker. onAttachedToWindow then
 * configures the WebView and loads a URL that carries a login token when a user is logged in. The
 * helper classes reach back into the package-private fields: ForumWebViewCallback drives
 * pageLayout and loadingDialog, ForumReloadListener reloads through webClient, and fileCallback
 * passes from ForumFileChooserCallback to ForumImageChooseCallback.
 */
package com.brivaza.seller.business.setting.activity;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.TextView;

import com.brivaza.framework.util.TextColorUtil;
import com.brivaza.seller.R;
import com.brivaza.seller.basefunction.activity.BaseActivity;
import com.brivaza.seller.common.config.AppAnalytics;
import com.brivaza.seller.common.dialog.CustomProgressDialog;
import com.brivaza.seller.common.helper.PicturePicker;
import com.brivaza.seller.init.UserSession;
import com.brivaza.seller.model.extra.BaseJavascriptInterface;
import com.brivaza.sellerbuyer.ui.base.LoadingView2;
import com.brivaza.sellerbuyer.ui.base.PageLayoutBuilder;
import com.brivaza.sellerbuyer.util.GetFileWebChromeClient;
import com.brivaza.sellerbuyer.util.HybridWebViewClient;
import com.umeng.analytics.PageAnalytics;

import java.util.Locale;

/**
 * Description：社区论坛
 */
@PageAnalytics
public class ForumActivity extends BaseActivity {
	LoadingView2 pageLayout;
	CustomProgressDialog loadingDialog;
	WebView webView;
	HybridWebViewClient webClient;
	private PicturePicker imageChooser;
	/**
	 * Pending upload callback from the WebView's chooser. It holds a value only between
	 * ForumFileChooserCallback storing it and ForumImageChooseCallback answering it.
	 */
	ValueCallback<Uri> fileCallback;
	private BaseJavascriptInterface jsInterface;

	private void addCloseButton() {
		final TextView closeButton = new TextView(this);
		closeButton.setText("关闭");
		closeButton.setTextAppearance(this, R.style.TopBar_Menu);
		closeButton.setGravity(Gravity.CENTER);
		closeButton.setOnClickListener(new ForumBackClickListener(this));
		getTopBarHelper().setRightView(closeButton);
		// The dialog is created here, but only ForumWebViewCallback shows and dismisses it as
		// pages start, finish or fail.
		loadingDialog = CustomProgressDialog.create(this, null, "加载中...");
	}

	@SuppressLint("SetJavaScriptEnabled")
	private void setupWebView() {
		webView.getSettings().setJavaScriptEnabled(true);
		webClient = new HybridWebViewClient(webView, new ForumWebViewCallback(
				this));
		webView.setWebViewClient(webClient);
		webView.setWebChromeClient(new GetFileWebChromeClient(
				new ForumFileChooserCallback(this)));
		jsInterface = new BaseJavascriptInterface(this, webView);
		// Exposes jsInterface to page scripts under the name Android; onBackPressed also asks it
		// first.
		webView.addJavascriptInterface(jsInterface, "Android");
	}

	private String buildLoginUrl() {
		String url = AppAnalytics.getServerUrl(this);
		final UserSession userSession = UserSession.getInstance();
		if (userSession.isLoggedIn()) {
			final String uid = userSession.getUser().getUid();
			// Seconds since the epoch, so 1234567 ms becomes 1234. The same value is hashed into
			// the token and sent as the timestamp parameter.
			final long timestamp = System.currentTimeMillis() / 1000;
			// 登录令牌：对加盐的 uid 取哈希，再与时间戳一起取哈希
			String token = TextColorUtil.hash(TextColorUtil
					.hash("YOUR_TOKEN_SALT" + uid) + timestamp);
			url = String
					.format(Locale.getDefault(),
							"%1$s/member.php?mod=logging&action=app_login&uid=%2$s&token=%3$s&timestamp=%4$d&type=seller",
							url, uid, token, timestamp);
		}
		// When nobody is logged in, the bare server URL is returned with no login parameters.
		return url;
	}

	final void openImageChooser() {
		imageChooser.show(new ForumImageChooseCallback(this));
	}

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		setupWebView();
		webView.loadUrl(buildLoginUrl());
	}

	@Override
	public void onBackPressed() {
		// The activity itself goes back only when doBack returns false.
		if (!jsInterface.doBack()) {
			super.onBackPressed();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		pageLayout = new PageLayoutBuilder(this).build();
		pageLayout.setReloadListener(new ForumReloadListener(this));
		webView = new WebView(this);
		setContentView(pageLayout.wrap(webView, true));
		addCloseButton();
		imageChooser = new PicturePicker(this);
		pageLayout.showContent();
	}

	@Override
	protected void onDestroy() {
		webClient.release();
		if (loadingDialog != null) {
			loadingDialog.dismiss();
			loadingDialog = null;
		}
		super.onDestroy();
	}
}
