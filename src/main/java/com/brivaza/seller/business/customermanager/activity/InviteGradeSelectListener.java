/*
 * Applies the grade chosen in the wheel picker. The index maps into the activity's list of open
 * grades; that grade's name fills the label and its id becomes the activity's level id before the
 * picker closes.
 */
package com.brivaza.seller.business.customermanager.activity;

import com.brivaza.seller.common.dialog.SingleWheelCallback;
import com.brivaza.seller.model.customermanager.Grade;

class InviteGradeSelectListener implements SingleWheelCallback {
    final InviteCustomerActivity activity;
    InviteGradeSelectListener(InviteCustomerActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onCancel() {
    }
    @Override
    public void onSubmit(int index) {
        Grade grade = activity.grades.get(index);
        if(grade != null){
            activity.gradeText.setText(grade.getLevelName());
            activity.levelId = grade.getLevelId();
            activity.gradePicker.dismiss();
        }
    }
}
