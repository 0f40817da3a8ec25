package com.brivaza.seller.common.dialog;

/**
 * onCancel arrives after the dialog is dismissed. onSubmit arrives while it is still showing.
 */
public interface SingleWheelCallback {
	void onCancel();

	/**
	 * Be invoked when the submit view is clicked.
	 * 
	 * @param index
	 *            the index of current value
	 */
	void onSubmit(int index);
}
