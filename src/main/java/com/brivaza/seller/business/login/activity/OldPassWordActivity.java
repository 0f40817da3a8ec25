/*
 * Security-check screen that asks for the current password. A tap on submit_pwd rejects an empty
 * trimmed entry with a toast; otherwise it shows the progress dialog, signs the password with the
 * current time in seconds and sends the signature and its timestamp to checkOldPassword, whose
 * callback also receives the signature. another_find just closes the screen, while the back key
 * also calls SafeCheckActivity.markFinish after the default handling.
 */
package com.brivaza.seller.business.login.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.brivaza.framework.util.ToastUtil;
import com.brivaza.seller.R;
import com.brivaza.seller.basefunction.activity.BaseActivity;
import com.brivaza.seller.business.login.api.LoginApi;
import com.brivaza.seller.business.shopmanager.activity.SafeCheckActivity;
import com.brivaza.seller.common.dialog.CustomProgressDialog;
import com.brivaza.sellerbuyer.util.RequestSignature;

/**
 * 输入旧密码
 */
public class OldPassWordActivity extends BaseActivity implements View.OnClickListener{

	private Button submitButton;
	private EditText oldPwdInput;
	CustomProgressDialog loadingDialog;
	
	private LoginApi loginService;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_old_pass_word);
		loginService = new LoginApi(this);
		loadingDialog = CustomProgressDialog.create(this, "", "请稍候...");
		bindViews();
		submitButton.setOnClickListener(this);
		findViewById(R.id.another_find).setOnClickListener(this);
		addBackButton();
	}
	
	private void addBackButton() {
		getTopBarHelper().setTitle("安全校验");
	}
	
	@Override
	public void onClick(View clickedView) {
		switch (clickedView.getId()) {
		case R.id.submit_pwd:
			String oldPwd = oldPwdInput.getText().toString().trim();
			if (TextUtils.isEmpty(oldPwd)) {
				ToastUtil.show(this, "请输入原密码");
				return;
			}
			submitOldPassword(oldPwd);
			break;
		case R.id.another_find:
			this.finish();
			break;
		}
	}
	
	private void bindViews() {
		submitButton = (Button) findViewById(R.id.submit_pwd);
		oldPwdInput = (EditText) findViewById(R.id.old_pwd);
	}
	
	private void submitOldPassword(String oldPwd) {
		loadingDialog.show();
		// Integer division drops the milliseconds, so the timestamp is in whole seconds.
		RequestSignature requestSignature = new RequestSignature(oldPwd, System.currentTimeMillis() / 1000, "002");
		final String encodePWD = requestSignature.getSignature();
	    long timeStampStr = requestSignature.getTimestamp();
		loginService.checkOldPassword(encodePWD, timeStampStr, new OldPasswordCallback(this, encodePWD));
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Runs after super.onBackPressed, which finishes this screen.
		SafeCheckActivity.markFinish();
	}
}
