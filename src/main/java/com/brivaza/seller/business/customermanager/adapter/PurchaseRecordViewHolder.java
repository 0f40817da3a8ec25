/*
 * Caches one purchase-record row's views so PurchaseRecordAdapter.getView looks them up once per
 * inflated row and reuses them.
 */
package com.brivaza.seller.business.customermanager.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class PurchaseRecordViewHolder {
	
	ImageView deleteButton = null;
	TextView timeView;//time
	TextView dayView;//day
	private TextView extraView = null;
	TextView priceView = null;
	TextView numView = null;
	TextView remarkView = null;
	TextView typeView = null;
	LinearLayout imageLayout = null;
	
}
