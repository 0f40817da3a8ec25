/*
 * Shows a fixed notice that the store has not passed review, reusing a success layout with its
 * icon, text and button replaced. The title bar hides its back control and the hardware back key
 * is swallowed, so the button and its FinishClickListener are how this screen is left.
 */
package com.brivaza.seller.ui.activity.login;

import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivaza.seller.R;
import com.brivaza.seller.ui.activity.BaseActivity;

public class StoreVerifyUnPassActivity extends BaseActivity {

	private ImageView iconView;
	private TextView noteText;
	private Button submitButton;
	private String noteMessage = "由于您的店铺还没审核通过，禾木批发商暂时无法为您提供服务，审核通过后可再次开启店铺。";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_qq_first_success);
		getTitleBar().setBackVisible(false);
		getTitleBar().setTitle("审核中");
		iconView = (ImageView) findViewById(R.id.success_icon_imageview);
		noteText = (TextView) findViewById(R.id.success_note_textview);
		submitButton = (Button) findViewById(R.id.success_submit_button);

		iconView.setImageResource(R.drawable.icon_empty_state);
		noteText.setText(noteMessage);
		submitButton.setText("确定");
		submitButton.setOnClickListener(new FinishClickListener(this));
	}
	
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning false without calling super skips the base handling that tracks the back key,
		// so no back press follows on key up.
		if(keyCode==KeyEvent.KEYCODE_BACK){
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}
}
