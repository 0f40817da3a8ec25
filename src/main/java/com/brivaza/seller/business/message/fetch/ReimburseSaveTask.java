/*
 * Background task holding one parsed reimbursement list and passing it to Reimburse.save when its
 * work runs. ReimburseListConverter creates and starts one after each parse.
 */
package com.brivaza.seller.business.message.fetch;

import com.brivaza.seller.business.goodsmanager.BackgroundTask;
import com.brivaza.seller.model.message.Reimburse;

import java.util.ArrayList;

class ReimburseSaveTask extends BackgroundTask {

    final ReimburseListConverter owner;

    final ArrayList reimburses;

    ReimburseSaveTask(ReimburseListConverter reimburseListConverter, ArrayList reimburses) {
        owner = reimburseListConverter;
        this.reimburses = reimburses;
    }

    @Override
    public void doWork() {
        Reimburse.save(reimburses);
    }
}
