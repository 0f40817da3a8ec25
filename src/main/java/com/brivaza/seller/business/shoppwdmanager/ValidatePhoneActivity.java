/*
 * Phone-code verification screen with three modes chosen by EXTRA_MODE: binding a phone, verifying
 * a phone to reset the pay password, and verifying phone plus ID number for password protection.
 * The SMS button is a TimeKeepingButton whose last send time is saved per mode through
 * ActivityNavigator, so a running 60-second countdown resumes when the screen is reopened. Commit
 * runs the mode's check and then a chain of PayPasswordApi requests whose callbacks receive this
 * activity and drive the next screen. Mode and phone number are saved in the instance state and
 * take priority over the intent when the activity is recreated.
 */
package com.brivaza.seller.business.shoppwdmanager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.brivaza.framework.util.ToastUtil;
import com.brivaza.seller.R;
import com.brivaza.seller.basefunction.activity.BaseActivity;
import com.brivaza.seller.common.dialog.CustomProgressDialog;
import com.brivaza.seller.common.helper.ActivityNavigator;
import com.brivaza.seller.init.UserSession;

/**
 * 手机短信验证界面<br>
 * 可以做三个用途 <ul>
 * <li>用于重设支付密码时的手机验证,验证通过后可以进入设置密码页面</li>
 * <li>用于密保验证,验证通过后可以重设密保</li>
 * <li>用于绑定手机号码</li>
 */
