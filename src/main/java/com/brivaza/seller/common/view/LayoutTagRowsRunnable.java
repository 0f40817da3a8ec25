/*
 * Deferred step posted by TagFlowLayout.awaitMeasurement: it packs the tag rows, then sets state 2
 * so neither step repeats until populateTags resets it.
 */
package com.brivaza.seller.common.view;

class LayoutTagRowsRunnable implements Runnable {
    final TagFlowLayout layout;

    LayoutTagRowsRunnable(TagFlowLayout layout) {
        this.layout = layout;
    }

    @Override
    public void run() {
        layout.layoutTagRows();
        layout.layoutState = 2;
    }
}
