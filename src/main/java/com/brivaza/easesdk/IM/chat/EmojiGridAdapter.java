/*
 * Draws one emoji page: each cell shows the icon resource of the EmojiBean at that position.
 */
package com.brivaza.easesdk.IM.chat;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.brivaza.easesdk.LayoutIds;
import com.brivaza.easesdk.ViewIdResources;
import com.brivaza.easesdk.IM.common.EmojiBean;
import com.brivaza.easesdk.sdk.constant.UiHelper;

import java.util.List;

class EmojiGridAdapter extends ArrayAdapter<EmojiBean> {

    final EmojiLayout layout;

    EmojiGridAdapter(EmojiLayout layout, Context context, int resource, List<EmojiBean> data) {
        super(context, resource, data);
        this.layout = layout;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new cell is inflated on every call; convertView is not reused.
        convertView = UiHelper.inflateWithoutParent(LayoutIds.item_emoji);
        ((ImageView) convertView.findViewById(ViewIdResources.iv_icon)).setImageResource(getItem(position).iconRes);
        return convertView;
    }
}
