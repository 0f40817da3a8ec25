/*
 * Confirms that a bank card was bound: it reuses the shared success layout, fills in its title,
 * note and button text, and hands button clicks to BankCardAddSuccessClickListener.
 */
package com.brivaza.seller.business.shopfinancemanager.activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.brivaza.seller.R;
import com.brivaza.seller.basefunction.activity.BaseActivity;

public class BankCardAddSuccessActivity extends BaseActivity {

	private Button submitButton;

	private void initViews() {
		submitButton = (Button) findViewById(R.id.success_submit_button);

		((TextView) findViewById(R.id.success_title_textview)).setText("添加成功！");
		((TextView) findViewById(R.id.success_note_textview)).setText("您的银行卡已经绑定成功！");

		submitButton.setText("确定");
		submitButton.setOnClickListener(new BankCardAddSuccessClickListener(this));
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The same layout serves the unbind success page too, so each visible text is set in
		// initViews and not taken from the layout.
		setContentView(R.layout.activity_qq_first_success);
		getTopBarHelper().setTitle("添加银行卡");

		initViews();
	}
}
