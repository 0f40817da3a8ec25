/*
 * Handles city wheel scrolls: on start it halts all wheels and blocks focus; on finish it clamps
 * cityIndex, loads that city's areas, posts the area reset and, 200 ms later, the shared result
 * task.
 */
package com.brivaza.seller.common.view.wheelviews;

import antistatic.spinnerwheel.AbstractWheel;
import antistatic.spinnerwheel.OnWheelScrollListener;

import com.brivaza.seller.model.openshop.RegionLocation;

class CityWheelListener implements OnWheelScrollListener {

	final AddressWheelView owner;

	CityWheelListener(AddressWheelView wheelView) {
		super();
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
		owner.cityIndex = abstractwheel.getCurrentItem() > owner.cityLocations.size() - 1 ? owner.cityLocations.size() - 1 : abstractwheel.getCurrentItem();
		owner.areaLocations = RegionLocation.getSubRegion(owner.cityLocations.get(owner.cityIndex).getRegionId());
		// A placeholder keeps the area list non-empty, so the area wheel and notifySelection still
		// have an item.
		if (owner.areaLocations.isEmpty()) {
			owner.areaLocations.add(new RegionLocation());
		}
		owner.postAreaReset(abstractwheel);
		owner.uiHandler.postDelayed(owner.singleTask, 200L);
		owner.setChildFoucusable(true);
	}

}
