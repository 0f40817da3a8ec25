/*
 * Binds one price-range form field of ShopInfoPricesActivity. index doubles as the view id used to
 * find the ShopFormFieldLayout, whose clicks go to the activity, and priceRange holds the range
 * for it.
 */
package com.brivaza.seller.business.shopinfomation;

import com.brivaza.seller.business.shopmanager.view.ShopFormFieldLayout;
import com.brivaza.seller.model.shop.PriceRange;

class ShopPriceField {

    final ShopInfoPricesActivity activity;
    
    int index;
    
    ShopFormFieldLayout layout;
    
    PriceRange priceRange;

    public ShopPriceField(ShopInfoPricesActivity activity, int index, PriceRange priceRange) {
        this.activity = activity;
        this.index = index;
        this.priceRange = priceRange;

        layout = (ShopFormFieldLayout) activity.findViewById(index);
        layout.setOnClickListener(activity);
    }

    public ShopPriceField(ShopInfoPricesActivity activity, int index, String rangeText) {
        // A field built from text alone gets a PriceRange with -1 for both bounds.
        this(activity, index, new PriceRange(rangeText, -1, -1));
    }
}
