/*
 * Handles the submit button of the quick-release popup by dismissing that popup and then opening
 * the fast upload screen through the owning fragment.
 */
package com.brivaza.seller.business.worktable;

import android.view.View;

/**
 * 快速发布
 *
 */
class QuickReleaseClickListener implements View.OnClickListener{
	final WorkTableFragment fragment;

	QuickReleaseClickListener(WorkTableFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.quickReleasePopup.dismiss();
		fragment.openFastUpload(fragment.getActivity());
	}
}
