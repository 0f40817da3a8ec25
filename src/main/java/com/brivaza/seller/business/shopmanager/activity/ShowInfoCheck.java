/*
 * Checks a one-time code sent to the phone or email before details can be changed. onCreate reads
 * the "type" extra. For "email" the contact is the email address and the action is
 * emailModifyPassword; for "mobile" the contact is the phone number and the action is
 * modifyPassword. These choices set the title and tip text. The send button requests a code
 * through LoginApi.createCaptcha behind a progress dialog, with the CaptchaActivity countdown
 * hooks keeping the button disabled. The next button requires six characters and posts them to
 * checkMobileCaptcha. The callbacks receive this activity, and jumpToActivity forwards the contact
 * and type, then closes the page.
 */
package com.brivaza.seller.business.shopmanager.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.brivaza.framework.util.ToastUtil;
import com.brivaza.seller.R;
import com.brivaza.seller.business.login.api.LoginApi;
import com.brivaza.seller.business.shopmanager.api.ShopManagerApi;
import com.brivaza.seller.common.dialog.CustomProgressDialog;
import com.brivaza.sellerbuyer.ui.activity.base.TopBarHelper;

/**
 * 店铺资料修改前的手机或邮箱验证码校验界面。
 */
public class ShowInfoCheck extends CaptchaActivity implements View.OnClickListener {

	private String verifyTitle;
	private TextView tipView;
	private TextView anotherFindText;
	private TextView captchaEdit;
	private Button captchaButton;
	private Button nextButton;
	private LoginApi loginApi;
	private ShopManagerApi shopApi;
	/**
	 * Created in createContentView, so the content view must be built before any requestCaptcha
	 * call.
	 */
	CustomProgressDialog progressDialog;
	/** 标记该码是邮箱还是手机，值为email或者mobile */
	private String checkType = "mobile";
	/**
	 * Either email or mobile. It is sent with every create and check request and forwarded by
	 * jumpToActivity.
	 */
	String findType;
	/** 手机号码 */
	private String mobileNum;
	/** 邮箱号码 */
	private String email;
	/** 验证码输入提示 */
	private String hintText;
	/** 验证码动作 */
	private static String verifyAction = null;
	/** 邮箱或手机号码 */
	private static String contact = null;

	public static Intent newIntent(Context context, String contact,
			String verifyAction, String findType, String contactType) {
		Intent intent = new Intent(context, ShowInfoCheck.class);
		intent.putExtra(contact, verifyAction);
		intent.putExtra(findType, contactType);

		return intent;
	}

	/**
	 * 验证码成功，跳转到邮箱或手机的修改界面
	 */
	void jumpToActivity(Class<?> activityClass) {

		// contact is static, so it holds whatever value the most recently created instance set in
		// onCreate.
		Intent intent = new Intent(this, activityClass);
		intent.putExtra("for_num", contact);
		intent.putExtra("findType", findType);
		startActivity(intent);
		// Success and back press both mark the safe-check flow finished before this page closes.
		SafeCheckActivity.markFinish();
		finish();
		// 销毁界面
	}

	/**
	 * 提交验证码进行校验
	 */
	private void submitCheck(String contacts, String veriCode) {

		loginApi.checkMobileCaptcha(findType, contacts, veriCode, verifyAction,
				new VerifyCodeCheckCallback(this));
	}

	/**
	 * 从网络请求验证码
	 */
	private void requestCaptcha(boolean isNew) {
		// The request uses contact and verifyAction as set in onCreate.
		progressDialog.show();
		loginApi.createCaptcha(findType, contact, verifyAction,
				new VerifyCodeSendCallback(this));
	}

	private void initTopBar() {
		TopBarHelper topBarHelper = getTopBarHelper();
		topBarHelper.resetToDefault();
		View leftView = getLayoutInflater().inflate(R.layout.topbar_left_view,
				null);
		leftView.setOnClickListener(new ShowInfoBackClickListener(this));
		topBarHelper.setLeftView(leftView);// 设置返回键
		topBarHelper.setTitle(verifyTitle);
	}

