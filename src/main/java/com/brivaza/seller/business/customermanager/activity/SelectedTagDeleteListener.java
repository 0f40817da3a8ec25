/*
 * Bound to one delete icon in the selected-tag strip, a click asks SelectTagActivity, through the
 * adapter's activity, to remove the selected tag at the captured position.
 */
package com.brivaza.seller.business.customermanager.activity;

import android.view.View;

class SelectedTagDeleteListener implements View.OnClickListener {
	final SelectedTagAdapter adapter;
	final int position;
	SelectedTagDeleteListener(final SelectedTagAdapter adapter,
			final int position) {
		this.adapter = adapter;
		this.position=position;
	}

	@Override
	public void onClick(View v) {
		adapter.activity.removeSelectedTag(position);
	}
}
