/*
 * Receives DoubleWheelDialog's outcome: a cancel, or both wheels' selected positions on submit.
 */
package com.brivaza.seller.common.dialog;

public interface DoubleWheelListener {
    void onCancel();

    void onSubmit(int index1, int index2);
}
