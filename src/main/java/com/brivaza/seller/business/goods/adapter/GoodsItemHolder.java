/*
 * Caches the child views of one goods-manager row so GoodsManagerAdapter.getView looks each one up
 * once, when the row layout is inflated, and then reuses them whenever the row view is recycled.
 * The adapter stores the holder as the view's tag and reads it back on recycling, and
 * RecycleImageListener2 reads the same tag to reset the image. The fields are public and filled
 * only in the constructor, so the adapter writes into them directly.
 */
package com.brivaza.seller.business.goods.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivaza.seller.R;

public class GoodsItemHolder {

    public ImageView goodsImage;
    public ImageView publicIcon;//公开商品或者店内商品的图标
    public ImageView forbidSaleIcon;//禁卖的图标
    public TextView storeName;//宝贝的名字
    public TextView publicText;//公开商品或者店内商品
    public TextView goodsCount;
    public TextView goodsPrice;//宝贝价格
    public TextView storeNumber;
    public TextView storeTime;
    public TextView option;//操作
    //上传失败的图片张数
    public TextView failCount;
    public TextView warning;//预警
    public TextView rmb;//￥符号
    public TextView middle;//中间的划线
    public TextView right;//右边的价格
    public TextView browserCount;//宝贝浏览
    public TextView sellCount;//销量
    public TextView goodsNumber;//库存宝贝
    public TextView pageViews;//宝贝浏览量
    public TextView preview;//预览
    public LinearLayout bottomLayout;
    public LinearLayout publicLayout;

    /**
     * findViewById returns null for an id not found in the view, so a missing id leaves its field
     * null and getView fails on the first such field it touches.
     */
    public GoodsItemHolder(GoodsManagerAdapter adapter, View view) {
        this.adapter = adapter;

        this.goodsImage = (ImageView) view.findViewById(R.id.goods_image);
        this.publicIcon = (ImageView) view.findViewById(R.id.iv_ispublic);
        this.forbidSaleIcon = (ImageView) view.findViewById(R.id.iv_forbidsale);
        this.storeName = (TextView) view.findViewById(R.id.goods_store_name);
        this.publicText = (TextView) view.findViewById(R.id.tv_ispublic);
        this.goodsCount = (TextView) view.findViewById(R.id.goods_store_goods_numer);
        this.goodsPrice = (TextView) view.findViewById(R.id.goods_store_goods_price);
        this.storeNumber = (TextView) view.findViewById(R.id.goods_store_number);
        this.storeTime = (TextView) view.findViewById(R.id.goods_store_time);
        this.option = (TextView) view.findViewById(R.id.tv_option);
        this.failCount = (TextView) view.findViewById(R.id.fail_count);
        this.warning = (TextView) view.findViewById(R.id.tv_warning);
        this.rmb = (TextView) view.findViewById(R.id.tv_rmb);
        this.middle = (TextView) view.findViewById(R.id.zhongjian);
        this.right = (TextView) view.findViewById(R.id.tv_right);
        this.browserCount = (TextView) view.findViewById(R.id.browser_count);
        this.sellCount = (TextView) view.findViewById(R.id.sell_count);
        this.goodsNumber = (TextView) view.findViewById(R.id.goods_number);
        this.pageViews = (TextView) view.findViewById(R.id.tv_goodsPageviews);
        this.preview=(TextView) view.findViewById(R.id.preview);
        this.bottomLayout = (LinearLayout) view.findViewById(R.id.ll_bottom);
        this.publicLayout = (LinearLayout) view.findViewById(R.id.ll_ispublic);
    }

    /**
     * Declared after the constructor but assigned inside it, as a final field must be; it ties the
     * holder to the adapter that created it.
     */
    final GoodsManagerAdapter adapter;
}
