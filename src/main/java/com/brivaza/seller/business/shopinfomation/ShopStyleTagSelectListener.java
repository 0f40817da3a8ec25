/*
 * Restyles a tag view when its selection changes. A selected tag gets a star drawable on its right
 * and loses its padding spaces, and an unselected tag loses the star and gets the spaces back.
 */
package com.brivaza.seller.business.shopinfomation;

import android.view.View;
import android.widget.TextView;

import com.brivaza.seller.R;
import com.brivaza.seller.common.view.TagFlowLayout;
import com.brivaza.seller.common.view.TagSelectionListener;

class ShopStyleTagSelectListener implements TagSelectionListener {

    final ShopInfoMainStyleActivity activity;
    
    ShopStyleTagSelectListener(ShopInfoMainStyleActivity activity) {
        this.activity = activity;
    }     
    
    @Override
    public void onTagSelected(TagFlowLayout parent, View view, int position, boolean selected) {
        
        
        TextView textView = (TextView) view;
        
        textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, selected ? R.drawable.icon_star_h : 0, 0);
        
        // Trimming first keeps the padding from piling up: "a" shows as "a" when selected and " a
        // " when unselected, however often it toggles.
        String text = textView.getText().toString().trim();
        textView.setText(selected ? text : (" " + text + " "));  //$NON-NLS-1$//$NON-NLS-2$
    }

}
