/*
 * Receives the three price tiers from DecimalPriceDialog after a valid confirm or close, or
 * onInvalid when a close breaks a rule.
 */
package com.brivaza.seller.business.fast_upload.dialog;

import com.brivaza.seller.model.goods.UploadFastArgs.Price;

public interface PriceSubmitListener {
	void onSubmit(Price brokenLotPriceEdit, Price gettingGoodsPriceEdit, Price packPriceEdit);
    void onInvalid();
}
