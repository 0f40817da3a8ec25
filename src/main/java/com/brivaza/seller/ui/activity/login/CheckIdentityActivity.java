/*
 * Verifies the user's identity during a password reset. It sends an SMS code to the mobile number
 * carried in the FindPasswordInfo extra and checks the code the user types. onCreate builds two
 * progress dialogs, wires the buttons and the text watcher, and sends the first code straight
 * away. Each send or verify shows its dialog and disables its button, and the callbacks receive
 * this activity. The handler, timer and countdownSeconds fields are kept here for those helpers.
 * When a launched screen returns RESULT_OK, the result is passed back and this screen closes.
 */
package com.brivaza.seller.ui.activity.login;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.brivaza.lib.util.KeyboardUtil;
import com.brivaza.lib.util.ToastUtil;
import com.brivaza.seller.R;
import com.brivaza.seller.api.AccountApi;
import com.brivaza.seller.model.login.FindPasswordInfo;
import com.brivaza.seller.ui.activity.BaseActivity;
import com.brivaza.sellerbuyer.ui.activity.TitleBar;

import java.util.Timer;

/***
 * 重置密码--校验手机验证码
 */
public class CheckIdentityActivity extends BaseActivity implements View.OnClickListener {
	Button submitButton;
	private TextView noteTextView;
	private EditText codeEditText;

	ProgressDialog verifyDialog;// 提交验证码进度条
	ProgressDialog sendDialog;// 重发验证码进度条
	Button requestAgainButton;
	private AccountApi captchaService;
	Timer timer;
	/**
	 * The same scene tag is sent with both sendCaptcha and verifyCaptcha, so the sent code and the
	 * check refer to the same purpose.
	 */
	private final String scene = "findPassword";
	/**
	 * Starts at 60; this class never changes it.
	 */
	int countdownSeconds = 60;

	FindPasswordInfo findPasswordInfo;// 重置密码信息
	@SuppressLint("HandlerLeak")
	Handler handler = new DeliverSubmitCallback(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login_check_identity);
		Intent intent = getIntent();

		// Without this extra findPasswordInfo stays null, and the getMobileShield call below would
		// then throw a NullPointerException.
		if (intent != null && intent.hasExtra("find_password_info")) {
			findPasswordInfo = (FindPasswordInfo) intent.getSerializableExtra("find_password_info");
		}

		verifyDialog = new ProgressDialog(this);
		verifyDialog.setTitle("验证中..");
		verifyDialog.setMessage("正在为您检验验证码！");
		verifyDialog.setCanceledOnTouchOutside(false);

		sendDialog = new ProgressDialog(this);
		sendDialog.setTitle("获取验证码..");
		sendDialog.setMessage("正在为您获取验证码！");
		sendDialog.setCanceledOnTouchOutside(false);

		captchaService = new AccountApi(this);
		TitleBar titleBar = getTitleBar();
		titleBar.setTitle("重置密码");

		noteTextView = (TextView) findViewById(R.id.check_identity_note_textview);
		codeEditText = (EditText) findViewById(R.id.check_identity_input_code_edittext);
		requestAgainButton = (Button) findViewById(R.id.check_identity_request_again_button);
		submitButton = (Button) findViewById(R.id.check_identity_submit_button);

		timer = new Timer();

		noteTextView.setText("已发送验证码到：" + findPasswordInfo.getMobileShield());
		requestAgainButton.setText("获取验证码");
		submitButton.setText(R.string.register_ncontinue);

		requestAgainButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);

		// EditText 监视器设置
		codeEditText.addTextChangedListener(textWatcher);

		// The first code is requested as soon as the screen opens, so the "获取验证码" button starts
		// out disabled by sendCode.
		sendCode(findPasswordInfo.getMobile());

	}

	/**
	 * 重发验证码
	 * 
	 * @param sid 手机号
	 */
	private void sendCode(String sid) {
		sendDialog.show();
		// The button is disabled while a request is in flight, so repeated taps cannot send
		// several codes at once.
		requestAgainButton.setEnabled(false);
		captchaService.sendCaptcha("mobile", sid, scene, new RegionLoadCallback(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any OK result from a screen started here also ends this step, and the OK is passed on to
		// whoever opened this activity.
		if (resultCode == Activity.RESULT_OK) {
			setResult(Activity.RESULT_OK);
			finish();
		}
	}

	/**
	 * 按钮点击触发事件
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.check_identity_request_again_button:// 重发验证码
			sendCode(findPasswordInfo.getMobile());
			break;

		case R.id.check_identity_submit_button:// 提交验证码验证

			String code = codeEditText.getText().toString();
			// 表单验证
			if (TextUtils.isEmpty(code)) {
				ToastUtil.show(CheckIdentityActivity.this, "请输入验证码");
				break;
			}

			if (!PhoneValidator.isValidCode(code)) {
				ToastUtil.show(CheckIdentityActivity.this, "请输入正确的验证码");
				break;
			}
			String sid = findPasswordInfo.getMobile();
			verifyDialog.show();
			// Submit is disabled to block duplicate verification requests; the callback also
			// receives the mobile number.
			submitButton.setEnabled(false);
			captchaService.verifyCaptcha("mobile", sid, code, scene, new RegionCallback(this, sid));
			break;
		default:

			break;
		}

	}

	/**
	 * 观察器
	 */
	TextWatcher textWatcher = new RegionLoadingListener(this);

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Pending requests are cancelled when the screen is destroyed.
		captchaService.cancelAll();
	}

	@Override
	protected void onResume() {
		// 显示键盘
		KeyboardUtil.showKeyboard(codeEditText);
		super.onResume();
	}
}
