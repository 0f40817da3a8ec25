/*
 * Holds direct references to the views of a goods row that tracks an upload, so the row's children
 * are looked up once rather than on every bind.
 */
package com.brivaza.seller.business.goods.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.brivaza.seller.R;

class GoodsEditHolder {
    public TextView storeName;

    public TextView failCount;

    public TextView reuploadButton;

    public TextView waitingText;

    public TextView editText;

    public TextView dengdaiText;

    public TextView rmbText;

    public TextView goodsNumber;

    public TextView priceText;

    public TextView rightText;

    public TextView middleText;

    public ImageView goodsImage;

    public SeekBar seekBar;

    /**
     * Each field is found by id inside the given view. An id the layout lacks leaves that field
     * null, and a view of another type makes the cast throw. Fields are public so an adapter can
     * set them directly.
     */
    public GoodsEditHolder(View view) {
        storeName = (TextView) view.findViewById(R.id.goods_store_name);
        failCount = (TextView) view.findViewById(R.id.fail_count);
        reuploadButton = (TextView) view.findViewById(R.id.tv_reupload);
        waitingText = (TextView) view.findViewById(R.id.tv_wating);
        editText = (TextView) view.findViewById(R.id.tv_edit);
        dengdaiText = (TextView) view.findViewById(R.id.tv_dengdai);
        rmbText = (TextView) view.findViewById(R.id.rmb);
        goodsNumber = (TextView) view.findViewById(R.id.goods_number);
        priceText = (TextView) view.findViewById(R.id.goods_store_goods_price);
        rightText = (TextView) view.findViewById(R.id.tv_right);
        middleText = (TextView) view.findViewById(R.id.zhongjian);
        goodsImage = (ImageView) view.findViewById(R.id.goods_image);
        seekBar = (SeekBar) view.findViewById(R.id.seekbar);
    }
}
