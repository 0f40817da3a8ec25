/*
 * Gates adding a bank card on identity certification and a pay password. onCreate shows a loading
 * dialog and asks ShopManagerApi for store info through ShopInfoCallback. handleCertificate and
 * updateCertifyStatus then pick the next step from the cached certificate field. An uncertified
 * account sees the not-certified layout, a missing certificate triggers a CertificateApi status
 * request, and a certified one goes on to password setup or verification. A returned password is
 * passed as the "pay_pass" extra to the personal or company card entry page, and this activity
 * finishes on every result.
 */
package com.brivaza.seller.business.shopfinancemanager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.brivaza.seller.R;
import com.brivaza.seller.basefunction.activity.BaseActivity;
import com.brivaza.seller.business.shopcertificate.auth.CertificateApi;
import com.brivaza.seller.business.shopmanager.api.ShopManagerApi;
import com.brivaza.seller.business.shopmanager.cache.ShopPreferences;
import com.brivaza.seller.common.dialog.CustomProgressDialog;
import com.brivaza.seller.model.shop.certificate.BaseCertificate;
import com.brivaza.seller.model.shop.certificate.CertificateData;
import com.brivaza.seller.model.shop.certificate.PersonalCertificate;
import com.umeng.analytics.PageAnalytics;

/**
 * 银行卡添加Activity
 */
@PageAnalytics
public class BankCardAddActivity extends BaseActivity {

	private ShopManagerApi shopManagerApi;
	private CertificateApi certificateApi;

	CustomProgressDialog loadingDialog;

	BaseCertificate certificate;

	TextView checkLayout;


	/**
	 * Keeps the identity certificate from the server data both in the field and in
	 * ShopPreferences, then runs the status check again; if the data holds no certificate,
	 * updateCertifyStatus requests it once more.
	 */
	void handleCertificate(CertificateData data) {
		certificate = data.getIdentityCertificate();
		ShopPreferences.saveIdentityCertificate(this, certificate);
		updateCertifyStatus();
	}


	private void startAddCardPage(String payPass) {
		Intent intent;
		// Only a PersonalCertificate leads to the personal page; any other certificate type, and a
		// null field, leads to the company page.
		if (certificate instanceof PersonalCertificate) {
			intent = new Intent(this, BankCardAddPersonalActivity.class);
		} else {
			intent = new Intent(this, BankCardAddCompanyActivity.class);
		}
		intent.putExtra("pay_pass", payPass);
		startActivity(intent);
		finish();
	}


	private void initViews() {
		checkLayout = (TextView) findViewById(R.id.shop_finance_addcard_check_layout);
		checkLayout.setOnClickListener(new BankCardAddClickListener(this));

		findViewById(R.id.shop_finance_addcard_gotocertify_button).setOnClickListener(
				new CertifyClickListener(this));
	}


	final void updateCertifyStatus() {
		if (certificate == null) {
			requestCertificate();
		} else {
			if (certificate.isStatusSuccess()) {
				checkPayPassword();
			} else {
				checkLayout.setVisibility(View.GONE);
				findViewById(R.id.shop_finance_addcard_notcertified_layout)
						.setVisibility(View.VISIBLE);
			}
		}
	}


	/**
	 * certificateApi is created lazily on first use, which is why onDestroy checks it for null
	 * before cancelling; the check text is cleared while the request runs.
	 */
	final void requestCertificate() {
		if (certificateApi == null) {
			certificateApi = new CertificateApi(this);
		}
		checkLayout.setText("");
		CustomProgressDialog progressDialog = CustomProgressDialog.create(this, "",
				"正在检查是否已完成\n实名认证，请稍等...");
		progressDialog.show();
		certificateApi
				.getAuthStatus(new CertificateCallback(this, progressDialog));
	}


	/**
	 * 检查支付密码是否设置，若未设置则进行设置；若已设置，则需要输入密码
	 */
	private void checkPayPassword() {
		int passwordSetState = ShopPreferences.getPasswordSetState(this);

		// State 1 is taken as a password already set, so the user verifies it remotely under
		// request code 2; any other value opens password setup under request code 1.
		if (passwordSetState == 1) {
			Intent intent = new Intent(this, PasswordVerifyActivity.class);
			intent.putExtra("param_remote_verify", true);
			startActivityForResult(intent, 2);
		} else {
			Intent intent = new Intent(this, PasswordSetupActivity.class);
			intent.putExtra("param_page1_intro",
					"请设定手机支付密码，以完成银行卡的绑定，在手机端进行支付，请以此密码为支付密码。");
			intent.putExtra("param_page2_intro",
					"请再次输入设定的手机支付密码，以完成支付密码设定。");
			startActivityForResult(intent, 1);
		}
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Both request codes are handled alike: a RESULT_OK that carries a non-null
		// "param_password" extra opens the card entry page, and every other outcome just closes
		// this screen.
		if (resultCode == RESULT_OK) {
			String payPass = data.getStringExtra("param_password");
			if (payPass != null) {
				startAddCardPage(payPass);
			}
		}
		finish();
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		getTopBarHelper().setTitle("添加银行卡");
		setContentView(R.layout.activity_shop_finance_addcard);

		shopManagerApi = new ShopManagerApi(this);
		loadingDialog = CustomProgressDialog.create(this, "", "数据正在同步中...");

		initViews();

		loadingDialog.show();
		shopManagerApi.getStoreInfo(new ShopInfoCallback(this));
	}


	@Override
	protected void onDestroy() {
		if (certificateApi != null) {
			certificateApi.cancelAll();
		}

		super.onDestroy();
	}
}
