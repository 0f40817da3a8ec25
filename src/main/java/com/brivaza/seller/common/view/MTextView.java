/*
 * A TextView with one extra setter that sets the text and then attaches a LinkMovementMethod, so
 * link spans in that text respond to taps.
 */
package com.brivaza.seller.common.view;

import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 显示带格式（html、链接）内容的文本视图
 */
public class MTextView extends TextView {

    public MTextView(Context context) {
        super(context);
    }

    public MTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** 设置带格式的内容 */
    public void setMText(CharSequence text) {
        setText(text);
        // Set on every call after the text; the inherited setText alone does not attach it.
        setMovementMethod(LinkMovementMethod.getInstance());
    }
}
