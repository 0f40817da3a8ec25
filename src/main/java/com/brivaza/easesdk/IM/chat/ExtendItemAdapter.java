/*
 * Feeds ExtendItems to the extras grid, creating one ExtendItemHolder per row that carries the
 * owning layout, the context inherited from BaseListAdapter, and this adapter.
 */
package com.brivaza.easesdk.IM.chat;

import android.content.Context;
import android.view.ViewGroup;

import com.brivaza.easesdk.IM.adapter.BaseListAdapter;
import com.brivaza.easesdk.IM.chatrow.BaseRow;

import java.util.List;

class ExtendItemAdapter extends BaseListAdapter<ExtendItem> {

    final ChatExtendLayout layout;

    public ExtendItemAdapter(ChatExtendLayout layout, Context ctx, List<ExtendItem> data) {
        super(ctx, data);
        this.layout = layout;
    }

    @Override
    public BaseRow<ExtendItem> createItemView(ViewGroup parent, ExtendItem data) {
        return new ExtendItemHolder(layout, context, parent, this);
    }

}
