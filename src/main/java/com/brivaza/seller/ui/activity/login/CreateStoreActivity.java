/*
 * Shows a greeting screen that invites a newly signed-in user to create a store. newIntent packs
 * the title, result, phone, button text and image id as extras. onCreate fills the views from them
 * only when a title extra is present. It picks a display name from the phone, else from the
 * session's email, else a fixed greeting name. The create button passes phone to
 * EditStoreInfoActivity and closes this screen, while back clears the session and returns to
 * login.
 */
package com.brivaza.seller.ui.activity.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivaza.seller.AppSession;
import com.brivaza.seller.R;
import com.brivaza.seller.ui.activity.BaseActivity;

public class CreateStoreActivity extends BaseActivity implements View.OnClickListener {
	private TextView titleTextView;
	private Button createButton;
	private ImageView iconImageView;
	private TextView storeNameTextView;
	private AppSession session;
	private String phone;
	private String displayName;

	public static Intent newIntent(Context context, String title, String result,
			                       String buttonText, String phone, int imageId) {
		Intent intent = new Intent(context, CreateStoreActivity.class);
		intent.putExtra("title", title);
		intent.putExtra("result", result);
		intent.putExtra("phone", phone);
		intent.putExtra("button_text", buttonText);
		intent.putExtra("image_id", imageId);
		return intent;
	}

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.activity_create_store);
		getTitleBar().setTitle("创建店铺");

		session = AppSession.getInstance();

		titleTextView = (TextView) findViewById(R.id.lblTitle);
		createButton = (Button) findViewById(R.id.btnCreate);
		iconImageView = (ImageView) findViewById(R.id.img_icon);
		storeNameTextView = (TextView) findViewById(R.id.create_store_name_tv);
		createButton.setOnClickListener(this);

		if (getIntent().hasExtra("title")) {
			titleTextView.setText(getIntent().getStringExtra("title"));
			createButton.setText(getIntent().getStringExtra("button_text"));
			// A missing image id or an id of 0 keeps the layout's default icon.
			if (getIntent().getIntExtra("image_id", 0) != 0) {
				iconImageView.setImageResource(getIntent().getIntExtra("image_id", 0));
			}

			phone = getIntent().getStringExtra("phone");
			// A null phone extra would throw here. An empty phone falls back to the session email,
			// and an empty email falls back to the fixed name.
			if (phone.equals("")) {
				String email = session.getUserInfo().getEmail();
				if (email.equals("")) {
					displayName = "衣联联粉";
				} else {
					displayName = email;
				}
			} else {
				displayName = phone;
			}

			storeNameTextView.setText("亲爱的\n" + displayName);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnCreate:
			Intent intent = EditStoreInfoActivity.createIntent(CreateStoreActivity.this, phone);
			startActivity(intent);
			finish();
		}
	}

	/***
	 * 拦截返回键的操作
	 */
	@Override
	public void onBackPressed() {
		// The session is cleared before going back to LoginActivity, so leaving store creation
		// this way discards the signed-in state.
		session.clearSession();
		
		Intent intent = new Intent(this, LoginActivity.class);
		startActivity(intent);
		finish();
		super.onBackPressed();
	}
}
