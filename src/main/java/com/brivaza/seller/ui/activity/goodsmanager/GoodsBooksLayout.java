/*
 * Row view that shows a goods booking count and price, inflated from goods_book_item_layout into
 * itself.
 */
package com.brivaza.seller.ui.activity.goodsmanager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivaza.seller.R;

public class GoodsBooksLayout extends LinearLayout {
    /** 条目视图 */
    private View itemView = null;

    /** 预约数量文本框 */
    private TextView bookNumText = null;
    /** 商品价格文本框 */
    private TextView priceText = null;

    /**
     * This constructor inflates nothing and leaves bookNumText and priceText null, so setBookNum
     * and setPrice need the Context-only constructor.
     */
    public GoodsBooksLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GoodsBooksLayout(Context context) {
        super(context);

        // Inflating with this as root attaches the layout to this LinearLayout, which lets
        // findViewById below find the text views.
        itemView = LayoutInflater.from(getContext()).inflate(R.layout.goods_book_item_layout, this);

        // 预约数量
        bookNumText = (TextView) findViewById(R.id.book_num);
        priceText = (TextView) findViewById(R.id.goods_price);
    }

    public final void setBookNum(String bookNum) {
        bookNumText.setText(bookNum);
    }

    public final void setPrice(String price) {
        priceText.setText(price);
    }
}
