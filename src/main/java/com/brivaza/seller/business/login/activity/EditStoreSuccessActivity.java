/*
 * Shows the store-created confirmation on a shared success layout. onCreate hides the top bar's
 * left button and sets its title, bindViews looks up the three views, and addBackButton fills them
 * in, hides the note and hands the button to StoreSuccessClickListener. The back key is never
 * passed to the superclass, so its default handling does not run here.
 */
package com.brivaza.seller.business.login.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.brivaza.seller.R;
import com.brivaza.seller.basefunction.activity.BaseActivity;

/**
 * 创建店铺成功界面
 */
public class EditStoreSuccessActivity extends  BaseActivity{

	private TextView titleView;
	private TextView noteView;
	private Button submitButton;
	
	private void addBackButton() {
		titleView.setText("创建店铺成功");
		noteView.setVisibility(View.GONE);
		submitButton.setText("马上体验");
		submitButton.setOnClickListener(new StoreSuccessClickListener(EditStoreSuccessActivity.this));
	}
	
	private void bindViews() {
		titleView = (TextView) findViewById(R.id.success_title_textview);
		noteView = (TextView) findViewById(R.id.success_note_textview);
		submitButton = (Button) findViewById(R.id.success_submit_button);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_qq_first_success);
		getTopBarHelper().setLeftVisible(false);
		getTopBarHelper().setTitle("创建店铺成功");
		bindViews();
		// Must follow bindViews, since it writes through the fields that bindViews sets.
		addBackButton();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
}
