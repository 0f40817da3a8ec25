/*
 * Base for the seller screens. It puts a back button on the title bar, reuses one Toast for every
 * message and tracks whether the page is resumed. It also reports page start and end to Umeng
 * analytics around onResume and onPause.
 */
package com.brivaza.seller.ui.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.brivaza.seller.R;
import com.brivaza.sellerbuyer.ui.activity.BrivazaBaseActivity;
import com.brivaza.sellerbuyer.ui.activity.TitleBar;
import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.PageAnalyticsUtil;

public abstract class BaseActivity extends BrivazaBaseActivity {

	/**
	 * Created in onCreate, so showToast and showToastById need onCreate to have run first.
	 */
	private Toast toast;
	private boolean resumed = false;

	private void addLeftBackButton() {
		TitleBar titleBar = getTitleBar();
		// Does nothing when the screen has no title bar.
		if (titleBar != null) {
			TextView view = (TextView) View.inflate(this, R.layout.topbar_left_view, null);
			view.setOnClickListener(new BackClickListener(this));
			titleBar.setLeftView(view);
		}
	}
	
	
	public final void showToast(CharSequence text) {
		toast.setText(text);
		toast.setDuration(Toast.LENGTH_SHORT);
		toast.show();
	}

	public final void showToastById(int stringId) {
		showToast(getString(stringId));
	}

	protected final void resetTopBar() {
		// clear drops every title-bar view, including the back button, which is why the button is
		// added again right after.
		getTitleBar().clear();
		addLeftBackButton();
	}

	public final boolean isPageResumed() {
		return resumed;
	}

	@SuppressLint("ShowToast")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		toast = Toast.makeText(this, "", Toast.LENGTH_SHORT);
		addLeftBackButton();
	}

	@Override
	protected void onPause() {
		// The flag is cleared before the analytics calls and super.onPause, and is set only after
		// super.onResume.
		resumed = false;
		PageAnalyticsUtil.onPageEnd(this);
		MobclickAgent.onPause(this);
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		resumed = true;
		PageAnalyticsUtil.onPageStart(this);
		MobclickAgent.onResume(this);
	}
}
