/*
 * Prompt dialog with an optional title, a message and up to two buttons, set up through chained
 * setters. The setters only record text and listeners; show() then hides the title when none was
 * given, hides any button whose text is blank, and picks centered or left/right button backgrounds
 * by how many buttons stay visible. Because these choices are made in show(), setter calls made
 * after it take effect in layout only on the next show().
 */
package com.brivaza.seller.common.view;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.brivaza.framework.util.DensityUtil2;
import com.brivaza.seller.R;

/**
 * 自定义的提示框
 */
public class SimpleDialog extends Dialog {
	
	private TextView titleView;
	private TextView messageView;
	private Button okButton;
	private Button cancelButton;
	private View cancelSeparator;
	
	private boolean hasOkListener;
	private boolean hasCancelListener;
	/**
	 * True once a non-empty title was set; a later empty title never clears it, so the earlier
	 * text stays shown.
	 */
	private boolean hasTitle;

	public SimpleDialog(Context context, int themeResId) {
		super(context, R.style.TransparetDialog);
		setContentView(R.layout.dialog_simple);
		titleView = (TextView) findViewById(R.id.jbf__sd_title);
		messageView = (TextView) findViewById(R.id.jbf__sd_message);
		okButton = (Button) findViewById(R.id.jbf__sd_ok);
		cancelButton = (Button) findViewById(R.id.jbf__sd_cancel);
		cancelSeparator = findViewById(R.id.jbf__sd_separator_cancel);
	}
	
	public View getSeparatorView() {
		return cancelSeparator;
	}
	
	/**
	 * A null listener is ignored, leaving any earlier listener on the button.
	 */
	public SimpleDialog setOkListener(View.OnClickListener listener) {
		if (listener != null) {
			hasOkListener = true;
			okButton.setOnClickListener(listener);
		}
		return this;
	}
	
	public SimpleDialog setTitleText(CharSequence titleText) {
		if (!TextUtils.isEmpty(titleText)) {
			hasTitle = true;
			titleView.setText(titleText);
		}
		return this;
	}
	
	public SimpleDialog setCancelListener(View.OnClickListener listener) {
		if (listener != null) {
			hasCancelListener = true;
			cancelButton.setOnClickListener(listener);
		}
		return this;
	}
	
	public SimpleDialog setMessageText(CharSequence text) {
		messageView.setText(text);
		return this;
	}
	
	public SimpleDialog setOkText(CharSequence text) {
		okButton.setText(text);
		return this;
	}
	
	public SimpleDialog setCancelText(CharSequence text) {
		cancelButton.setText(text);
		return this;
	}
	
	@Override
	public void show() {
		// Without a title the message is centered in an 80dp minimum height; with one it sits
		// top-centered under the title in a 50dp minimum height.
		if (!hasTitle) {
			titleView.setVisibility(View.GONE);
			messageView.setGravity(Gravity.CENTER);
			messageView.setMinHeight(DensityUtil2.dip2px(getContext(), 80.0F));
		} else {
			titleView.setVisibility(View.VISIBLE);
			messageView.setMinHeight(DensityUtil2.dip2px(this.getContext(), 50.0F));
			messageView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP);
		}
		
		// OK and its separator are hidden when its text is empty or only whitespace; having a
		// listener alone does not make the button visible.
		if (TextUtils.isEmpty(okButton.getText().toString().trim())){
			cancelSeparator.setVisibility(View.GONE);
			okButton.setVisibility(View.GONE);
		} else {
			cancelSeparator.setVisibility(View.VISIBLE);
			okButton.setVisibility(View.VISIBLE);
		}
		if (TextUtils.isEmpty(cancelButton.getText().toString().trim())) 
			cancelButton.setVisibility(View.GONE);
		else 
			cancelButton.setVisibility(View.VISIBLE);
		
		// With one or no visible buttons, both get the centered background; with two, OK takes the
		// left shape and cancel the right.
		if (okButton.getVisibility() == View.GONE || cancelButton.getVisibility() == View.GONE) {
			okButton.setBackgroundResource(R.drawable.selector_sdl_button_center);
			cancelButton.setBackgroundResource(R.drawable.selector_sdl_button_center);
		} else {
			okButton.setBackgroundResource(R.drawable.selector_sdl_button_left);
			cancelButton.setBackgroundResource(R.drawable.selector_sdl_button_right);
		}
		
		super.show();
	}
	
}
