/*
 * Shows the chat's extra actions as a four-column grid. It builds one ExtendItem per label from
 * three parallel arrays and hands the list to an ExtendItemAdapter. Both constructors run the same
 * setup, so a layout inflated from XML gets the same three items.
 */
package com.brivaza.easesdk.IM.chat;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.GridView;

import com.brivaza.easesdk.ColorResources;
import com.brivaza.easesdk.DrawableResources;
import com.hyphenate.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 聊天功能扩展项
 * <p/>
 */
public class ChatExtendLayout extends GridView {

    protected Context context;

    private List<ExtendItem> datas;

    /**
     * The arrays are parallel: entry i of each describes the same item. All three must keep the
     * same order, and icons and types must be at least as long as labels.
     */
    protected String[] labels = {"图片", "拍照", "视频通话"};

    protected int[] icons = {DrawableResources.pic_easemob_pic, DrawableResources.pic_easemob_camera, DrawableResources.pic_easemob_videocall};

    protected int[] types = {2, 1, 3};

    public ChatExtendLayout(Context context) {
        super(context);
        initView(context, null);
    }

    public ChatExtendLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    /**
     * Walks labels by index, so the first label gets icons[0] and type 2.
     */
    private List<ExtendItem> buildItems() {
        List<ExtendItem> items = new ArrayList<>();
        int i = 0;
        for (String label : labels) {
            ExtendItem item = new ExtendItem(this);
            item.iconRes = icons[i];
            item.type = types[i];
            item.text = label;
            items.add(item);
            i++;
        }
        return items;
    }

    private void initView(Context context, AttributeSet attrs) {
        this.context = context;
        setNumColumns(4);
        setGravity(Gravity.CENTER_VERTICAL);
        setSelector(new ColorDrawable(Color.TRANSPARENT));
        setBackgroundColor(context.getResources().getColor(
                ColorResources.bottom_grideview));
        setVerticalSpacing(DensityUtil.dip2px(context, 8));

        datas = buildItems();

        setDatas(datas);
    }

    /**
     * 设置数据
     *
     * @param datas
     */
    public void setDatas(List<ExtendItem> datas) {
        // Each call replaces the adapter, so the grid redraws from the new list.
        this.datas = datas;
        setAdapter(new ExtendItemAdapter(this, context, datas));
    }

}
