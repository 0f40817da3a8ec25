/*
 * Click handler for one transport row: it opens the freight template screen from the adapter's
 * activity and passes the row's type under the idText extra.
 */
package com.brivaza.seller.business.shopmanager.activity;

import android.content.Intent;
import android.view.View;

import com.brivaza.seller.model.template.TransportData;

class FreightTemplateTypeClickListener implements View.OnClickListener {
    final TransportWayAdapter owner;
    /**
     * The row data is captured when the listener is made, so each row needs its own listener
     * instance.
     */
    final TransportData data;

    FreightTemplateTypeClickListener(TransportWayAdapter owner, TransportData data) {
        this.owner = owner;
        this.data = data;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(owner.activity,
                ShowInfoCheck$ShopFreightTemplateActivity.class);
        intent.putExtra("idText", data.getType());
        owner.activity.startActivity(intent);
    }
}
