/*
 * Told after each selection change, including the implicit deselection in single-select mode.
 */
package com.brivaza.seller.common.view;

import android.view.View;

public interface TagSelectionListener {

    void onTagSelected(TagFlowLayout layout, View tagView, int position, boolean isSelected);
}
