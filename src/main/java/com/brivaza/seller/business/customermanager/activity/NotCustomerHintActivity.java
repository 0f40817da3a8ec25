/*
 * Tells a user who is not yet a customer about new-arrival pushes and offers a button whose click
 * listener handles the add.
 */
package com.brivaza.seller.business.customermanager.activity;

import android.os.Bundle;
import android.widget.Button;

import com.brivaza.seller.R;
import com.brivaza.seller.basefunction.activity.BaseActivity;

/**
 * <pre>
 * 未添加为自己客户展示推送
 * </pre>
 */
public class NotCustomerHintActivity extends BaseActivity {

	private Button addButton;

	/**
	 * 初始化
	 */
	private void initViews() {
		getTopBarHelper().setTitle("新款推送");
		this.addButton = (Button) findViewById(R.id.btn_addnew);
		// The listener receives this activity.
		addButton.setOnClickListener(new NotCustomerHintClickListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.push_add_customer_group_all);
		initViews();
	
	}
	


}
