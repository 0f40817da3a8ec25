/*
 * Handles a tap on a merge-pair checkbox by toggling the pair and bringing the adapter's selected
 * pairs, confirm button state and select-all box in line.
 */
package com.brivaza.seller.business.lockfans.adapter;

import android.view.View;

import com.brivaza.seller.R;
import com.brivaza.seller.model.lockfans.NameContactPair;

class MergeContactClickListener implements View.OnClickListener {
	final MergeDuplicateContactAdapter adapter;

	private NameContactPair pair;

	public MergeContactClickListener(MergeDuplicateContactAdapter adapter,
			NameContactPair pair) {
		this.adapter = adapter;
		this.pair = pair;
	}

	@Override
	public void onClick(View v) {
		pair.toggle();
		if (pair.isChecked()) {
			adapter.selectedPairs.add(pair);
		} else {
			adapter.selectedPairs.remove(pair);
		}
		if (adapter.selectedPairs.size() > 0
				&& adapter.selectedPairs != null) {
			adapter.confirmButton.setEnabled(true);
			adapter.confirmButton.setBackgroundResource(R.color.lock_fans_btn_able_color);
		} else {
			adapter.confirmButton.setEnabled(false);
			adapter.confirmButton.setBackgroundResource(R.color.lock_fans_btn_disable_color);
		}
		// allSelected and the select-all box both track whether every pair is selected: 4 of 4
		// sets both true, 3 of 4 sets both false.
		if (adapter.selectedPairs.size() < adapter.pairs.size()) {
			adapter.allSelected = false;
			adapter.selectAllBox.setChecked(false);
		} else if (adapter.selectedPairs.size() == adapter.pairs.size()) {
			adapter.allSelected = true;
			adapter.selectAllBox.setChecked(true);
		}
	}
}
