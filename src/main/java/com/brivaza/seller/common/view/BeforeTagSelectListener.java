/*
 * Callback TagFlowLayout consults before toggling a clicked tag; returning false cancels the
 * click.
 */
package com.brivaza.seller.common.view;

import android.view.View;

public interface BeforeTagSelectListener {

    boolean onBeforeSelect(TagFlowLayout layout, View tagView, int position, boolean isSelected);
}