public class ValidatePhoneActivity extends BaseActivity implements
		TextWatcher, View.OnClickListener, CountdownListener {
	/**
	 * Intent and saved-state keys, shared by createIntent, onCreate and onSaveInstanceState.
	 */
	static final String EXTRA_PHONE = "phone";
	static final String EXTRA_MODE = "key_mode";

	/**
	 * Also the default when no mode extra is given.
	 */
	static final int MODE_BIND_PHONE = 0;

	static final int MODE_PHONE = 1;
	static final int MODE_IDNUM = 2;

	private int mode;
	private EditText phoneInput;
	private EditText codeInput;
	private Button commitButton;
	CustomProgressDialog loadingDialog;
	private PayPasswordApi api;
	TimeKeepingButton sendSmsButton;

	private TextView bindTipView;
	private TextView codeTipView;
	private TextView idTipView;
	private EditText idNumInput;

	// 仅当手机验证时有效
	private String phoneNumber;

	/**
	 * 创建新界面
	 */
	public static Intent createIntent(Context context, int mode,
			String phoneNum, Class<? extends Activity> depend) {
		// The depend class is stored before the intent is built and is used later by other
		// screens.
		if (depend != null) {
			ActivityNavigator.setDependActivity(context, depend);
		}
		Intent intent = new Intent(context, ValidatePhoneActivity.class);
		intent.putExtra(ValidatePhoneActivity.EXTRA_MODE, mode);
		if (phoneNum != null) {
			intent.putExtra(ValidatePhoneActivity.EXTRA_PHONE, phoneNum);
		}
		return intent;
	}

	/**
	 * Only MODE_IDNUM keeps the ID-number row visible; the other two modes hide the parent view of
	 * idNumInput.
	 */
	private void setupModeUi(int mode) {
		switch (mode) {
		case MODE_BIND_PHONE:
			// 绑定手机 ,用户还未绑定手机号码
			((View) idNumInput.getParent()).setVisibility(View.GONE);
			getTopBarHelper().setTitle("绑定手机");
			bindTipView.setText("你还没绑定手机号");
			// The number typed on BindPhoneActivity fills the field; the checks send the field's text.
			phoneInput.setText(phoneNumber);
			// The first %s is filled with an empty string and %2$s with the logged-in user's name.
			idTipView.setText(String.format("您的手机号%s将与衣联账号(%2$s)绑定", "", ""
					+ UserSession.getInstance().getUser().getUserName()));
			break;

		case MODE_PHONE:
			// 手机验证
			((View) idNumInput.getParent()).setVisibility(View.GONE);
			getTopBarHelper().setTitle("安全校验");
			break;

		case MODE_IDNUM:
			// 密保
			getTopBarHelper().setTitle("安全校验");
			break;

		default:
			break;
		}
	}

	/**
	 * Keyed by mode so that each mode keeps its own countdown.
	 */
	private void saveSendTime(long time) {
		ActivityNavigator.saveSmsSendTime(this, time, mode);
	}

	/**
	 * 初始化控件
	 */
	private void initViews() {
		// The cast requires the layout to declare this view as a TimeKeepingButton.
		sendSmsButton = (TimeKeepingButton) findViewById(R.id.password_manage_btn_sendsms);
		phoneInput = (EditText) this.findViewById(R.id.password_manage_phone);
		codeInput = (EditText) this
				.findViewById(R.id.password_manage_verification_code);
		idNumInput = (EditText) this.findViewById(R.id.password_manage_idnum);
		commitButton = (Button) this.findViewById(R.id.password_manage_commit);
		bindTipView = (TextView) this.findViewById(R.id.password_manage_tip1);
		codeTipView = (TextView) this.findViewById(R.id.password_manage_tip2);
		idTipView = (TextView) this.findViewById(R.id.password_manage_tip3);

		sendSmsButton.setOnClickListener(this);
		// 最大计时60秒
		sendSmsButton.setMaxTime(60 * 1000);
		sendSmsButton.setOnResetListener(this);

		commitButton.setOnClickListener(this);
		codeInput.addTextChangedListener(this);
		codeTipView.setText(String.format("请输入手机%s收到的短信校验码", phoneNumber));
		// Runs after codeTipView is filled, and then overrides the fields for the bind mode.
		setupModeUi(mode);

		// Called after setMaxTime so that the resumed countdown uses the 60-second limit.
		restoreCountdown();
	}

	/**
	 * Resumes a countdown from the saved send time. For example, a code sent 20 s ago restarts the
	 * button at 40000 ms; after more than 60 s nothing is started.
	 */
	private void restoreCountdown() {
		long sendTime = ActivityNavigator.getSmsSendTime(this, mode);
		long now = System.currentTimeMillis();
		long sub = now - sendTime;
		if (sub <= 60 * 1000) {
			sendSmsButton
					.startCountdown(sendSmsButton, 60 * 1000 - sub);
		}
	}

	/**
	 * 验证手机号码是否可以绑定
	 */
	private void checkMobileNum() {
		// In bind mode the number is checked before any code is sent; the result goes to
		// ValidateCodeCallback.
		api.checkMobileNum(phoneInput.getText().toString(), new ValidateCodeCallback(this));
	}

	/**
	 * 获取绑定手机的验证码
	 */
	final void requestCaptcha() {
		// The send time is recorded before the request, whatever the request's outcome.
		saveSendTime(System.currentTimeMillis());
		// Reads the number from the input field, as typed by the user.
		api.createCaptcha(phoneInput.getText().toString(), new PhoneCheckCallback(this));
	}

	/**
	 * 向服务器请求发送短息验证码
	 */
	private void sendSmsCode() {
		// Recorded before the request, like requestCaptcha, so a reopened screen resumes the
		// countdown even if the send fails.
		saveSendTime(System.currentTimeMillis());
		String phoneNum = "";
		switch (mode) {
		case MODE_BIND_PHONE:
			// 绑定手机
			phoneNum = phoneInput.getText().toString();
			break;
		case MODE_PHONE:
			// 手机号码认证
			phoneNum = phoneNumber;
			break;
		case MODE_IDNUM:
			phoneNum = phoneNumber;
			break;
		}

		api.sendVerifySms(phoneNum, new ValidateMessageCallback(this));
	}

	/**
	 * 提交
	 */
	private void submit() {
		// Dispatches to the check for the current mode; an unknown mode does nothing.
		switch (mode) {
		case MODE_PHONE:
			submitPhoneVerify();
			break;

		case MODE_IDNUM:
			submitIdVerify();
			break;
			
		case MODE_BIND_PHONE:
			submitBindPhone();
			break;

		default:
			break;
		}
	}

	/**
	 * The code is checked first, so an empty code shows the code toast whatever the ID number is.
	 */
	private void submitIdVerify() {
		String idNum = idNumInput.getText().toString();
		String verifyCode = codeInput.getText().toString();
		if (verifyCode.length() > 0) {
			// Accepts 18 digits, or 17 digits followed by x or X; anything else, including spaces,
			// fails.
			if (!idNum.matches("^(\\d{18,18}|\\d{17,17}(x|X))$")) {
				ToastUtil.show(this, "身份证号码有误");
			} else {
				verifyPhoneCode(idNum, verifyCode, phoneNumber);
			}
		} else {
			ToastUtil.show(this, "验证码不正确");
		}
	}

	/**
	 * 手机验证
	 */
	private void submitPhoneVerify() {
		// Passing a null ID number makes VerifyPhoneCallback treat this as a phone-only check.
		String verifyCode = codeInput.getText().toString();
		if (verifyCode.length() > 0) {
			// 公用,验证手机号即可
			verifyPhoneCode(null, verifyCode, phoneNumber);
		} else {
			ToastUtil.show(this, "验证码不正确");
		}
	}

	/**
	 * 绑定手机
	 */
	private void submitBindPhone() {
		// Binding sends the number currently in the phone field, not the one passed in the intent.
		String phoneCode = codeInput.getText().toString();
		if (phoneCode.length() > 0) {
			bindPhone(phoneInput.getText().toString(), phoneCode);
		} else {
			ToastUtil.show(this, "验证码不正确");
		}
	}

	/**
	 * The dialog shown here is closed by BindPhoneCallback.
	 */
	private void bindPhone(String phone, String code) {
		loadingDialog.show();
		api.bindMobile(phone, code, new BindPhoneCallback(this));
	}

	/**
	 * 向服务器请求验证码是否正确
	 * 
	 * @param idNum
	 *            身份证号码
	 * @param verifyCode
	 *            验证码
	 */
	private void verifyPhoneCode(final String idNum, final String verifyCode,
			final String phone) {
		// The idNum travels in the callback; when it is non-null, a passed code check goes on to
		// validateIdNum.
		loadingDialog.dismiss();
		api.checkPhoneCode(phone, verifyCode, new VerifyPhoneCallback(this,
				idNum));
	}

	/**
	 * Called from VerifyPhoneCallback after the SMS code has been accepted, and leads to
	 * ValidateIdCallback.
	 */
	void validateIdNum(final String idNum) {
		api.validatePassProtect(idNum, new ValidateIdCallback(this));
	}

	/**
	 * A saved state takes priority over the intent, so a recreated screen keeps its mode and phone
	 * number.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_password_manage_validate);
		loadingDialog = CustomProgressDialog.create(this, "", "请稍候...");
		if (savedInstanceState == null) {
			mode = getIntent().getIntExtra(EXTRA_MODE, MODE_BIND_PHONE);
			phoneNumber = getIntent().getStringExtra(EXTRA_PHONE);
		} else {
			mode = savedInstanceState.getInt(EXTRA_MODE);
			phoneNumber = savedInstanceState.getString(EXTRA_PHONE);
		}
		initViews();
		api = new PayPasswordApi(this);
	}

	/**
	 * This runs after onCreate, so restoreState can restart the countdown over the one started by
	 * restoreCountdown; startCountdown clears the pending tick, so only one chain runs.
	 */
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		sendSmsButton.restoreState(savedInstanceState);
	}

	/**
	 * The button state and the mode/phone pair are written together so that onCreate and
	 * onRestoreInstanceState can read them back.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		sendSmsButton.saveState(outState);
		outState.putString(EXTRA_PHONE, phoneNumber);
		outState.putInt(EXTRA_MODE, mode);
	}

	@Override
	protected void onDestroy() {
		api.cancelAll();
		super.onDestroy();
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	/**
	 * Watches only the code field: any non-empty code enables commit.
	 */
	@Override
	public void afterTextChanged(Editable s) {
		// 任意输入即可
		if (s.length() > 0) {
			commitButton.setEnabled(true);
		} else {
			commitButton.setEnabled(false);
		}
	}

	/**
	 * When the countdown ends, the saved send time is reset to 0, so restoreCountdown does not
	 * restart it.
	 */
	@Override
	public void onFinish() {
		saveSendTime(0);
	}

	/**
	 * The SMS button delivers clicks here through its forwarded listener, so its countdown starts
	 * alongside whichever request is sent.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.password_manage_commit:
			submit();
			break;
		// Bind mode checks the number first; the other modes send the SMS straight away.
		case R.id.password_manage_btn_sendsms:
			// 绑定手机一开始验证手机号可用性，然后才能发送短信
			if (mode == MODE_BIND_PHONE) {
				checkMobileNum();
			} else {
			sendSmsCode();
			}
			break;
		}
	}

}
