/*
 * Scrolls SelectCustomerActivity's list to the section for the first character of the input
 * string.
 */
package com.brivaza.seller.business.customermanager.activity;

import com.brivaza.seller.common.view.StringInputListener;

class LetterSelectListener implements StringInputListener {

	final SelectCustomerActivity activity;
	
	LetterSelectListener(SelectCustomerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onInput(String s) {
		// The string must be non-empty. A result of -1 means there is no section for that letter,
		// and the list then stays where it is.
		int sectionPosition = activity.adapter.getPositionForLetter(s.charAt(0));
		if (sectionPosition != -1) {
			activity.listView.setSelection(sectionPosition);
		}
	}
}
