/*
 * Asks for the pay password and requests removal of one bank card, chosen by the "bankcard_id"
 * extra, through FinanceApi. deleteBankCard receives only a signature and a timestamp from a
 * RequestSignature built on the password, not the password string, and UnbindCallback gets the
 * response. A RESULT_OK for request code 201 is passed back to the caller as RESULT_OK, which
 * BankCardDetailActivity reads as a finished unbind.
 */
package com.brivaza.seller.business.shopfinancemanager.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;

import com.brivaza.seller.R;
import com.brivaza.seller.basefunction.activity.BaseActivity;
import com.brivaza.seller.business.shopfinancemanager.finance.FinanceApi;
import com.brivaza.sellerbuyer.util.RequestSignature;

public class BankCardUnbindActivity extends BaseActivity {

	private EditText passwordEdit;
	private Button nextButton;

	private FinanceApi financeApi;
	private int bankCardId;

	ProgressDialog progressDialog;

	private void initViews() {
		passwordEdit = (EditText) findViewById(R.id.unbind_card_pay_password_edittext);
		nextButton = (Button) findViewById(R.id.unbind_card_next_operate_button);
		nextButton.setOnClickListener(new UnbindClickListener(this));
	}


	private String getPayPassword() {
		return passwordEdit.getText().toString();
	}


	final void submitUnbind() {
		// Surrounding spaces are trimmed, so an all-space entry counts as empty and no request is
		// sent.
		String password = getPayPassword().trim();

		if (TextUtils.isEmpty(password)) {
			showLongToast("请输入支付密码!");
		} else {
			progressDialog.show();

			RequestSignature sign = new RequestSignature(password);
			financeApi.deleteBankCard(bankCardId,
					sign.getSignature(), sign.getTimestamp(), new UnbindCallback(this));
		}
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Other request codes or results are ignored, which leaves the password form open.
		if (resultCode == RESULT_OK && requestCode == 201) {
			setResult(RESULT_OK);
			finish();
		}
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_bank_card_unbind);
		getTopBarHelper().setTitle("解绑银行卡");

		// A missing extra gives card id 0, and that value is used in the delete call as it is.
		bankCardId = getIntent().getIntExtra("bankcard_id", 0);

		financeApi = new FinanceApi(this);

		initViews();

		progressDialog = new ProgressDialog(this);
		progressDialog.setTitle("解除绑定");
		progressDialog.setMessage("正在为您解除银行卡绑定...");
		progressDialog.setCancelable(false);
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();

		financeApi.cancelAll();
	}
}
