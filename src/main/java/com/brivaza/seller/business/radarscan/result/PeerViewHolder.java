/*
 * Caches the views of one peer row so PeerListAdapter can rebind a recycled row without repeating
 * findViewById lookups.
 */
package com.brivaza.seller.business.radarscan.result;

import android.widget.ImageView;
import android.widget.TextView;

class PeerViewHolder {
	final PeerListAdapter adapter;

	ImageView logoImage;
	TextView shopNameText;
	TextView addressText;
	TextView versionText;
	TextView ratioText;
	TextView growthText;
	ImageView growthArrow;

	PeerViewHolder(PeerListAdapter adapter) {
		this.adapter = adapter;
	}
}
