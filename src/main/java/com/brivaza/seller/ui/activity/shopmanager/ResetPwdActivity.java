/*
 * Lets the user set a new password. The two inputs are trimmed and must both be non-empty and
 * equal. The confirmed value is then encrypted with PasswordEncoder and sent, together with the
 * encoder's key, through ShopService.resetPassword, with a MessageTextWatcher bound to this
 * activity as the callback. The find type and account number come from intent extras built by
 * newIntent and are read once in onCreate. onCreate also wires the checkbox that switches both
 * inputs between plain and masked text. When the find type is "nickName", the number is also shown
 * in a nickname row.
 */
package com.brivaza.seller.ui.activity.shopmanager;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivaza.lib.util.ToastUtil;
import com.brivaza.seller.AppSession;
import com.brivaza.seller.R;
import com.brivaza.seller.api.ShopService;
import com.brivaza.seller.ui.dialog.LoadingDialog;
import com.brivaza.seller.ui.activity.BaseActivity;
import com.brivaza.sellerbuyer.ui.activity.TitleBar;
import com.brivaza.sellerbuyer.util.PasswordEncoder;

public class ResetPwdActivity extends BaseActivity implements View.OnClickListener {

	private ShopService shopService;
	LoadingDialog loadingDialog;
	private String uid;
	String forNum;
	String findType;
	private EditText newPwdInput;
	private EditText confirmPwdInput;
	private CheckBox showPwdCheck;
	private Button submitButton;
	private TextView nickText;
	private RelativeLayout nickLayout;

	/**
	 * Stores the two values under the extra keys "findType" and "for_num", which onCreate reads
	 * back. No "ISSHOW" extra is set here, so a nickname row opened through this intent stays
	 * visible.
	 */
	public static Intent newIntent(Context packageContext, String findType,
			String forNum) {
		Intent intent = new Intent(packageContext, ResetPwdActivity.class);
		intent.putExtra("findType", findType);
		intent.putExtra("for_num", forNum);
		return intent;
	}

	/**
	 * Makes both password fields show their text unmasked. onCreate calls it, so the fields start
	 * out visible, and it runs again whenever the checkbox is ticked.
	 */
	private void addLeftBackButton() {
		newPwdInput.setTransformationMethod(HideReturnsTransformationMethod
				.getInstance());
		confirmPwdInput
				.setTransformationMethod(HideReturnsTransformationMethod
						.getInstance());
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.show_pwd:
			// The checkbox has already changed state when the click arrives, so checked means show
			// both fields and unchecked means mask them.
			if (showPwdCheck.isChecked()) {
				addLeftBackButton();
			} else {
				newPwdInput
						.setTransformationMethod(PasswordTransformationMethod
								.getInstance());
				confirmPwdInput
						.setTransformationMethod(PasswordTransformationMethod
								.getInstance());
			}
			break;
		case R.id.pwd_submit:
			String newPwd = newPwdInput.getText().toString().trim();
			String confirmPwd = confirmPwdInput.getText().toString().trim();
			// Each failed check breaks out of the switch, so no dialog is shown and no request is
			// sent.
			if (TextUtils.isEmpty(newPwd)) {
				ToastUtil.show(ResetPwdActivity.this, "");
				break;
			}
			if (TextUtils.isEmpty(confirmPwd)) {
				ToastUtil.show(ResetPwdActivity.this, "");
				break;
			}
			// The values are compared after trimming, so "abc " and "abc" count as the same
			// password.
			if (!newPwd.equals(confirmPwd)) {
				ToastUtil.show(ResetPwdActivity.this, "两次输入不一致");
				break;
			}
			loadingDialog.show();
			// The timestamp is in whole seconds, so 12345 ms becomes 12.
			PasswordEncoder passwordEncoder = new PasswordEncoder(confirmPwd,
					System.currentTimeMillis() / 1000,"002");
			String encrypted = passwordEncoder.encrypt();
			// Only the ciphertext and the encoder's key are passed on. findType and forNum are
			// whatever onCreate read from the intent, and either is null if its extra was absent.
			shopService.resetPassword(findType, forNum, encrypted, passwordEncoder.getKey(),
					new MessageTextWatcher(this));
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shop_info_resetpwd);
		shopService = new ShopService(this);
		loadingDialog = LoadingDialog.create(this, "", "");
		nickLayout = (RelativeLayout) findViewById(R.id.modify_nick);
		nickText = (TextView) findViewById(R.id.input_nick);
		newPwdInput = (EditText) findViewById(R.id.input_resetpwd1);
		confirmPwdInput = (EditText) findViewById(R.id.input_resetpwd2);
		showPwdCheck = (CheckBox) findViewById(R.id.show_pwd);
		submitButton = (Button) findViewById(R.id.pwd_submit);
		submitButton.setOnClickListener(this);
		showPwdCheck.setOnClickListener(this);
		addLeftBackButton();
		TitleBar mTitleBar = getTitleBar();
		mTitleBar.clearLeftView();
		View leftView = getLayoutInflater().inflate(
				R.layout.topbar_left_view, null);
		leftView.setOnClickListener(new AddressSubmitCallback(this));
		mTitleBar.setLeftView(leftView);
		mTitleBar.setTitle("");
		uid = AppSession.getInstance().getUser().getUid();
		forNum = getIntent().getStringExtra("for_num");
		findType = getIntent().getStringExtra("findType");
		// ISSHOW hides the nickname row only when it is exactly "FALSE". A missing extra or any
		// other value shows the row.
		if ("nickName".equals(findType)) {
			String ISSHOW = getIntent().getStringExtra("ISSHOW");
			if ("FALSE".equals(ISSHOW)) {
				nickLayout.setVisibility(View.GONE);
			} else {
				nickLayout.setVisibility(View.VISIBLE);
			}
			nickText.setText(forNum);
		}
		// This only shows a warning; the activity stays open.
		if (TextUtils.isEmpty(uid) && TextUtils.isEmpty(forNum)) {
			showToast("");
		}
	}
}
