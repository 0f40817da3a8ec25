/*
 * Store setup guide screen whose button is handled by GuideButtonClickListener. Back is ignored,
 * and the screen closes when a launched screen returns OK for request 3546.
 */
package com.brivaza.seller.ui.activity.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.brivaza.seller.R;

/**
 * 此类描述的是：设置引导
 */
public class StoreSetGuideActivity extends Activity {
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only request 3546 with RESULT_OK closes the guide; other results leave it open.
		if (requestCode ==  3546 && resultCode == Activity.RESULT_OK) {
			finish();
		}
	}

	/**
	 * Empty body without a super call, so the back key does nothing here.
	 */
	@Override
	public void onBackPressed() {
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_store_guide);
		findViewById(R.id.store_guide_button).setOnClickListener(new GuideButtonClickListener(this));;
	}
}
