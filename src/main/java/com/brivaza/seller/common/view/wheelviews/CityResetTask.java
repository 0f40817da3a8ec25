/*
 * Runnable posted on the city wheel that swaps in the owner's current cityLocations and moves the
 * wheel to its first city.
 */
package com.brivaza.seller.common.view.wheelviews;

class CityResetTask implements Runnable {
    final AddressWheelView owner;

    CityResetTask(AddressWheelView wheelView) {
        owner = wheelView;
    }

    @Override
    public void run() {
        owner.setSecondItems(owner.cityLocations);
        owner.setSecondItemId(0);
    }
}
