/*
 * Base activity that adds a back button to the top bar and keeps one reusable Toast per screen. It
 * also records a resumed flag and reports page start and end to Umeng analytics. onCreate must run
 * before any toast method, because it creates the shared Toast. It also installs the back button
 * through addBackButton, which styles an inflated view and attaches a BackButtonListener.
 * BaseFragment reads isPageResumed() to skip its own hidden-state analytics while the activity is
 * not in the foreground.
 */
package com.brivaza.seller.basefunction.activity;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.brivaza.framework.util.DensityUtil2;
import com.brivaza.seller.R;
import com.brivaza.seller.init.AppManager;
import com.brivaza.sellerbuyer.ui.activity.base.BrivazaBaseActivity;
import com.brivaza.sellerbuyer.ui.activity.base.TopBarHelper;
import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.PageAnalyticsUtil;

/**
 * 抽象类。继承{@link BrivazaBaseActivity}
 * 
 */
public abstract class BaseActivity extends BrivazaBaseActivity {	
	private Toast mToast;
	
	/**
	 * @return 原始布局对象
	 */
	private View styleBackButton(View view) {

		// The icon is sized at 10x20 dp. The layout box is double that in each direction (20x40
		// dp) and centred, so the clickable area is larger than the icon. The cast assumes the
		// inflated layout's root is a TextView.
		Drawable drawable = getResources().getDrawable(R.drawable.icon_return);				
		int width  = DensityUtil2.dip2px(this, 10);//修改返回按钮的大小		
		int height = DensityUtil2.dip2px(this, 20);		
		drawable.setBounds(0, 0, width , height );
		TextView tv = (TextView) view;
		tv.setText(" ");
		tv.setCompoundDrawables(drawable, null, null, null);
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(2 * width, 2 * height);
		params.gravity = Gravity.CENTER;
		view.setLayoutParams(params);
		return view;
	}
	
	private void addBackButton() {
		TopBarHelper helper = getTopBarHelper();
		// Activities without a top bar helper get no back button and raise no error.
		if (helper == null) {
			return;
		}

		View view = View.inflate(this, R.layout.topbar_left_view, null);
		view = styleBackButton(view);
		view.setOnClickListener(new BackButtonListener(this));
		helper.setLeftView(view);
	}

	/**
	 * 显示长时长Toast
	 * @param text 要显示输入文字的{@link CharSequence}
	 */
	public void showToast(CharSequence text) {
		// One Toast is reused for every message. A new call changes the text and duration of the
		// same toast instead of stacking new ones.
		mToast.setText(text);
		mToast.setDuration(Toast.LENGTH_LONG);
		mToast.show();
	}

	/**
	 * 显示Toast
	 * @param text 要显示输入文字的{@link CharSequence}
	 * @param duration 显示时长
	 */
	protected void showToast(CharSequence text, int duration) {
		mToast.setText(text);
		mToast.setDuration(duration);
		mToast.show();
	}

	/**
	 * 显示短时长Toast
	 * @param text 要显示输入文字的{@link CharSequence}
	 */
	public void showLongToast(CharSequence text) {
		mToast.setText(text);
		mToast.setDuration(Toast.LENGTH_SHORT);
		mToast.show();
	}

	/**
	 * 显示长时长Toast
	 * @param id 资源的主索引
	 */
	public void showToastResource(int id) {
		showToast(getString(id));
	}

	/**
	 * 显示短时长Toast
	 * @param id 资源的主索引
	 */
	public void showLongToastResource(int id) {
		showLongToast(getString(id));
	}

	/**
	 * 重置标题栏并重新添加返回按钮
	 */
	protected void disablePermanentMenuKey() {
		// The bar is reset before addBackButton, so the new back button is placed on the reset
		// bar.
		getTopBarHelper().resetToDefault();
		addBackButton();
	}

	/** 页面状态 */
	private boolean resumed = false;

	/**
	 * @return 页面是否可见
	 */
	public boolean isPageResumed() {
		return resumed;
	}

	/**
	 * @return AppManager
	 */
	protected AppManager getAppManager() {
		// Throws ClassCastException if the running Application is not an AppManager.
		return (AppManager) getApplication();
	}
	
	@SuppressLint("ShowToast")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Created before addBackButton and before any toast call can happen. Calling a toast
		// method before onCreate would hit a null mToast.
		mToast = Toast.makeText(this, "", Toast.LENGTH_SHORT);
		addBackButton();
	}

	@Override
	protected void onPause() {
		// The flag is cleared before super.onPause and set after super.onResume. Each onPageEnd
		// pairs with the onPageStart from onResume.
		resumed = false;
		PageAnalyticsUtil.onPageEnd(this);
		MobclickAgent.onPause(this);
		super.onPause();
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		resumed = true;
		PageAnalyticsUtil.onPageStart(this);
		MobclickAgent.onResume(this);
	}
	
}
