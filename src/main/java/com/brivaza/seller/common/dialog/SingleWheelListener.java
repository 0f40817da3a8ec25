/*
 * Receives the wheel position chosen in SingleWheelDialog when confirm is clicked.
 */
package com.brivaza.seller.common.dialog;

public interface SingleWheelListener {
    void onItemSelected(int index);
}
