/*
 * Launch screen. It registers itself with AppManager and creates a ShopService that it releases in
 * onDestroy. On each resume it schedules EntryDelayTask one second later.
 */
package com.brivaza.seller.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

import com.brivaza.seller.AppManager;
import com.brivaza.seller.AppSession;
import com.brivaza.seller.R;
import com.brivaza.seller.api.ShopService;

public class EntryActivity extends Activity {

	private ShopService presenter;
	AppSession session;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_entry);
		AppManager.addActivity(this);
		presenter = new ShopService(this);
		session = AppSession.getInstance();
	}

	@Override
	protected void onDestroy() {
		presenter.release();
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Posted on every resume, so coming back to this screen schedules another run of the task.
		new Handler().postDelayed(new EntryDelayTask(this), 1000);
	}

}
