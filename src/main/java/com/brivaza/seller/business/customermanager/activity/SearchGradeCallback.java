/*
 * Handles the grade-list reply for the add-contact screen. Errors are toasted. Otherwise all
 * grades are saved on a background thread, only open grades are appended to the activity's list,
 * and the picker is built.
 */
package com.brivaza.seller.business.customermanager.activity;

import com.brivaza.seller.model.customermanager.Grade;
import com.brivaza.sellerbuyer.net.ApiResult;
import com.brivaza.sellerbuyer.net.ResponseCallback;

import java.util.List;

/**
 * 等级回调
 *
 */
class SearchGradeCallback implements ResponseCallback<List<Grade>> {
    final SearchCustomerAddContactActivity activity;
    SearchGradeCallback(SearchCustomerAddContactActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onResult(ApiResult<List<Grade>> result) {
        if (result.hasError()) {
            activity.showLongToast(result.getErrorMessage());
        } else {
            List<Grade> list = result.getData();
            new Thread(new SearchGradeSaveTask(this, list)).start();
            // A null list still starts the save task but leaves the picker unbuilt.
            if (list != null) {
                int size = list.size();
                for (int i = 0; i < size; i++) {
                    if(list.get(i).getIsOpen()){
                        activity.grades.add(list.get(i));
                    }
                }
                activity.createGradePicker();
            }
        }
    }
}
