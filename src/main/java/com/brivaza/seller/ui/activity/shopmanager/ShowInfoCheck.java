/*
 * Checks a captcha sent to the seller's email or mobile before moving on in a safety-check flow.
 * onCreate reads type, mobilenum and email from the intent and sets the static contactValue and
 * captchaType, plus findType and the texts for that channel. onClick either sends a captcha or
 * verifies a six-character code through AccountApi, with CaptchaSendCallback or
 * CaptchaVerifyCallback. The CaptchaActivity countdown hooks keep the captcha button disabled
 * while counting and enable it afterwards. startNextActivity opens the next page carrying
 * contactValue and findType, then closes this one.
 */
package com.brivaza.seller.ui.activity.shopmanager;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.brivaza.lib.util.ToastUtil;
import com.brivaza.seller.R;
import com.brivaza.seller.api.AccountApi;
import com.brivaza.seller.api.ShopService;
import com.brivaza.seller.ui.dialog.LoadingDialog;
import com.brivaza.sellerbuyer.ui.activity.TitleBar;

/**
 * 显示信息检测验证码
 * 
 */
public class ShowInfoCheck extends CaptchaActivity implements OnClickListener {
	private TextView captchaEdit, anotherFindView;
	private Button captchaButton;
	private Button nextButton;
	private AccountApi captchaRequest;
	private String verifyType = "mobile";
	private String mobileNum;
	private String emailAddress;
	private String hintText;
	private String titleText;
	/**
	 * Static, so its value is shared by all instances and outlives this page. startNextActivity
	 * reads it.
	 */
	static String contactValue = null;
	private TextView tipView;
	String findType;
	private static String captchaType = null;
	private ShopService shopRequest;
	LoadingDialog loadingDialog;

	/**
	 * 执行倒数计时结果
	 * 
	 * @param secondsLeft
	 *            倒数秒数
	 */
	@Override
	protected final void showCountdown(int secondsLeft) {
		// The button stays disabled for any count. A count of 30 shows 获取验证码(30), while 0 shows
		// the plain label.
		captchaButton.setEnabled(false);
        String buttonText = secondsLeft > 0 ? "获取验证码" + "("
                + secondsLeft + ")" : "获取验证码";
        captchaButton.setText(buttonText);
	}

	@Override
	protected final void addLeftBackButton() {
		super.addLeftBackButton();
		// Disables the captcha button right after the parent's addLeftBackButton has run.
		captchaButton.setEnabled(false);
	};

	@Override
	protected final void stopCountdown() {
		super.stopCountdown();
		// Counting is over, so the button can request a new captcha again.
		captchaButton.setEnabled(true);
	};

	public static Intent createIntent(Context context, String type, String mobilenum, String email, String account) {
		// The extra keys are the type and email arguments themselves, with mobilenum and account
		// as their values.
		Intent intent = new Intent(context, ShowInfoCheck.class);
		intent.putExtra(type, mobilenum);
		intent.putExtra(email, account);
		return intent;

	}

	/**
	 * 打开下一步页面并关闭当前页面
	 */
	static void startNextActivity(ShowInfoCheck check, Class<?> cls) {
		Intent intent = new Intent(check, cls);
		// for_num carries the email address or mobile number chosen in onCreate.
		intent.putExtra("for_num", contactValue);
		intent.putExtra("findType", check.findType);
		check.startActivity(intent);
		SafeCheckActivity.addLeftBackButton();
		check.finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View page = (ViewGroup) View.inflate(this, R.layout.activity_shop_info_mobile_captcha, null);
		tipView = (TextView) page.findViewById(R.id.shop_info_mobile_captcha_tip);
		anotherFindView = (TextView) page.findViewById(R.id.another_find);
		anotherFindView.setOnClickListener(this);
		anotherFindView.setVisibility(View.VISIBLE);
		captchaEdit = (EditText) page.findViewById(R.id.shop_info_mobile_captcha_edittext);
		captchaButton = (Button) page.findViewById(R.id.shop_info_mobile_captcha_button);
		captchaButton.setOnClickListener(this);
		nextButton = (Button) page.findViewById(R.id.shop_info_mobile_button2);
		nextButton.setText("下一步");
		loadingDialog = LoadingDialog.create(this, null, getString(R.string.general_wait));
		nextButton.setOnClickListener(this);
		setContentView(page);
		captchaRequest = new AccountApi(this);
		shopRequest = new ShopService(this);
		Intent intent = this.getIntent();
		verifyType = intent.getStringExtra("type");
		mobileNum = intent.getStringExtra("mobilenum");
		emailAddress = intent.getStringExtra("email");
		// Only "email" and "mobile" set up a channel. For any other type, titleText stays null and
		// the static fields keep their earlier values.
		if ("email".equals(verifyType)) {
			captchaType = "emailModifyPassword";
			contactValue = emailAddress;
			findType = "email";
			hintText = "请输入邮箱" + contactValue + "收到的验证码";
			titleText = "邮箱校验";
			tipView.setText("请输入邮箱号码: " + emailAddress + "收到的验证码");
		} else if ("mobile".equals(verifyType)) {
			captchaType = "modifyPassword";
			findType = "mobile";
			contactValue = mobileNum;
			hintText = "请输入手机" + contactValue + "收到的验证码";
			titleText = "手机校验";
			tipView.setText("请输入手机号码:" + mobileNum + "收到的验证码");
		}

		TitleBar titleBar = getTitleBar();
		titleBar.reset();
		View leftView = getLayoutInflater().inflate(R.layout.topbar_left_view, null);
		// After reset(), the top bar's left view gets BackClickListener.
		leftView.setOnClickListener(new BackClickListener(this));
		titleBar.setLeftView(leftView);
		titleBar.setTitle(titleText);

	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.shop_info_mobile_captcha_button:
			// The loading dialog is shown before the send request goes out, and
			// CaptchaSendCallback receives this page.
			loadingDialog.show();
			captchaRequest.sendCaptcha(findType, contactValue, captchaType, new CaptchaSendCallback(this));
			break;
		case R.id.shop_info_mobile_button2:
			String captcha = captchaEdit.getText().toString().trim();
			// The trimmed code must be exactly six characters. "12345" or "1234567" only shows a
			// toast and sends nothing.
			if (TextUtils.isEmpty(captcha) || captcha.length() != 6) {
				ToastUtil.show(this, "请输入正确的验证码");
			} else {
				String verifyInfo = contactValue;
				captchaRequest.verifyCaptcha(findType, verifyInfo, captcha, captchaType, new CaptchaVerifyCallback(this));
			}
			break;
		case R.id.another_find:
			// The alternative-method link just closes this page.
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		SafeCheckActivity.addLeftBackButton();
	}
}
