/*
 * Collects the pay password and asks the server to unbind the card whose id came in "bankcard_id".
 * The next button's clicks go to ApplySubmitCallback with this activity; unbind checks the trimmed
 * password, shows the progress dialog and sends the encoded password with its salt, giving
 * UnbindCallback the response. When request 201 returns RESULT_OK, this screen returns RESULT_OK
 * to its caller and finishes.
 */
package com.brivaza.seller.ui.activity.shopmanager.finance;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;

import com.brivaza.seller.R;
import com.brivaza.seller.api.FinanceApi;
import com.brivaza.seller.ui.activity.BaseActivity;
import com.brivaza.sellerbuyer.ui.activity.TitleBar;
import com.brivaza.sellerbuyer.util.PasswordEncoder;

public class BankCardUnbindActivity extends BaseActivity {
	EditText payPasswordEditText;
	private Button nextButton;
	/**
	 * Becomes 0 when the caller passes no "bankcard_id" extra.
	 */
	int bankCardId;
	ProgressDialog progressDialog;
	FinanceApi api;
	
	void unbind() {
		// Trimming makes a password of only spaces count as empty, so no request is sent for it.
		String password = payPasswordEditText.getText().toString().trim();
		if (TextUtils.isEmpty(password)) {
			showToast("");
		} else {
			progressDialog.show();
			// A new encoder is made per attempt; the encoded password and the salt must come from
			// the same instance, since they are sent as a pair.
			PasswordEncoder encoder = new PasswordEncoder(password);
			api.unbindBankCard(bankCardId, encoder.getEncodedPassword(), encoder.getSalt(),
					new UnbindCallback(this));
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Both the OK result and request code 201 are needed; any other result leaves this screen
		// open.
		if (resultCode == RESULT_OK && requestCode == 201) {
			setResult(RESULT_OK);
			finish();
		}
	}
	
	@Override
	protected void onCreate(Bundle state) {
		super.onCreate(state);
		setContentView(R.layout.activity_bank_card_unbind);

		TitleBar titleBar = getTitleBar();
		titleBar.setTitle("");

		bankCardId = getIntent().getIntExtra("bankcard_id", 0);
		
		api = new FinanceApi(this);
		payPasswordEditText = (EditText) findViewById(R.id.unbind_card_pay_password_edittext);
		nextButton = (Button) findViewById(R.id.unbind_card_next_operate_button);
		nextButton.setOnClickListener(new ApplySubmitCallback(this));
		progressDialog = new ProgressDialog(this);
		progressDialog.setTitle("");
		progressDialog.setMessage("\u6b63\u5728\u4e3a\u60a8\u89e3\u9664\u94f6\u884c\u5361\u7ed1\u5b9a...");
		progressDialog.setCancelable(false);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancels any unbind request still pending once the screen is gone.
		api.cancelRequests();
	}
}
