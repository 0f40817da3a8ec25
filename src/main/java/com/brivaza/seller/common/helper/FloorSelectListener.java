/*
 * Stores the floor picked in the floor dialog and tells the callback when it is a
 * FloorSelectCallback.
 */
package com.brivaza.seller.common.helper;

import com.brivaza.seller.common.dialog.SingleWheelCallback;
import com.brivaza.seller.model.openshop.FloorLocation;

class FloorSelectListener implements SingleWheelCallback {

	final RegionPicker owner;
	
	FloorSelectListener(RegionPicker owner) {
		this.owner = owner;
	}

	@Override
	public void onCancel() {
		
	}

	@Override
	public void onSubmit(int which) {
		owner.floorDialog.dismiss();
		FloorLocation fl = owner.floors.get(which);
		// equals is called on the stored floor id, so that id must be non-null; the other
		// listeners reset it to "" rather than null.
		if (!owner.selection.getFloorId().equals(fl.getSlid())) {
			owner.selection.setFloorId(fl.getSlid());
			owner.selection.setFloorName(fl.getFloorName());
			if (owner.callback instanceof FloorSelectCallback)
				((FloorSelectCallback) owner.callback).onFloorSelected(fl);
		}
	}

}
