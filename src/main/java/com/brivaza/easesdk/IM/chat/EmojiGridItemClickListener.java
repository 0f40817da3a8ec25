/*
 * Turns a tap on an emoji cell into an onSelect call. The grid's tag gives the page index, and the
 * last cell is the delete key, since EmojiLayout appends it to each page; on a 24-cell page that
 * is position 23.
 */
package com.brivaza.easesdk.IM.chat;

import android.view.View;
import android.widget.AdapterView;

import com.brivaza.easesdk.IM.common.EmojiBean;

class EmojiGridItemClickListener implements AdapterView.OnItemClickListener {

    final EmojiLayout layout;

    EmojiGridItemClickListener(EmojiLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onItemClick(AdapterView<?> gridView, View view, int position, long id) {
        boolean isDelete = gridView.getCount() - 1 == position;
        int flag = (Integer) gridView.getTag();
        EmojiBean item = layout.pages.get(flag).get(position);
        if (layout.itemClickListener != null) {
            layout.itemClickListener.onSelect(isDelete, item);
        }
    }

}
