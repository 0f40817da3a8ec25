/*
 * Appends a new tag to the adapter of activity.styleLayout3 whenever a tag in the watched layout
 * is selected or deselected.
 */
package com.brivaza.seller.business.shopinfomation;

import android.view.View;

import com.brivaza.seller.common.view.TagFlowLayout;
import com.brivaza.seller.common.view.TagSelectionListener;

class ShopStyleTagAddListener implements TagSelectionListener {
    
    final ShopInfoMainStyleActivity activity;
    
    ShopStyleTagAddListener(ShopInfoMainStyleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTagSelected(TagFlowLayout parent, View view, int position, boolean selected) {
        
        ShopStyleTagAdapter adapter = (ShopStyleTagAdapter) activity.styleLayout3.getTagAdapter();
        
        // The new tag's text is the current count plus one, so with 3 tags the added tag reads
        // "4".
        adapter.addTag(String.valueOf(adapter.getTags().size() + 1));
    }

}
