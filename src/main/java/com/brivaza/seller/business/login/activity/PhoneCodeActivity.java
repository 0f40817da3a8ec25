/*
 * Second registration step: checks the SMS code sent to the phone number passed in through
 * newIntent. onCreate disables the resend button and starts a Timer that runs CountdownTask after
 * 100 ms and then every second, with the count starting at 60; the task and
 * PhoneCodeCountdownHandler both receive this activity. Resend asks createCaptcha for a new
 * register code, and submit sends a six-digit code to checkMobileCaptcha, with results going to
 * SendCodeCallback and PhoneCodeVerifyCallback. onDestroy cancels pending requests and the timer.
 */
package com.brivaza.seller.business.login.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.brivaza.framework.util.DensityUtil2;
import com.brivaza.seller.R;
import com.brivaza.seller.basefunction.activity.BaseActivity;
import com.brivaza.seller.business.login.api.LoginApi;
import com.brivaza.seller.business.login.util.InputValidator;
import com.brivaza.seller.common.helper.TextHelper;

import java.util.Timer;

public class PhoneCodeActivity extends BaseActivity implements View.OnClickListener {

	private EditText codeInput;
	Button resendButton;
	Button submitButton;
	private TextView phoneNumView;
	TextView errorView;
	
	private String phoneNumber;
	
	ProgressDialog verifyDialog;
	ProgressDialog sendDialog;
	
	Timer countdownTimer;
	/**
	 * Seconds left in the countdown; set back to 60 in onCreate before the timer starts.
	 */
	int countdownSeconds = 60;
	@SuppressLint("HandlerLeak")
	Handler handler = new PhoneCodeCountdownHandler(this);
	
	private LoginApi loginService;
	
	/**
	 * The number travels as the phone_number extra; without it phoneNumber stays null and the
	 * phone label shows nothing.
	 */
	public static Intent newIntent(Context pack, String phoneNumber) {
		Intent intent = new Intent(pack, PhoneCodeActivity.class);
		intent.putExtra("phone_number", phoneNumber);
		return intent;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login_request_phone_code);
		Intent intent = getIntent();
		if (intent != null && intent.hasExtra("phone_number")) {
			phoneNumber = intent.getStringExtra("phone_number");
		}
		verifyDialog = new ProgressDialog(this);
		verifyDialog.setTitle("验证中..");
		verifyDialog.setMessage("正在为您检验验证码！");
		verifyDialog.setCanceledOnTouchOutside(false);
		
		sendDialog = new ProgressDialog(this);
		sendDialog.setTitle("获取验证码..");
		sendDialog.setMessage("正在为您获取验证码！");
		sendDialog.setCanceledOnTouchOutside(false);
		
		loginService = new LoginApi(this);
		getTopBarHelper().setTitle("注册");
		bindViews();
		addBackButton();
		resendButton.setEnabled(false);
		countdownSeconds = 60;
		countdownTimer = new Timer();
		countdownTimer.schedule(new CountdownTask(this), 100,1000);
	}
	
	@Override
	protected void onResume() {
		DensityUtil2.showSoftInput(codeInput);
		super.onResume();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		loginService.cancelAll();
		// Cancelling the timer stops further countdown ticks once the activity is gone.
		countdownTimer.cancel();
	}
	
	private void bindViews() {
		codeInput = (EditText) findViewById(R.id.verifycode_input_code_edittext);
		resendButton = (Button) findViewById(R.id.verifycode_request_again_button);
		submitButton = (Button) findViewById(R.id.verifycode_submit_button);
		phoneNumView = (TextView) findViewById(R.id.verifycode_phone_num_tv);
		errorView = (TextView) findViewById(R.id.verifycode_request_error_tx);
		phoneNumView.setText(phoneNumber);
		countdownTimer = new Timer();
		codeInput.setHint(TextHelper.buildSmallSpanned("输入验证码"));
	}
	
	private void addBackButton() {
		resendButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		codeInput.addTextChangedListener(new PhoneCodeTextWatcher(this));
	}
	
	private void requestCode(String phoneNumber) {
		sendDialog.show();
		// The button is disabled while a new code is requested, so it cannot be pressed again
		// during the request.
		resendButton.setEnabled(false);
		loginService.createCaptcha("mobile", phoneNumber, "register", new SendCodeCallback(this));
	}
	
	private void verifyCode(String phoneNumber, String code) {
		verifyDialog.show();
		submitButton.setEnabled(false);
		loginService.checkMobileCaptcha("mobile", phoneNumber, code, "register", new PhoneCodeVerifyCallback(this, phoneNumber, code));
	}

	@Override
	public void onClick(View clickedView) {
		switch (clickedView.getId()) {
		case R.id.verifycode_request_again_button:
			requestCode(phoneNumber);
			break;
		case R.id.verifycode_submit_button:
			// The code is not trimmed; an empty entry and one failing isSixDigitCode each show
			// their own message in errorView and send nothing.
			String code = codeInput.getText().toString();
			if (TextUtils.isEmpty(code)) {
				errorView.setText("请输入验证码！");
				return;
			}
			if (!InputValidator.isSixDigitCode(code)) {
				errorView.setText("请输入正确验证码！");
				return;
			}
			verifyCode(phoneNumber, code);
			break;
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// RESULT_OK is passed on to this screen's caller; RESULT_FIRST_USER closes this screen
		// without setting a result; other codes keep it open.
		if (resultCode == RESULT_OK) {
			setResult(RESULT_OK);
			finish();
		} else if (resultCode == RESULT_FIRST_USER){
			finish();
		}
	}
	
	@Override
	public void onBackPressed() {
		// Back always opens a new LoginActivity instead of returning to the previous screen, then
		// this screen finishes.
		startActivity(new Intent(this, LoginActivity.class));
		this.finish();
		super.onBackPressed();
	}
}
