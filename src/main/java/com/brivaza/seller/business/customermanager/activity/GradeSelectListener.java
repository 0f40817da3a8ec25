/*
 * Takes the wheel picker's choice on the detail screen. It closes the picker, shows the chosen
 * grade's name, records its level id and calls updateGrade; cancel does nothing.
 */
package com.brivaza.seller.business.customermanager.activity;

import com.brivaza.seller.common.dialog.SingleWheelCallback;
import com.brivaza.seller.model.customermanager.Grade;

class GradeSelectListener implements SingleWheelCallback {
	final CustomerDetailActivity activity;
	GradeSelectListener(CustomerDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onCancel() {
	}

	@Override
	public void onSubmit(int selectItem) {
		activity.gradePicker.dismiss();
		// selectItem must be a valid index into grades, because an out-of-range value throws
		// before the null check.
		Grade grade = activity.grades.get(selectItem);
		if(grade != null) {
			activity.gradeView.setText(grade.getLevelName());
			activity.gradeLevelId = grade.getLevelId();	
			activity.updateGrade();
		}
	}

}
