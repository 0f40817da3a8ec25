/*
 * An EditText that shows a clear icon in the right drawable slot while it has focus and holds
 * text, and empties itself when that icon is tapped.
 */
package com.brivaza.sellerbuyer.common;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.brivaza.sellerbuyer.DrawableRes;

public class ClearEditText extends EditText implements View.OnFocusChangeListener, TextWatcher {

	private Drawable clearIcon;

	public ClearEditText(Context context) {
		this(context, null);
	}

	public ClearEditText(Context context, AttributeSet attrs) {
		this(context, attrs, android.R.attr.editTextStyle);
	}

	public ClearEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initClearIcon();
	}

	private void initClearIcon() {
		// Index 2 is the right-hand drawable. One set in the layout is reused; otherwise the
		// default icon is loaded. Bounds are set because setCompoundDrawables draws nothing
		// without them.
		clearIcon = getCompoundDrawables()[2];
		if (clearIcon == null) {
			clearIcon = getResources().getDrawable(
					DrawableRes.icon_clear_word_black);
		}
		clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth(),
				clearIcon.getIntrinsicHeight());
		setClearIconVisible(false);
		// The view is its own focus listener. A later setOnFocusChangeListener call replaces it,
		// and the icon then no longer hides on focus loss.
		setOnFocusChangeListener(this);
		addTextChangedListener(this);
	}

	/**
	 * 控制清除图标展示与隐藏
	 */
	protected void setClearIconVisible(boolean visible) {
		Drawable right = visible ? clearIcon : null;
		setCompoundDrawables(getCompoundDrawables()[0],
				getCompoundDrawables()[1], right, getCompoundDrawables()[3]);
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			setClearIconVisible(getText().length() > 0);
		} else {
			setClearIconVisible(false);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
								  int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		setClearIconVisible(s.length() > 0);
	}

	@Override
	public void afterTextChanged(Editable s) {
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (getCompoundDrawables()[2] != null) {
			if (event.getAction() == MotionEvent.ACTION_UP) {
				// The hit area is one icon width to the left of the right padding. With width 400,
				// padding 10 and a 40-pixel icon, x must lie strictly between 350 and 390.
				// Clearing the text triggers onTextChanged, which hides the icon.
				boolean touchable = event.getX() > (getWidth()
						- getPaddingRight() - clearIcon.getIntrinsicWidth())
						&& (event.getX() < ((getWidth() - getPaddingRight())));
				if (touchable) {
					this.setText("");
				}
			}
		}
		return super.onTouchEvent(event);
	}
}
