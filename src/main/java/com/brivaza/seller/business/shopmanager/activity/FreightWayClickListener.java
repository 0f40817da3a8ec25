/*
 * Opens ShopFreightTemplateActivity for one transport row, passing the row's type, not a separate
 * id, under the "idText" extra.
 */
package com.brivaza.seller.business.shopmanager.activity;

import android.content.Intent;
import android.view.View;

import com.brivaza.seller.model.template.TransportData;

class FreightWayClickListener implements View.OnClickListener {
	final FreightClassifyAdapter adapter;
	/**
	 * This is the entry captured when the row was bound; its type is read only when the click
	 * happens.
	 */
	final TransportData data;
    FreightWayClickListener(FreightClassifyAdapter adapter, TransportData data) {
    	this.adapter = adapter;
		this.data = data;
    }

    @Override
    public void onClick(View view) {
    	Intent intent = new Intent(adapter.activity, ShopFreightTemplateActivity.class);
		intent.putExtra("idText", data.getType());
		adapter.activity.startActivity(intent);
    }
}
