/*
 * Confirms that a bank card was unbound, reusing the shared success layout: title and note come
 * from string resources, the note is passed to TextColorUtil.colorize with one color resource, and
 * UnbindSuccessClickListener handles the confirm button.
 */
package com.brivaza.seller.business.shopfinancemanager.activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.brivaza.framework.util.TextColorUtil;
import com.brivaza.seller.R;
import com.brivaza.seller.basefunction.activity.BaseActivity;

public class BankCardUnbindSuccessActivity extends BaseActivity {

	private Button submitButton;
	private TextView titleView;
	private TextView noteView;

	private void initViews() {
		titleView = (TextView) findViewById(R.id.success_title_textview);
		noteView = (TextView) findViewById(R.id.success_note_textview);

		titleView.setText(getString(R.string.money_manager_unbind_success));

		// The array holds the R.color resource id itself, not a resolved color value, and colorize
		// also receives this activity as its context.
		noteView.setText(TextColorUtil.colorize(
				getString(R.string.money_manager_unbind_success_note), this,
				new int[] {R.color.unbind_success_color}));

		submitButton = (Button) findViewById(R.id.success_submit_button);
		submitButton.setText("确定");
		submitButton.setOnClickListener(new UnbindSuccessClickListener(this));
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_qq_first_success);
		getTopBarHelper().setTitle("解绑银行卡");

		initViews();
	}
}
