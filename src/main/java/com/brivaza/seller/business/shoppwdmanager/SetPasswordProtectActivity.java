/*
 * Screen for setting the pay-password protection by entering an 18-character ID number. Typing
 * enables the commit button once the text reaches 18 characters; committing shows the loading
 * dialog and sends the number through PayPasswordApi.setPassProtect with a SetProtectCallback.
 * Both the skip link and any call to finish() route through startPwdManager, which returns to the
 * password-manager screen chosen by ActivityNavigator before really finishing.
 */
package com.brivaza.seller.business.shoppwdmanager;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.brivaza.seller.R;
import com.brivaza.seller.basefunction.activity.BaseActivity;
import com.brivaza.seller.common.dialog.CustomProgressDialog;
import com.brivaza.seller.common.helper.ActivityNavigator;

public class SetPasswordProtectActivity extends BaseActivity implements TextWatcher, View.OnClickListener {
	
	private EditText idNumInput;
	private Button commitButton;
	private View skipView;

	
	/**
	 * Package-private so that callbacks in this package can reach it.
	 */
	CustomProgressDialog loadingDialog;
	private PayPasswordApi api;
	
	private void initViews() {
		getTopBarHelper().setTitle("设置支付密保");
		
		idNumInput = (EditText) this.findViewById(R.id.password_manage_idnum);
		commitButton = (Button) this.findViewById(R.id.password_manage_commit);
		skipView = findViewById(R.id.password_manage_skip);
		commitButton.setOnClickListener(this);
		idNumInput.addTextChangedListener(this);
		skipView.setOnClickListener(this);
	}
	
	/**
	 * The dialog is shown before the request is sent; closing it is left to the callback.
	 */
	private void submitPassword() {
		loadingDialog.show();
		String idNum = idNumInput.getText().toString();
		api.setPassProtect(idNum, new SetProtectCallback(this));
	}
	

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The dialog and api are created before initViews so they exist before any click can reach
		// submitPassword.
		loadingDialog = CustomProgressDialog.create(this, "", "请稍候...");
		api = new PayPasswordApi(this);
		setContentView(R.layout.activity_password_manage_setprotect);
		initViews();
	}

	@Override
	protected void onDestroy() {
		// Pending requests made through api are cancelled before the activity is torn down.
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
	 * Only length is checked: 18 or more characters enables commit, 17 or fewer disables it, with
	 * no check of the characters themselves.
	 */
	@Override
	public void afterTextChanged(Editable s) {
		// 输入满18位才可提交
		if (s.length() >= 18) {
			commitButton.setEnabled(true);
		} else {
			commitButton.setEnabled(false);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.password_manage_commit:
			submitPassword();
			break;
		case R.id.password_manage_skip:
			startPwdManager();
			break;
		}
		
	}

	/**
	 * ActivityNavigator supplies the target class name, with PwdManager.class passed as the
	 * argument.
	 */
	final void startPwdManager() {
		String className = ActivityNavigator.getDependActivity(this, PwdManager.class);
		Intent intent = new Intent();
		intent.setClassName(this, className);
		// With CLEAR_TOP and SINGLE_TOP, an existing target instance in the task is brought
		// forward and receives the intent instead of a new copy being created.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		this.startActivity(intent);
		// super.finish() is needed here because this class's own finish() calls back into
		// startPwdManager and would loop.
		super.finish();
	}
	
	
	/**
	 * Overridden so that any caller that finishes this screen, including a completed request
	 * callback, lands on the password manager instead of simply closing.
	 */
	@Override
	public void finish() {
		startPwdManager();
	}

}
