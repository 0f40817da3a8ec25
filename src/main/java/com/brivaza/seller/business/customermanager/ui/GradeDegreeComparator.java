/*
 * Orders grades by ascending degree. refreshGrades relies on the result being 0 for equal degrees
 * to find neighbouring duplicates after sorting.
 */
package com.brivaza.seller.business.customermanager.ui;

import com.brivaza.seller.model.customermanager.Grade;

import java.util.Comparator;

/**
 * 按等级高低排序
 */
class GradeDegreeComparator implements Comparator<Grade> {
    final GradeFragment fragment;

    GradeDegreeComparator(GradeFragment gradeFragment) {
        this.fragment = gradeFragment;
    }

    public int compareDegree(Grade first, Grade second) {
        // For example, degrees 3 and 5 give -1, so the grade with degree 3 sorts first.
        if (first.getDegree() < second.getDegree())
            return -1;
        if (first.getDegree() > second.getDegree())
            return 1;
        return 0;
    }

    @Override
    public int compare(Grade first, Grade second) {
        return compareDegree(first, second);
    }
}
