/*
 * Handles province wheel scrolls. When scrolling stops it clamps provinceIndex, reloads that
 * province's cities and its first city's areas, and posts resets that return both lower wheels to
 * their first entry. 100 ms later it posts the shared result task. Scrolling start halts every
 * wheel and disables focus until the finish handler re-enables it.
 */
package com.brivaza.seller.common.view.wheelviews;

import antistatic.spinnerwheel.AbstractWheel;
import antistatic.spinnerwheel.OnWheelScrollListener;

import com.brivaza.seller.model.openshop.RegionLocation;

class ProvinceWheelListener implements OnWheelScrollListener {
    final AddressWheelView owner;

    ProvinceWheelListener(AddressWheelView wheelView) {
        owner = wheelView;
    }

    @Override
    public void onScrollingStarted(AbstractWheel abstractwheel) {
        owner.singleTask = owner.getSingleTask();
        owner.stopAllWheels();
        owner.setChildFoucusable(false);
    }

    @Override
    public void onScrollingFinished(AbstractWheel abstractwheel) {
        // Clamped to the last province, e.g. a current item of 40 with 34 provinces gives 33.
        owner.provinceIndex = abstractwheel.getCurrentItem() > owner.provinceLocations.size() - 1 ? owner.provinceLocations.size() - 1 : abstractwheel.getCurrentItem();
        owner.cityLocations.clear();
        owner.areaLocations.clear();
        owner.cityLocations = RegionLocation.getSubRegion(owner.provinceLocations.get(owner.provinceIndex).getRegionId());
        if (!owner.cityLocations.isEmpty()) {
            owner.postCityReset(owner.getWheelView2());
            // CityResetTask returns the city wheel to the first city, so areas are those of the
            // first city.
            owner.cityIndex = 0;
            owner.areaLocations = RegionLocation.getSubRegion(owner.cityLocations.get(owner.cityIndex).getRegionId());
        } else {
            // A province without cities gets one empty RegionLocation so the city wheel still has
            // an item; areaLocations stays cleared and gets its own placeholder below.
            owner.cityLocations.add(new RegionLocation());
            owner.postCityReset(owner.getWheelView2());
        }
        if (owner.areaLocations.isEmpty()) {
            owner.areaLocations.add(new RegionLocation());
        }
        // Both resets are posted on their wheels, so they run after this callback, before or
        // alongside the delayed result task.
        owner.postAreaReset(owner.getWheelView3());
        owner.uiHandler.postDelayed(owner.singleTask, 100L);
        owner.setChildFoucusable(true);
    }
}
