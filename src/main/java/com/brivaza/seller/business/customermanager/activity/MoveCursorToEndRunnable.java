/*
 * Moves the caret of the held EditText to the end of its current text, so an empty field puts it
 * at 0. As a Runnable it can be queued to run after the text changes.
 */
package com.brivaza.seller.business.customermanager.activity;

import android.widget.EditText;

class MoveCursorToEndRunnable implements Runnable {
	final CustomAddContactActivity activity;
	final EditText editText;
	MoveCursorToEndRunnable(CustomAddContactActivity activity, EditText editText) {
		this.activity = activity;
		this.editText = editText;
	}
	@Override
	public void run() {
		editText.setSelection(editText.getText().length());
	}
}
