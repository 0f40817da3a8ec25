package com.brivaza.seller.common.view.wheelviews;

import antistatic.spinnerwheel.AbstractWheel;
import antistatic.spinnerwheel.OnWheelScrollListener;

class AreaWheelListener implements OnWheelScrollListener {
    final AddressWheelView owner;

    AreaWheelListener(AddressWheelView wheelView) {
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
        // The area wheel has no dependent lists, so only its index, clamped to the last area, and
        // the result are reported.
        owner.areaIndex = abstractwheel.getCurrentItem() > owner.areaLocations.size() - 1 ? owner.areaLocations.size() - 1 : abstractwheel.getCurrentItem();
        owner.uiHandler.postDelayed(owner.singleTask, 100L);
        owner.setChildFoucusable(true);
    }
}
