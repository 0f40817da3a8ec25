/*
 * Reacts to the rescan confirmation dialog. Confirming switches the host RadarScanActivity to page
 * 0, and cancelling does nothing, leaving the results page shown.
 */
package com.brivaza.seller.business.radarscan.result;

import com.brivaza.seller.business.radarscan.activity.RadarScanActivity;
import com.brivaza.seller.common.dialog.ConfirmDialog;
import com.brivaza.seller.common.dialog.ConfirmListener;

class RescanDialogListener implements ConfirmListener{
    /**
     * 确认重新扫描的回调
     */
	final ScanResultFragment fragment;

	RescanDialogListener(ScanResultFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onCancel() {

	}

	@Override
	public void onConfirm(ConfirmDialog dialog) {
		((RadarScanActivity)fragment.getActivity()).selectPage(0);
	}
}
