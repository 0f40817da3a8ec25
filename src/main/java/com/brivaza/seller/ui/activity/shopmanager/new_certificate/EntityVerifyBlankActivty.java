/*
 * Has no layout of its own; it queries the verification state and lets VerifyCallback decide what
 * opens next.
 */
package com.brivaza.seller.ui.activity.shopmanager.new_certificate;

import android.os.Bundle;

import com.brivaza.seller.api.CertificateApi;
import com.brivaza.seller.ui.activity.BaseActivity;

/**
 * 实体认证入口页面，查询认证状态
 */
public class EntityVerifyBlankActivty extends
		BaseActivity {

	CertificateApi certifyApi;
	String verifyInfo;
	private boolean resumed = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		certifyApi = new CertificateApi(this);
		// 查询认证状态
		certifyApi.queryCertification(new VerifyCallback(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The first resume is ignored; returning from the opened screen finishes this entry page.
		if (resumed)
			finish();
		resumed = true;
	}
}
