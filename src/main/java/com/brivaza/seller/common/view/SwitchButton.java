/*
 * An ImageView that keeps a checked flag and a store state, copying them into the view's selected
 * and enabled states for the layout's selector to draw.
 */
package com.brivaza.seller.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 开关图片：选中状态显示"开"，店铺状态决定能否切换
 * <p>图片由布局中的 selector（state_selected / state_enabled）给出。</p>
 */
public class SwitchButton extends ImageView {

    private boolean checked;
    private int state;

    public SwitchButton(Context context) {
        super(context);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwitchButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        setSelected(checked);
    }

    public boolean isChecked() {
        return checked;
    }

    /** 店铺状态：只有营业中（1）和暂停营业（4）可以切换 */
    public void setState(int state) {
        this.state = state;
        // Any other state disables the view; before the first setState the field is 0 but the view
        // keeps its default enabled state.
        setEnabled(state == 1 || state == 4);
    }

    public int getState() {
        return state;
    }
}
