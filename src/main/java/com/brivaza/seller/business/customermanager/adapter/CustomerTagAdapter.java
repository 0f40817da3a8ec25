/*
 * Lists customer groups, each row showing a group name and the number of customers in it. Mode "1"
 * treats items as Grade, "2" as Customer.UserTag and "3" as Customer, counting through the
 * matching SellerDao query. The item list is untyped, so its elements must match the mode or the
 * cast in getView throws ClassCastException. An unknown mode shows an empty name and a count of 0.
 */
package com.brivaza.seller.business.customermanager.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivaza.seller.R;
import com.brivaza.seller.common.db.SellerDao;
import com.brivaza.seller.model.customermanager.Customer;
import com.brivaza.seller.model.customermanager.Grade;

import java.util.List;

public class CustomerTagAdapter extends BaseAdapter {

    private Context context = null;

    private List<?> items = null;

    private LayoutInflater inflater = null;

    private String mode = "1";// 1=等级 2=标签 3=地区

    public CustomerTagAdapter(Context mContext, List<?> list, String mode) {
        context = mContext;
        items = list;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.mode = mode;
    }

    public int getCount() {
        return items.size();
    }

    public Object getItem(int position) {
        return items.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        CustomerTagHolder holder;
        if (convertView == null) {
            holder = new CustomerTagHolder();
            convertView = inflater.inflate(R.layout.item_customer_tag, null);
            holder.nameText = (TextView) convertView.findViewById(R.id.customer_tag_name);
            holder.countText = (TextView) convertView.findViewById(R.id.customer_tag_people_num);
            holder.levelIcon = (ImageView) convertView.findViewById(R.id.customer_tag_user_level);
            convertView.setTag(holder);
        } else {
            holder = (CustomerTagHolder) convertView.getTag();
        }

        Object item = getItem(position);
        String name = "";
        long count = 0;
        // A switch on a null String throws NullPointerException, so mode must be set.
        switch (mode) {
            case "1":// 等级 
                Grade grade = (Grade) item;
                name = grade.getLevelName();
                // Counts are queried on every bind, including every scroll that rebinds a row;
                // nothing is cached.
                count = SellerDao.countCustomersByLevel(grade.getLevelId());
                break;
            case "2":// 标签 
                Customer.UserTag tag = (Customer.UserTag) item;
                name = tag.getTagName();
                count = SellerDao.countCustomersByTag(tag);
                break;
            case "3":// 地区 
                Customer customer = (Customer) item;
                name = customer.getRegionGroupName();
                count = SellerDao.countCustomersByArea(customer.getAreaId());
                break;
            default:
                break;
        }
        holder.nameText.setText(name);
        // The count is passed as a string into the resource format, e.g. count 5 becomes the
        // argument "5".
        holder.countText.setText(context.getString(R.string.grade_people_num, String.valueOf(count)));
        return convertView;
    }
}
