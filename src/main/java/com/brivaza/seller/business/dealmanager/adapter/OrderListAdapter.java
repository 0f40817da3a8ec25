/*
 * Renders order rows for a BaseListAdapter. createView inflates item_deal_order_status and caches
 * its views in an OrderViewHolder on the row tag. bindView fills in buyer, date, order number,
 * counts, price, freight, status and the first goods image. Navigation and the action buttons are
 * left to the OrderActionListener, which must be set before any row is bound because bindView
 * calls it for every row.
 */
package com.brivaza.seller.business.dealmanager.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivaza.framework.util.DateFormatUtil;
import com.brivaza.framework.util.DensityUtil2;
import com.brivaza.framework.util.TextColorUtil;
import com.brivaza.seller.R;
import com.brivaza.seller.basefunction.adapter.BaseListAdapter;
import com.brivaza.seller.business.dealmanager.activity.OrderDetailActicity;
import com.brivaza.seller.model.dealmanage.OrderList;
import com.brivaza.sellerbuyer.util.ImageLoader2;

import java.util.ArrayList;
import java.util.List;

public class OrderListAdapter extends BaseListAdapter<OrderList> {
    public OrderListAdapter(List<OrderList> items, Context context) {
        super(items, context);
    }


    /**
     * Public and also assignable through setListener; null until one of them sets it.
     */
    public OrderActionListener listener;


    @Override
    public View createView(int position, int itemViewType, Context context, ViewGroup parent) {
        OrderViewHolder holder = new OrderViewHolder();
        // Inflated with a null root, so the row is not attached to the list parent here.
        View view = View.inflate(context, R.layout.item_deal_order_status, null);
        holder.personNameView = (TextView) findView(R.id.deal_order_list_person_name_textview, view);
        holder.addTimeView = (TextView) findView(R.id.deal_order_list_add_time_textview, view);
        holder.detailLayout = (LinearLayout) findView(R.id.deal_order_list_detail_layout, view);
        holder.goodsIcon = (ImageView) findView(R.id.deal_order_good_icon_imageview, view);
        holder.goodsTitleView = (TextView) findView(R.id.deal_order_good_title_textview, view);
        holder.totalCountView = (TextView) findView(R.id.deal_order_good_total_count_textview, view);
        holder.priceView = (TextView) findView(R.id.deal_order_good_price_textview, view);
        holder.freightView = (TextView) findView(R.id.deal_order_good_price_freight_textview, view);
        holder.statusView = (TextView) findView(R.id.deal_order_list_status_textview, view);
        holder.takeButton1 = (TextView) findView(R.id.deal_order_list_take_button1_textview, view);
        holder.takeButton2 = (TextView) findView(R.id.deal_order_list_take_button2_textview, view);
        view.setTag(holder);
        return view;
    }

    @Override
    public View bindView(int position, int itemViewType, View convertView, OrderList item) {
        OrderViewHolder holder = (OrderViewHolder) convertView.getTag();
        // Op type 0 hides both buttons and skips the listener; any other value shows both buttons
        // and hands them to the listener.
        if (item.getOpType() == 0) {
            holder.takeButton1.setVisibility(View.GONE);
            holder.takeButton2.setVisibility(View.GONE);
        } else {
            holder.takeButton1.setVisibility(View.VISIBLE);
            holder.takeButton2.setVisibility(View.VISIBLE);
            listener.bindTakeButtons(holder.takeButton1, holder.takeButton2, item, position);
        }

        holder.personNameView.setText(item.getBuyerName());

        String addTime = item.getAddTime();
        // addTime is parsed as a whole number and multiplied by 1000 before DateFormatUtil formats
        // it, so "60" becomes 60000. A null or non-numeric value makes Long.parseLong throw.
        holder.addTimeView.setText(DateFormatUtil.format(Long.parseLong(addTime) * 1000L, "yyyy-MM-dd"));

        // The title slot shows the order number, not a goods name.
        holder.goodsTitleView.setText("订单号:" + item.getOrderSn());
        String format = String.format("共%1$s款，%2$s件商品", item.getStyleCounts(), item.getTotalCount());

        holder.totalCountView.setText(TextColorUtil.colorize(format, context, new int[]{R.color.black}));
        holder.priceView.setText(context.getString(R.string.order_manage_price0, item.getOrderAmount()));
        holder.freightView.setText(String.format("运费:%1$.2f", item.getShippingFee()));
        holder.statusView.setText(item.getStatusTitle());

        ArrayList<String> goodsImage = item.getGoodsImage();
        // Uses only the first image; a null or empty list falls back to an empty string.
        String url = goodsImage != null && goodsImage.size() > 0 ? goodsImage.get(0) : "";
        ImageLoader2.displayRoundImage(url, holder.goodsIcon, DensityUtil2.dip2px(context, 8.0F));

        // Called on every bind with the current item and position, so the listener sees the order
        // now shown in a recycled row.
        listener.openOrderDetail(holder.detailLayout, item, OrderDetailActicity.class, position);

        return convertView;
    }

    public void setListener(OrderActionListener listener) {
        this.listener = listener;
    }
}
