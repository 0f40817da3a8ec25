package com.brivaza.seller.common.view.wheelviews;

/**
 * Posted after areaLocations changes. Swaps the area adapter and returns the wheel and areaIndex
 * to the first entry.
 */
class AreaResetTask implements Runnable {
    final AddressWheelView owner;

    AreaResetTask(AddressWheelView wheelView) {
        owner = wheelView;
    }

    @Override
    public void run() {
        owner.setThirdItems(owner.areaLocations);
        owner.setThirdItemId(0);
        owner.areaIndex = 0;
    }
}
