/*
 * Runnable posted by the scroll listeners that reports the current selection through
 * notifySelection.
 */
package com.brivaza.seller.common.view.wheelviews;

class FinishSelectTask implements Runnable {
    final AddressWheelView owner;

    FinishSelectTask(AddressWheelView wheelView) {
        owner = wheelView;
    }

    @Override
    public void run() {
        owner.notifySelection();
    }
}
