/*
 * Abstract supplier of tag views by index; notifyDataChanged asks the attached layout to rebuild
 * every tag.
 */
package com.brivaza.seller.common.view;

import android.view.View;

/**
 * 标签选择器的适配器
 */
public abstract class TagAdapter {

    /**
     * Set by TagFlowLayout.setTagAdapter; while null, notifyDataChanged does nothing.
     */
    TagFlowLayout layout;

    public abstract int getCount();


    public abstract View getView(int i);
    

    /**
     * 通知FlowLayout更新标签
     */
    public void notifyDataChanged() {
        if (layout != null)
            layout.populateTags();
    }
}
