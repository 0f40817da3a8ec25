/*
 * Supplies one portrait view per customer for the push-new-style header. It reads the activity's
 * customer list live, so that list's size and order drive the count and positions.
 */
package com.brivaza.seller.business.customermanager.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.brivaza.seller.R;
import com.brivaza.seller.common.view.TagAdapter;
import com.brivaza.seller.model.customermanager.Customer;
import com.brivaza.sellerbuyer.util.ImageLoader2;

/*
 * 推送新款客户Header的适配器
 */
class PushCustomerAdapter extends TagAdapter {
    private LayoutInflater inflater = null;
    final PushNewStyleActivity activity;
    public PushCustomerAdapter(PushNewStyleActivity activity) {
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
    }
    @Override
    public int getCount() {
        return activity.customers.size();
    }
    @Override
    public View getView(int position) {
        // A new view is inflated for every position, with no reuse. A null customer still yields
        // the view, just with no image loaded.
        View convertView = inflater.inflate(R.layout.item_push_newstyle_customer_header, null);
        ImageView imageView = (ImageView) convertView.findViewById(R.id.push_newstyle_imageview);
        Customer customer = activity.customers.get(position);
        if(customer != null) {
            ImageLoader2.displayImage(customer.getPortrait(), imageView);
        }
        return convertView;
    }
}
