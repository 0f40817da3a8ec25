/*
 * Screen for message records: onCreate applies the activity_message_record layout and sets the top
 * bar title, and the class holds no other state or behaviour.
 */
package com.brivaza.seller.ui.activity.customermanager;

import android.os.Bundle;

import com.brivaza.seller.R;
import com.brivaza.seller.ui.activity.BaseActivity;
import com.brivaza.sellerbuyer.ui.activity.TopBarHelper;

/**
 * 消息记录
 *
 */
public class MessageRecordActivity extends BaseActivity {
	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_message_record);

		final TopBarHelper titleBar = getTopBar();
		titleBar.setTitle("消息记录");
	}
}
