/*
 * Confirms a finished unbind on a generic success layout: it sets the title and note from string
 * resources and passes the submit button's clicks to ArbitrationImageListener with this activity.
 */
package com.brivaza.seller.ui.activity.shopmanager.finance;

import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.brivaza.lib.util.SpanUtils;
import com.brivaza.seller.R;
import com.brivaza.seller.ui.activity.BaseActivity;
import com.brivaza.sellerbuyer.ui.activity.TitleBar;

public class BankCardUnbindSuccessActivity extends BaseActivity {
	private TextView titleTextView;
	private TextView noteTextView;
	private Button submitButton;

	@Override
	protected void onCreate(Bundle state) {
		super.onCreate(state);
		// The layout is shared with another success screen, which is why its view ids carry the
		// generic success_ prefix.
		setContentView(R.layout.activity_qq_first_success);
		
		TitleBar titleBar = getTitleBar();
		titleBar.setTitle("");
		
		titleTextView = (TextView) findViewById(R.id.success_title_textview);
		noteTextView = (TextView) findViewById(R.id.success_note_textview);
		
		titleTextView.setText(getString(R.string.money_manager_unbind_success));
		// The note text from resources goes through SpanUtils.buildWithColors with no colors
		// given.
		noteTextView.setText(SpanUtils.buildWithColors(getString(R.string.money_manager_unbind_success_note), new int[]{}));
		
		submitButton = (Button) findViewById(R.id.success_submit_button);
		submitButton.setText("");
		submitButton.setOnClickListener(new ArbitrationImageListener(this));
	}

}
