/*
 * Receives the three wheel indices and the trimmed, non-empty detail address.
 */
package com.brivaza.seller.common.dialog;

public interface AreaSelectListener {
    void onAddressConfirmed(int province, int city, int area, String address);
}