	/**
	 * 获取验证界面view
	 */
	private View createContentView() {
		ViewGroup view = (ViewGroup) View.inflate(this,
				R.layout.activity_shop_info_mobile_captcha, null);
		tipView = (TextView) view.findViewById(R.id.shop_info_mobile_captcha_tip);

		anotherFindText = (TextView) view.findViewById(R.id.another_find);
		anotherFindText.setOnClickListener(this);
		anotherFindText.setVisibility(View.VISIBLE);
		captchaEdit = (EditText) view
				.findViewById(R.id.shop_info_mobile_captcha_edittext);
		captchaButton = (Button) view
				.findViewById(R.id.shop_info_mobile_captcha_button);
		captchaButton.setOnClickListener(this);
		nextButton = (Button) view.findViewById(R.id.shop_info_mobile_button2);
		nextButton.setText("下一步");
		progressDialog = CustomProgressDialog.create(this, null,
				getString(R.string.general_wait));
		nextButton.setOnClickListener(this);
		return view;
	}

	/**
	 * 提交用户输入的验证码
	 */
	private void submitCode() {
		String vericode = captchaEdit.getText().toString().trim();
		// The code must be exactly six characters after trimming; for example, " 12345 " becomes
		// "12345", five characters, and only the toast appears.
		if (TextUtils.isEmpty(vericode) || vericode.length() != 6) {
			ToastUtil.show(this, "请输入正确的验证码");
		} else {
			// 开始提交用户输入的验证码
			submitCheck(contact, vericode);
		}
	}

	/**
	 * 倒计时跳动
	 */
	@Override
	protected void onCountdownTick(final int second) {
		// The button is disabled on every tick, and only stopCountdown enables it again. For
		// example, 30 shows 获取验证码(30), and at 0 the count is dropped from the label.
		captchaButton.setEnabled(false);
		String title = "";
		if (second > 0) {
			title = "获取验证码(" + second + ")";
		} else {
			title = "获取验证码";
		}
		captchaButton.setText(title);
	}

	@Override
	protected void startCountdown() {
		super.startCountdown();
		captchaButton.setEnabled(false);
	}

	/**
	 * 倒计时完成
	 */
	@Override
	protected void stopCountdown() {
		super.stopCountdown();
		captchaButton.setEnabled(true);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// 标记为关闭安全验证页面
		SafeCheckActivity.markFinish();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 获取验证码
		case R.id.shop_info_mobile_captcha_button:
			requestCaptcha(true);
			break;
		// 下一步
		case R.id.shop_info_mobile_button2:

			submitCode();
			break;
		case R.id.another_find:
			// This closes the page without marking SafeCheckActivity finished.
			finish();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The view is built first because tipView, set below, and progressDialog both come from
		// createContentView.
		setContentView(createContentView());

		loginApi = new LoginApi(this);
		shopApi = new ShopManagerApi(this);

		Intent intent = getIntent();
		// A "type" other than email or mobile leaves findType, verifyTitle and the tip unset, and
		// the static contact and verifyAction keep their earlier values.
		checkType = intent.getStringExtra("type");
		mobileNum = intent.getStringExtra("mobilenum");
		email = intent.getStringExtra("email");// 发送验证码需要的

		if ("email".equals(checkType)) {
			verifyAction = "emailModifyPassword";
			contact = email;
			findType = "email";
			hintText = "请输入邮箱" + contact + "收到的验证码";
			verifyTitle = "邮箱校验";
			tipView.setText("请输入邮箱号码: " + email + "收到的验证码");

		} else if ("mobile".equals(checkType)) {
			verifyAction = "modifyPassword";
			findType = "mobile";
			contact = mobileNum;
			hintText = "请输入手机" + mobileNum + "收到的验证码";
			verifyTitle = "手机校验";
			tipView.setText("请输入手机号码:" + mobileNum + "收到的验证码");
		}

		// initTopBar runs last because it reads the verifyTitle chosen above.
		initTopBar();
	}
}
