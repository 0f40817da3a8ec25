/*
 * Shows goods as purchase-record rows with image, name, number, price and piece count, plus a
 * delete button on each row that mode "3" hides. Row views are cached in a PurchaseRecordHolder
 * kept as the row's tag, with the bound position refreshed on every bind. A delete click goes to
 * the adapter's own onClick, which finds the holder through the view tree and passes that row's
 * goods item to the OnGoodsRemoveListener. The adapter never removes the item from its list
 * itself; the listener must do that and refresh the list.
 */
package com.brivaza.seller.business.customermanager.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivaza.framework.util.DensityUtil2;
import com.brivaza.framework.util.TextColorUtil;
import com.brivaza.seller.R;
import com.brivaza.seller.model.customermanager.Goods;
import com.brivaza.sellerbuyer.util.ImageLoader2;
import com.brivaza.sellerbuyer.util.ScaledImageListener;

import java.util.List;

public class PurchaseRecordAdapter2 extends BaseAdapter implements View.OnClickListener {

    private Context context = null;

    private List<Goods> goods = null;

    private LayoutInflater inflater = null;

    /**
     * "3" hides the delete buttons; any other value shows them. Must not be null, since getView
     * calls mode.equals.
     */
    private String mode = "3";

    private final OnGoodsRemoveListener removeListener;

    public PurchaseRecordAdapter2(Context mContext, String mode, List<Goods> list, OnGoodsRemoveListener removeListener) {
        context = mContext;
        this.mode = mode;
        goods = list;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.removeListener = removeListener;
    }

    public int getCount() {
        return goods.size();
    }

    public Object getItem(int position) {
        return goods.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        PurchaseRecordHolder holder;
        if (convertView == null) {
            holder = new PurchaseRecordHolder();
            convertView = inflater.inflate(R.layout.item_edit_purchase_record, null);
            // Unlike the row, the delete button gets no tag, so onClick climbs to the row root to
            // find the holder. Any tagged view placed between them would stop the search early and
            // break the cast.
            holder.deleteButton = (ImageView) convertView.findViewById(R.id.edit_purchase_record_delbutton);
            holder.image = (ImageView) convertView.findViewById(R.id.edit_purchase_record_img);
            holder.nameText = (TextView) convertView.findViewById(R.id.edit_purchase_record_goods_name);
            holder.numText = (TextView) convertView.findViewById(R.id.edit_purchase_record_goods_num);
            holder.priceText = (TextView) convertView.findViewById(R.id.edit_purchase_record_goods_price);
            holder.storeText = (TextView) convertView.findViewById(R.id.edit_purchase_record_goods_store);
            convertView.setTag(holder);
        } else {
            holder = (PurchaseRecordHolder) convertView.getTag();
        }
        // Recycled rows must get the new position, or a delete would remove the goods item the row
        // showed before.
        holder.position = position;
        holder.deleteButton.setVisibility(mode.equals("3") ? View.GONE : View.VISIBLE);
        // The listener is attached even when the button is hidden; a hidden button receives no
        // clicks.
        holder.deleteButton.setOnClickListener(this);
        Goods good = (Goods) getItem(position);
        if (good != null) {
            ImageLoader2.displayImage(good.getPortrait(), holder.image, new ScaledImageListener(DensityUtil2.dip2px(context, 4.0f)));
            holder.nameText.setText(good.getGoodsName());
            // The goods number is formatted into a string resource and then coloured with
            // textColor_1.
            String source = context.getString(R.string.customer_manager_group_number, good.getGoodsNumber());
            holder.numText.setText(TextColorUtil.colorize(source, context, new int[]{R.color.textColor_1}));
            holder.priceText.setText(good.getGoodsPrice());
            // The count gets a "件" suffix, e.g. 3 becomes "3件".
            holder.storeText.setText(good.getGoodsNum() + "件");
        }
        return convertView;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.edit_purchase_record_delbutton) {
            View tagView = v;
            // Climbs parents until a tagged view is reached, normally the row root set up in
            // getView.
            while (tagView.getTag() == null) {
                tagView = (View) tagView.getParent();
            }
            PurchaseRecordHolder holder = (PurchaseRecordHolder) tagView.getTag();
            // The position is the one from the row's last bind. Removing the item and updating the
            // list are left to the listener.
            removeListener.onRemove(goods.get(holder.position));

        }
    }
}
