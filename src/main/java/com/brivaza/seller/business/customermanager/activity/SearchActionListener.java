/*
 * Starts an online customer search with the trimmed input text when the keyboard's search action
 * fires, then hides the soft keyboard.
 */
package com.brivaza.seller.business.customermanager.activity;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.brivaza.framework.util.DensityUtil2;

class SearchActionListener implements TextView.OnEditorActionListener {
	
	final SearchOnlineCustomerActivity activity;
	
	SearchActionListener(SearchOnlineCustomerActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		// Returning true consumes the search action; other actions return false so their default
		// handling still runs.
		if(actionId == EditorInfo.IME_ACTION_SEARCH){
			String text = activity.inputView.getText().toString().trim();
			activity.search(text);
			DensityUtil2.hideSoftInput(activity);
			return true;
		}
		return false;
	}
}
