/*
 * Holds the label used in the not-installed toast, plus the package and optional activity that
 * shareTo sends to.
 */
package com.brivaza.seller.common.dialog;

class ShareTarget {
	final ShareDialog outer;

	public ShareTarget(ShareDialog shareDialog, String label,
			String activityName, String packageName) {
		this.outer = shareDialog;
		this.label = label;
		this.activityName = activityName;
		this.packageName = packageName;
	}

	String label;
	String activityName;
	String packageName;
}
