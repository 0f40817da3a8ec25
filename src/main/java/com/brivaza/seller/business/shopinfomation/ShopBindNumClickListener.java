package com.brivaza.seller.business.shopinfomation;

import android.util.Log;
import android.view.View;

import com.brivaza.seller.R;

/**
 * ShopBindNum中各按钮的点击监听
 *
 */
class ShopBindNumClickListener implements View.OnClickListener {

    private final ShopBindNum shopBindNum;

    ShopBindNumClickListener(ShopBindNum activity) {
        this.shopBindNum = activity;
    }
    
    /**
     * The save button calls submitNickname and the shop-name button calls submitShopName. Any other
     * view id falls through to submitNumber with the current fieldKey.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.shop_bind_num_save:
            Log.d("ShopBindNum", "NICK");
            shopBindNum.submitNickname();
            break;
        case R.id.shop_name_save:
            Log.d("ShopBindNum", "SHOP_NAME");
            shopBindNum.submitShopName();
            break;
        default:
            Log.d("ShopBindNum", "NICK");
            shopBindNum.submitNumber(shopBindNum.fieldKey);
            break;
        }
    }

}
