/*
 * Describes one MenuDialog2 entry and builds its view.
 */
package com.brivaza.seller.common.dialog;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;

import com.brivaza.seller.R;

public class MenuItem2 {
	public String text = "";
	public int textColorRes = R.color.text_1_color;
	public float textSize = 16f;
	public int textSizeUnit = TypedValue.COMPLEX_UNIT_SP;
	/**
	 * MenuDialog2 reads this on click: when it is false, taps on this item do nothing.
	 */
	public boolean enabled = true;
	public View customView;

	public MenuItem2() {
	}

	public MenuItem2(String text) {
		this.text = text;
	}

	/**
	 * Returns customView unchanged when it is set; otherwise inflates a fresh white button showing
	 * text at textSize in textSizeUnit, so each call without a custom view yields a new button.
	 */
	public View createView(Context context) {
		View view;
		if (customView != null) {
			view = customView;
		} else {
			Button button = (Button) View.inflate(context,
					R.layout.view_button_width_white, null);
			view = button;
			button.setText(text);
			button.setTextSize(textSizeUnit, textSize);
			button.setTextColor(context.getResources().getColor(
					R.color.text_1_color));
			button.setBackgroundColor(context.getResources().getColor(
					R.color.white));
		}
		return view;
	}
}
