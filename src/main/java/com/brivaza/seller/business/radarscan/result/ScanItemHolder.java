/*
 * Holds eight row views for a CustomerListAdapter item, and owner points back to the adapter that
 * was passed in.
 */
package com.brivaza.seller.business.radarscan.result;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 列表项视图缓存
 */
class ScanItemHolder {
	ImageView ivIcon;
	ImageView ivArrow;
	TextView tvName;
	TextView tvDesc;
	TextView tvCount;
	TextView tvTitle;
	TextView tvSubtitle;
	TextView tvStatus;
    final CustomerListAdapter owner;

    ScanItemHolder( CustomerListAdapter adapter )
    {
        this.owner = adapter;
    }
}
