/*
 * Forwards a grade checkbox change from the grade adapter to
 * SelectGradeActivity.updateGradeSelection, passing the grade and its new checked state unchanged.
 */
package com.brivaza.seller.business.customermanager.activity;

import com.brivaza.seller.business.customermanager.adapter.GradeSelectListener;
import com.brivaza.seller.model.customermanager.Grade;

class GradeSelectListener2 implements GradeSelectListener {

	final SelectGradeActivity activity;
	
	GradeSelectListener2(SelectGradeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onGradeChecked(Grade g, boolean isChecked) {
		activity.updateGradeSelection(g, isChecked);
	}

}
