/*
 * Applies the grade picked in the wheel. The index selects from the activity's open grades and
 * fills the label and selectedLevelId, which SearchCustomerCallback later copies onto the found
 * customer. Cancel does nothing.
 */
package com.brivaza.seller.business.customermanager.activity;

import com.brivaza.seller.common.dialog.SingleWheelCallback;
import com.brivaza.seller.model.customermanager.Grade;

class SearchGradeSelectListener implements SingleWheelCallback {
    final SearchCustomerAddContactActivity activity;
    SearchGradeSelectListener(SearchCustomerAddContactActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onCancel() {
    }
    @Override
    public void onSubmit(int index) {
        Grade grade = activity.grades.get(index);
        if(grade != null){
            activity.gradeView.setText(grade.getLevelName());
            activity.selectedLevelId = grade.getLevelId();
            activity.gradePicker.dismiss();
        }
    }
}
