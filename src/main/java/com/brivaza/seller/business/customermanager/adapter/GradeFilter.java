/*
 * Predicate deciding whether a grade is kept, implemented by the discount and purchase-quota
 * filters.
 */
package com.brivaza.seller.business.customermanager.adapter;

import com.brivaza.seller.model.customermanager.Grade;

interface GradeFilter {

    boolean matches(Grade grade);
}
