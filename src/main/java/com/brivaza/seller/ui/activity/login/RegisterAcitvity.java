/*
 * First step of sign-up: takes a phone number, asks the account API whether it can register, and
 * then requests an SMS code through requestVerifyCode. onClick validates the number and starts
 * checkPhone with a RegisterCallback that holds the cleaned number. requestVerifyCode shows a
 * second dialog and calls sendVerifyCode. A broadcast receiver lets another screen reach this one
 * by action name, and an OK result from a child activity closes this one with OK.
 */
package com.brivaza.seller.ui.activity.login;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.brivaza.lib.util.KeyboardUtil;
import com.brivaza.lib.util.Logger;
import com.brivaza.seller.R;
import com.brivaza.seller.api.AccountApi;
import com.brivaza.seller.util.HintText;
import com.brivaza.seller.ui.activity.BaseActivity;
import com.umeng.analytics.PageAnalytics;

@PageAnalytics
public class RegisterAcitvity extends BaseActivity implements View.OnClickListener {

	EditText phoneInput;
	Button submitButton;

	AccountApi accountApi;

	ProgressDialog verifyDialog;
	ProgressDialog codeDialog;

	ImageButton clearPhoneButton = null;
	TextView errorText = null;

	private TextView agreementText;
	/**
	 * Registered in onCreate and unregistered in onDestroy; the two calls must stay paired, or the
	 * receiver stays registered or unregisterReceiver throws.
	 */
	BroadcastReceiver finishReceiver = new FinishReceiver(this);
	static Context context;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login_register);
		context = this;
		accountApi = new AccountApi(this);
		getTitleBar().setTitle("注册");
		verifyDialog = new ProgressDialog(this);
		verifyDialog.setTitle("验证中..");
		verifyDialog.setMessage("正在为您验证手机号码！");
		verifyDialog.setCanceledOnTouchOutside(false);
		codeDialog = new ProgressDialog(this);
		codeDialog.setTitle("获取验证码..");
		codeDialog.setMessage("正在为您获取验证码！");
		codeDialog.setCanceledOnTouchOutside(false);

		phoneInput = (EditText) findViewById(R.id.register_input_phone_edittext);
		errorText = (TextView) findViewById(R.id.register_error_tx);
		agreementText = (TextView) findViewById(R.id.register_agree_protocol_textview);
		phoneInput.setHint(HintText.build("请输入手机号码"));
		// The href values 1 and 2 are not web addresses; replaceLinkSpans passes each value to an
		// AgreementLinkSpan in place of the URLSpan that Html.fromHtml creates.
		String agreement = "我同意<a  href='1'>《禾木用户服务协议》</a>和<a href='2'>《隐私声明》</a>";
		Spanned spannedString = Html.fromHtml(agreement);
		agreementText.setText(spannedString);
		replaceLinkSpans(agreementText);
		submitButton = (Button) findViewById(R.id.register_submit_button);
		submitButton.setText("获取短信验证码");
		clearPhoneButton = (ImageButton) findViewById(R.id.register_input_phone_clear_btn);

		submitButton.setOnClickListener(this);
		clearPhoneButton.setOnClickListener(this);
		phoneInput.addTextChangedListener(new RegisterPhoneWatcher(this));
		// The action string is this class's full name, so a sender must broadcast exactly that
		// text to reach the receiver.
		IntentFilter intentFilter = new IntentFilter("com.brivaza.seller.ui.activity.login.RegisterAcitvity");
		registerReceiver(finishReceiver, intentFilter);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.register_submit_button:
			// Dashes are removed before any check, so 138-0000-0000 is checked as 13800000000;
			// empty and malformed input get the same message.
			String phoneText = phoneInput.getText().toString().replace("-", "");
			if (TextUtils.isEmpty(phoneText)) {
				errorText.setText("请输入11位手机号！");
				return;
			}
			if (!PhoneValidator.isPhoneNumber(phoneText)) {
				errorText.setText("请输入11位手机号！");
				return;
			}

			verifyDialog.show();
			submitButton.setEnabled(false);

			accountApi.checkPhone(phoneText, new RegisterCallback(this, phoneText));

			break;
		case R.id.register_input_phone_clear_btn:
			phoneInput.setText("");
			break;
		}

	}

	/**
	 * Shows the code dialog and disables submit while sendVerifyCode runs; VerifyCodeCallback
	 * receives the same phone number.
	 */
	void requestVerifyCode(String phone) {
		codeDialog.show();
		submitButton.setEnabled(false);
		accountApi.sendVerifyCode("mobile", phone, "register",
				new VerifyCodeCallback(this, phone));
	}

	private static void replaceLinkSpans(TextView textview) {
		// Setting a movement method first makes the TextView keep its text as a Spannable, so the
		// instanceof check below passes and taps can reach the spans.
		textview.setMovementMethod(LinkMovementMethod.getInstance());
		CharSequence text = textview.getText();
		if (text instanceof Spannable) {

			int end = text.length();
			Spannable sp = (Spannable) textview.getText();
			URLSpan[] urls = sp.getSpans(0, end, URLSpan.class);
			// The copy is cleared of every span, so only the AgreementLinkSpan objects remain,
			// each placed at the start and end of the URLSpan it replaces.
			SpannableStringBuilder style = new SpannableStringBuilder(text);
			style.clearSpans(); // should clear old spans
			for (URLSpan url : urls) {
				AgreementLinkSpan myURLSpan = new AgreementLinkSpan(
						url.getURL());
				style.setSpan(myURLSpan, sp.getSpanStart(url), sp
						.getSpanEnd(url), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
			textview.setText(style);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any OK result from a child activity, whatever its request code, is passed up to this
		// screen's caller and closes this screen.
		if (resultCode == RESULT_OK) {
			Logger.log("register2", "resultCode:" + resultCode);
			setResult(RESULT_OK);
			finish();
		}
	}

	@Override
	public void onBackPressed() {
		startActivity(new Intent(this, LoginActivity.class));
		finish();
		super.onBackPressed();
	}

	@Override
	protected void onResume() {
		KeyboardUtil.showKeyboard(phoneInput);
		super.onResume();
	}

	@Override
	public void onDestroy() {
		// The receiver is removed and pending requests are cancelled before the base teardown
		// runs.
		unregisterReceiver(finishReceiver);
		accountApi.cancelRequests();
		super.onDestroy();
	}

}
