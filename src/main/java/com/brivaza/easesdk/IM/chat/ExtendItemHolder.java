/*
 * Builds and fills one cell of the extras grid. createView inflates the cell without attaching it,
 * bindViews finds the icon and label and wires the icon's touch and click handlers, and bindData
 * applies an item's icon and text.
 */
package com.brivaza.easesdk.IM.chat;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivaza.easesdk.LayoutIds;
import com.brivaza.easesdk.ViewIdResources;
import com.brivaza.easesdk.IM.chatrow.BaseRow;
import com.brivaza.easesdk.IM.common.PressFeedbackTouchListener;

public class ExtendItemHolder extends BaseRow<ExtendItem> {

    private ImageView icon;

    private TextView label;

    final ChatExtendLayout layout;

    public ExtendItemHolder(ChatExtendLayout layout, Context context, ViewGroup parent, BaseAdapter adapter) {
        super(context, parent, adapter);
        this.layout = layout;
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup parent) {
        return inflater.inflate(LayoutIds.item_chat_extends, parent, false);
    }

    @Override
    protected void bindViews(View view) {
        icon = (ImageView) view.findViewById(ViewIdResources.image);
        label = (TextView) view.findViewById(ViewIdResources.text);

        icon.setOnTouchListener(new PressFeedbackTouchListener());
        icon.setOnClickListener(new ExtendItemClickListener(this));
    }

    @Override
    public void bindData(ExtendItem data, int position) {
        // Relies on bindViews having set icon and label; the icon resource is applied as the
        // background, not the image source.
        icon.setBackgroundResource(data.iconRes);
        label.setText(data.text);
    }
}
