/*
 * Receives the label that SelectableListAdapter saw long-pressed, after edit mode starts.
 */
package com.brivaza.seller.business.fast_upload.adapter;

import android.view.View;

public interface OnItemLongClickListener {

	void onItemLongClick(View view);
}
