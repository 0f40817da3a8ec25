/*
 * Shows the store-creation failure screen, titled 创建店铺失败, with one button.
 */
package com.brivaza.seller.ui.activity.login;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.brivaza.seller.R;
import com.brivaza.seller.ui.activity.BaseActivity;

public class StoreCreateFail extends BaseActivity implements View.OnClickListener {
	
	private TextView createFailButton;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_create_store_fail);
		getTitleBar().setTitle("创建店铺失败");
		
		createFailButton = (TextView) findViewById(R.id.create_store_create_fails);
		
		createFailButton.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		switch(v.getId()) {
		case R.id.create_store_create_fails:
			// Finishing returns to the screen below on the back stack.
			finish();
			break;
		default:
			break;
		}
	}
}
