/*
 * Handles a tap on the market dialog's other-market text. It dismisses the dialog, then hands the
 * listener a new ChooseGoodMarket with a fixed location name and an id of -2 instead of an entry
 * from the list.
 */
package com.brivaza.seller.common.dialog;

import android.view.View;

import com.brivaza.seller.model.shop.new_certificate.ChooseGoodMarket;

/**
 * 其他
 */
class MarketOtherClickListener implements View.OnClickListener {

    final MarketChooseDialog dialog;

    MarketOtherClickListener(MarketChooseDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        if (dialog.listener != null) {
            ChooseGoodMarket market = new ChooseGoodMarket();
            market.setLocationName("其他市场");
            market.setSlid("-2");
            dialog.listener.onMarketChosen(market);
        }
    }
}
