/*
 * Asks the signed-in user for their current password and submits it through
 * AccountApi.changePassword. The password is encoded with the current time and "002", and
 * ChangePasswordCallback receives the encoded value. onCreate builds the API object, the loading
 * dialog and the click wiring that onClick depends on, so it must run first. After the default
 * back handling, onBackPressed also calls SafeCheckActivity.addLeftBackButton.
 */
package com.brivaza.seller.ui.activity.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;

import com.brivaza.lib.util.ToastUtil;
import com.brivaza.seller.R;
import com.brivaza.seller.api.AccountApi;
import com.brivaza.seller.ui.activity.BaseActivity;
import com.brivaza.seller.ui.activity.shopmanager.SafeCheckActivity;
import com.brivaza.seller.ui.dialog.LoadingDialog;
import com.brivaza.sellerbuyer.util.PasswordEncoder;

public class OldPassWordActivity extends BaseActivity implements
		OnClickListener {

	private Button submitButton;
	private EditText pwdEdit;
	private AccountApi accountApi;
	LoadingDialog loadingDialog;

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		SafeCheckActivity.addLeftBackButton();
	}

	public void onClick(View paramView) {
		switch (paramView.getId()) {
		case R.id.another_find:
			finish();
			break;
		case R.id.submit_pwd:
			String oldPwd;
			oldPwd = pwdEdit.getText().toString().trim();
			// An empty trimmed password shows a toast and returns before the dialog opens or any
			// request is sent.
			if (TextUtils.isEmpty(oldPwd)) {
				ToastUtil.show(this, "请输入原密码");
				return;
			}
			loadingDialog.show();
			// The timestamp is whole seconds since the epoch, because of the division by 1000. The
			// signature from this same encoder goes with the encoded password.
			PasswordEncoder pwdCode = new PasswordEncoder(oldPwd,
					System.currentTimeMillis() / 1000, "002");
			String pwd = pwdCode.encode();
			accountApi.changePassword(
					pwd,
					pwdCode.getSignature(),
					new ChangePasswordCallback(OldPassWordActivity.this,pwd));
			break;
		}
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_old_pass_word);
		this.accountApi = new AccountApi(this);
		loadingDialog = LoadingDialog.create(OldPassWordActivity.this, "",
				"请稍候...");
		this.submitButton = (Button) findViewById(R.id.submit_pwd);
		this.pwdEdit = ((EditText) findViewById(R.id.old_pwd));
		this.submitButton.setOnClickListener(this);
		findViewById(R.id.another_find).setOnClickListener(this);
		getTitleBar().setTitle("安全校验");
	}
}
