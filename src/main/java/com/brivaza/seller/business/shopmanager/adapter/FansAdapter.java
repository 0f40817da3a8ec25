/*
 * Shows a shop's fans as rows of portrait, name, region and an add action, and reports taps on the
 * action to a FansClickListener with the row's position and Fans item. Rows are appended with
 * addFans and removed with clearFans, each followed by a redraw. Each row's FansHolder records its
 * position on every bind so the single shared click handler can tell which fan was tapped.
 */
package com.brivaza.seller.business.shopmanager.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivaza.seller.R;
import com.brivaza.seller.model.shop.Fans;
import com.brivaza.sellerbuyer.util.ImageLoader2;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.ArrayList;

/**
 * 店铺粉丝列表适配器
 */
public class FansAdapter extends BaseAdapter implements View.OnClickListener {

    private Context context;
    private ArrayList<Fans> fans;
    private FansClickListener clickListener;

    /**
     * Action text colour for fans who are already customers.
     */
    private int normalTextColor;
    /**
     * Action text colour for fans not yet added.
     */
    private int customerTextColor;

    // ImageLoader里的option
    private DisplayImageOptions displayOptions;

    public FansAdapter(Context context, FansClickListener clickListener) {
        this.context = context;
        this.clickListener = clickListener;
        fans = new ArrayList<Fans>();
        normalTextColor = this.context.getResources().getColor(R.color.textColor_3);
        customerTextColor = this.context.getResources().getColor(R.color.finance_income);
        // Portraits load with corners rounded at radius 20 pixels, are cached in memory and on
        // disk, and show the stub, empty or error drawable while loading, for an empty URI, or on
        // failure.
        displayOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.ic_stub)
                .showImageForEmptyUri(R.drawable.ic_empty)
                .showImageOnFail(R.drawable.ic_error)
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .considerExifParams(true)
                .displayer(new RoundedBitmapDisplayer(20))
                .imageScaleType(ImageScaleType.EXACTLY)
                .build();


    }

    public void clearFans() {
        fans.clear();
        notifyDataSetChanged();
    }

    public void addFans(ArrayList<Fans> items) {
        fans.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return fans.size();
    }

    @Override
    public Object getItem(int position) {
        return fans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FansHolder holder;
        if (convertView == null) {
            convertView = View.inflate(this.context, R.layout.item_shop_fans, null);
            holder = new FansHolder();
            holder.portraitView = (ImageView) convertView.findViewById(R.id.shop_fans_item_portrait_imageview);
            holder.nameText = (TextView) convertView.findViewById(R.id.shop_fans_item_username_textview);
            holder.regionText = (TextView) convertView.findViewById(R.id.shop_fans_item_region_textview);
            holder.actionText = (TextView) convertView.findViewById(R.id.shop_fans_item_action_textview);
            convertView.setTag(holder);
            // The click listener is attached once at inflation; the position it needs is refreshed
            // on each bind.
            holder.actionText.setOnClickListener(this);
        } else {
            holder = (FansHolder) convertView.getTag();
        }

        // Must be set on every bind because a recycled view may now show a different fan.
        holder.position = position;
        Fans fan = fans.get(position);
        // Falls back to the user name when the real name has zero length.
        holder.nameText.setText(fan.getTrueName().length() > 0 ? fan.getTrueName() : fan.getUserName());
        if (fan.getPortrait().startsWith("http://")) {
            ImageLoader2.displayImage(fan.getPortrait(), holder.portraitView, displayOptions);
        } else {
            holder.portraitView.setImageResource(R.drawable.icon_user);
        }
        holder.regionText.setText(ReputationCommentAdapter.formatRegion(fan.getRegionName()));
        // Customers get a done label in the normal colour; the rest get an add label in the
        // highlight colour.
        holder.actionText.setText(fan.isCustomer() ? "已添加" : "＋添加");
        holder.actionText.setTextColor(fan.isCustomer() ? normalTextColor : customerTextColor);

        return convertView;
    }

    @Override
    public void onClick(View v) {
        while (v.getTag() == null) v = (View) v.getParent();
        FansHolder holder = (FansHolder) v.getTag();
        int position = holder.position;
        clickListener.onItemClick(position, fans.get(position));
    }
}
