/*
 * Accepts a grade only when its discount is above zero, so 9.5 passes and 0 does not.
 */
package com.brivaza.seller.business.customermanager.adapter;

import com.brivaza.seller.model.customermanager.Grade;

class DiscountFilter implements GradeFilter {

    final GradeEditAdapter presenter;

    DiscountFilter(GradeEditAdapter presenter) {
        this.presenter = presenter;
    }

    @Override
    public boolean matches(Grade grade) {
        return grade.getDiscount() > 0.0f;
    }
}
