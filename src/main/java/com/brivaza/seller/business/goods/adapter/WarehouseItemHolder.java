/*
 * Caches the views of one warehouse row so getView looks them up once per created row;
 * WarehouseGoodsAdapter stores it as the row's tag.
 */
package com.brivaza.seller.business.goods.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivaza.seller.R;

class WarehouseItemHolder {
    public TextView storeName;

    public TextView waitingText;

    public TextView editButton;
    public ViewGroup container;

    public TextView goodsNumber;

    public TextView priceText;

    public TextView rightText;

    public TextView middleText;

    public TextView rmbText;

    public ImageView goodsImage;

    WarehouseItemHolder(View view) {
        // An id missing from the layout leaves its field null, and getView would then throw when
        // it sets that view. The clickable container is the view with id holder, and waitingText
        // maps to tv_dengdai.
        container = (ViewGroup) view.findViewById(R.id.holder);
        storeName = (TextView) view.findViewById(R.id.goods_store_name);
        editButton = (TextView) view.findViewById(R.id.tv_edit);
        waitingText = (TextView) view.findViewById(R.id.tv_dengdai);
        goodsNumber = (TextView) view.findViewById(R.id.goods_number);
        priceText = (TextView) view.findViewById(R.id.goods_store_goods_price);
        middleText = (TextView) view.findViewById(R.id.zhongjian);
        rightText = (TextView) view.findViewById(R.id.tv_right);
        rmbText = (TextView) view.findViewById(R.id.rmb);
        goodsImage = (ImageView) view.findViewById(R.id.goods_image);
    }
}
