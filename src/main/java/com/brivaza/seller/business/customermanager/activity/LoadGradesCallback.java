/*
 * Receives the grade list for the detail screen, saves the whole list in the background, rebuilds
 * the activity's grades from it and then builds the grade picker.
 */
package com.brivaza.seller.business.customermanager.activity;

import com.brivaza.seller.model.customermanager.Grade;
import com.brivaza.sellerbuyer.net.ApiResult;
import com.brivaza.sellerbuyer.net.ResponseCallback;

import java.util.List;

class LoadGradesCallback implements ResponseCallback<List<Grade>> {
	final CustomerDetailActivity activity;
	LoadGradesCallback(CustomerDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(ApiResult<List<Grade>> result) {
		if (result.hasError()) {
			if(result.isApiError()) {
				activity.showLongToast(result.getErrorMessage());		
			}
		} else {
			final List<Grade> lst = result.getData();
			new Thread(new SaveGradesTask(this, lst)).start();
			activity.grades.clear();
			// 只保留开启的等级
			if(lst != null) {
				// The label can use any grade, but the picker gets only open ones. For example, a
				// closed grade 2 that matches gradeLevelId still sets the label but stays out of
				// the picker.
				for(int i=0;i<lst.size();i++) {
					// The customer's grade is named once the grades are here (none are stored on a first open).
					if(lst.get(i).getLevelId() == activity.gradeLevelId) {
						activity.gradeView.setText(lst.get(i).getLevelName());
					}
					if(lst.get(i).getIsOpen()) {
						activity.grades.add(lst.get(i));
					}
				}
			}
			activity.createGradePicker();
		}
	}

}
