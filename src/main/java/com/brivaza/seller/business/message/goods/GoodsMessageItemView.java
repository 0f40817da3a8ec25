/*
 * Row view for one goods entry of a goods message. The constructor inflates the row layout into
 * this LinearLayout and stores the goods info. It then fills the image, name and colour/size text
 * from that info in one pass.
 */
package com.brivaza.seller.business.message.goods;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivaza.seller.R;
import com.brivaza.seller.model.message.GoodsMessage;
import com.brivaza.sellerbuyer.util.ImageLoader2;

/**
 * @ClassName GoodsMessageItemView
 * @Description 商品消息子项组件
 */
public class GoodsMessageItemView extends LinearLayout {
    private ImageView goodsImage;

    private TextView goodsName;

    private TextView colorAndSize;

    private GoodsMessage.GoodsInfo goodsInfo;

    public GoodsMessageItemView(Context context, GoodsMessage.GoodsInfo goodsInfo) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.item_goods_message_goods_content_layout, this);
        // Must be assigned before bindViews runs, because bindViews reads it straight away; a null
        // goodsInfo fails there.
        this.goodsInfo = goodsInfo;
        bindViews();
    }

    private void bindViews() {
        goodsImage = (ImageView) findViewById(R.id.goods_message_list_goodsImage);
        goodsName = (TextView) findViewById(R.id.goods_message_list_goodsName);
        colorAndSize = (TextView) findViewById(R.id.goods_message_list_size_color);

        // Image loading is handed to ImageLoader2 with the value from getGoodsImage; the two text
        // fields are set directly.
        ImageLoader2.displayImage(goodsInfo.getGoodsImage(), goodsImage);
        goodsName.setText(goodsInfo.getGoodsName());
        colorAndSize.setText(goodsInfo.getColorAndSize());
    }
}
