/*
 * Tag adapter for ShopInfoMainStyleActivity that turns a list of strings into padded TextView tags
 * and lets callers append tags, refreshing the layout each time.
 */
package com.brivaza.seller.business.shopinfomation;

import android.view.View;
import android.widget.TextView;

import com.brivaza.seller.R;
import com.brivaza.seller.common.view.TagAdapter;

import java.util.List;

class ShopStyleTagAdapter extends TagAdapter {

    final ShopInfoMainStyleActivity activity;
    
    List<String> tags;
    
    public ShopStyleTagAdapter(ShopInfoMainStyleActivity activity, List<String> tags) {
        this.activity = activity;
        this.tags = tags;
    }
    
    @Override
    public int getCount() {
        // A null list counts as zero tags, but getView and addTag still need a non-null list.
        return tags == null ? 0 : tags.size();
    }

    @Override
    public View getView(int index) {
        TextView textView = (TextView) View.inflate(activity, R.layout.item_shop_info_style_tag, null);
        // Each tag is padded with one space per side; ShopStyleTagSelectListener strips this
        // padding on selection and restores it on deselection.
        textView.setText(" " + tags.get(index) + " ");
        return textView;
    }
    
    public void addTag(String tag) {
        tags.add(tag);
        notifyDataChanged();
    }
    
    public List<String> getTags() {
        return tags;
    }

}
