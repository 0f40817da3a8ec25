/*
 * When the user submits, the selected entries of activity.businessModels are joined into
 * comma-separated id and name strings. Toggling an item flips the selected flag on the entry at
 * that position, so the list itself holds the dialog's selection until submit reads it.
 */
package com.brivaza.seller.business.shopinfomation;

import android.view.View;

import com.brivaza.seller.R;
import com.brivaza.seller.business.shopmanager.view.ShopFormFieldLayoutNew;
import com.brivaza.seller.common.dialog.BusinessModelDialog;
import com.brivaza.seller.common.dialog.BusinessModelListener;
import com.brivaza.seller.model.shop.BusinessModel;

/**
 * Writes the user's business-model picks from the dialog back into the activity's shop info and
 * its model row, and saves them on the server.
 */
class ModelSelectCallback implements BusinessModelListener {
    final ShopInfoActivity activity;

    ModelSelectCallback(ShopInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubmit(BusinessModelDialog dialog) {
        dialog.dismiss();
        StringBuilder idsBuilder = new StringBuilder();
        StringBuilder namesBuilder = new StringBuilder();
        for (BusinessModel businessModel : activity.businessModels) {
            if (businessModel.isSelected()) {
                // The separator check looks only at idsBuilder but also guards namesBuilder, so
                // picks with ids 3 and 7 give "3,7". With no picks, both strings stay empty and an
                // empty modelId is sent.
                if (idsBuilder.length() > 0) {
                    idsBuilder.append(",");
                    namesBuilder.append(",");
                }
                idsBuilder.append(businessModel.getModelId());
                namesBuilder.append(businessModel.getModelName());
            }
        }
        activity.shopInfo.setModelId(idsBuilder.toString());
        ShopFormFieldLayoutNew row = ShopInfoActivity.getRowItem(activity, R.id.shop_info_mode_layout);
        row.setContent(namesBuilder.toString());
        activity.loadingDialog.show();
        activity.shopService.setBaseInfo("modelId", idsBuilder.toString(), new ShopInfoRequestCallback(activity));
    }

    @Override
    public boolean onItemToggled(BusinessModelDialog dialog, View v, int position, boolean selected) {
        // The stored flag becomes the inverse of the selected argument, and position indexes
        // businessModels with no range check.
        activity.businessModels.get(position).setSelected(!selected);
        return true;
    }

    @Override
    public void onCancel(BusinessModelDialog dialog) {

    }
}
