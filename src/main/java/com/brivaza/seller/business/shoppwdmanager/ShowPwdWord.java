/*
 * Shows the user which account name plus login password now signs them in, then offers a button
 * that opens LoginActivity. The name and its kind ("mobile" or "nickName") arrive as intent extras
 * built by createIntent. The name and the four characters after the "+" are coloured by spans
 * whose offsets depend on the fixed four-character prefix of either message.
 */
package com.brivaza.seller.business.shoppwdmanager;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.brivaza.framework.util.ToastUtil;
import com.brivaza.seller.R;
import com.brivaza.seller.basefunction.activity.BaseActivity;
import com.brivaza.seller.business.login.activity.LoginActivity;
import com.brivaza.sellerbuyer.ui.activity.base.TopBarHelper;

public class ShowPwdWord extends BaseActivity implements View.OnClickListener {
	/**
	 * Built in onCreate from the extras and then styled with colour spans.
	 */
	private SpannableString contentSpan;

	/**
	 * The extra keys used here must match those read in onCreate.
	 */
	public static Intent createIntent(String num, String type, Context context) {
		Intent intent = new Intent(context, ShowPwdWord.class);
		intent.putExtra("num", num);
		intent.putExtra("type", type);
		return intent;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		String num = intent.getStringExtra("num");
		String type = intent.getStringExtra("type");
		// With either extra empty, only a toast is shown and no layout is set.
		if (TextUtils.isEmpty(num) || TextUtils.isEmpty(type)) {
			ToastUtil.show(this, "参数错误");
			return;
		}
		// Both message prefixes are four characters long, which is what lets the span offsets
		// below serve both types.
		if ("mobile".equals(type)) {
			contentSpan = new SpannableString("使用号码" + num
					+ "+登录密码  即可登录“衣联厂+”");
		} else if ("nickName".equals(type)) {
			contentSpan = new SpannableString("使用昵称" + num
					+ "+登录密码  即可登录“衣联厂+”");
		}
		setContentView(R.layout.activity_show_mypwdinfo);
		TextView infoContent = (TextView) findViewById(R.id.info_content);
		Button infoButton = (Button) findViewById(R.id.info_button);
		// Span offsets are counted from the length of the supplied name.
		int len = num.length();
		// Colours the name itself. For an 11-character number it spans indices 4 to 15.
		contentSpan.setSpan(new ForegroundColorSpan(Color
				.parseColor("#667abd")), 4, 4 + len, 0);
		// Skips the "+" at index 4+len and colours the next four characters; for the same
		// 11-character number that is indices 16 to 20.
		contentSpan.setSpan(new ForegroundColorSpan(Color
				.parseColor("#667abd")), 5 + len, 9 + len, 0);
		infoContent.setText(contentSpan);
		infoButton.setOnClickListener(this);
		// The back arrow is hidden, so the login button is the way off this screen.
		TopBarHelper topBarHelper = getTopBarHelper();
		topBarHelper.resetToDefault();
		topBarHelper.setLeftVisible(false);
		topBarHelper.setTitle("完成");
	}

	/**
	 * Opens the login screen without finishing this one.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.info_button:
			Intent intent =new Intent(this,LoginActivity.class);
			startActivity(intent);
			break;

		default:
			break;
		}

	}

}
