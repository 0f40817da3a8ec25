/*
 * Lets the user set a nickname before resetting the login password, or skip straight to the reset
 * screen. Submitting a non-empty trimmed nickname shows a loading dialog and calls updateNickName
 * with a callback that holds the activity and the nickname. The "to_another" control instead opens
 * ResetPwdActivity with the nickName extra received at launch, sets ISSHOW to "FALSE", and closes
 * this screen.
 */
package com.brivaza.seller.ui.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.brivaza.lib.util.ToastUtil;
import com.brivaza.seller.AppSession;
import com.brivaza.seller.R;
import com.brivaza.seller.api.AccountApi;
import com.brivaza.seller.api.ShopService;
import com.brivaza.seller.ui.widget.LoadingDialog;
import com.brivaza.seller.ui.activity.BaseActivity;
import com.brivaza.seller.ui.activity.shopmanager.ResetPwdActivity;
import com.brivaza.sellerbuyer.ui.activity.TitleBar;

public class CompleteInfo extends BaseActivity implements View.OnClickListener {
	private EditText nickEditText;
	private Button submitButton;
	private TextView toAnotherView;
	private AccountApi captchaService;
	private String uid;
	private ShopService userService;
	private String nickName;
	LoadingDialog loadingDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shop_pwdmanager_nick);
		captchaService = new AccountApi(this);
		userService = new ShopService(this);
		loadingDialog = LoadingDialog.create(CompleteInfo.this, "", "请稍候...");
		uid = AppSession.getInstance().getUserInfo().getUid();
		nickName = getIntent().getStringExtra("nickName");
		nickEditText = (EditText) findViewById(R.id.input_nick);
		submitButton = (Button) findViewById(R.id.pwd_submit);
		toAnotherView = (TextView) findViewById(R.id.to_another);
		submitButton.setOnClickListener(this);
		toAnotherView.setOnClickListener(this);
		TitleBar titleBar = getTitleBar();
		titleBar.reset();
		View view = getLayoutInflater().inflate(R.layout.topbar_left_view,
				null);
		view.setOnClickListener(new BackListener(this));
		titleBar.setLeftView(view);
		titleBar.setTitle("重置登录密码");
	}

	@Override
	public void onClick(View view) {
	    Intent intent;
		switch (view.getId()) {
		case R.id.pwd_submit:
			String nick = nickEditText.getText().toString().trim();
			// The text is trimmed first, so a nickname made only of spaces counts as empty and no
			// request is sent.
			if (TextUtils.isEmpty(nick)) {
				ToastUtil.show(this, "请输入昵称");
				break;
			}
			loadingDialog.show();
			userService.updateNickName(nick,new AddressLayoutListener(this,nick));
			break;
		case R.id.to_another:
		    intent = ResetPwdActivity.newIntent(CompleteInfo.this, "nickName", nickName);
		    // ISSHOW is passed as the string "FALSE", not as a boolean, so the receiving screen
		    // has to read it as a string extra.
		    intent.putExtra("ISSHOW", "FALSE");
			startActivity(intent);
			// Finishing removes this screen from the back stack, so pressing back on the reset
			// screen does not return here.
			finish();
			break;

		default:
			break;
		}

	}
}
