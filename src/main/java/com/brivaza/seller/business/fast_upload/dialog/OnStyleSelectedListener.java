/*
 * Callback that receives the comma-joined text of the selected values, their ids, and the full
 * property list after a confirm.
 */
package com.brivaza.seller.business.fast_upload.dialog;

import com.brivaza.seller.model.goods.PropKeyValInfo;

import java.util.ArrayList;

/**
 * 选择商品款式监听
 *
 */
public interface OnStyleSelectedListener {

    void onStyleSelected(final String selectedText,
                         final ArrayList<String> selectedList,
                         final ArrayList<PropKeyValInfo> propKeyValInfos);
}
