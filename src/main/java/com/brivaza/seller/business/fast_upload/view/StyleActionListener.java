/*
 * Reports the full current selection to a caller after each tap on a property value.
 */
package com.brivaza.seller.business.fast_upload.view;

import com.brivaza.seller.model.goods.PropKeyValInfo;

import java.util.ArrayList;

/**
 * 属性值的选中状态改变时回调
 */
public interface StyleActionListener {

    void onStyleSelectionChanged(StyleChooseView view, ArrayList<PropKeyValInfo.Prop_vals> selected);
}
