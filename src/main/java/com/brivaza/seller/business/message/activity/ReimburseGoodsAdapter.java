/*
 * List adapter that renders the reimbursement activity's reimburses list, reading it straight from
 * the activity so the row count follows its current contents. A row is inflated only when no
 * recycled view is passed in, and its views are cached in a ReimburseGoodsViewHolder stored as the
 * view's tag. Each bind shows a date header only where the date changes from the row above, a red
 * badge for status 10, and the goods block only when the order is not deleted and has a nonzero
 * id. Both row buttons report their clicks to the activity, which is their listener.
 */
package com.brivaza.seller.business.message.activity;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivaza.seller.R;
import com.brivaza.seller.model.message.Reimburse;
import com.brivaza.sellerbuyer.util.ImageLoader2;

/**
 * 打款商品适配器
 */
class ReimburseGoodsAdapter extends BaseAdapter {

    final ReimburseGoodsActivity activity;

    ReimburseGoodsAdapter(ReimburseGoodsActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list can be attached before any data arrives.
        return activity.reimburses == null ? 0 : activity.reimburses.size();
    }

    @Override
    public Object getItem(int position) {
        return activity.reimburses.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The reimbursement's own id serves as the row id.
        return activity.reimburses.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Reimburse reimburse = activity.reimburses.get(position);
        ReimburseGoodsViewHolder holder;
        // Only a fresh row is inflated and searched; attaching the holder as the tag lets later
        // binds skip findViewById.
        if (convertView == null) {
            holder = new ReimburseGoodsViewHolder(this);
            // Inflating with a null parent means the layout params of the XML root are not
            // resolved against the list.
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_reimburse_money_goods_layout, null);
            holder.timeView = (TextView) convertView.findViewById(R.id.reveive_message_time);
            holder.titleView = (TextView) convertView.findViewById(R.id.buyer_saleRemind_consignment);
            holder.statusView = (TextView) convertView.findViewById(R.id.reveive_message_status);
            holder.dateView = (TextView) convertView.findViewById(R.id.reimburse_date);
            holder.contentView = (TextView) convertView.findViewById(R.id.reveive_message_content);
            holder.contentLayout = convertView.findViewById(R.id.reimburse_content);
            holder.goodsImage = (ImageView) convertView.findViewById(R.id.revice_buyer_goods_image);
            holder.goodsDescribeView = (TextView) convertView.findViewById(R.id.revice_buyer_goods_describe);
            holder.goodsPriceView = (TextView) convertView.findViewById(R.id.revice_buyer_goods_original_price);
            holder.reimburseLayout = (LinearLayout) convertView.findViewById(R.id.remiturse_layout);
            holder.logisticsButton = (Button) convertView.findViewById(R.id.look_reimburse_logistics);
            holder.accountButton = (Button) convertView.findViewById(R.id.look_reimburse_account);
            // The activity handles both buttons, and the logistics button also carries its row's
            // Reimburse as a tag set below, so the handler can tell which row was tapped.
            holder.logisticsButton.setOnClickListener(activity);
            holder.accountButton.setOnClickListener(activity);
            convertView.setTag(holder);
        } else {
            holder = (ReimburseGoodsViewHolder) convertView.getTag();
        }
        // The date header appears on the first row and wherever the date differs from the previous
        // row; e.g. dates A, A, B show headers on rows 0 and 2.
        if (position == 0) {
            holder.dateView.setVisibility(View.VISIBLE);
        } else if (reimburse.getDate().equals(activity.reimburses.get(position - 1).getDate())) {
            holder.dateView.setVisibility(View.GONE);
        } else {
            holder.dateView.setVisibility(View.VISIBLE);
        }
        // Visibility is set on every bind because a recycled row keeps whatever its last use left.
        if (reimburse.isShow()) {
            holder.reimburseLayout.setVisibility(View.VISIBLE);
        } else {
            holder.reimburseLayout.setVisibility(View.GONE);
        }

        // Starts as null so that a recycled row whose status is not 10 loses the red background.
        Drawable status_bk = null;
        // Status 20 hides the badge and status 10 shows it on a red background.
        if (reimburse.getStatusInt() == 20) {
            // 查看过
            holder.statusView.setVisibility(View.GONE);
        } else if (reimburse.getStatusInt() == 10) {
            status_bk = activity.resources.getDrawable(R.drawable.shape_bg_message_states_red);
            // 未读
            holder.statusView.setVisibility(View.VISIBLE);
        }
        holder.statusView.setBackgroundDrawable(status_bk);

        //显示日期
        holder.logisticsButton.setTag(reimburse);
        holder.dateView.setText(reimburse.getDate());
        holder.timeView.setText(reimburse.getHourAndMin());
        holder.titleView.setText(reimburse.getTitle());
        holder.statusView.setText(reimburse.getStatus());
        holder.contentView.setText(reimburse.getContent());

        // The goods block is hidden for a deleted order or order id 0, and only otherwise are the
        // image, description and price loaded.
        if (reimburse.isOrderDeleted() || reimburse.getOrderIdInt() == 0) {
            holder.contentLayout.setVisibility(View.GONE);
        } else {
            holder.contentLayout.setVisibility(View.VISIBLE);
            // 显示商品
            ImageLoader2.displayImage(reimburse.getImage(), holder.goodsImage);
            holder.goodsDescribeView.setText(reimburse.getDescript());
            holder.goodsPriceView.setText(reimburse.getGoodsPrice());
        }

        return convertView;
    }
}
