/*
 * Click handler that ends the scheme editor with a null template in place of an edited one.
 */
package com.brivaza.seller.business.shopmanager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * Sends result code 20001 with a null template under "com.brivaza.seller" and this scheme's
 * position, then closes.
 */
class DeliveryEditSchemeSaveListener implements View.OnClickListener {
    final DeliveryEditSchemeActivity activity;

    DeliveryEditSchemeSaveListener(DeliveryEditSchemeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        Bundle b = new Bundle();
        // Bundle keeps the key even with a null value, so the caller finds the key present but no
        // template.
        b.putSerializable("com.brivaza.seller", null);
        intent.putExtras(b);
        // The position is sent with the null template, pairing this result with a scheme slot on
        // the caller's side.
        intent.putExtra("mregionTemplate_pos", activity.templatePos);
        activity.setResult(20001, intent);
        activity.finish();
    }
}
