/*
 * Shows the account-security menu. Using the mobile number and email passed in through newIntent,
 * it opens ShowInfoCheck for the chosen channel, or OldPassWordActivity for the password question.
 * On creation it fires two requests: user info through AccountApi and binding status through
 * ShopService, each with a callback bound to this activity. If both extras are empty, it shows a
 * toast and finishes at once. A static flag lets other code ask the screen to close the next time
 * it resumes.
 */
package com.brivaza.seller.ui.activity.shopmanager;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.brivaza.lib.util.ToastUtil;
import com.brivaza.seller.R;
import com.brivaza.seller.api.AccountApi;
import com.brivaza.seller.api.ShopService;
import com.brivaza.seller.model.shop.BindingStatus;
import com.brivaza.seller.ui.dialog.LoadingDialog;
import com.brivaza.seller.ui.activity.BaseActivity;
import com.brivaza.seller.ui.activity.login.OldPassWordActivity;
import com.umeng.analytics.PageAnalytics;

@PageAnalytics
public class SafeCheckActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * The flag is static, so every instance shares it and it can be set without a reference to
	 * one. onResume clears it once it has been acted on.
	 */
	private static boolean finishPending = false;
	private ShopService shopService;
	private AccountApi accountService;
	TextView mobileCheck;
	TextView emailCheck;
	TextView pwdAnswer;
	private TextView brivazaCheck;
	LoadingDialog loadingDialog;
	BindingStatus bindingStatus;
	private String mobileNum;
	private String email;

	public static Intent newIntent(Context packageContext, String mobilenum,
			String email) {
		Intent intent = new Intent(packageContext, SafeCheckActivity.class);
		intent.putExtra("mobilenum", mobilenum);
		intent.putExtra("email", email);
		return intent;
	}

	/** Makes the activity finish the next time it resumes. */
	public static void addLeftBackButton() {
		finishPending = true;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shopmanager_safecheck);
		accountService = new AccountApi(this);
		shopService = new ShopService(this);
		loadingDialog = LoadingDialog.create(this, "", "数据正在同步中...");
		mobileCheck = (TextView) findViewById(R.id.mobile_check);
		emailCheck = (TextView) findViewById(R.id.email_check);
		pwdAnswer = (TextView) findViewById(R.id.pwd_answer);
		brivazaCheck = (TextView) findViewById(R.id.brivaza_check);
		mobileCheck.setOnClickListener(this);
		emailCheck.setOnClickListener(this);
		pwdAnswer.setOnClickListener(this);
		brivazaCheck.setOnClickListener(this);
		loadingDialog.show();
		accountService.loadUserInfo(new ImageRemoveListener(this));
		loadingDialog.show();
		shopService.getBindingStatus(new ShopInfoCallback(this));
		Intent intent = getIntent();
		mobileNum = intent.getStringExtra("mobilenum");
		email = intent.getStringExtra("email");
		// Either value on its own is enough to keep the screen open.
		if (!TextUtils.isEmpty(email) || !TextUtils.isEmpty(mobileNum)) {
			getTitleBar().setTitle("");
		} else {
			ToastUtil.show(this, "");
			finish();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (finishPending) {
			// The flag is cleared before finishing so that a later instance does not also close on
			// its own resume.
			finishPending = false;
			finish();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Both check screens receive the values read from the launch intent in onCreate. Either
		// value may be null if only the other one was supplied.
		case R.id.mobile_check:
			startActivity(ShowInfoCheck.createIntent(this, "type",
					"mobile", "mobilenum", mobileNum));
			break;
		case R.id.email_check:
			startActivity(ShowInfoCheck.createIntent(this, "type",
					"email", "email", email));
			break;
		case R.id.pwd_answer:
			// The password-question screen is started with no extras.
			startActivity(new Intent(this, OldPassWordActivity.class));
			break;
		}
	}
}
