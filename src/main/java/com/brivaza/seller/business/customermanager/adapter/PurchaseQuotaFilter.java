/*
 * Accepts a grade only when its purchase quota is positive, so a quota of 0 or less is filtered
 * out.
 */
package com.brivaza.seller.business.customermanager.adapter;

import com.brivaza.seller.model.customermanager.Grade;

class PurchaseQuotaFilter implements GradeFilter {

    final GradeEditAdapter presenter;

    PurchaseQuotaFilter(GradeEditAdapter presenter) {
        this.presenter = presenter;
    }

    @Override
    public boolean matches(Grade grade) {
        return grade.getPurchaseQuota() > 0;
    }
}
