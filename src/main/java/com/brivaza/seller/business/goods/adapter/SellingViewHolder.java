/*
 * Holds the subviews of one item_goods_manager_selling_list row, looked up once in the
 * constructor. SellingGoodsAdapter.getView can then rebind a recycled row without searching the
 * layout again. The adapter stores the holder as the row's tag, and RecycleImageListener reads it
 * back to reset goodsImage.
 */
package com.brivaza.seller.business.goods.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivaza.seller.R;

/**
 * @Description: 下架  OR  出售中  新版适配器的ViewHolder
 * 
 */
public class SellingViewHolder
{

    /** 商品图片 */
    public ImageView goodsImage;


    /**商品上的公开/店内被禁售的视图标签*/
    public ImageView forbidSaleIcon;


    /** 商品名称 */
    public TextView storeNameText;
    /** 销量 */
    public TextView sellCountText;
    /** 浏览量 */
    public TextView browserCountText;
    /** 商品编码 */
    public TextView goodsCodeText;


    /** 商品上新时间 */
    public TextView timeText;
    /** 商品编号 */
    public TextView goodsNumberText;
    /** 提示 */
    public TextView warningText;
    /**
     * Receives the same page-view count as browserCountText.
     */
    public TextView pageviewsText;
    /** 价格 */
    public TextView priceText;

    /**
     * Gets a new PreviewClickListener on every bind.
     */
    public TextView previewText;

    /** 仓库 */
    public TextView storeNumberText;
    /** 上传失败商品数量 */
    public TextView failCountText;
    public TextView publicText;
    public TextView optionText;
    /**
     * Gets an EmptyClickListener, so a click on it only runs the permission check.
     */
    public LinearLayout previewLayout;

    /**
     * Shown and hidden together with secondaryPriceText by the price cases. Only
     * secondaryPriceText receives the second price.
     */
    public TextView secondaryPriceLayer;
    public TextView secondaryPriceText;
    /** 底部操作区域 */
    public LinearLayout bottomLayout;
    /** 公开商品布局 */
    public LinearLayout publicLayout;

    /**
     * Its background switches between icon_goods_on and icon_goods_off according to the public
     * flag.
     */
    public ImageView publicIcon;

    final SellingGoodsAdapter adapter;


    /**
     * Each findViewById searches the given row view. An id absent from that layout leaves its
     * field null, and a view of another type makes the cast throw.
     */
    public SellingViewHolder(SellingGoodsAdapter adapter, View convertView)
    {
        this.adapter = adapter;
        goodsImage = (ImageView) convertView.findViewById(R.id.goods_image);
        publicIcon=(ImageView) convertView.findViewById(R.id.iv_ispublic);
        forbidSaleIcon=(ImageView) convertView.findViewById(R.id.iv_forbidsale);
        
        storeNameText = (TextView) convertView.findViewById(R.id.goods_store_name);
        publicText = (TextView) convertView.findViewById(R.id.tv_ispublic);
        secondaryPriceText = (TextView) convertView.findViewById(R.id.tv_right);
        goodsNumberText = (TextView) convertView.findViewById(R.id.goods_store_goods_numer);
        secondaryPriceLayer = (TextView) convertView.findViewById(R.id.zhongjian);
        priceText = (TextView) convertView.findViewById(R.id.goods_store_goods_price);
        storeNumberText = (TextView) convertView.findViewById(R.id.goods_store_number);
        timeText = (TextView) convertView.findViewById(R.id.goods_store_time);

        optionText = (TextView) convertView.findViewById(R.id.tv_option);

        warningText = (TextView) convertView.findViewById(R.id.tv_warning);

        failCountText = (TextView) convertView.findViewById(R.id.fail_count);
        browserCountText = (TextView) convertView.findViewById(R.id.browser_count);
        sellCountText = (TextView) convertView.findViewById(R.id.sell_count);
        goodsCodeText = (TextView) convertView.findViewById(R.id.goods_number);


        previewText = (TextView) convertView.findViewById(R.id.preview);      

        pageviewsText = (TextView) convertView.findViewById(R.id.tv_goodsPageviews);
        bottomLayout = (LinearLayout) convertView.findViewById(R.id.ll_bottom);
        publicLayout = (LinearLayout) convertView.findViewById(R.id.ll_ispublic);
        
        previewLayout=(LinearLayout) convertView.findViewById(R.id.yulan);
    }

}
