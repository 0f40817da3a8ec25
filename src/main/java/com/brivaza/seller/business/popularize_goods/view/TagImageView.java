/*
 * Container that places price tags at given pixel offsets. Each addPriceTag call inflates a tag
 * layout and picks a background image for one, two or three text lines. It then adds the tag's
 * layout at the requested margins and records it in a list that callers can read or replace.
 */
package com.brivaza.seller.business.popularize_goods.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.brivaza.seller.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义多个标签view容器
 */
public class TagImageView extends RelativeLayout {

    private List<View> tagViews;

    private Context context;

    public TagImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public TagImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    public TagImageView(Context context) {
        super(context);
        this.context = context;
    }

    public void addPriceTag(String tag, int x, int y) {
        // The line count after splitting on newlines chooses the variant: one line goes in the
        // middle text, two in the top and bottom texts, three in all three. With four or more
        // lines, no image or text is set. Example: "9.9", newline, "Sale" gives pic_label2 with
        // 9.9 on top and Sale at the bottom.
        String[] texts = tag.split("\n");
        // Created on first use; setTagViewList can replace it, and later tags are appended to
        // whatever list was set.
        if (tagViews == null) {
            tagViews = new ArrayList<View>();
        }
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.view_price_tag, null);
        ImageView tag_img = (ImageView) view.findViewById(R.id.tag_img);
        StrokeTextView text1 = (StrokeTextView) view.findViewById(R.id.tag_text1);
        StrokeTextView text2 = (StrokeTextView) view.findViewById(R.id.tag_text2);
        StrokeTextView text3 = (StrokeTextView) view.findViewById(R.id.tag_text3);
        RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(R.id.tag_layout);
        if (texts.length == 1) {
            tag_img.setImageResource(R.drawable.pic_label1);
            text2.setText(tag);
        } else if (texts.length == 2) {
            tag_img.setImageResource(R.drawable.pic_label2);
            text1.setText(texts[0]);
            text3.setText(texts[1]);
        } else if (texts.length == 3) {
            tag_img.setImageResource(R.drawable.pic_label3);
            text1.setText(texts[0]);
            text2.setText(texts[1]);
            text3.setText(texts[2]);
        }
        LayoutParams layoutParams = new LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        // x and y become left and top margins in pixels, relative to this container.
        layoutParams.leftMargin = x;
        layoutParams.topMargin = y;
        addView(relativeLayout, layoutParams);
        tagViews.add(relativeLayout);
    }

    public List<View> getTagViewList() {
        return tagViews;
    }

    public void setTagViewList(List<View> mList) {
        this.tagViews = mList;
    }
}
